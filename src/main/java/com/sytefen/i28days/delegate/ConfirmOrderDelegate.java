/*
 * Drives the order confirmation screen, which shows the current buyer and lets a referee and a
 * salesperson be picked. initWidget sets the title, fills the buyer header from the application's
 * current buyer and gives both picker lists horizontal layouts. Each picker switches between a
 * chosen card and an edit row: initIntroducer and initSaler show the card for a given user, while
 * editIntroducer and editSaler switch back to the edit row. The salesperson's store card is shown
 * and hidden together with the salesperson card.
 */
package com.sytefen.i28days.delegate;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.R;
import com.sytefen.i28days.base.BaseViewTitele;
import com.sytefen.i28days.bean.User;
import com.sytefen.i28days.utils.MGlide;
import com.garlanix.xmai_fast_lib.baseview.BaseViewDelegate;

public class ConfirmOrderDelegate extends BaseViewDelegate<BaseViewTitele> {
    @Bind(R.id.iv_head_icon)
    ImageView ivHeadIcon;
    @Bind(R.id.tv_nick_name)
    TextView tvNickName;
    @Bind(R.id.tv_mobile)
    TextView tvMobile;
    @Bind(R.id.tv_group_name)
    TextView tvGroupName;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.bt_confirm_order)
    Button btConfirmOrder;
    @Bind(R.id.iv_more_rederee)
    ImageView ivMoreRederee;
    @Bind(R.id.rv_referee)
    RecyclerView rvReferee;
    @Bind(R.id.ll_edit_referee)
    LinearLayout llEditReferee;
    @Bind(R.id.bg_referee)
    ImageView bgReferee;
    @Bind(R.id.iv_referee)
    ImageView ivReferee;
    @Bind(R.id.tv_referee_name)
    TextView tvRefereeName;
    @Bind(R.id.tv_referee_content)
    TextView tvRefereeContent;
    @Bind(R.id.rl_referee)
    RelativeLayout rlReferee;
    @Bind(R.id.iv_more_sale)
    ImageView ivMoreSale;
    @Bind(R.id.rv_sale)
    RecyclerView rvSale;
    @Bind(R.id.ll_edit_sale)
    LinearLayout llEditSale;
    @Bind(R.id.bg_sale)
    ImageView bgSale;
    @Bind(R.id.iv_sale)
    ImageView ivSale;
    @Bind(R.id.tv_sale_name)
    TextView tvSaleName;
    @Bind(R.id.tv_sale_content)
    TextView tvSaleContent;
    @Bind(R.id.rl_sale)
    RelativeLayout rlSale;
    @Bind(R.id.bg_md)
    ImageView bgMd;
    @Bind(R.id.iv_mendian)
    ImageView ivMendian;
    @Bind(R.id.tv_mendian_name)
    TextView tvMendianName;
    @Bind(R.id.tv_mendian_phone)
    TextView tvMendianPhone;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.rl_mendian)
    RelativeLayout rlMendian;
    @Bind(R.id.tv_referee)
    TextView tvReferee;
    @Bind(R.id.tv_form_dian)
    TextView tvFormDian;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public void initWidget() {
        initBaseTitleBar("确认订单");
        initBuyer();
        // Fixed size lets the list skip re-measuring itself when its items change; both pickers
        // scroll sideways.
        rvReferee.setHasFixedSize(true);
        rvReferee.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager
                .HORIZONTAL, false));
        rvSale.setHasFixedSize(true);
        rvSale.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager
                .HORIZONTAL, false));
    }

    /**
     * Reads the current buyer from the application instance on each call and dereferences it
     * without a null check. The introducer and the source business are optional, and when either
     * is absent its line keeps whatever text it had before.
     */
    public void initBuyer() {
        User currBuyer = MyApplication.getInstance().getCurrBuyer();
        MGlide.loadCircle(mContext, currBuyer.getAvatar(), ivHeadIcon);
        tvNickName.setText(currBuyer.getRealname());
        tvMobile.setText(currBuyer.getMobile());
        if (currBuyer.getIntroducer() != null) {
            tvReferee.setText("推荐人：" + currBuyer.getIntroducer().getRealname() + "  " +
                    currBuyer.getIntroducer().getMobile());
        }
        if (currBuyer.getSourceBusiness() != null) {
            tvFormDian.setText("来源店：" + currBuyer.getSourceBusiness().getBname() + "  " +
                    currBuyer.getSourceBusiness().getPhone());
        }
        tvGroupName.setText(currBuyer.getGroupName());
    }

    /**
     * Shows the chosen salesperson card with the store card and hides the edit row. The content
     * line joins the group and the mobile with two spaces, so group "A" and mobile "123" give "A
     * 123".
     */
    public void initSaler(User user) {
        tvSaleName.setText(user.getRealname());
        tvSaleContent.setText(user.getGroupName() + "  " + user.getMobile());
        MGlide.loadCircle(mContext, user.getAvatar(), ivSale);
        if (user.getSourceBusiness() != null) {
            tvMendianName.setText(user.getSourceBusiness().getBname());
            tvMendianPhone.setText(user.getSourceBusiness().getPhone());
            tvAddress.setText(user.getSourceBusiness().getAddress());
        } else {
            tvMendianName.setText("");
            tvMendianPhone.setText("");
            tvAddress.setText("");
        }
        rlMendian.setVisibility(View.VISIBLE);
        rlSale.setVisibility(View.VISIBLE);
        llEditSale.setVisibility(View.GONE);
    }

    /**
     * Same card swap as initSaler, but with no store details.
     */
    public void initIntroducer(User introducer) {
        tvRefereeName.setText(introducer.getRealname());
        tvRefereeContent.setText(introducer.getGroupName() + "  " + introducer.getMobile());
        MGlide.loadCircle(mContext, introducer.getAvatar(), ivReferee);
        rlReferee.setVisibility(View.VISIBLE);
        llEditReferee.setVisibility(View.GONE);
    }

    /**
     * Reverses initSaler and also hides the store card, since it belongs to the salesperson.
     */
    public void editSaler() {
        rlSale.setVisibility(View.GONE);
        llEditSale.setVisibility(View.VISIBLE);
        rlMendian.setVisibility(View.GONE);
    }

    /**
     * Reverses initIntroducer; no store card is involved.
     */
    public void editIntroducer() {
        rlReferee.setVisibility(View.GONE);
        llEditReferee.setVisibility(View.VISIBLE);
    }
}
