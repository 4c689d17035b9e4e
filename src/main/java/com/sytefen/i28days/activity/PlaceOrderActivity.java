/*
 * Searches users by the entered text and lets one be picked as the current buyer. search resets
 * paging and stores the text; searchUsers requests the page numbered by page from DaysApi. On
 * success notifyData swaps the list views and replaces or extends the results, then page advances.
 * The adapter's load-more callback calls searchUsers again for the next page. Tapping a user
 * stores it on MyApplication and opens ChooseOrderTypeActivity; checkAccount clears the shared
 * place-order list first, and finish sets isShowMain.
 */
package com.sytefen.i28days.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.R;
import com.sytefen.i28days.adapter.OrderUsersAdapter;
import com.sytefen.i28days.base.BaseActivity;
import com.sytefen.i28days.bean.User;
import com.sytefen.i28days.delegate.PlaceOrderDelegate;
import com.sytefen.i28days.http.DaysApi;
import com.sytefen.i28days.utils.LoadMoreHelper;
import com.garlanix.xmai_fast_lib.baseadapter.listener.ROnItemClickListener;
import com.garlanix.xmai_fast_lib.baseadapter.listener.ROnLoadingMoreListener;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class PlaceOrderActivity extends BaseActivity<PlaceOrderDelegate> {

    @Bind(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @Bind(R.id.bt_search)
    Button btSearch;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.lv_place_order)
    ListView lvPlaceOrder;
    @Bind(R.id.rv_person)
    RecyclerView rvPerson;

    List<User> mUsers = new ArrayList<>();
    OrderUsersAdapter adapter;
    /**
     * The next page to request; while it is 1, arriving results replace the list instead of
     * extending it.
     */
    int page = 1;
    /** The text of the last search; load-more asks for its next page. */
    String searchContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.bt_search)
    public void search() {
        String search = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(search)) {
            showToast(R.string.please_input_phone);
        } else {
            // Resetting to 1 before the request makes the first page of the new search clear the
            // old results.
            page = 1;
            searchContent = search;
            searchUsers();
        }
    }

    /**
     * Hides lvPlaceOrder and shows the search results in rvPerson from the first success on.
     */
    public void notifyData(List<User> users) {
        lvPlaceOrder.setVisibility(View.GONE);
        rvPerson.setVisibility(View.VISIBLE);
        // A new search clears the list here; later pages are appended.
        if (page == 1)
            mUsers.clear();
        mUsers.addAll(users);
        // The adapter is created on the first results and reused after that, and its listeners
        // read mUsers directly.
        if (adapter == null) {
            adapter = new OrderUsersAdapter(mUsers);
            adapter.setOnLoadingMoreListener(new ROnLoadingMoreListener() {
                @Override
                public void onLoadingMore() {
                    // Load-more goes on with the text that produced the earlier pages, even if
                    // the search box has been edited since.
                    searchUsers();
                }
            });
            adapter.setOnItemClickListener(new ROnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The chosen user is stored on MyApplication for the screen that opens next.
                    MyApplication.getInstance().setCurrBuyer(mUsers.get(position));
                    startActivity(ChooseOrderTypeActivity.class, false);
                }
            });
            // A short page (fewer than PAGE_SIZE users) marks loading as complete; a full page
            // leaves load-more on.
            if (users.size() < LoadMoreHelper.PAGE_SIZE) {
                adapter.setLoadMoreComplete(true);
            } else {
                adapter.setLoadMoreComplete(false);
            }
            rvPerson.setAdapter(adapter);
        } else {
            if (users.size() < LoadMoreHelper.PAGE_SIZE) {
                adapter.setLoadMoreComplete(true);
            } else {
                adapter.setLoadMoreComplete(false);
            }
            // The existing adapter already holds mUsers, so refreshing it is enough.
            adapter.notifyDataSet();
        }
    }

    private void searchUsers() {
        DaysApi.getInstance().search(searchContent, page, this).subscribe(new Action1<List<User>>() {
            @Override
            public void call(List<User> users) {
                notifyData(users);

                // page advances only after notifyData, so the first page still sees 1: a new
                // search fetches page 1, fills the list and moves to 2, and load-more then appends
                // page 2.
                page++;
            }
                }, new Action1<Throwable>() {
            // On failure page is not advanced, so the next load-more asks for the same page again.
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }


    @OnClick(R.id.bt_check_account)
    public void checkAccount() {
        // The shared place-order list is emptied and the delegate's view reset before the
        // check-account screen opens.
        MyApplication.getInstance().getPlaceOrders().clear();
        viewDelegate.initView();
        startActivity(CheckAccountActivity.class, false);
    }

    @OnClick(R.id.tvBaseBarRight)
    public void register() {
        startActivity(RegisterActivity.class, false);
    }


    @Override
    public void finish() {
        // The flag is set before the activity finishes.
        MyApplication.getInstance().isShowMain = true;
        super.finish();
    }
}
