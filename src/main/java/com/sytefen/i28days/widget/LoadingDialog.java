/*
 * Loading dialog that spins an image while it is shown, and touches outside it do not close it.
 * The rotate animation is loaded once in the constructor and bound to iv_loading in onCreate. It
 * starts on every show and is cleared on dismiss.
 */
package com.sytefen.i28days.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.sytefen.i28days.R;

public class LoadingDialog extends Dialog {
    private ImageView iv_loading;
    private Animation mAnimation;

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);
        mAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_rotate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
    }

    @Override
    public void show() {
        super.show();
        // On first display show runs onCreate before returning, so iv_loading is already set here.
        iv_loading.startAnimation(mAnimation);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing stops the rotation, and the next show starts it again.
        iv_loading.clearAnimation();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
