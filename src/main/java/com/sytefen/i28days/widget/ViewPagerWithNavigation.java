/*
 * Auto-advancing looping banner: a ViewPager backed by BannerAdapter over a list padded with a
 * copy of the last item in front and a copy of the first at the end. A RadioGroup of disabled dots
 * marks the real position. setData fills the list and the dots, onPageSelected jumps from a
 * padding copy to the real page, and a posted runnable moves one page each circleTime while there
 * is more than one item. A click reports the article at the current page.
 */
package com.sytefen.i28days.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.sytefen.i28days.R;
import com.sytefen.i28days.adapter.BannerAdapter;
import com.sytefen.i28days.bean.HomeConfig;
import com.sytefen.i28days.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ViewPagerWithNavigation extends RelativeLayout {
    private RadioGroup rg_navigation;
    private ViewPager viewPager;
    private BannerAdapter adapter;
    /**
     * Given to the adapter at construction; setData refills this same instance and never replaces
     * it.
     */
    private List<HomeConfig.ModulesB.ArticlesB> list = new ArrayList<>();
    /**
     * Index in the padded list of the last page selected, which setData returns to.
     */
    private int lastIndex = 0;
    /**
     * Delay between auto-advance checks, in milliseconds.
     */
    private long circleTime = 5 * 1000;
    /**
     * Millisecond timestamp; the runnable advances only when at least 3 s have passed since it.
     */
    private long lastTime = 0;
    onItemClickListener onItemClickListener;

    public ViewPagerWithNavigation(Context context) {
        super(context);
    }

    public ViewPagerWithNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPagerWithNavigation(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void initView() {
        rg_navigation = (RadioGroup) findViewById(R.id.rg_navigation);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        adapter = new BannerAdapter(list);
        adapter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is into the padded list, so in C,A,B,C,A page 1 yields A.
                if (onItemClickListener != null && list != null && list.size() > 0) {
                    onItemClickListener.itemClick(list.get(viewPager.getCurrentItem()));
                }
            }
        });
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // 停在两头的副本上时换到它所复制的真实页
                if (list.size() > 1 && (position == 0 || position == list.size() - 1)) {
                    // With C,A,B,C,A (size 5), landing on 0 moves to 3 (real C) and landing on 4
                    // moves to 1 (real A), with no animation.
                    viewPager.setCurrentItem(position == 0 ? list.size() - 2 : 1, false);
                    return;
                }
                lastIndex = position;
                // Dot i-1 marks page i; a single item gets no dots, so nothing is checked.
                if (position >= 1 && position <= rg_navigation.getChildCount()) {
                    ((RadioButton) rg_navigation.getChildAt(position - 1)).setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Back on a window (the home list scrolled back to it) the loop starts again as the one loop:
     * what setData queued meanwhile is dropped first. Off a window the loop stops.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(runnable);
        if (list.size() > 1) {
            postDelayed(runnable, circleTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(runnable);
    }

    /**
     * With more than one item this is the padded list itself, copies included.
     */
    public List<HomeConfig.ModulesB.ArticlesB> getData() {
        return list;
    }

    /**
     * With items A,B,C the list becomes C,A,B,C,A and paging starts at index 1, the real first
     * item. Each call with more than one item restarts the one auto-advance loop.
     */
    public void setData(List<HomeConfig.ModulesB.ArticlesB> list) {
        this.list.clear();
        this.list.addAll(list);
        // 判断是否需要循环播放
        if (list.size() > 1) {
            HomeConfig.ModulesB.ArticlesB advert1 = this.list.get(0).clone();
            HomeConfig.ModulesB.ArticlesB advert2 = this.list.get(this.list.size() - 1).clone();
            this.list.add(0, advert2);
            this.list.add(advert1);
            removeCallbacks(runnable);
            postDelayed(runnable, circleTime);
        }
        // Must follow the padding, because initNavigation counts real items as list.size() - 2.
        initNavigation();
        adapter.notifyDataSetChanged();
        // A nonzero lastIndex restores the earlier page; otherwise page 1 is the real first item.
        if (lastIndex != 0) {
            viewPager.setCurrentItem(lastIndex);
        } else {
            viewPager.setCurrentItem(1);
        }
        // Keeps every page, padding copies included, alive off screen.
        viewPager.setOffscreenPageLimit(this.list.size());
    }

    public int getLastIndex() {
        return lastIndex;
    }

    /**
     * Sets the page the next setData restores, as an index into the padded list.
     */
    public void setLastIndex(int lastIndex) {
        this.lastIndex = lastIndex;
    }

    private void initNavigation() {
        rg_navigation.removeAllViews();
        // Dots appear only for two or more real items; with one item or none the size is 1 or 0,
        // and the group is hidden but keeps its space.
        if (list.size() - 2 > 1) {
            for (int i = 0; i < list.size() - 2; i++) {
                RadioButton rb_navigation = new RadioButton(getContext());
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = (int) DisplayUtils.dip2px(getContext(), 5);
                rb_navigation.setLayoutParams(params);
                rb_navigation.setButtonDrawable(R.drawable.tab_navigation_selector);
                // Disabled so taps do not change the checked dot; only code moves it.
                rb_navigation.setEnabled(false);
                rg_navigation.addView(rb_navigation);
            }
            ((RadioButton) rg_navigation.getChildAt(0)).setChecked(true);
            rg_navigation.setVisibility(VISIBLE);
        } else {
            rg_navigation.setVisibility(INVISIBLE);
        }
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (list.size() > 1) {
                if (new Date().getTime() - lastTime >= 3 * 1000) {
                    // Example: size 5 at page 3 gives (3 + 1) % 5 = 4; the modulo keeps the index
                    // inside the list.
                    int currItem = viewPager.getCurrentItem();
                    // A step onto the trailing copy goes on to the real first item (onPageSelected).
                    viewPager.setCurrentItem((currItem + 1) % list.size());
                }
                // Rescheduled only while the list has more than one entry; otherwise the loop ends
                // here.
                postDelayed(runnable, circleTime);
            }
        }
    };

    /**
     * Receives the article at the current page when the banner is clicked.
     */
    public interface onItemClickListener {
        void itemClick(HomeConfig.ModulesB.ArticlesB article);
    }
}
