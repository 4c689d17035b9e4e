/*
 * Shows a paged, filterable list of the current user's orders and acts on each order's row buttons
 * according to its status. onResume reloads page 1 only when a user is logged in and
 * Constant.hasPaySucc is set, and it also installs pull-to-refresh. getOrders requests the page
 * held in page, using the current filter. It replaces or extends orderList and then reinstalls the
 * load-more and item-click listeners. setListFilter rebuilds the filter from the loaded config and
 * reloads. onClick finds orders by id in orderList, then calls the cancel, confirm-receipt or
 * payment-lookup APIs and updates the order's status locally instead of refetching.
 */
package com.sytefen.i28days.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.sytefen.i28days.Constant;
import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.R;
import com.sytefen.i28days.activity.MainActivity;
import com.sytefen.i28days.activity.OrderDetailActivity;
import com.sytefen.i28days.activity.PayDetailActivity;
import com.sytefen.i28days.base.BaseFragment;
import com.sytefen.i28days.bean.Config;
import com.sytefen.i28days.bean.Order;
import com.sytefen.i28days.bean.OrderPay;
import com.sytefen.i28days.delegate.ComsumeDelegate;
import com.sytefen.i28days.http.DaysApi;
import com.sytefen.i28days.http.MyThrowableAction1;
import com.sytefen.i28days.utils.CommonUtils;
import com.sytefen.i28days.utils.DialogUtils;
import com.sytefen.i28days.utils.LoadMoreHelper;
import com.garlanix.xmai_fast_lib.baseadapter.listener.ROnItemClickListener;
import com.garlanix.xmai_fast_lib.baseadapter.listener.ROnLoadingMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action0;
import rx.functions.Action1;

