/*
 * Shows a short toast for a string resource id, not for literal text.
 */
package com.sytefen.i28days.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示
 */
public class ToastUtils {
    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
