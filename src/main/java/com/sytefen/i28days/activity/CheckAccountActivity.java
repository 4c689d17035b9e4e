/*
 * Lists a user's pay orders page by page, lets the user tick orders, and sends the ticked set for
 * payment. getPayOrders fetches the page numbered by page, hands it to notifyPayOrders and then
 * advances page. notifyPayOrders builds the list adapter on the first result and only refreshes it
 * afterwards, and the adapter's load-more callback calls getPayOrders again. Selection lives in
 * each PayOrder's check flag inside mPayOrders. mCheckOrders is rebuilt from those flags by
 * notifyCheckOrder and doPay, and viewDelegate.initAccount is given mPayOrders after each flag
 * change.
 */
package com.sytefen.i28days.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.R;
import com.sytefen.i28days.adapter.CheckOrderAdapter;
import com.sytefen.i28days.adapter.PayOrderAdapter;
import com.sytefen.i28days.base.BaseActivity;
import com.sytefen.i28days.bean.PayOrder;
import com.sytefen.i28days.delegate.CheckAccountDelegate;
import com.sytefen.i28days.http.DaysApi;
import com.sytefen.i28days.utils.CommonUtils;
import com.sytefen.i28days.utils.DialogUtils;
import com.sytefen.i28days.utils.LoadMoreHelper;
import com.garlanix.xmai_fast_lib.baseadapter.listener.ROnItemClickListener;
import com.garlanix.xmai_fast_lib.baseadapter.listener.ROnLoadingMoreListener;
import com.garlanix.xmai_fast_lib.utils.MLog;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class CheckAccountActivity extends BaseActivity<CheckAccountDelegate> {

    @Bind(R.id.cb_all_checked)
    CheckBox cbAllChecked;
    @Bind(R.id.bt_confirm)
    Button btConfirm;
    @Bind(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.rl_search)
    RelativeLayout rlSearch;
    @Bind(R.id.iv_menu)
    ImageView ivMenu;
    @Bind(R.id.rv_pay_order)
    RecyclerView rvPayOrder;
    @Bind(R.id.lv_choose_order)
    ListView lvChooseOrder;

    /**
     * Number of the next page to request. It starts at 1 and is raised only after a page arrives,
     * so page == 1 inside notifyPayOrders marks the first result.
     */
    int page = 1;
    String searchContent;

    PayOrderAdapter payOrderAdapter;
    CheckOrderAdapter checkOrderAdapter;

    /**
     * Holds every loaded order and is the list handed to the pay-order adapter, so it is changed
     * in place and never replaced.
     */
    List<PayOrder> mPayOrders = new ArrayList<>();
    /**
     * The ticked subset, rebuilt from the check flags; it is the list held by the check-order
     * adapter.
     */
    List<PayOrder> mCheckOrders = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests page 1 as soon as the activity is created; both adapters are created lazily
        // later.
        getPayOrders();
    }

    /**
     * Runs with each fetched page while page still holds that page's number. For example, the
     * first call sees page 1, clears the list and appends; the second sees page 2 and only
     * appends.
     */
    public void notifyPayOrders(final List<PayOrder> payOrders) {
        if (page == 1) {
            mPayOrders.clear();
        }
        mPayOrders.addAll(payOrders);
        if (payOrderAdapter == null) {
            payOrderAdapter = new PayOrderAdapter(mPayOrders);
            payOrderAdapter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter puts the row position in the view tag; the order there is taken
                    // now, so rows that shift meanwhile do not change what is removed.
                    final PayOrder payOrder = mPayOrders.get((int) v.getTag());
                    DialogUtils.showConfirmDialog(CheckAccountActivity.this, "是否确认删除订单", new Action0() {
                        @Override
                        public void call() {
                            DaysApi.getInstance().deleteOrder(payOrder.getId(), CommonUtils.getTrueUser(), CommonUtils.getLoginUser(), CheckAccountActivity.this).subscribe(new Action1<Object>() {
                                @Override
                                public void call(Object o) {
                                    // Runs only once the server has accepted the delete. Removal
                                    // is by object, so the order goes even if its index has
                                    // changed.
                                    mPayOrders.remove(payOrder);
                                    viewDelegate.initAccount(mPayOrders);
                                    payOrderAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    });
                }
            });

            payOrderAdapter.setOnItemClickListener(new ROnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Toggles the tapped order and redraws only that row. Unticking any order also
                    // clears the select-all box, but ticking never sets it again, even when every
                    // order ends up ticked.
                    mPayOrders.get(position).setCheck(!mPayOrders.get(position).isCheck());
                    payOrderAdapter.notifyItemChanged(position);
                    if (!mPayOrders.get(position).isCheck()) {
                        cbAllChecked.setChecked(false);
                    }
                    viewDelegate.initAccount(mPayOrders);
                }
            });
            payOrderAdapter.setOnLoadingMoreListener(new ROnLoadingMoreListener() {
                @Override
                public void onLoadingMore() {
                    // The request uses the current page value, which was already advanced after
                    // the last delivery.
                    getPayOrders();
                }
            });
            // a page shorter than 10 entries means there is nothing more to load
            if (payOrders.size() < LoadMoreHelper.PAGE_SIZE) {
                payOrderAdapter.setLoadMoreComplete(true);
            } else {
                payOrderAdapter.setLoadMoreComplete(false);
            }
            MLog.log("rvPayOrder bind adapter");
            // The adapter is attached only on this first path; later pages take the else branch
            // and just refresh it.
            rvPayOrder.setAdapter(payOrderAdapter);
        } else {
            // Later pages decide the end of loading the same way: a full page leaves load-more
            // open and a short one closes it.
            if (payOrders.size() < LoadMoreHelper.PAGE_SIZE) {
                payOrderAdapter.setLoadMoreComplete(true);
            } else {
                payOrderAdapter.setLoadMoreComplete(false);
            }
            payOrderAdapter.notifyDataSet();
        }
    }

    public void getPayOrders() {
        // On error the throwable is only printed and page is left unchanged, so the next load-more
        // asks for the same page again.
        DaysApi.getInstance().getPayOrder(MyApplication.getInstance().getCurrUser().getUid(), searchContent, page, this).subscribe(new Action1<List<PayOrder>>() {
            @Override
            public void call(List<PayOrder> payOrders) {
                notifyPayOrders(payOrders);
                // Incremented after notifyPayOrders so that call still sees the number of the page
                // it received.
                page++;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Rebuilds the ticked subset from the flags in load order. For example, with A ticked, B
     * unticked and C ticked, the list becomes [A, C].
     */
    public void notifyCheckOrder() {
        mCheckOrders.clear();
        for (PayOrder payOrder : mPayOrders) {
            if (payOrder.isCheck()) {
                mCheckOrders.add(payOrder);
            }
        }
        if (checkOrderAdapter == null) {
            checkOrderAdapter = new CheckOrderAdapter(mCheckOrders);
            checkOrderAdapter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position comes from the view tag. Unticking the order before removing it
                    // means the pay-order list also shows it unticked once both adapters refresh.
                    int position = (int) v.getTag();
                    mCheckOrders.get(position).setCheck(false);
                    cbAllChecked.setChecked(false);
                    // position is a primitive int, so this calls remove by index, not remove by
                    // object.
                    mCheckOrders.remove(position);
                    checkOrderAdapter.notifyDataSetChanged();
                    payOrderAdapter.notifyDataSetChanged();
                    viewDelegate.initAccount(mPayOrders);
                }
            });
            lvChooseOrder.setAdapter(checkOrderAdapter);
        } else {
            checkOrderAdapter.notifyDataSetChanged();
        }
    }


    @OnClick(R.id.cb_all_checked)
    public void checkAll() {
        // The box's state after the click decides the result: every loaded order gets that same
        // flag.
        if (cbAllChecked.isChecked()) {
            for (PayOrder payOrder : mPayOrders) {
                payOrder.setCheck(true);
            }
        } else {
            for (PayOrder payOrder : mPayOrders) {
                payOrder.setCheck(false);
            }
        }
        // payOrderAdapter exists only after the first page has arrived.
        if (payOrderAdapter != null) payOrderAdapter.notifyDataSetChanged();
        viewDelegate.initAccount(mPayOrders);
        // Refreshing the checked list here keeps an open selection panel in step with select-all.
        notifyCheckOrder();
    }

    @OnClick(R.id.iv_menu)
    public void showCheckOrder() {
        viewDelegate.showCheckOrder();
        // The panel is shown first and then filled from the current flags, so it reflects ticks
        // made while it was hidden.
        notifyCheckOrder();
    }

    @OnClick(R.id.iv_hide)
    public void hideCheckOrder() {
        viewDelegate.hideCheckOrder();
    }

    @OnClick(R.id.tvBaseBarRight)
    public void payRecord() {
        startActivity(PayRecordActivity.class, false);
    }

    @OnClick(R.id.bt_confirm)
    public void doPay() {
        // The subset is rebuilt here as well, because ticks may have changed since
        // notifyCheckOrder last ran.
        mCheckOrders.clear();
        for (PayOrder payOrder : mPayOrders) {
            if (payOrder.isCheck()) {
                mCheckOrders.add(payOrder);
            }
        }
        // With nothing ticked, only a message dialog appears and no request is sent.
        if (mCheckOrders.size() == 0) {
            DialogUtils.showDialog(this, "请选择对账款项");
        } else {
            // The amount shown is the delegate's price text as displayed, not a value recomputed
            // here.
            DialogUtils.showConfirmDialog(this, "您选择的对账信息如下：", "订单： " + mCheckOrders.size() + "条   金额： " + viewDelegate.tvCountPrice.getText().toString(), "确认对账", "返回修改", new Action0() {
                @Override
                public void call() {
                    // The ticked list is sent as it is, and the string returned on success is
                    // forwarded as opid.
                    DaysApi.getInstance().doPay(mCheckOrders, CommonUtils.getLoginUser(), CommonUtils.getTrueUser(), CommonUtils.getLoginUser(), CheckAccountActivity.this).subscribe(new Action1<String>() {
                        @Override
                        public void call(String opid) {
                            Bundle bundle = new Bundle();
                            // One ticked order gives its id after the label; for example, an id of
                            // 42 gives "订单号：42". More than one ticked order gives the batch label.
                            bundle.putString("tag", mCheckOrders.size() == 1 ? "订单号：" + mCheckOrders.get(0).getId() : "批量对账");
                            // The amount passed on is read from the delegate rather than summed
                            // from mCheckOrders.
                            bundle.putFloat("account", viewDelegate.getmAccount());
                            bundle.putString("opid", opid);
                            startActivity(CashierDeskActivity.class, bundle, false);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
                }
            }, null);
        }
    }
}
