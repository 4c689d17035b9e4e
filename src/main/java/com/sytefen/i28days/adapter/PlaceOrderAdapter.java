/*
 * Shows each PlaceOrder in a ListView row: total price, case name, buyer, optional introducer,
 * saler and the saler's source store. Each person appears as real name and mobile joined by a
 * space.
 */
package com.sytefen.i28days.adapter;

import com.sytefen.i28days.R;
import com.sytefen.i28days.bean.PlaceOrder;
import com.garlanix.xmai_fast_lib.baseadapter.BaseListViewAdapter;
import com.garlanix.xmai_fast_lib.baseadapter.BaseViewHolder;

import java.util.List;

public class PlaceOrderAdapter extends BaseListViewAdapter<PlaceOrder> {
	public PlaceOrderAdapter(List<PlaceOrder> mData) {
		super(mData);
	}

	@Override
	protected int bindLayoutId(int position) {
		return R.layout.item_account_order;
	}

	/**
	 * Adding "" turns the sum into its string form, so a sum of 128 shows as "128". A missing
	 * introducer leaves tv_introducer empty rather than hiding it.
	 */
	@Override
	protected void initView(PlaceOrder data, BaseViewHolder viewHolder) {
		// The introducer is optional (ConfirmOrderActivity sets it only when picked); buyer, saler
		// and the saler's source business are dereferenced without checks.
		viewHolder.setText(R.id.tv_sum, data.getSumPrice() + "")
				.setText(R.id.tv_type, data.getCasesB().getName())
				.setText(R.id.tv_buyer, data.getBuyer().getRealname() + " " + data.getBuyer().getMobile())
				.setText(R.id.tv_introducer, data.getIntroducer() == null ? "" : "推荐人：" + data.getIntroducer().getRealname() + " " + data.getIntroducer().getMobile())
				.setText(R.id.tv_saler, "销售人：" + data.getSaler().getRealname() + " " + data.getSaler().getMobile())
				.setText(R.id.tv_business, "来源店：" + data.getSaler().getSourceBusiness().getBname() + " " + data.getSaler().getSourceBusiness().getPhone());

	}
}
