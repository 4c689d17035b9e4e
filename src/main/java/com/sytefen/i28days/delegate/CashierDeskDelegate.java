/*
 * Drives the cashier desk screen: a summary of the order being paid and four payment methods to
 * pick from. initWidget sets the title bar and groups the four radio buttons with rbType1 checked
 * first. The caller then hands the order data to initView, which also reads the current user and
 * config from MyApplication, and a tap on a payment row checks that row's radio button through
 * changeType.
 */
package com.sytefen.i28days.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.R;
import com.sytefen.i28days.base.BaseViewTitle2;
import com.sytefen.i28days.bean.Config;
import com.sytefen.i28days.utils.CompoundButtonGroupUtils;
import com.garlanix.xmai_fast_lib.baseview.BaseViewDelegate;

public class CashierDeskDelegate extends BaseViewDelegate<BaseViewTitle2> {

    @Bind(R.id.tv_order_id)
    TextView tvOrderId;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_cashier_desk;
    }

    @Override
    public void initWidget() {
        initBaseTitleBar("收银台", "记录");

        // groupUtils is created here, so it stays null until initWidget has run.
        groupUtils = new CompoundButtonGroupUtils();
        groupUtils.setCheckBoxs(rbType1, rbType2, rbType3, rbType4);
        rbType1.setChecked(true);
    }

    /**
     * Must run after binding, because it writes to the bound fields. account is joined to the text
     * as a float, so 12.5f shows as ¥12.5 and 10f as ¥10.0.
     */
    public void initView(String tag, String opid, float account) {
        tvOrderId.setText(tag);
        tvNickName.setText("对账人：" + MyApplication.getInstance().getCurrUser().getRealname());
        tvOpid.setText("对账编号：" + opid);
        tvAccount.setText("¥" + account);

        // Rows 1 to 4 take their descriptions from block1's balance, wechat, alipay and unionpay
        // entries, in that order; a null current user or a null at any step of this chain throws a
        // NullPointerException.
        Config config = MyApplication.getInstance().getCurrConfig();
        tvDesc1.setText(config.getPay().getPay().getBlock1().getBalance().getDesc());
        tvDesc2.setText(config.getPay().getPay().getBlock1().getWechat().getDesc());
        tvDesc3.setText(config.getPay().getPay().getBlock1().getAlipay().getDesc());
        tvDesc4.setText(config.getPay().getPay().getBlock1().getUnionpay().getDesc());
    }

    public CompoundButtonGroupUtils groupUtils;
    @Bind(R.id.tv_opid)
    TextView tvOpid;
    @Bind(R.id.tv_nick_name)
    TextView tvNickName;
    @Bind(R.id.tv_account)
    TextView tvAccount;
    @Bind(R.id.iv_icon1)
    ImageView ivIcon1;
    @Bind(R.id.tv_type1)
    public TextView tvType1;
    @Bind(R.id.tv_desc1)
    TextView tvDesc1;
    @Bind(R.id.rb_type1)
    RadioButton rbType1;
    @Bind(R.id.iv_icon2)
    ImageView ivIcon2;
    @Bind(R.id.tv_type2)
    TextView tvType2;
    @Bind(R.id.tv_desc2)
    TextView tvDesc2;
    @Bind(R.id.rb_type2)
    RadioButton rbType2;
    @Bind(R.id.iv_icon3)
    ImageView ivIcon3;
    @Bind(R.id.tv_type3)
    TextView tvType3;
    @Bind(R.id.tv_desc3)
    TextView tvDesc3;
    @Bind(R.id.rb_type3)
    RadioButton rbType3;
    @Bind(R.id.iv_icon4)
    ImageView ivIcon4;
    @Bind(R.id.tv_type4)
    TextView tvType4;
    @Bind(R.id.tv_desc4)
    TextView tvDesc4;
    @Bind(R.id.rb_type4)
    RadioButton rbType4;
    @Bind(R.id.tv_mendian_pay)
    TextView tvMendianPay;
    @Bind(R.id.iv_icon5)
    ImageView ivIcon5;
    @Bind(R.id.tv_type5)
    TextView tvType5;

    @OnClick({R.id.rl_type1, R.id.rl_type2, R.id.rl_type3, R.id.rl_type4})
    public void changeType(View v) {
        switch (v.getId()) {
            case R.id.rl_type1:
                rbType1.setChecked(true);
                break;
            case R.id.rl_type2:
                rbType2.setChecked(true);
                break;
            case R.id.rl_type3:
                rbType3.setChecked(true);
                break;
            case R.id.rl_type4:
                rbType4.setChecked(true);
                break;
        }
    }
}
