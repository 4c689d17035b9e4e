/*
 * Adapts a list to a ViewPager with one layout for all pages. instantiateItem inflates a page,
 * fills it through a fresh BaseViewHolder and adds it to the container, and destroyItem removes
 * it. The page view itself is the key object, which isViewFromObject compares by identity.
 */
package com.garlanix.xmai_fast_lib.baseadapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager adapter over the caller's list (kept, not copied): one page of bindLayoutId() per item.
 */
public abstract class BaseViewPagerAdapter<T> extends PagerAdapter {
    // 子类（匿名类）会用外部 delegate 的 mContext / mOnClickListener，这里不能声明同名字段
    protected List<T> mData;

    public BaseViewPagerAdapter(List<T> mData) {
        this.mData = mData;
    }

    protected abstract int bindLayoutId();

    protected abstract void initView(T data, BaseViewHolder viewHolder);

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(bindLayoutId(), container, false);
        // bindLayoutId is called twice here, so it must return the same id each time.
        BaseViewHolder viewHolder = new BaseViewHolder(view, bindLayoutId());
        viewHolder.setPosition(position);
        initView(mData.get(position), viewHolder);
        // In a PagerAdapter the adapter adds the page itself; the returned view is what
        // destroyItem later receives and removes.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Pages are rebuilt on every notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
