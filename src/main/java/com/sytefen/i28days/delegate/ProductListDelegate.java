/*
 * Drives the product list screen. notifyBuyer fills the header from the application's current
 * buyer. notifyCount totals the goods using the current case's calc mode and its first coupon,
 * then keeps the rounded total in sumPrice for getSumPrice. notifyInfomations shows a list of text
 * lines.
 */
package com.sytefen.i28days.delegate;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.R;
import com.sytefen.i28days.base.BaseViewTitele;
import com.sytefen.i28days.bean.Config;
import com.sytefen.i28days.bean.MyGood;
import com.sytefen.i28days.bean.User;
import com.sytefen.i28days.utils.FloatUtils;
import com.sytefen.i28days.utils.MGlide;
import com.garlanix.xmai_fast_lib.baseview.BaseViewDelegate;
import com.garlanix.xmai_fast_lib.utils.MLog;

import java.util.List;

public class ProductListDelegate extends BaseViewDelegate<BaseViewTitele> {


    @Bind(R.id.iv_head_icon)
    ImageView ivHeadIcon;
    @Bind(R.id.tv_nick_name)
    TextView tvNickName;
    @Bind(R.id.tv_group_name)
    TextView tvGroupName;
    @Bind(R.id.tv_from_dian)
    TextView tvFromDian;
    @Bind(R.id.tv_connect_ways)
    TextView tvConnectWays;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @Bind(R.id.tv_informations)
    TextView tvInformations;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_product_list;
    }

    @Override
    public void initWidget() {
        initBaseTitleBar(mContext.getString(R.string.product_list));
    }

    /**
     * Holds the last total shown by notifyCount. It stays 0 until notifyCount runs, and each call
     * replaces it.
     */
    float sumPrice;

    /**
     * Reads the buyer again on every call. When getSourceBusiness is null, the shop line keeps
     * whatever text it already had, while the other four views are overwritten.
     */
    public void notifyBuyer() {
        User buyer = MyApplication.getInstance().getCurrBuyer();
        MGlide.loadCircle(mContext, buyer.getAvatar(), ivHeadIcon);
        tvNickName.setText(buyer.getRealname());
        tvGroupName.setText(buyer.getGroupName());
        if (buyer.getSourceBusiness() != null) {
            tvFromDian.setText(String.format(getString(R.string.from_dian), buyer.getSourceBusiness().getBname()));
        }
        tvConnectWays.setText(String.format(getString(R.string.connect_ways), buyer.getMobile()));
    }


    /**
     * Sums number times price (member price for calc 0, else sale price) over non-group goods,
     * then applies the first coupon only.
     * Example: 2 goods at 10.5 and a type-0 coupon of 0.8 give 21 * 0.8 = 16.8.
     */
    public void notifyCount(List<MyGood> myGoods) {
        float count = 0;
        // Calc must hold an integer string or parseInt throws.
        int calc = Integer.parseInt(MyApplication.getInstance().getCurrCasesB().getCalc());
        for (MyGood myGood : myGoods) {
            // Group entries add nothing to the total.
            if (!myGood.isGroup()) {
                float price;
                if (calc == 0) {
                    // The price comes from the application's goods lookup by the value's id, not
                    // from myGood itself. The price string must parse as a float, or parseFloat
                    // throws.
                    price = Float.parseFloat(MyApplication.getInstance().getGood(myGood.getValueB().getId()).getMemberprice());
                } else {
                    price = Float.parseFloat(MyApplication.getInstance().getGood(myGood.getValueB().getId()).getSaleprice());
                }
                count += (myGood.getNumber() * price);
            }
        }
        MLog.log("总价格--" + count);
        // When the coupons list is null or empty, the summed total is used unchanged.
        if (MyApplication.getInstance().getCurrCasesB().getCoupons() != null && MyApplication.getInstance().getCurrCasesB().getCoupons().size() > 0) {
            Config.CasesB.CouponsB couponsB = MyApplication.getInstance().getCurrCasesB().getCoupons().get(0);
            if (couponsB.getType() == 0) {
                count *= couponsB.getValue();
            } else {
                // Any non-zero type subtracts a fixed amount: a total of 21 with value 5 becomes
                // 16.
                count -= couponsB.getValue();
            }
        }
        MLog.log("优惠后价格--" + count);
        // Rounding is applied once, after the coupon, so the stored value and the shown value
        // match.
        sumPrice = FloatUtils.round(count);
        tvCount.setText(String.format(getString(R.string.price_count), sumPrice));
    }


    public float getSumPrice() {
        return sumPrice;
    }

    /**
     * A null or empty list clears the view. Otherwise the entries are joined with newlines, so [a,
     * b, c] shows as a, b and c on three lines with no trailing break.
     */
    public void notifyInfomations(List<String> informations) {
        if (informations == null || informations.size() == 0) {
            tvInformations.setText("");
        } else {
            String infos = "";
            for (int i = 0; i < informations.size(); i++) {
                if (i == 0) {
                    infos = informations.get(i);
                } else {
                    infos += "\n" + informations.get(i);
                }
            }
            MLog.log("infos:" + infos);
            tvInformations.setText(infos);
        }
    }
}
