/*
 * Shows each SignDate in a ListView row as its day text, plus a sign icon that depends on whether
 * that day is signed.
 */
package com.sytefen.i28days.adapter;

import android.view.View;

import com.sytefen.i28days.R;
import com.sytefen.i28days.bean.SignDate;
import com.garlanix.xmai_fast_lib.baseadapter.BaseListViewAdapter;
import com.garlanix.xmai_fast_lib.baseadapter.BaseViewHolder;

import java.util.List;

public class SignDateAdapter extends BaseListViewAdapter<SignDate> {

	public SignDateAdapter(List<SignDate> mData) {
		super(mData);
	}

	@Override
	protected int bindLayoutId(int position) {
		return R.layout.sign_date_item;
	}

	@Override
	protected void initView(SignDate data, BaseViewHolder viewHolder) {
		viewHolder.setText(R.id.sign_date_tv,data.getDay());
		// Both arguments follow isSign: a signed day passes VISIBLE for is_sign_iv and an unsigned
		// one passes GONE.
		viewHolder.setVisibility(data.isSign() ?View.VISIBLE:View.GONE,data.isSign(),R.id.is_sign_iv);
	}
}
