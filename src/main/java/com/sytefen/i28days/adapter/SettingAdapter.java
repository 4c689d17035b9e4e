/*
 * Shows each Setting as a ListView row with its label and excerpt. The item's margin flag drives
 * the divider through the holder's visibility helper with View.GONE.
 */
package com.sytefen.i28days.adapter;

import android.view.View;

import com.sytefen.i28days.R;
import com.sytefen.i28days.bean.Setting;
import com.garlanix.xmai_fast_lib.baseadapter.BaseListViewAdapter;
import com.garlanix.xmai_fast_lib.baseadapter.BaseViewHolder;

import java.util.List;

public class SettingAdapter extends BaseListViewAdapter<Setting> {
	public SettingAdapter(List<Setting> mData) {
		super(mData);
	}

	@Override
	protected int bindLayoutId(int position) {
		return R.layout.item_setting;
	}
	@Override
	protected void initView(Setting data, BaseViewHolder viewHolder) {
		viewHolder.setText(R.id.tv_label,data.getLabel())
				.setText(R.id.tv_excerpt,data.getExcerpt())
				.setVisibility(R.id.divider,View.GONE,data.isMargin());
	}
}
