/*
 * CountDownTimer with one-second ticks; the label it restores is the text read when the object is
 * built, not when it is started.
 */
package com.sytefen.i28days.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.sytefen.i28days.R;

/**
 * 验证码倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复原文字并可再点
 */
public class TextViewTimeCount extends CountDownTimer {
    private final TextView textView;
    private final CharSequence text;

    public TextViewTimeCount(long millisInFuture, TextView textView) {
        super(millisInFuture, 1000);
        this.textView = textView;
        this.text = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Rounds remaining time up so the label counts down to 1: 59001 ms left shows 60, and 1 ms
        // shows 1.
        textView.setText(textView.getContext().getString(R.string.utils_count_down, (millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        textView.setText(text);
        textView.setEnabled(true);
    }
}
