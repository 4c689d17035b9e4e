/*
 * Builds an order form from the application's current case. The case's goods are flattened into
 * one list of group headers and item rows, and an adapter shows that list; its number pickers
 * write counts back into the same list. The current buyer is also refreshed from the server. On
 * next, the delegate's total is checked against the case minimum and only item rows with a
 * positive count are kept. Those rows, the case and the total are stored as the current order
 * before the confirmation screen opens.
 */
package com.sytefen.i28days.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.R;
import com.sytefen.i28days.adapter.MyGoodAdapter;
import com.sytefen.i28days.base.BaseActivity;
import com.sytefen.i28days.bean.Config;
import com.sytefen.i28days.bean.MyGood;
import com.sytefen.i28days.bean.PlaceOrder;
import com.sytefen.i28days.bean.User;
import com.sytefen.i28days.delegate.ProductListDelegate;
import com.sytefen.i28days.http.DaysApi;
import com.sytefen.i28days.utils.DialogUtils;
import com.sytefen.i28days.widget.NumberPickerView;
import com.garlanix.xmai_fast_lib.utils.MLog;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ProductListActivity extends BaseActivity<ProductListDelegate> {
    @Bind(R.id.lv_goods)
    ListView lvGoods;
    /**
     * Shared by the adapter and next(); header rows have isGroup true, and item rows hold a ValueB
     * and a count.
     */
    List<MyGood> myGoods = new ArrayList<>();
    MyGoodAdapter myGoodAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        getBuyer();
    }

    private void initData() {
        Config.CasesB mCasesB = MyApplication.getInstance().getCurrCasesB();
        MLog.log(mCasesB.toString());
        // Each goods group adds one header row followed by one row per value, so groups of 2 and 3
        // values give 7 rows.
        for (Config.CasesB.GoodsB goodsB : mCasesB.getGoods()) {
            MyGood group = new MyGood();
            group.setGroup(true);
            group.setGroupName(goodsB.getName());
            myGoods.add(group);
            for (Config.CasesB.GoodsB.ValueB valueB : goodsB.getValue()) {
                MyGood value = new MyGood();
                value.setGroup(false);
                value.setValueB(valueB);
                myGoods.add(value);
            }
        }
        viewDelegate.notifyCount(myGoods);

        myGoodAdapter = new MyGoodAdapter(myGoods, new NumberPickerView.OnNumberChangedListener() {
            @Override
            public void onChanged(View view, int newCount) {
                // The picker's tag is read as an index into myGoods, so the new count lands on
                // that row and the totals are recomputed from the whole list.
                int position = (int) view.getTag();
                myGoods.get(position).setNumber(newCount);
                viewDelegate.notifyCount(myGoods);
            }
        });
        lvGoods.setAdapter(myGoodAdapter);
        viewDelegate.notifyInfomations(mCasesB.getInformations());
    }

    private void getBuyer() {
        // Reloads the buyer by the stored buyer's mobile number; on success the stored buyer is
        // replaced and the delegate refreshed, while errors are only printed.
        DaysApi.getInstance().getBuyer(MyApplication.getInstance().getCurrBuyer().getMobile(), this)
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        MyApplication.getInstance().setCurrBuyer(user);
                        viewDelegate.notifyBuyer();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @OnClick(R.id.bt_next)
    public void next() {
        // The minimum check runs before rows are gathered; header rows and zero counts are then
        // dropped, so an all-zero form shows a toast instead of placing an order.
        if (checkSum()) {
            List<MyGood> mgs = new ArrayList<>();
            for (MyGood myGood : myGoods) {
                if (!myGood.isGroup() && myGood.getNumber() > 0) {
                    mgs.add(myGood);
                }
            }
            if (mgs.size() == 0) {
                showToast("购买产品数量不能为0");
            } else {
                PlaceOrder placeOrder = new PlaceOrder();
                placeOrder.setGoods(mgs);
                placeOrder.setCasesB(MyApplication.getInstance().getCurrCasesB());
                placeOrder.setSumPrice(viewDelegate.getSumPrice());
                MyApplication.getInstance().setCurrPlaceOrder(placeOrder);
                startActivity(ConfirmOrderActivity.class, false);
            }
        }
    }

    private boolean checkSum() {
        // 最小消费大于实际消费，不予提交
        boolean result = true;
        MLog.log("min:" + MyApplication.getInstance().getCurrCasesB().getMin());
        // A total of 80 against a minimum of 100 shows a dialog and returns false, while a total
        // of exactly 100 passes.
        if (viewDelegate.getSumPrice() < MyApplication.getInstance().getCurrCasesB().getMin()) {
            DialogUtils.showDialog(this, "不能低于" + MyApplication.getInstance().getCurrCasesB().getMin() + "消费");
            result = false;
        }
        return result;
    }
}
