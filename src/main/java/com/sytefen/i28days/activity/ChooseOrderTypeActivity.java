package com.sytefen.i28days.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.R;
import com.sytefen.i28days.adapter.CaseAdapter;
import com.sytefen.i28days.base.BaseActivity;
import com.sytefen.i28days.bean.Config;
import com.sytefen.i28days.delegate.ChooseOrderTypeDelegate;
import com.sytefen.i28days.http.DaysApi;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * The order types (cases) open to the buyer a boss picked; a pick makes it the current case and
 * opens the goods list.
 */
public class ChooseOrderTypeActivity extends BaseActivity<ChooseOrderTypeDelegate> {
    List<Config.CasesB> mCases = new ArrayList<>();
    CaseAdapter caseAdapter = new CaseAdapter(mCases);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView lvOrderType = viewDelegate.get(R.id.lv_order_type);
        lvOrderType.setAdapter(caseAdapter);
        lvOrderType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyApplication.getInstance().setCurrCasesB(mCases.get(position));
                startActivity(ProductListActivity.class, false);
            }
        });
        DaysApi.getInstance().getCases(MyApplication.getInstance().getCurrBuyer().getUid(), this)
                .subscribe(new Action1<List<Config.CasesB>>() {
                    @Override
                    public void call(List<Config.CasesB> cases) {
                        mCases.clear();
                        mCases.addAll(cases);
                        caseAdapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}
