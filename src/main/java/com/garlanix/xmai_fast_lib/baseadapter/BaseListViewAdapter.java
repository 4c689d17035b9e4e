/*
 * Adapts a list to a ListView or GridView. Subclasses choose a layout per position and fill each
 * row through a BaseViewHolder, and getView decides whether a recycled row can be reused. The
 * holder is stored as the row view's tag and carries the layout id it was inflated from.
 */
package com.garlanix.xmai_fast_lib.baseadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView adapter over the caller's list (kept, not copied), with a row layout per
 * position.
 */
public abstract class BaseListViewAdapter<T> extends BaseAdapter {
    protected List<T> mData;
    protected Context context;

    public BaseListViewAdapter(List<T> mData) {
        this.mData = mData;
    }

    protected abstract int bindLayoutId(int position);

    protected abstract void initView(T data, BaseViewHolder viewHolder);

    /**
     * False to inflate a new row every time.
     */
    protected boolean isRecycle() {
        return true;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // context is refreshed from the parent on every getView, so it stays null until the first
        // row is drawn.
        context = parent.getContext();
        int layoutId = bindLayoutId(position);
        // A recycled row is reused only when its tag is a holder with this position's layout id;
        // for example, position 0 needing layout A but handed a row inflated from B inflates a
        // fresh A.
        BaseViewHolder viewHolder;
        // 只重用同一布局的行
        if (isRecycle() && convertView != null && convertView.getTag() instanceof BaseViewHolder
                && ((BaseViewHolder) convertView.getTag()).getViewResId() == layoutId) {
            viewHolder = (BaseViewHolder) convertView.getTag();
        } else {
            View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            viewHolder = new BaseViewHolder(view, layoutId);
            view.setTag(viewHolder);
        }
        viewHolder.setPosition(position);
        initView(mData.get(position), viewHolder);
        return viewHolder.getView();
    }
}
