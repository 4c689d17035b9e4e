/*
 * Loads and shows the payment detail for the record whose id arrives in the intent extra "id".
 * onCreate requests it from DaysApi for the current user and hands the bank list, payment records,
 * per-record key/value rows and user data to the view delegate; failures go to MyThrowableAction1.
 * initData fills the record list with fixed sample rows instead, and onCreate does not call it.
 */
package com.sytefen.i28days.activity;

import android.os.Bundle;

import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.base.BaseActivity;
import com.sytefen.i28days.bean.KeyValue;
import com.sytefen.i28days.bean.PayDetail;
import com.sytefen.i28days.delegate.PayDetailDelegate;
import com.sytefen.i28days.http.DaysApi;
import com.sytefen.i28days.http.MyThrowableAction1;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class PayDetailActivity extends BaseActivity<PayDetailDelegate> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DaysApi.getInstance().getPayDetail(MyApplication.getInstance().getCurrUser().getUid(),
                getIntent().getStringExtra("id"), this).subscribe(new Action1<PayDetail>() {
            @Override
            public void call(PayDetail payDetail) {
                viewDelegate.setBankList(payDetail.getPay());
                viewDelegate.setPayRecordList(payDetail.getPaydetail());

                // Builds one key/value list per detail entry, in the order the entries arrive.
                List<List<KeyValue>> payShow = new ArrayList<List<KeyValue>>();
                for (int i = 0; i < payDetail.getDetail().size(); i ++) {
                    payShow.add(payDetail.getDetail().get(i).getShow());
                }
                viewDelegate.setPayRecordShowList(payShow);

                // The record id is passed along with the user data so the delegate can show both.
                viewDelegate.setUser(getIntent().getStringExtra("id"), payDetail.getUser());
            }
        }, new MyThrowableAction1());
    }

    public void initData() {
        List<List<KeyValue>> keyValues = new ArrayList<List<KeyValue>>();
        // Three groups of five identical rows give fifteen entries.
        for (int i = 0; i < 3; i++) {
            List<KeyValue> group = new ArrayList<KeyValue>();
            for (int j = 0; j < 5; j++) {
                KeyValue keyValue = new KeyValue();
                keyValue.setKey("收款银行");
                keyValue.setValue("工商银行");
                group.add(keyValue);
            }
            keyValues.add(group);
        }
        viewDelegate.setPayRecordList(keyValues);

    }

}
