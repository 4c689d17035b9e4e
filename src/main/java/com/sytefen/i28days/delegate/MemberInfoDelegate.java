/*
 * Shows one member's profile: a header from show_1, three figures from show_2 and a remark list
 * from show_3. It also shows a four-column grid of action buttons whose entries come from the
 * application's current config rather than from the member. initBtn and initMember are independent
 * of each other, and both need the views bound first.
 */
package com.sytefen.i28days.delegate;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.R;
import com.sytefen.i28days.adapter.RemarkAdapter;
import com.sytefen.i28days.bean.Config;
import com.sytefen.i28days.bean.MemberInfo;
import com.sytefen.i28days.bean.Remark;
import com.garlanix.xmai_fast_lib.baseadapter.BaseRecyclerViewAdapter;
import com.garlanix.xmai_fast_lib.baseadapter.BaseViewHolderImpl;
import com.garlanix.xmai_fast_lib.baseadapter.listener.ROnItemClickListener;
import com.garlanix.xmai_fast_lib.mvvm.view.AppDelegate;

import java.util.ArrayList;
import java.util.List;

public class MemberInfoDelegate extends AppDelegate {

    @Bind(R.id.tv_nick_name)
    TextView tvNickName;
    @Bind(R.id.tv_group_name)
    TextView tvGroupName;
    @Bind(R.id.tv_business)
    TextView tvBusiness;
    @Bind(R.id.tv_mobile)
    TextView tvMobile;
    @Bind(R.id.tv_connect_ways)
    TextView tvConnectWays;
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    @Bind(R.id.tv_bag)
    TextView tvBag;
    @Bind(R.id.tv_card_num)
    TextView tvCardNum;
    @Bind(R.id.rv_btn)
    RecyclerView rvBtn;
    @Bind(R.id.root_layout)
    LinearLayout rootLayout;
    @Bind(R.id.lv_remark)
    ListView lvRemark;
    /**
     * Backing list handed to RemarkAdapter; it is refilled in place, never replaced, so the
     * adapter keeps seeing current data.
     */
    List<Remark> remarks = new ArrayList<>();
    public RemarkAdapter remarkAdapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_member_info;
    }

    public void initBtn(ROnItemClickListener onItemClickListener) {
        // Four buttons per row, so a fifth config entry starts a second row.
        rvBtn.setLayoutManager(new GridLayoutManager(mContext, 4));
        // The button list is read through MyApplication's current config, so that config must be
        // loaded before this runs; each call makes a new adapter.
        BaseRecyclerViewAdapter btnAdapter = new BaseRecyclerViewAdapter<Config.MemberB.MemberB2.BtnB>(MyApplication.getInstance().getCurrConfig().getMember().getMember().getBtn()) {
            @Override
            protected int bindLayoutId(int position) {
                return R.layout.item_member_btn;
            }

            @Override
            protected void initView(Config.MemberB.MemberB2.BtnB data, BaseViewHolderImpl viewHolder) {
                viewHolder.setText(R.id.tv_btn, data.getName());
            }
        };
        btnAdapter.setOnItemClickListener(onItemClickListener);
        rvBtn.setAdapter(btnAdapter);
    }

    public void initMember(MemberInfo member, View.OnClickListener onClickListener) {
        tvNickName.setText(member.getShow_1().getRealname());
        tvGroupName.setText("级别：" + member.getShow_1().getGroupname());
        tvBusiness.setText("来源店：" + member.getShow_1().getSource());
        tvMobile.setText("电话：" + member.getShow_1().getMobile());
        tvConnectWays.setText("联系方式：" + member.getShow_1().getSourcemobile());
        // show_2 is read by position and must hold at least three entries, or get throws
        // IndexOutOfBoundsException.
        tvOrderNum.setText(member.getShow_2().get(0).getValue());
        // A null value prints just the currency sign instead of "¥null"; a value of "120" prints
        // "¥120".
        tvBag.setText("¥" + (member.getShow_2().get(1).getValue() == null ? "" : member.getShow_2().get(1).getValue()));
        tvCardNum.setText(member.getShow_2().get(2).getValue());
        remarks.clear();
        remarks.addAll(member.getShow_3());
        // Only the first call creates the adapter and attaches onClickListener; later calls just
        // notify, so a different listener passed later is ignored.
        if (remarkAdapter == null) {
            remarkAdapter = new RemarkAdapter(remarks);
            remarkAdapter.setOnClickListener(onClickListener);
            lvRemark.setAdapter(remarkAdapter);
        } else
            remarkAdapter.notifyDataSetChanged();
    }
}
