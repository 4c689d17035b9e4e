/*
 * Runs the batch reconciliation screen: a list of pay orders, a total of the checked ones, a panel
 * that slides up over a background view, and a bottom popup. The caller calls initAccount after
 * the selection changes to refresh the total and count, reads the total back through getmAccount,
 * and opens or closes the panel with showCheckOrder and hideCheckOrder, which also show and hide
 * vBg.
 */
package com.sytefen.i28days.delegate;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sytefen.i28days.R;
import com.sytefen.i28days.base.BaseViewTitle2;
import com.sytefen.i28days.bean.PayOrder;
import com.sytefen.i28days.utils.PopupWindowUtils;
import com.garlanix.xmai_fast_lib.baseview.BaseViewDelegate;
import com.garlanix.xmai_fast_lib.utils.MLog;

import java.util.List;

public class CheckAccountDelegate extends BaseViewDelegate<BaseViewTitle2> {

    @Bind(R.id.rv_pay_order)
    RecyclerView rvPayOrder;
    @Bind(R.id.tv_count_price)
    public TextView tvCountPrice;
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    @Bind(R.id.v_bg)
    View vBg;
    @Bind(R.id.ll_check_order)
    LinearLayout llCheckOrder;

    /**
     * Total from the last initAccount call; it is 0 until that method has run.
     */
    float mAccount;
    PopupWindow popCheckOrder;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_check_account;
    }

    @Override
    public void initWidget() {
        initBaseTitleBar("批量对账", "记录");

        rvPayOrder.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * Sums getSum over checked orders only. With orders of 10.5 and 4.5 checked and one of 3
     * unchecked, account is 15.0 and number is 2, shown as ¥15.0 and 2条订单; an empty list gives
     * ¥0.0 and 0.
     */
    public void initAccount(List<PayOrder> orders) {
        float account = 0;
        int number = 0;
        for (PayOrder order : orders) {
            if (order.isCheck()) {
                account += order.getSum();
                ++number;
            }
        }
        mAccount = account;
        tvCountPrice.setText("¥" + account);
        tvOrderNum.setText(number + "条订单");
    }

    public float getmAccount() {
        return mAccount;
    }

    /**
     * Builds the popup once and reuses it after; shows it at the bottom of the screen.
     */
    public void showPopCheckOrder() {
        if (popCheckOrder == null) {
            popCheckOrder = new PopupWindow();
            popCheckOrder.setContentView(LayoutInflater.from(mContext).inflate(R.layout.popup_check_account, null));
            PopupWindowUtils.initBottomPopupWindow(popCheckOrder);
        }
        popCheckOrder.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    public void showCheckOrder() {
        // The slide starts one panel height below the panel's place and ends there, over 300 ms.
        // getHeight is read at call time, so the panel must already be laid out for the slide to
        // cover any distance.
        Animation enterAnim = new TranslateAnimation(0, 0, llCheckOrder.getHeight(), 0);
        enterAnim.setDuration(300);
        enterAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The background appears only once the slide has finished, not while it runs.
                vBg.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        llCheckOrder.setVisibility(View.VISIBLE);
        llCheckOrder.startAnimation(enterAnim);
    }

    public void hideCheckOrder() {
        Animation exitAnim = new TranslateAnimation(0, 0, 0, llCheckOrder.getHeight());
        exitAnim.setDuration(300);
        exitAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                vBg.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The panel is hidden before the slide-out starts. Android still draws a view while it has
        // a running animation, so the slide plays and the panel stays hidden once it ends.
        llCheckOrder.setVisibility(View.INVISIBLE);
        llCheckOrder.startAnimation(exitAnim);
    }

    @OnClick(R.id.v_bg)
    public void onbg() {
        MLog.log("点击背景");
    }
}
