/*
 * Pay record screen with a right-side drawer that holds a filter list. initWidget hides the title
 * row and fills the filter list from the pay filter selection in the application's current config.
 * showFilterMenu then opens the drawer.
 */
package com.sytefen.i28days.delegate;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.R;
import com.sytefen.i28days.adapter.OrderFliterAdapter;
import com.sytefen.i28days.base.BaseViewTitele;
import com.sytefen.i28days.bean.Config;
import com.garlanix.xmai_fast_lib.baseview.BaseViewDelegate;

import java.util.ArrayList;
import java.util.List;

public class PayRecordDelegate extends BaseViewDelegate<BaseViewTitele> {

    @Bind(R.id.lv_fliter)
    ListView lv_fliter;
    @Bind(R.id.drawerlayout)
    public DrawerLayout drawerLayout;
    /**
     * Created by setOrderFliterList and null until that method runs.
     */
    public OrderFliterAdapter orderFliterAdapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_pay_record;
    }

    @Override
    public void initWidget() {
        setVisibility(R.id.rl_title, View.GONE);
        setOrderFliterList();
    }

    public void setOrderFliterList() {
        // The adapter takes a list of filter groups, so the single pay selection from the current
        // config is wrapped in a one-element list.
        List<Config.OrderB.OrderSelectB> payfilter = new ArrayList<>();
        payfilter.add(MyApplication.getInstance().getCurrConfig().getPay().getPaySelect());
        orderFliterAdapter = new OrderFliterAdapter(payfilter);
        lv_fliter.setAdapter(orderFliterAdapter);
    }

    public void showFilterMenu() {
        // Gravity.RIGHT opens the drawer on the right edge, so the layout's filter drawer must be
        // placed on that side.
        drawerLayout.openDrawer(Gravity.RIGHT);
    }
}
