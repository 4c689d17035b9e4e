/*
 * onCreate reads the uid and wires the card buttons once; onResume then fetches the card and binds
 * it, passing a listener for each remark's edit control. Both paths pass the uid to
 * RemarkActivity, and only the edit path attaches a remark.
 */
package com.sytefen.i28days.activity;

import android.os.Bundle;
import android.view.View;

import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.base.BaseActivity;
import com.sytefen.i28days.bean.MemberInfo;
import com.sytefen.i28days.delegate.MemberInfoDelegate;
import com.sytefen.i28days.http.DaysApi;
import com.sytefen.i28days.http.MyThrowableAction1;
import com.garlanix.xmai_fast_lib.baseadapter.listener.ROnItemClickListener;

import rx.functions.Action1;

/**
 * 会员卡（extra "uid"）：资料、数字、按钮和备注；每次回到本界面都重新取 User/getMember。
 * 备注的“编辑”和“备注”按钮打开 RemarkActivity。
 */
public class MemberInfoActivity extends BaseActivity<MemberInfoDelegate> {
    /**
     * Member id from the extra; it is 0 when the extra is missing and is sent as-is to getMember.
     */
    long uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uid = getIntent().getLongExtra("uid", 0);
        viewDelegate.initBtn(new ROnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Buttons are matched by name in the current Config's member button list, not by
                // position; a tap on any other button does nothing. This path opens RemarkActivity
                // without a remark.
                if ("备注".equals(MyApplication.getInstance().getCurrConfig().getMember().getMember()
                        .getBtn().get(position).getName())) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("uid", uid);
                    startActivity(RemarkActivity.class, bundle, false);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Failures go to MyThrowableAction1; on success the whole card is bound again.
        DaysApi.getInstance().getMember(uid, this).subscribe(new Action1<MemberInfo>() {
            @Override
            public void call(MemberInfo memberInfo) {
                viewDelegate.initMember(memberInfo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("uid", uid);
                        // The clicked view's tag must be an Integer index into remarkAdapter,
                        // which is how the tapped remark is found.
                        bundle.putSerializable("remark", viewDelegate.remarkAdapter.getItem((Integer) v.getTag()));
                        startActivity(RemarkActivity.class, bundle, false);
                    }
                });
            }
        }, new MyThrowableAction1());
    }
}
