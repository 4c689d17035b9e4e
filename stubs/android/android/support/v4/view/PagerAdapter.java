/*
 * Small replacement for the support-library PagerAdapter, for ViewPager: the pages' count,
 * their making and removal, and notifyDataSetChanged, which makes the pager rebuild its pages.
 */
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;

    /** The pager showing this adapter, told of data changes. */
    ViewPager mPager;

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    /** POSITION_UNCHANGED keeps a page on notifyDataSetChanged; POSITION_NONE makes it again. */
    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    /**
     * Tells only the attached pager; the support class also tells registered DataSetObservers.
     */
    public void notifyDataSetChanged() {
        if (mPager != null) {
            mPager.dataSetChanged();
        }
    }
}
