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
	 * One view is cached per layout id and handed back for every position that uses that layout,
	 * so convertView is ignored once the cache holds an entry. The cached view is returned as it
	 * is and is not bound to the new position's data.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = viewsCache.get(bindLayoutId(position));
		if (view == null) {
			view = super.getView(position, convertView, parent);
			viewsCache.put(bindLayoutId(position), view);
		}
		return view;
	}
}
