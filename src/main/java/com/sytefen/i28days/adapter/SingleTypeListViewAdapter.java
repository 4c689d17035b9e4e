package com.sytefen.i28days.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.garlanix.xmai_fast_lib.baseadapter.BaseListViewAdapter;

import java.util.List;

/**
 * 重用同一类型视图的ListView
 */
public abstract class SingleTypeListViewAdapter<T> extends BaseListViewAdapter<T> {

	protected SparseArray<View> viewsCache;

	public SingleTypeListViewAdapter(List<T> mData) {
		super(mData);
		viewsCache = new SparseArray<>();
	}

	/**
	 * One view is cached per position and handed back, bound again to that position's data, each
	 * time the position is shown; convertView is not used.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, viewsCache.get(position), parent);
		viewsCache.put(position, view);
		return view;
	}
}
