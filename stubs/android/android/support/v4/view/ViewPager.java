/*
 * Small replacement for the support-library ViewPager, for the intro pages and the home banner:
 * every page of its PagerAdapter is made and laid out side by side, one page wide each; the
 * current one shows. Pages change by a horizontal swipe or setCurrentItem, with a short slide,
 * and OnPageChangeListeners hear onPageScrolled, onPageSelected and onPageScrollStateChanged.
 */
package android.support.v4.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private PagerAdapter mAdapter;
    /** The adapter's object for each position. */
    private final List<Object> mItems = new ArrayList<>();
    private final List<OnPageChangeListener> mListeners = new ArrayList<>();
    private int mCurItem;
    private int mScrollState = SCROLL_STATE_IDLE;
    private boolean mFirstLayout = true;
    private ValueAnimator mAnimator;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private boolean mDragging;
    private float mDownX, mDownY, mLastX;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            destroyItems();
            mAdapter.mPager = null;
        }
        mAdapter = adapter;
        mCurItem = 0;
        mFirstLayout = true;
        scrollTo(0, 0);
        if (adapter != null) {
            adapter.mPager = this;
            makeItems();
        }
        requestLayout();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    /** Nothing to do: this pager keeps every page of its adapter alive, off screen or not. */
    public void setOffscreenPageLimit(int limit) {
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    /** Slides to the page once the pager has been laid out, jumps before that. */
    public void setCurrentItem(int item) {
        setCurrentItem(item, !mFirstLayout);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        boolean changed = item != mCurItem;
        mCurItem = item;
        if (changed) {
            for (OnPageChangeListener listener : new ArrayList<>(mListeners)) {
                listener.onPageSelected(item);
            }
        }
        scrollToItem(smoothScroll);
    }

    /** Called by the adapter's notifyDataSetChanged: pages whose position is NONE are made again. */
    void dataSetChanged() {
        int count = mAdapter.getCount();
        // Unlike the support ViewPager, which drops only the pages reported as POSITION_NONE and
        // makes new ones as needed, here a change in count or any NONE page destroys every page
        // and makes them all again.
        boolean rebuild = count != mItems.size();
        for (int i = 0; i < mItems.size() && !rebuild; i++) {
            rebuild = mAdapter.getItemPosition(mItems.get(i)) == PagerAdapter.POSITION_NONE;
        }
        if (rebuild) {
            destroyItems();
            makeItems();
        }
        mCurItem = Math.max(0, Math.min(mCurItem, count - 1));
        requestLayout();
        scrollToItem(false);
    }

    private void makeItems() {
        // Every position is made at once, with no startUpdate, finishUpdate or setPrimaryItem
        // calls, whereas the support ViewPager makes only the current page and its offscreen
        // neighbours inside such update calls.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            mItems.add(mAdapter.instantiateItem(this, i));
        }
    }

    private void destroyItems() {
        for (int i = 0; i < mItems.size(); i++) {
            mAdapter.destroyItem(this, i, mItems.get(i));
        }
        mItems.clear();
    }

    /** Position of the page that the child shows, or -1. */
    private int positionOf(View child) {
        for (int i = 0; i < mItems.size(); i++) {
            if (mAdapter.isViewFromObject(child, mItems.get(i))) {
                return i;
            }
        }
        return -1;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = pageWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = Math.max(0, positionOf(child));
            int left = getPaddingLeft() + position * width;
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        if (mFirstLayout || (mAnimator == null && !mDragging)) {
            scrollTo(mCurItem * width, 0);
        }
        mFirstLayout = false;
    }

    private void scrollToItem(boolean smooth) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        int target = mCurItem * pageWidth();
        if (!smooth || getWidth() == 0 || target == getScrollX()) {
            scrollTo(target, 0);
            setScrollState(SCROLL_STATE_IDLE);
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(getScrollX(), target);
        // The slide always takes 250 ms, where the support ViewPager scales its settle time with
        // distance and fling speed, up to 600 ms.
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animator) {
                    mAnimator = null;
                    setScrollState(SCROLL_STATE_IDLE);
                }
            }
        });
        mAnimator = animator;
        setScrollState(SCROLL_STATE_SETTLING);
        animator.start();
    }

    private void setScrollState(int state) {
        if (mScrollState != state) {
            mScrollState = state;
            for (OnPageChangeListener listener : new ArrayList<>(mListeners)) {
                listener.onPageScrollStateChanged(state);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int width = pageWidth();
        if (width > 0) {
            int position = l / width;
            int offsetPixels = l - position * width;
            for (OnPageChangeListener listener : new ArrayList<>(mListeners)) {
                listener.onPageScrolled(position, (float) offsetPixels / width, offsetPixels);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackTouch(ev);
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return false;
        }
        trackTouch(ev);
        return true;
    }

    /**
     * A move wider than the touch slop and more across than down starts a drag that pulls the
     * pages with the finger; on release the pager settles on the page the drag or fling ends at.
     */
    private void trackTouch(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        float x = ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = x;
                mDownY = ev.getY();
                if (mAnimator != null) {
                    mAnimator.cancel();
                    mAnimator = null;
                    startDrag();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(x - mDownX) > mTouchSlop
                        && Math.abs(x - mDownX) > Math.abs(ev.getY() - mDownY)) {
                    mLastX = x;
                    startDrag();
                }
                if (mDragging) {
                    int max = Math.max(0, (mItems.size() - 1) * pageWidth());
                    // Dragging stops hard at the first and last page with no edge glow, which the
                    // support ViewPager draws there.
                    scrollTo(Math.max(0, Math.min(max, getScrollX() + (int) (mLastX - x))), 0);
                    mLastX = x;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = mVelocityTracker.getXVelocity();
                    int width = Math.max(1, pageWidth());
                    int page = getScrollX() / width;
                    float offset = (float) (getScrollX() - page * width) / width;
                    int target;
                    // A fast enough release alone decides the direction here, and a slow one
                    // rounds at half a page. The support ViewPager also requires a minimum fling
                    // distance, and it rounds at 0.4 or 0.6 of a page depending on the drag
                    // direction.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(velocity) > mMinFlingVelocity) {
                        target = velocity > 0 ? page : page + 1;
                    } else {
                        target = offset > 0.5f ? page + 1 : page;
                    }
                    setCurrentItem(target, true);
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
        }
    }

    private void startDrag() {
        mDragging = true;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        setScrollState(SCROLL_STATE_DRAGGING);
    }
}
