/*
 * Screen for choosing who places an order. It shows a list of place-orders held by the
 * application, a person list that starts hidden, and a summary of total price and order count.
 * initWidget sets the title and a second bar text, then calls initView. initView resets the search
 * text and list visibility and rebuilds the list and summary from the application's current data;
 * it can be called again to do the same.
 */
package com.sytefen.i28days.delegate;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.R;
import com.sytefen.i28days.adapter.PlaceOrderAdapter;
import com.sytefen.i28days.base.BaseViewTitele;
import com.sytefen.i28days.bean.PlaceOrder;
import com.garlanix.xmai_fast_lib.baseview.BaseViewDelegate;

import java.util.List;

public class PlaceOrderDelegate extends BaseViewDelegate<BaseViewTitele> {
    @Bind(R.id.lv_place_order)
    ListView lvPlaceOrder;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    PlaceOrderAdapter placeOrderAdapter;
    @Bind(R.id.rv_person)
    RecyclerView rvPerson;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    public void initWidget() {
        initBaseTitleBar("选择下单人", "注册");
        initView();
    }

    public void initView() {
        etSearch.setText("");
        lvPlaceOrder.setVisibility(View.VISIBLE);
        rvPerson.setVisibility(View.GONE);
        // The person list gets a vertical LinearLayoutManager here even though it starts hidden.
        rvPerson.setLayoutManager(new LinearLayoutManager(mContext));
        List<PlaceOrder> placeOrders = MyApplication.getInstance().getPlaceOrders();
        placeOrderAdapter = new PlaceOrderAdapter(MyApplication.getInstance().getPlaceOrders());
        lvPlaceOrder.setAdapter(placeOrderAdapter);
        // Sums getSumPrice over all orders as a float. For example, 12.5 and 7.5 give "合计：¥20.0"
        // and "共2条订单". An empty list gives ¥0.0 and a count of 0.
        float account = 0;
        for (PlaceOrder placeOrder : placeOrders
                ) {
            account += placeOrder.getSumPrice();
        }
        tvCount.setText("合计：\u00a5" + account);
        tvOrderNum.setText("共" + placeOrders.size() + "条订单");
    }
}
