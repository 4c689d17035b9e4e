/*
 * Payment success screen showing four values in bound text views: a tag, the current user's real
 * name as the reconciler, a reconciliation number and an amount. initView fills them after
 * binding.
 */
package com.sytefen.i28days.delegate;

import android.widget.TextView;

import butterknife.Bind;

import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.R;
import com.sytefen.i28days.base.BaseViewTitele;
import com.garlanix.xmai_fast_lib.baseview.BaseViewDelegate;

public class PaySuccessDelegate extends BaseViewDelegate<BaseViewTitele> {
    @Bind(R.id.tv_order_id)
    TextView tvOrderId;
    @Bind(R.id.tv_nick_name)
    TextView tvNickName;
    @Bind(R.id.tv_opid)
    TextView tvOpid;
    @Bind(R.id.tv_account)
    TextView tvAccount;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void initWidget() {
        initBaseTitleBar("支付成功");
    }
    /**
     * The account amount is appended as a float, so 30 shows as "¥30.0". The name is read from the
     * application's current user at the moment of the call.
     */
    public void initView(String tag,String opid,float account){
        tvOrderId.setText(tag);
        tvNickName.setText("对账人：" + MyApplication.getInstance().getCurrUser().getRealname());
        tvOpid.setText("对账编号：" + opid);
        tvAccount.setText("\u00a5" + account);
    }
}
