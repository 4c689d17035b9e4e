package com.sytefen.i28days.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.R;
import com.sytefen.i28days.activity.ProductListActivity;
import com.sytefen.i28days.adapter.CaseAdapter;
import com.sytefen.i28days.base.BaseFragment;
import com.sytefen.i28days.bean.Config;
import com.sytefen.i28days.delegate.OrderTypeDelegate;
import com.sytefen.i28days.http.DaysApi;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Order tab for users who order for themselves: the order types (cases) open to the current
 * buyer; a pick makes it the current case and opens the goods list.
 */
public class OrderTypeFragment extends BaseFragment<OrderTypeDelegate> {
    /**
     * caseAdapter wraps this same list object. Refill it in place, because assigning a new list
     * would leave the adapter showing the old one.
     */
    List<Config.CasesB> mCases = new ArrayList<>();
    CaseAdapter caseAdapter = new CaseAdapter(mCases);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The click handler reads mCases when a row is clicked, so later loads are seen without
        // setting it again.
        showCases(viewDelegate.get(R.id.lv_order_type), caseAdapter, mCases);
    }

    /**
     * Reloads the order types of MyApplication's current buyer.
     */
    public void initView() {
        // Passes the activity as the context, so the loading dialog can show.
        loadCases(getActivity(), caseAdapter, mCases);
    }

    /**
     * Shows the cases in the list; a pick makes it the current case and opens the goods list.
     */
    public static void showCases(ListView lvOrderType, CaseAdapter caseAdapter, final List<Config.CasesB> cases) {
        lvOrderType.setAdapter(caseAdapter);
        lvOrderType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes cases directly; this holds only while the list has no header
                // views.
                MyApplication.getInstance().setCurrCasesB(cases.get(position));
                parent.getContext().startActivity(new Intent(parent.getContext(), ProductListActivity.class));
            }
        });
    }

    /**
     * Loads the order types open to MyApplication's current buyer into cases.
     */
    public static void loadCases(Context context, final CaseAdapter caseAdapter, final List<Config.CasesB> cases) {
        // A current buyer must be set first; a null getCurrBuyer() throws here.
        DaysApi.getInstance().getCases(MyApplication.getInstance().getCurrBuyer().getUid(), context)
                .subscribe(new Action1<List<Config.CasesB>>() {
                    @Override
                    public void call(List<Config.CasesB> list) {
                        // Clearing and then adding keeps the adapter's list object. An empty
                        // answer empties the list.
                        cases.clear();
                        cases.addAll(list);
                        caseAdapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only logged, so the list keeps its previous contents.
                        throwable.printStackTrace();
                    }
                });
    }
}
