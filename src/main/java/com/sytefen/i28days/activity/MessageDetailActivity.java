/*
 * Loads one message and marks it as read; the message id comes from the "id" extra. The two
 * requests go out together and don't depend on each other. A successful read sets
 * Constant.isReadMessage, which MessageActivity checks when it resumes, so its list shows the row
 * as read without reloading.
 */
package com.sytefen.i28days.activity;

import android.os.Bundle;

import com.sytefen.i28days.Constant;
import com.sytefen.i28days.base.BaseActivity;
import com.sytefen.i28days.bean.MessageDetail;
import com.sytefen.i28days.delegate.MessageDetailDelegate;
import com.sytefen.i28days.http.DaysApi;
import com.sytefen.i28days.http.MyThrowableAction1;

import rx.functions.Action1;

/**
 * 消息详情
 */
public class MessageDetailActivity extends BaseActivity<MessageDetailDelegate> {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getMessageDetail();
    }

    public void getMessageDetail() {
        DaysApi.getInstance().getMessageDetail(getIntent().getStringExtra("id"), this)
                .subscribe(new Action1<MessageDetail>() {
                    @Override
                    public void call(MessageDetail data) {
                        viewDelegate.setMessageDetail(data);
                    }
                }, new MyThrowableAction1());
        // The read flag is set only on success; on failure the list row keeps its unread state.
        DaysApi.getInstance().readMessage(getIntent().getStringExtra("id"), this)
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object result) {
                        Constant.isReadMessage = true;
                    }
                }, new MyThrowableAction1());

    }


}
