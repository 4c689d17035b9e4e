/*
 * Shows the current user's payment records as a paged list with a filter drawer. onCreate builds a
 * LoadMoreHelper over the shared payRecords list and adapter, whose loader asks DaysApi for one
 * page filtered by payType. Tapping a row opens PayDetailActivity with that record's id.
 * filterOrder reads the selected filter from the config, closes the drawer and reloads from the
 * first page. Back closes an open drawer before it leaves the screen.
 */
package com.sytefen.i28days.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.R;
import com.sytefen.i28days.adapter.PayRecordAdapter;
import com.sytefen.i28days.base.BaseActivity;
import com.sytefen.i28days.bean.PayRecord;
import com.sytefen.i28days.delegate.PayRecordDelegate;
import com.sytefen.i28days.http.DaysApi;
import com.sytefen.i28days.utils.DividerItemDecoration;
import com.sytefen.i28days.utils.LoadMoreHelper;
import com.garlanix.xmai_fast_lib.baseadapter.listener.ROnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class PayRecordActivity extends BaseActivity<PayRecordDelegate> {

    @Bind(R.id.rv_pay_record)
    RecyclerView rvPayRecord;

    LoadMoreHelper<PayRecord> loadMoreHelper;
    /**
     * The same list is given to the helper and the adapter, and the item click reads from it, so
     * positions match the rows shown.
     */
    List<PayRecord> payRecords = new ArrayList<>();
    /**
     * Read on every page load, so a new filter applies from the next request; 0 is sent until a
     * filter is chosen.
     */
    int payType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rvPayRecord.addItemDecoration(new DividerItemDecoration(this, R.color.text_sgray, 10f));
        loadMoreHelper = new LoadMoreHelper.Builder<PayRecord>()
                .setData(payRecords)
                .setAdapter(new PayRecordAdapter(payRecords))
                .setView(rvPayRecord, new LinearLayoutManager(this))
                .setLoadDataListener(new LoadMoreHelper.LoadDataListener<PayRecord>() {
                    @Override
                    public Observable<List<PayRecord>> loadData(int currentPage) {
                        return DaysApi.getInstance().getPayList(MyApplication.getInstance().getCurrUser().getUid(),
                                payType, currentPage, PayRecordActivity.this);
                    }
                })
                .setOnItemClickListener(new ROnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", payRecords.get(position).getId());
                        startActivity(PayDetailActivity.class, bundle, false);
                    }
                })
                .build();
        loadMoreHelper.loadFirstPage();
    }

    @OnClick(R.id.tv_pay_right)
    public void showMenu(View view) {
        viewDelegate.showFilterMenu();
    }
    @OnClick(R.id.tv_pay_left)
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.filter_bottom_btn)
    public void filterOrder(View view) {
        // Only the first selected position is used: picking position 2 makes payType the value of
        // the third entry in the config's pay select list.
        payType = MyApplication.getInstance().getCurrConfig().getPay().getPaySelect()
                .getValue().get(viewDelegate.orderFliterAdapter.getSelectPositions()[0]).getValue();
        viewDelegate.drawerLayout.closeDrawers();

        // Reloading from the first page keeps results from the old filter out of the list.
        loadMoreHelper.loadFirstPage();
    }

    @Override
    public void onBackPressed() {
        // With the right drawer open, back only closes it.
        if (viewDelegate.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            viewDelegate.drawerLayout.closeDrawers();
        } else {
        super.onBackPressed();
        }
    }
}
