/*
 * Fills a payment detail screen with three lists of key/value groups (payment records, shown
 * records and one bank entry) and a header built from a User bean. Each list setter builds a fresh
 * PayDetailAdapter and attaches it, replacing any earlier one. The two record setters also hide
 * their section heading when given no groups. setUser loads the avatar into the bound image view
 * and fills the header text views.
 */
package com.sytefen.i28days.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import com.sytefen.i28days.R;
import com.sytefen.i28days.adapter.PayDetailAdapter;
import com.sytefen.i28days.base.BaseDelegate;
import com.sytefen.i28days.base.BaseViewTitele;
import com.sytefen.i28days.bean.KeyValue;
import com.sytefen.i28days.bean.User;
import com.sytefen.i28days.utils.MGlide;

import java.util.ArrayList;
import java.util.List;

public class PayDetailDelegate extends BaseDelegate<BaseViewTitele> {

    @Bind(R.id.pay_record_lv)
    ListView lv_pay_record;
    PayDetailAdapter payRecordAdapter;

    @Bind(R.id.pay_record_show_lv)
    ListView lv_pay_record_show;
    PayDetailAdapter payRecordShowAdapter;

    @Bind(R.id.bank_record_lv)
    ListView lv_bank;
    PayDetailAdapter bankAdapter;

    @Bind(R.id.pay_detail_user_iv)
    ImageView iv_head;

    @Override
    public void initWidget() {
        super.initWidget();
        initBaseTitleBar("支付详情");
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.pay_detail_layout;
    }


    /**
     * Each call replaces the adapter. An empty list hides the money_record_tv heading, and nothing
     * here shows it again.
     */
    public void setPayRecordList(List<List<KeyValue>> keyValues) {
        payRecordAdapter = new PayDetailAdapter(keyValues);
        lv_pay_record.setAdapter(payRecordAdapter);
        if (keyValues.size() == 0)
            setVisibility(R.id.money_record_tv, View.GONE);
    }

    public void setBankList(List<KeyValue> keyValues) {
        // The adapter takes a list of groups, so the single bank entry list is wrapped as one
        // group. For example, three pairs become a one-element list holding those three pairs.
        List<List<KeyValue>> banks = new ArrayList<>();
        banks.add(keyValues);
        bankAdapter = new PayDetailAdapter(banks);
        lv_bank.setAdapter(bankAdapter);
    }


    /**
     * Works like setPayRecordList, but for the shown records list and the money_detail_tv heading.
     */
    public void setPayRecordShowList(List<List<KeyValue>> keyValues) {
        payRecordShowAdapter = new PayDetailAdapter(keyValues);
        lv_pay_record_show.setAdapter(payRecordShowAdapter);
        if (keyValues.size() == 0)
            setVisibility(R.id.money_detail_tv, View.GONE);
    }

    public void setUser(String orderId, User user) {
        MGlide.loadCircle(getBaseContext(), user.getAvatar(), iv_head);
        // Every text comes straight from the user bean: the group name goes in the source line,
        // paynum is the order number, createtime and status appear as given, and price follows a
        // yen sign.
        setTextViewText(R.id.pay_detail_tip_tv, "消费 来源店(" + user.getGroupname() + ")");
        setTextViewText(R.id.order_user_name_tv, user.getRealname() + "(" + user.getMobile() + ")");
        setTextViewText(R.id.pay_detail_id_tv, "订单编号:" + user.getPaynum());
        setTextViewText(R.id.pay_detail_date_tv, user.getCreatetime());
        setTextViewText(R.id.pay_detail_state_tv, user.getStatus());
        setTextViewText(R.id.pay_detail_money_tv, "¥" + user.getPrice());
    }

}
