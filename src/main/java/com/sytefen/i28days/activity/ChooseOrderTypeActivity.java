package com.sytefen.i28days.activity;

import android.os.Bundle;

import com.sytefen.i28days.R;
import com.sytefen.i28days.adapter.CaseAdapter;
import com.sytefen.i28days.base.BaseActivity;
import com.sytefen.i28days.bean.Config;
import com.sytefen.i28days.delegate.ChooseOrderTypeDelegate;
import com.sytefen.i28days.fragment.OrderTypeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The order types (cases) open to the buyer a boss picked; a pick makes it the current case and
 * opens the goods list.
 */
public class ChooseOrderTypeActivity extends BaseActivity<ChooseOrderTypeDelegate> {
    /**
     * caseAdapter wraps this same list, and both go to OrderTypeFragment together, so the field
     * must keep pointing at this one instance.
     */
    List<Config.CasesB> mCases = new ArrayList<>();
    CaseAdapter caseAdapter = new CaseAdapter(mCases);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list view gets its adapter before the cases are requested.
        OrderTypeFragment.showCases(viewDelegate.get(R.id.lv_order_type), caseAdapter, mCases);
        OrderTypeFragment.loadCases(this, caseAdapter, mCases);
    }
}
