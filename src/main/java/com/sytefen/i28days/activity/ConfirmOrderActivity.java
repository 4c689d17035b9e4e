/*
 * Lets the buyer pick a salesperson and an introducer for an order and then places it. Two lists
 * show pages of default candidates fetched from DaysApi, and a search in either text field puts
 * the found person at the top of its list, replacing an earlier hit. Tapping a row stores the
 * choice and tells the view delegate; the edit buttons clear the choice and the search hit.
 * Confirming writes the choices with the current buyer and user into the application's shared
 * place order, sends it, and on success closes earlier order screens and opens the next one.
 */
package com.sytefen.i28days.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.R;
import com.sytefen.i28days.adapter.PersonAdapter;
import com.sytefen.i28days.base.BaseActivity;
import com.sytefen.i28days.bean.PlaceOrder;
import com.sytefen.i28days.bean.User;
import com.sytefen.i28days.delegate.ConfirmOrderDelegate;
import com.sytefen.i28days.http.DaysApi;
import com.sytefen.i28days.utils.DialogUtils;
import com.sytefen.i28days.utils.LoadMoreHelper;
import com.garlanix.xmai_fast_lib.baseadapter.listener.ROnItemClickListener;
import com.garlanix.xmai_fast_lib.utils.MLog;
import com.garlanix.xmai_fast_lib.utils.XAppManager;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class ConfirmOrderActivity extends BaseActivity<ConfirmOrderDelegate> {

    @Bind(R.id.rv_referee)
    RecyclerView rvReferee;

    @Bind(R.id.rv_sale)
    RecyclerView rvSale;

    @Bind(R.id.et_referee)
    EditText etReferee;

    @Bind(R.id.et_sale)
    EditText etSale;

    /**
     * The user last added by a search, kept so the next search or an edit can take that same entry
     * out of the list again.
     */
    User searchIntroducer;
    User searchSaler;
    /**
     * The row the user tapped in each list; null means nothing is chosen, and these values, not
     * the search hits, go into the order.
     */
    User checkIntroducer;
    User checkSaler;

    PersonAdapter salerAdapter;
    List<User> salers = new ArrayList<>();
    /**
     * Next page to request for each list, starting at 1 and advanced only after a page arrives.
     */
    int salerPage = 1;
    int introPage = 1;

    PersonAdapter introducerAdapter;
    List<User> introducers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        etReferee.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    hideSoft();
                    searchIntroducer();
                }
                // Returning false leaves the action unconsumed, so the editor still does its own
                // handling after the search starts.
                return false;
            }
        });

        etSale.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    hideSoft();
                    searchSaler();
                }
                return false;
            }
        });

        // The first page of each list is fetched at once, without a loading dialog.
        getIntroducers(false);
        getSalers(false);
    }

    private void searchIntroducer() {
        String content = etReferee.getText().toString().trim();

        if(TextUtils.isEmpty(content)){
            showToast("请输入手机号码或姓名");
        }else{
            // The lookup needs a current buyer in the application; an empty or blank field never
            // reaches it.
            DaysApi.getInstance().getIntroducer(MyApplication.getInstance().getCurrBuyer().getUid(), content, this).subscribe(new Action1<User>() {
                @Override
                public void call(User user) {
                    if(user != null){
                        // Removing the earlier hit before inserting the new one at index 0 keeps
                        // at most one search result at the top of the list.
                        if(searchIntroducer != null){
                            introducers.remove(searchIntroducer);
                        }
                        searchIntroducer = user;
                        introducers.add(0,searchIntroducer);
                        notifyIntroducer();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    throwable.printStackTrace();
                    // Any failure of the lookup, whatever its cause, shows this same message.
                    showToast("不需要填写推荐人");
                }
            });
        }
    }

    private void searchSaler() {
        String saleContent = etSale.getText().toString().trim();
        if(TextUtils.isEmpty(saleContent)){
            showToast("请输入手机号码或姓名");
        }else{
            DaysApi.getInstance().getSaler(MyApplication.getInstance().getCurrBuyer().getUid(), saleContent, this).subscribe(new Action1<User>() {
                @Override
                public void call(User user) {
                    if(user != null){
                        if(searchSaler != null){
                            salers.remove(searchSaler);
                        }
                        searchSaler = user;
                        salers.add(0,user);
                        notifySaler();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // Unlike the introducer search, a failed saler search only prints the error
                    // and tells the user nothing.
                    throwable.printStackTrace();
                }
            });
        }
    }

    private void notifyIntroducer() {
        // The adapter is built once, on the first data, from the introducers list; later changes
        // to that list are followed only by notifyDataSetChanged.
        if(introducerAdapter == null){
            introducerAdapter = new PersonAdapter(introducers);
            introducerAdapter.setOnItemClickListener(new ROnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position is used as an index into introducers, which search and paging
                    // change in place.
                    checkIntroducer = introducers.get(position);
                    viewDelegate.initIntroducer(checkIntroducer);
                }
            });
            rvReferee.setAdapter(introducerAdapter);
        }else{
            introducerAdapter.notifyDataSetChanged();
        }
    }

    private void notifySaler() {
        if(salerAdapter == null){
            salerAdapter = new PersonAdapter(salers);
            salerAdapter.setOnItemClickListener(new ROnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    checkSaler = salers.get(position);
                    viewDelegate.initSaler(checkSaler);
                }
            });
            rvSale.setAdapter(salerAdapter);
        }else{
            salerAdapter.notifyDataSetChanged();
        }
    }

    public void getSalers(boolean isShowDliag){
        // A further page is requested only when the list holds exactly (salerPage - 1) full pages.
        // Example: before the third request salerPage is 3, so the list must hold 2 × PAGE_SIZE
        // users; if the second page came back short the sizes differ and the no-more-data toast is
        // shown. A search hit in the list also counts, so while one is present the check fails.
        if((salerPage - 1) * LoadMoreHelper.PAGE_SIZE == salers.size()){
            DaysApi.getInstance().getDefaultSaler(MyApplication.getInstance().getCurrBuyer().getUid(),
                    MyApplication.getInstance().getCurrUser().getUid(), salerPage,isShowDliag,this).subscribe(new Action1<List<User>>() {
                @Override
                public void call(List<User> users) {
                    // The page only advances on success, so after a failed request the same page
                    // is asked for again.
                    salerPage++;
                    salers.addAll(users);
                    notifySaler();
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    throwable.printStackTrace();
                }
            });
        }else{
            showToast(getString(R.string.no_more_data));
        }

    }

    public void getIntroducers(boolean isShowDliag){
        // Same full-page check as getSalers, on the introducer list and its page counter.
        if((introPage - 1) * LoadMoreHelper.PAGE_SIZE == introducers.size()){
            DaysApi.getInstance().getDefaultIntroducer(MyApplication.getInstance().getCurrBuyer().getUid(),
                    MyApplication.getInstance().getCurrUser().getUid(), introPage,isShowDliag, this).subscribe(new Action1<List<User>>() {
                @Override
                public void call(List<User> users) {
                    introPage++;
                    introducers.addAll(users);
                    notifyIntroducer();
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    throwable.printStackTrace();
                }
            });
        }else{
            showToast(getString(R.string.no_more_data));
        }
    }

    @OnClick(R.id.iv_more_sale)
    public void nextSalers(){
        // Tapping the more icon fetches the next page with a loading dialog.
        getSalers(true);
    }

    @OnClick(R.id.iv_more_rederee)
    public void nextIntroducers(){
        getIntroducers(true);
    }

    @OnClick(R.id.tv_sale_edit)
    public void editSaler(){
        etSale.setText("");
        // salerAdapter exists here, because adding a search hit always ran notifySaler.
        if(searchSaler != null){
            salers.remove(searchSaler);
            salerAdapter.notifyDataSetChanged();
        }
        // The choice is cleared even when it was a default row, so a saler must be picked again
        // before confirming.
        checkSaler = null;
        viewDelegate.editSaler();
    }

    @OnClick(R.id.tv_referee_edit)
    public void editIntroducer(){
        etReferee.setText("");
        if(searchIntroducer != null){
            introducers.remove(searchIntroducer);
            introducerAdapter.notifyDataSetChanged();
        }
        checkIntroducer = null;
        viewDelegate.editIntroducer();
    }

    @OnClick(R.id.bt_confirm_order)
    public void confirmPlaceOrder(){
        // A saler must be chosen only when the list has anyone in it; with an empty list the order
        // goes ahead without one. The introducer is never required.
        if(salers.size() > 0 && checkSaler == null){
            showToast("请选择销售人");
        }else{
            DialogUtils.showConfirmDialog(this, "", "确定下单？", "确定", "取消", new Action0() {
                @Override
                public void call() {
                    // The order is filled in only after the dialog is confirmed, so cancelling
                    // leaves the shared place order as it was; a choice cleared since an earlier
                    // attempt is cleared in it too.
                    PlaceOrder placeOrder = MyApplication.getInstance().getCurrPlaceOrder();
                    placeOrder.setIntroducer(checkIntroducer);
                    placeOrder.setSaler(checkSaler);
                    placeOrder.setBuyer(MyApplication.getInstance().getCurrBuyer());
                    placeOrder.setUser(MyApplication.getInstance().getCurrUser());
                    placeOrder.setLoginuser(MyApplication.getInstance().getCurrUser());
                    placeOrder.setTrueuser(MyApplication.getInstance().getCurrUser());
                    DaysApi.getInstance().buy(placeOrder,ConfirmOrderActivity.this).subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            MLog.log("下单成功");
                            //清除最上层的几个Activity
                            XAppManager.getInstance().finishActivity(PlaceOrderActivity.class);
                            // These earlier screens of the ordering flow are closed through the
                            // app manager so they are not left behind the next screen.
                            XAppManager.getInstance().finishActivity(ChooseOrderTypeActivity.class);
                            XAppManager.getInstance().finishActivity(ProductListActivity.class);

                            // A boss gets the sent order added to the application's list and
                            // returns to a fresh order screen; any other user goes on to
                            // CheckAccountActivity.
                            if(MyApplication.getInstance().getCurrUser().isBoss()){
                                MyApplication.getInstance().addPlaceOrders(placeOrder);
                                startActivity(PlaceOrderActivity.class,true);
                            }else{
                                startActivity(CheckAccountActivity.class,true);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A failed order only prints the error; the choices stay set, so
                            // confirming again sends them again.
                            throwable.printStackTrace();
                        }
                    });
                }
            }, null);
        }
    }
}