public class ComsumeFragment extends BaseFragment<ComsumeDelegate> {
    /**
     * Holds every order loaded since the last page-1 load. Adapter positions index into it, and
     * getOrderById searches it.
     */
    List<Order> orderList = new ArrayList<>();
    /**
     * The 1-based page to request. Refresh, resume reloads and filter changes reset it to 1,
     * load-more raises it by one, and a failed page above 1 steps it back.
     */
    int page =1;
    /**
     * Sent with each order request, keyed by config select key; only setListFilter fills it.
     */
    Map<String,Integer> filter = new HashMap<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the flag so the first onResume after the view is created loads page 1.
        Constant.hasPaySucc = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ordinary resumes keep the current list; a reload happens only with a logged-in user and
        // the flag set.
        if(CommonUtils.checkUser() && Constant.hasPaySucc){
            page =1;
            getOrders();
            viewDelegate.initRefresh(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    page = 1;
                    getOrders();
                }
            });
            // Cleared so later resumes skip the reload until something sets the flag again.
            Constant.hasPaySucc = false;
        }
    }

    /**
     * The cast requires the host activity to be a MainActivity.
     */
    @OnClick(R.id.filter_tv)
    public void openMenu(View view){
        ((MainActivity)getActivity()).showFilterMenu();
    }

    /**
     * Re-set after every successful load. Each trigger advances page by one, and getOrders appends
     * the result to orderList.
     */
    public void setOnListLoadingMoreListener(){
        viewDelegate.setOnLoadingMoreListener(new ROnLoadingMoreListener() {
            @Override
            public void onLoadingMore() {
                page ++;
                getOrders();
            }
        });
    }
    /**
     * The clicked position is used directly as an orderList index, so the adapter must show
     * orderList in the same order.
     */
    public void setOnListOnItemListener(){
        viewDelegate.setOrderListListener(new ROnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("orderId",orderList.get(position).getId());
                intent.setClass(getActivity(),OrderDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    public void getOrders(){
        DaysApi.getInstance()
                .getOrders(MyApplication.getInstance().getCurrUser().getUid(),filter,page,this.getActivity())
                .subscribe(new Action1<List<Order>>() {
                    @Override
                    public void call(List<Order> orders) {
                        // Page 1 replaces the list, and later pages append. For example, 10 orders
                        // on page 2 land after the orders from page 1.
                        if(page == 1)orderList.clear();
                        orderList.addAll(orders);
                        // Passes true when fewer than PAGE_SIZE orders came back, which marks the
                        // last page. If PAGE_SIZE were 10, a reply of 7 orders passes true and a
                        // reply of 10 passes false.
                        viewDelegate.setOrderList(orderList,orders.size() >= LoadMoreHelper.PAGE_SIZE ? false : true);
                        setOnListLoadingMoreListener();
                        setOnListOnItemListener();
                        viewDelegate.finishRefresh();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // The failed page was not loaded: the next load asks for it again.
                        if(page > 1)page--;
                        // Stops the refresh indicator on failure as well as on success.
                        viewDelegate.finishRefresh();
                    }
                });
    }

    /**
     * selectPositions[i] picks the value index for the i-th select entry in the current config, so
     * the array needs at least as many entries as that list. A repeated key keeps the last value
     * put.
     */
    public void setListFilter(int[] selectPositions){
        filter.clear();
        page = 1;
        List<Config.OrderB.OrderSelectB> selectBList = MyApplication.getInstance().getCurrConfig().getOrder().getOrderSelect();
        for(int i =0; i< selectBList.size(); i++){
            filter.put(
                    selectBList.get(i).getKey(),
                    selectBList.get(i).getValues().get(selectPositions[i]).getValue());
        }
        // Reloads from page 1, because page was reset above.
        getOrders();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The button tag holds the order id. What the button does depends on status: 2 opens the
        // payment detail, 1 asks to cancel and 4 ("查看订单") opens the order detail.
        if(v.getId() == R.id.order_btn1){//支付详情
            Log.e("支付详情","点击了+++++++++++");
            // The tag must be the id of an order currently in orderList.
            final String id = (String) v.getTag();
            Order order = getOrderById(id);
            if(order.getStatus()==2){
                getPayId(order.getId());
            }
            if(order.getStatus()==4){
                startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtra("orderId", id));
            }
            if(order.getStatus()==1){
                // After the user confirms, the order is cancelled on the server. On success its
                // local status becomes 3 and the adapter redraws, without refetching the list.
                DialogUtils.showConfirmDialog(getActivity(), "是否确认删除订单", new Action0() {
                    @Override
                    public void call() {
                        DaysApi.getInstance()
                                .cancelOrder(id,getActivity())
                                .subscribe(new Action1<Object>() {
                                    @Override
                                    public void call(Object o) {
                                        // Looked up again by id inside the callback, so the change
                                        // lands on whichever order holds that id in orderList at
                                        // that moment.
                                        getOrderById(id).setStatus(3);
                                        viewDelegate.orderAdapter.notifyDataSetChanged();
                                    }
                                });
                    }
                });
            }
        }
        // The second button asks to confirm receipt for status 4 and marks the order 5 on success.
        // Every other status opens the order detail.
        if(v.getId() == R.id.order_btn2){
            final String id = (String) v.getTag();
            Order order = getOrderById(id);
            if(order.getStatus() == 4){
                DialogUtils.showConfirmDialog(getActivity(), "是否确认收货?", new Action0() {
                    @Override
                    public void call() {
                        DaysApi.getInstance()
                                .confirmGood(id,getActivity())
                                .subscribe(new Action1<Object>() {
                                    @Override
                                    public void call(Object o) {
                                        getOrderById(id).setStatus(5);
                                        viewDelegate.orderAdapter.notifyDataSetChanged();
                                    }
                                });
                    }
                });
            }else {
                Intent intent = new Intent();
                intent.putExtra("orderId", id);
                intent.setClass(getActivity(), OrderDetailActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Linear search by id equality that returns the first match, or null when no loaded order has
     * that id.
     */
    public Order getOrderById(String id){
        for(int i=0;i<orderList.size();i++){
            if(orderList.get(i).getId().equals(id)){
                return orderList.get(i);
            }
        }
        return null;
    }

    /**
     * Fetches the payment record for order oid and opens its detail only when the record carries
     * an id. Errors go to MyThrowableAction1.
     */
    public void getPayId(String oid){
        DaysApi.getInstance()
                .getOrderPay(oid,getActivity())
                .subscribe(new Action1<OrderPay>() {
                    @Override
                    public void call(OrderPay orderPay) {
                        if(orderPay.getId() != null){
                            Intent intent = new Intent();
                            intent.putExtra("id",orderPay.getId());
                            intent.setClass(getActivity(), PayDetailActivity.class);
                            startActivity(intent);
                        }
                    }
                },new MyThrowableAction1());
    }

}
