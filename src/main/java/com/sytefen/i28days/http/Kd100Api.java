/*
 * API client over IKd100Service with an empty base URL, showing a LoadingDialog while a wrapped
 * request runs.
 */
package com.sytefen.i28days.http;

import android.app.Dialog;
import android.content.Context;

import com.sytefen.i28days.widget.LoadingDialog;

public class Kd100Api extends MyRetrofitService<IKd100Service> {


    @Override
    protected String getBaseUrl() {
        return "";
    }

    Dialog dialog;

    @Override
    protected void showDialog(Context context) {
        // One dialog at a time: overlapping calls share the one already showing.
        if (dialog != null && dialog.isShowing()) return;
        dialog = new LoadingDialog(context);
        dialog.show();
    }

    @Override
    protected void dismissDialog() {
        // dismiss keeps the reference, so the next showDialog finds the dialog not showing and
        // creates a new one.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
