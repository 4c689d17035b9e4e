/*
 * Member lookup screen. The typed phone number or name feeds a paged search shown in the list, and
 * a tapped result becomes the application's current buyer before the order-type screen opens. The
 * bar's right view opens registration. The helper built in onViewCreated owns paging, while
 * search() only checks the text and asks the helper for the first page.
 */
package com.sytefen.i28days.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.R;
import com.sytefen.i28days.activity.ChooseOrderTypeActivity;
import com.sytefen.i28days.activity.RegisterActivity;
import com.sytefen.i28days.adapter.OrderUsersAdapter;
import com.sytefen.i28days.base.BaseFragment;
import com.sytefen.i28days.bean.User;
import com.sytefen.i28days.delegate.OrderDelegate;
import com.sytefen.i28days.http.DaysApi;
import com.sytefen.i28days.utils.DialogUtils;
import com.sytefen.i28days.utils.LoadMoreHelper;
import com.garlanix.xmai_fast_lib.baseadapter.listener.ROnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class OrderFragment extends BaseFragment<OrderDelegate> {
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.rv_person)
    RecyclerView rvPerson;
    LoadMoreHelper<User> loadMoreHelper;
    /**
     * The same list instance goes to the helper as its data and to the adapter, so loaded rows and
     * click positions all refer to this one list.
     */
    List<User> mUsers = new ArrayList<User>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadMoreHelper = new LoadMoreHelper.Builder<User>()
                .setData(mUsers)
                .setAdapter(new OrderUsersAdapter(mUsers))
                .setView(rvPerson, new LinearLayoutManager(getActivity()))
                .setLoadDataListener(new LoadMoreHelper.LoadDataListener<User>() {
                    @Override
                    public Observable<List<User>> loadData(int page) {
                        // The box is read again for every page, so if its text is edited after a
                        // search, later pages query the new text.
                        String phone = etSearch.getText().toString().trim();
                        return DaysApi.getInstance().search(phone, page, getActivity());
                    }
                })
                .setNoDataListener(new LoadMoreHelper.noDataListener() {
                    @Override
                    public void noData() {
                        // Runs when the helper reports an empty result. The message tells the user
                        // that the entered phone number or name is not a registered member and how
                        // the customer can sign up.
                        String phone = etSearch.getText().toString().trim();
                        DialogUtils.showDialog(getActivity(), "手机号或名称" + phone + "未注册成为28days的微会员，请让顾客关注28days微信服务号，进入会员中心注册");
                    }
                })
                .setOnItemClickListener(new ROnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // position indexes mUsers directly, which matches the tapped row as long
                        // as the adapter shows mUsers in order.
                        MyApplication.getInstance().setCurrBuyer(mUsers.get(position));
                        startActivity(ChooseOrderTypeActivity.class, false);
                    }
                })
                .build();
    }

    @OnClick(R.id.bt_search)
    public void search() {
        String phone = etSearch.getText().toString().trim();
        // Trimming first means input made only of spaces also gets the toast and never reaches the
        // helper.
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.please_input_phone);
            return;
        }
        loadMoreHelper.loadFirstPage();
    }

    @OnClick(R.id.tvBaseBarRight)
    public void register() {
        startActivity(RegisterActivity.class, false);
    }


}
