/*
 * Confirms an offline payment and counts down three seconds before going back to the main screen.
 * Users can go to MainActivity or CheckAccountActivity sooner with the two buttons. The timer
 * starts in onCreate and is cancelled in onDestroy, so it can't navigate after the screen is gone.
 */
package com.sytefen.i28days.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sytefen.i28days.R;
import com.sytefen.i28days.base.BaseActivity;
import com.sytefen.i28days.delegate.OffLinePaySuccDelegate;

/**
 * 线下支付成功
 */
public class OffLinePaySuccActivity extends BaseActivity<OffLinePaySuccDelegate> {
    @Bind(R.id.tv_countdown)
    TextView tvCountdown;
    @Bind(R.id.tv_back_main)
    TextView tvBackMain;
    @Bind(R.id.tv_lookOrder)
    TextView tvLookOrder;

    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 3000 ms in total with a tick every 1000 ms. The label shows whole seconds by integer
        // division, so 2400 ms left shows "2秒后返回".
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCountdown.setText(millisUntilFinished / 1000 + "秒后返回");
            }

            @Override
            public void onFinish() {
                backMain();
            }
        }.start();
    }

    @OnClick(R.id.tv_back_main)
    public void backMain() {
        startActivity(MainActivity.class, true);
    }
    @OnClick(R.id.tv_lookOrder)
    public  void goBack(){
        startActivity(CheckAccountActivity.class,true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, onFinish could still start MainActivity after the user has left by one of
        // the buttons.
        countDownTimer.cancel();
    }
}
