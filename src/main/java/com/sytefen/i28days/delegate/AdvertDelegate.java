/*
 * Shows a four-page swipeable banner and keeps a row of radio buttons in step with the page in
 * view. initWidget gives the ViewPager an adapter over four image resources, sends taps on each
 * image to the inherited click listener, and on every page change checks the radio button with the
 * same index.
 */
package com.sytefen.i28days.delegate;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.sytefen.i28days.R;
import com.garlanix.xmai_fast_lib.baseadapter.BaseViewHolder;
import com.garlanix.xmai_fast_lib.baseadapter.BaseViewPagerAdapter;
import com.garlanix.xmai_fast_lib.mvvm.view.AppDelegate;

import java.util.ArrayList;
import java.util.List;

public class AdvertDelegate extends AppDelegate {

    @Bind(R.id.viewPager)
    public ViewPager viewPager;
    @Bind(R.id.rg_navigation)
    RadioGroup rgNavigation;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_advert;
    }

    @Override
    public void initWidget() {
        // Page order follows list order, so index_1 is page 0 and pairs with the first radio
        // button.
        List<Integer> bgs = new ArrayList<>();
        bgs.add(R.mipmap.index_1);
        bgs.add(R.mipmap.index_2);
        bgs.add(R.mipmap.index_3);
        bgs.add(R.mipmap.index_4);
        viewPager.setAdapter(new BaseViewPagerAdapter<Integer>(bgs) {
            @Override
            protected int bindLayoutId() {
                return R.layout.item_item_banner;
            }

            @Override
            protected void initView(Integer bg, BaseViewHolder viewHolder) {
                // Each page loads its drawable from the resource id held in bg, and clicks on
                // iv_banner go to mOnClickListener.
                viewHolder.setImageDrawable(R.id.iv_banner, mContext.getResources().getDrawable(bg))
                        .setOnClickListener(mOnClickListener, R.id.iv_banner);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Assumes rg_navigation has a RadioButton child for each page index, here children 0
            // to 3; with fewer, or with another view type at that index, this line throws.
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) rgNavigation.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
