/*
 * Reads the three extras once in onCreate and hands them to the delegate. A missing account shows
 * as 0, and the hasPaySucc flag is set every time the screen opens.
 */
package com.sytefen.i28days.activity;

import android.os.Bundle;

import com.sytefen.i28days.Constant;
import com.sytefen.i28days.base.BaseActivity;
import com.sytefen.i28days.delegate.PaySuccessDelegate;

/**
 * 在线支付成功：显示收银台传来的对账单号(tag)、对账编号(opid)和金额(account)。
 */
public class PaySuccessActivity extends BaseActivity<PaySuccessDelegate> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDelegate.initView(getIntent().getStringExtra("tag"), getIntent().getStringExtra("opid"),
                getIntent().getFloatExtra("account", 0));
        // 订单列表(ComsumeFragment)下次显示时重新加载
        Constant.hasPaySucc = true;
    }
}
