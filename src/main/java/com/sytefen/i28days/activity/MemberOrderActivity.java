/*
 * Lists members that match a search, one page at a time, and opens a member's details on tap.
 * onCreate builds a LoadMoreHelper whose data list is the same mUsers list that the adapter
 * displays. The search button starts the first page, and the helper asks loadData for each later
 * page.
 */
package com.sytefen.i28days.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.sytefen.i28days.R;
import com.sytefen.i28days.adapter.OrderUsersAdapter;
import com.sytefen.i28days.base.BaseActivity;
import com.sytefen.i28days.bean.User;
import com.sytefen.i28days.delegate.MemberOrderDelegate;
import com.sytefen.i28days.http.DaysApi;
import com.sytefen.i28days.utils.LoadMoreHelper;
import com.garlanix.xmai_fast_lib.baseadapter.listener.ROnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MemberOrderActivity extends BaseActivity<MemberOrderDelegate> {
    @Bind(R.id.et_search)
    EditText etSearch;

    @Bind(R.id.rv_person)
    RecyclerView rvPerson;
    LoadMoreHelper<User> loadMoreHelper;
    /**
     * Shared by the helper and the adapter, and the source of the uid on an item click, so it has
     * to stay the same instance.
     */
    List<User> mUsers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // rvPerson is used right after super.onCreate, so the view binding has to be done by then.
        loadMoreHelper = new LoadMoreHelper.Builder<User>()
                .setData(mUsers)
                .setAdapter(new OrderUsersAdapter(mUsers))
                .setView(rvPerson, new LinearLayoutManager(this))
                .setLoadDataListener(new LoadMoreHelper.LoadDataListener<User>() {
                    @Override
                    public Observable<List<User>> loadData(int page) {
                        // The box is read again for each page, so pages after the first follow any
                        // text typed since the search began.
                        String search = etSearch.getText().toString().trim();


                        return DaysApi.getInstance().memberSearch(search, page, MemberOrderActivity.this);
                    }
                })
                .setOnItemClickListener(new ROnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Bundle bundle = new Bundle();
                        // The tapped user's uid is handed to MemberInfoActivity under the key
                        // "uid".
                        bundle.putLong("uid", mUsers.get(position).getUid());
                        startActivity(MemberInfoActivity.class, bundle, false);
                    }
                })
                .build();

    }

    @OnClick(R.id.bt_search)
    public void search() {
        String search = etSearch.getText().toString().trim();

        // Blank or whitespace-only input shows a prompt and sends no request.
        if (TextUtils.isEmpty(search)) {
            showToast(R.string.please_input_phone);
        } else {
            loadMoreHelper.loadFirstPage();
        }

    }

    @OnClick(R.id.tvBaseBarRight)
    public void register() {
        startActivity(RegisterActivity.class, false);
    }
}
