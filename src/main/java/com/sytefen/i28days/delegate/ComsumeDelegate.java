/*
 * Shows a pull-to-refresh list of orders on a screen whose title bar is hidden. The owner calls
 * initRefresh to attach a refresh listener and setOrderList to push data. finishRefresh stops the
 * spinner after a load. The adapter is only created on the first setOrderList call, so
 * setOrderListListener and setOnLoadingMoreListener must come after that call.
 */
package com.sytefen.i28days.delegate;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.sytefen.i28days.R;
import com.sytefen.i28days.adapter.OrderAdapter;
import com.sytefen.i28days.base.BaseViewTitele;
import com.sytefen.i28days.bean.Order;
import com.garlanix.xmai_fast_lib.baseadapter.listener.ROnItemClickListener;
import com.garlanix.xmai_fast_lib.baseadapter.listener.ROnLoadingMoreListener;
import com.garlanix.xmai_fast_lib.baseview.BaseViewDelegate;

import java.util.ArrayList;
import java.util.List;

public class ComsumeDelegate extends BaseViewDelegate<BaseViewTitele> {
    @Bind(R.id.order_rv)
    RecyclerView rv_order;
    @Bind(R.id.sl_refresh)
    public SwipeRefreshLayout slRefresh;
    public OrderAdapter orderAdapter;
    /**
     * Refilled in place rather than replaced, so the same list object handed to the adapter when
     * it is created holds each new batch.
     */
    public List<Order> filterOrder = new ArrayList<>();
    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_consume;
    }

    @Override
    public void initWidget() {
        rv_order.setLayoutManager(new LinearLayoutManager(mContext));
        // Hides the base title bar that the root layout includes.
        setVisibility(R.id.rl_title, View.GONE);
    }

    public void initRefresh(SwipeRefreshLayout.OnRefreshListener listener) {
        slRefresh.setColorSchemeResources(R.color.app_red);
        // Distance the user must pull, in pixels, before a refresh is triggered.
        slRefresh.setDistanceToTriggerSync(400);
        slRefresh.setSize(SwipeRefreshLayout.DEFAULT);
        slRefresh.setOnRefreshListener(listener);
    }

    public void finishRefresh() {
        slRefresh.setRefreshing(false);
    }

    public void setOrderListListener(ROnItemClickListener listener) {
        orderAdapter.setOnItemClickListener(listener);
    }

    public void setOnLoadingMoreListener(ROnLoadingMoreListener listener) {
        orderAdapter.setOnLoadingMoreListener(listener);
    }

    /**
     * Replaces the shown orders and creates the adapter on first use.
     *
     * @param orders   orders to show
     * @param isFinish whether loading more has completed
     */
    public void setOrderList(List<Order> orders, boolean isFinish) {
        // Clearing first makes each call a full replacement, not an append, so a load-more caller
        // must pass every order to show and not just the new page.
        filterOrder.clear();
        filterOrder.addAll(orders);
        if (orderAdapter == null) {
            orderAdapter = new OrderAdapter(getBaseContext(), filterOrder);
            orderAdapter.setLoadMoreComplete(isFinish);
            rv_order.setAdapter(orderAdapter);
        } else {
            orderAdapter.setLoadMoreComplete(isFinish);
            orderAdapter.notifyDataSet();
        }
        // Re-applied on every call, including the first, so the adapter always carries the
        // delegate's click handler once it exists.
        orderAdapter.setOnClickListener(mOnClickListener);
    }
}
