/*
 * Phone-entry view that requests a verification code for the typed number and, once a Code
 * arrives, starts a 60-second countdown on the get-code text view. Its child views are looked up
 * only after inflation, so it must come from a layout that contains et_phone and tv_get_code. The
 * owner calls cancel to stop a running countdown.
 */
package com.sytefen.i28days.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytefen.i28days.R;
import com.sytefen.i28days.bean.Code;
import com.sytefen.i28days.http.DaysApi;
import com.sytefen.i28days.http.MyThrowableAction1;
import com.sytefen.i28days.utils.TextViewTimeCount;
import com.sytefen.i28days.utils.ToastUtils;

import rx.functions.Action1;

public class AccountView extends LinearLayout {

    EditText etPhone;

    TextViewTimeCount tvCountResendCode;

    public AccountView(Context context) {
        super(context);
    }

    public AccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AccountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only once inflation has finished, so the lookups wait until here.
        initView();
    }

    private void initView() {
        etPhone = (EditText) findViewById(R.id.et_phone);

        // 倒数
        tvCountResendCode = new TextViewTimeCount(60 * 1000, (TextView) findViewById(R.id.tv_get_code));

        findViewById(R.id.tv_get_code).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etPhone.getText().toString().trim();
                // Blank or whitespace-only input shows a toast and sends no request.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(getContext(), R.string.phone_is_null);
                    return;
                }
                // Failures go to MyThrowableAction1, and only a successful reply starts the
                // countdown.
                DaysApi.getInstance().getCode(phone, getContext()).subscribe(new Action1<Code>() {
                    @Override
                    public void call(Code code) {
                        tvCountResendCode.start();
                    }
                }, new MyThrowableAction1());
            }
        });
    }


    public void cancel() {
        // Null when inflation never finished, for example when the view was built in code.
        if (tvCountResendCode != null) {
            tvCountResendCode.cancel();
        }
    }
}
