/*
 * Shows one order's detail screen from an OrderDetail bean: order number, address, status, amount,
 * date, customer avatar and name, source shop, sales and referrer names, plus the product and
 * coupon lists. setDetail does all of the work. It fills text views through the base delegate's
 * helpers and passes both lists to setProductList and setCouponList, which create their adapters
 * on first use. The two adapters are the only state kept between calls, so the views must already
 * be bound before any setter runs. The order's status and type decide which bottom button label
 * and which sections appear.
 */
package com.sytefen.i28days.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import com.sytefen.i28days.R;
import com.sytefen.i28days.adapter.DetailCouponAdapter;
import com.sytefen.i28days.adapter.OrderProductAdapter;
import com.sytefen.i28days.base.BaseViewTitele;
import com.sytefen.i28days.bean.Coupon;
import com.sytefen.i28days.bean.Order;
import com.sytefen.i28days.bean.OrderAddress;
import com.sytefen.i28days.bean.OrderDetail;
import com.sytefen.i28days.bean.OrderProduct;
import com.sytefen.i28days.bean.User;
import com.sytefen.i28days.utils.DateUtils;
import com.sytefen.i28days.utils.MGlide;
import com.garlanix.xmai_fast_lib.baseview.BaseViewDelegate;

import java.util.List;

public class OrderDetailDelegate extends BaseViewDelegate<BaseViewTitele> {

    @Bind(R.id.product_lv)
    ListView lv_product;

    OrderProductAdapter orderProductAdapter;

    @Bind(R.id.coupon_lv)
    ListView lv_coupon;

    DetailCouponAdapter detailCouponAdapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.order_detail_layout;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initBaseTitleBar("订单详情");
    }


    /**
     * The first call creates the adapter from the given list and attaches it. Later calls only ask
     * that adapter to redraw, so the list passed on those calls is not handed to it.
     */
    public void setProductList(List<OrderProduct> orderProducts) {
        if (orderProductAdapter == null) {
            orderProductAdapter = new OrderProductAdapter(orderProducts);
            lv_product.setAdapter(orderProductAdapter);
        } else
            orderProductAdapter.notifyDataSetChanged();
    }

    /**
     * Follows the same pattern as setProductList: the first call creates and attaches the coupon
     * adapter, and later calls only refresh it.
     */
    public void setCouponList(List<Coupon> coupons) {
        if (detailCouponAdapter == null) {
            detailCouponAdapter = new DetailCouponAdapter(coupons);
            lv_coupon.setAdapter(detailCouponAdapter);
        } else
            detailCouponAdapter.notifyDataSetChanged();
    }

    public void setDetail(OrderDetail orderDetail) {

        setTextViewText(R.id.order_sn_tv, "订单号:" +
                orderDetail.getOrder().getOrdersn());

        OrderAddress orderAddress = orderDetail.getOrderaddress();
        Order order = orderDetail.getOrder();
        // Builds two lines with no separators between the address parts. For example, contact A,
        // phone 123, province P, city C and district D give "A(123)" on the first line and "PCD"
        // on the second.
        setTextViewText(R.id.order_address_tv, orderAddress.getContact() + "(" +
                orderAddress.getPhone() + ")\n" +
                orderAddress.getProvince() + orderAddress.getCity() + orderAddress.getDist());
        // The status is used directly as an index into Order.orderState, so it must lie within
        // that array's bounds.
        setTextViewText(R.id.order_detail_state_tv, Order.orderState[order.getStatus()]);
        setTextViewText(R.id.order_detail_money_tv, "¥" + order.getSum());


        // createtime is parsed as a decimal long before it is formatted; a non-numeric string
        // throws NumberFormatException.
        setTextViewText(R.id.order_detail_date_tv
                , DateUtils.timeToString2(Long.valueOf(order.getCreatetime())));

        User user = orderDetail.getOrder().getUser();
        MGlide.loadCircle(getBaseContext(), user.getAvatar(), (ImageView) get(R.id.pay_detail_user_iv));
        setTextViewText(R.id.order_user_name_tv, user.getRealname() + "(" + user.getMobile() + ")");

        setTextViewText(R.id.order_tip_tv, order.get_type() + "  " + "来源店(" + order.getSourceuser() + ")");

        // Each name line is hidden when its value is the empty string. The text is set in both
        // cases, so a hidden line holds only its label and an empty name.
        setVisibility(R.id.comsume_name_tv, order.getCuser().equals("") ? View.GONE : View.VISIBLE);
        setVisibility(R.id.command_name_tv, order.getPrevuser().equals("") ? View.GONE : View.VISIBLE);
        setTextViewText(R.id.comsume_name_tv, "销售人:" + order.getCuser());
        setTextViewText(R.id.command_name_tv, "推荐人:" + order.getPrevuser());

        setProductList(orderDetail.getOrderdetail());
        setCouponList(orderDetail.getOrder().getCoupons());

        // The pay section is removed for any type other than 1, and nothing here makes it visible
        // again.
        if (order.getType() != 1)
            setVisibility(R.id.detail_pay_rlt, View.GONE);

        // Status 1 relabels the bottom button to cancel. Statuses 4 and 5 also reveal the accept
        // section, each with its own button label. Any other status hides the whole bottom button
        // row.
        if (order.getStatus() == 1)
            setTextViewText(R.id.order_detail_bottom_btn, "取消订单");
        else if (order.getStatus() == 4) {
            setVisibility(R.id.order_accpect_llt, View.VISIBLE);
            setTextViewText(R.id.order_detail_bottom_btn, "确认收货");
        } else if (order.getStatus() == 5) {
            setVisibility(R.id.order_accpect_llt, View.VISIBLE);
            setTextViewText(R.id.order_detail_bottom_btn, "查看护理");
        } else
            setVisibility(R.id.bottom_btn_rlt, View.GONE);
    }
}
