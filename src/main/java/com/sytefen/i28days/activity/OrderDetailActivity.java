/*
 * Shows one order, whose id comes from the "orderId" extra, and acts on it by status.
 * getOrderDetail stores the response in detail and, depending on the status, also asks for payment
 * and express data. The bottom button reads detail to offer deletion or the confirm-receipt panel.
 * Confirming receipt fetches the detail again, so the shown status and the follow-up requests
 * update to match.
 */
package com.sytefen.i28days.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.sytefen.i28days.R;
import com.sytefen.i28days.base.BaseActivity;
import com.sytefen.i28days.bean.Express;
import com.sytefen.i28days.bean.OrderDetail;
import com.sytefen.i28days.bean.OrderPay;
import com.sytefen.i28days.bean.OrderProduct;
import com.sytefen.i28days.delegate.OrderDetailDelegate;
import com.sytefen.i28days.http.DaysApi;
import com.sytefen.i28days.http.MyThrowableAction1;
import com.sytefen.i28days.utils.DialogUtils;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity<OrderDetailDelegate> {

    /**
     * Stays null until the first detail response arrives; bottomAction then does nothing.
     */
    OrderDetail detail;
    /**
     * Sent with every request on this screen; confirmGood uses it too.
     */
    String orderId;
    /**
     * Set only when the payment lookup returns an id; it is passed to PayDetailActivity under
     * "id".
     */
    String payId;
    List<OrderProduct> orderProductList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        orderId = getIntent().getStringExtra("orderId");
        getOrderDetail();


    }


    public void getOrderDetail() {
        DaysApi.getInstance().getOrderDetail(orderId, this)
                .subscribe(new Action1<OrderDetail>() {
                    @Override
                    public void call(OrderDetail data) {
                        detail = data;
                        viewDelegate.setDetail(data);

                        // Payment info is fetched for status 2, 4 or 5; express info only for 4 or
                        // 5. For example, status 4 triggers both requests and status 1 neither.
                        if (detail.getOrder().getStatus() == 2 | detail.getOrder().getStatus() == 4
                                | detail.getOrder().getStatus() == 5) {
                            //获取支付信息
                            getPayId();

                        }
                        if (detail.getOrder().getStatus() == 4 | detail.getOrder().getStatus() == 5) {
                            //获取快递信息
                            getExpress();
                        }


                    }
                }, new MyThrowableAction1());


    }

    //获取快递信息，目前没用上
    public void getExpress() {
        DaysApi.getInstance().getExpress(orderId, this)
                .subscribe(new Action1<List<Express>>() {
                    @Override
                    public void call(List<Express> expresses) {

                    }
                }, new MyThrowableAction1());
    }

    public void getPayId() {
        DaysApi.getInstance().getOrderPay(orderId, this)
                .subscribe(new Action1<OrderPay>() {
                    @Override
                    public void call(OrderPay orderPay) {
                        // The pay row is shown only when there is a payment id, so payDetail can't
                        // be reached before payId is set.
                        if (orderPay.getId() != null) {

                            viewDelegate.setVisibility(R.id.detail_pay_rlt, View.VISIBLE);
                            payId = orderPay.getId();
                        }

                    }
                }, new MyThrowableAction1());

    }

    @OnClick(R.id.order_detail_bottom_btn)
    public void bottomAction(View v) {
        // Status 1 offers deletion behind a confirmation; status 4 shows the confirm receipt
        // panel; other statuses, or no detail yet, do nothing.
        if (detail == null) return;
        if (detail.getOrder().getStatus() == 1) {

            //待付款删除订单
            DialogUtils.showConfirmDialog(OrderDetailActivity.this, "是否确认删除订单", new Action0() {
                @Override
                public void call() {
                    // The status is checked again when the dialog is confirmed, as detail may have
                    // been replaced by a newer response while the dialog was open.
                    if (detail.getOrder().getStatus() == 1) {

                        DaysApi.getInstance().cancelOrder(detail.getOrder().getId(), OrderDetailActivity.this).
                                subscribe(new Action1<Object>() {
                                    @Override
                                    public void call(Object o) {
                                        // The screen closes after a successful cancellation.
                                        showToast("订单已取消");
                                        finish();
                                    }
                                });
                    }
                }
            });
        } else if (detail.getOrder().getStatus() == 4) {

            //显示确认收货
            viewDelegate.setVisibility(R.id.confirm_good_llt, View.VISIBLE);


        }
    }

    @OnClick(R.id.detail_pay_rlt)
    public void payDetail(View v) {
        Intent intent = new Intent();
        intent.putExtra("id", payId);
        intent.setClass(this,PayDetailActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.cofirm_good_btn)
    public void confirmGood(View v) {

        DaysApi.getInstance().confirmGood(orderId, this)
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object data) {
                        // The order is fetched again after success, so the new status is shown and
                        // the panel is hidden.
                        getOrderDetail();
                        viewDelegate.setVisibility(R.id.confirm_good_llt, View.GONE);
                    }
                },new MyThrowableAction1());


    }
}
