/*
 * Small replacement for the support-library RecyclerView, for the app's lists. Without recycling:
 * its Adapter's items are made and bound in order as they come into view (all of them when the
 * list is as tall as its content) and stay, laid out after the LayoutManager in a column, a row
 * or a grid, with each ItemDecoration's offsets around them and its drawing under them. The
 * list scrolls and flings by touch; notifyDataSetChanged and notifyItemChanged rebind the items.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RecyclerView extends ViewGroup {

    /** Facts for the decorations; nothing is asked of it here. */
    public static class State {
    }

    /** Arranges the items; see LinearLayoutManager and GridLayoutManager. */
    public abstract static class LayoutManager {
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mItemViewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> mViews = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView view : mViews) {
                view.onAdapterChanged(-1);
            }
        }

        public final void notifyItemChanged(int position) {
            for (RecyclerView view : mViews) {
                view.onAdapterChanged(position);
            }
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }

        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }
    }

    public static class LayoutParams extends MarginLayoutParams {
        /** The decorations' offsets around the item. */
        final Rect mInsets = new Rect();
        /** The item's cell, along and across the scrolling direction, inside the padding. */
        int mMain, mCross;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private final List<ItemDecoration> mDecorations = new ArrayList<>();
    /** Holders of positions 0..size-1, each one's itemView a child here. */
    private final List<ViewHolder> mHolders = new ArrayList<>();
    private final State mState = new State();
    private final Rect mTmpRect = new Rect();
    private boolean mAllChanged;
    private final Set<Integer> mChanged = new HashSet<>();
    /** Size of the laid-out content along the scrolling direction, padding included. */
    private int mContent;
    private int mWidthSpec, mHeightSpec;
    /** A scroll past the laid-out content, asked for while more items are being made. */
    private int mWantedScroll;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    private boolean mDragging;
    private float mDownX, mDownY, mLast;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mScroller = new OverScroller(context);
    }

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        scrollTo(0, 0);
        requestLayout();
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mViews.remove(this);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mViews.add(this);
        }
        removeAllViews();
        mHolders.clear();
        mChanged.clear();
        mAllChanged = false;
        scrollTo(0, 0);
        requestLayout();
    }

    public void addItemDecoration(ItemDecoration decoration) {
        // The library's addItemDecoration throws IllegalStateException when called during a layout
        // or scroll once a LayoutManager is set; this stub adds the decoration at any time.
        mDecorations.add(decoration);
        requestLayout();
        invalidate();
    }

    public int getItemDecorationCount() {
        return mDecorations.size();
    }

    /** A hint that lets the real list skip layout passes; every pass here is cheap, so no use. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** Changes are taken in at the next layout, as the real list does. */
    void onAdapterChanged(int position) {
        if (position < 0) {
            mAllChanged = true;
        } else {
            mChanged.add(position);
        }
        requestLayout();
        invalidate();
    }

    private boolean isVertical() {
        return !(mLayout instanceof LinearLayoutManager) || ((LinearLayoutManager) mLayout).getOrientation() == LinearLayoutManager.VERTICAL;
    }

    private int itemCount() {
        return mAdapter == null || mLayout == null ? 0 : mAdapter.getItemCount();
    }

    private ViewHolder makeHolder(int position) {
        int type = mAdapter.getItemViewType(position);
        ViewHolder holder = mAdapter.onCreateViewHolder(this, type);
        holder.mItemViewType = type;
        ViewGroup.LayoutParams p = holder.itemView.getLayoutParams();
        LayoutParams lp = p == null ? generateDefaultLayoutParams()
                : p instanceof LayoutParams ? (LayoutParams) p : generateLayoutParams(p);
        addViewInLayout(holder.itemView, position, lp, true);
        return holder;
    }

    @SuppressWarnings("unchecked")
    private void bind(ViewHolder holder, int position) {
        mAdapter.onBindViewHolder(holder, position);
    }

    /** Applies the adapter's changes: drops items past the count, rebinds changed ones. */
    private void applyChanges() {
        int count = itemCount();
        boolean all = mAllChanged;
        Set<Integer> changed = new HashSet<>(mChanged);
        mAllChanged = false;
        mChanged.clear();
        while (mHolders.size() > count) {
            removeViewInLayout(mHolders.remove(mHolders.size() - 1).itemView);
        }
        for (int i = 0; i < mHolders.size(); i++) {
            if (all || changed.contains(i)) {
                ViewHolder holder = mHolders.get(i);
                if (holder.mItemViewType != mAdapter.getItemViewType(i)) {
                    removeViewInLayout(holder.itemView);
                    holder = makeHolder(i);
                    mHolders.set(i, holder);
                }
                bind(holder, i);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mWidthSpec = widthMeasureSpec;
        mHeightSpec = heightMeasureSpec;
        applyChanges();
        boolean vertical = isVertical();
        int span = mLayout instanceof GridLayoutManager ? Math.max(1, ((GridLayoutManager) mLayout).getSpanCount()) : 1;
        int crossSpec = vertical ? widthMeasureSpec : heightMeasureSpec;
        int mainSpec = vertical ? heightMeasureSpec : widthMeasureSpec;
        int crossPadding = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainPadding = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int crossMode = MeasureSpec.getMode(crossSpec);
        int mainMode = MeasureSpec.getMode(mainSpec);
        int cell = crossMode == MeasureSpec.UNSPECIFIED ? -1 : Math.max(0, MeasureSpec.getSize(crossSpec) - crossPadding) / span;
        int visibleEnd = Math.max(vertical ? getScrollY() : getScrollX(), mWantedScroll) + MeasureSpec.getSize(mainSpec) - mainPadding;
        int count = itemCount();
        int main = 0;
        int maxCross = 0;
        for (int row = 0; row < count; row += span) {
            // Items not yet made are made only while the rows so far end inside the view.
            if (row >= mHolders.size() && mainMode != MeasureSpec.UNSPECIFIED && main > visibleEnd) {
                break;
            }
            int rowMain = 0;
            int cross = 0;
            for (int i = row; i < Math.min(row + span, count); i++) {
                if (i >= mHolders.size()) {
                    ViewHolder holder = makeHolder(i);
                    mHolders.add(holder);
                    bind(holder, i);
                }
                View child = mHolders.get(i).itemView;
                LayoutParams lp = measureItem(child, vertical, cell, crossMode);
                int mainUsed = vertical ? lp.mInsets.top + lp.mInsets.bottom + lp.topMargin + lp.bottomMargin
                        : lp.mInsets.left + lp.mInsets.right + lp.leftMargin + lp.rightMargin;
                int crossUsed = vertical ? lp.mInsets.left + lp.mInsets.right + lp.leftMargin + lp.rightMargin
                        : lp.mInsets.top + lp.mInsets.bottom + lp.topMargin + lp.bottomMargin;
                int childCross = (vertical ? child.getMeasuredWidth() : child.getMeasuredHeight()) + crossUsed;
                lp.mMain = main;
                lp.mCross = cross;
                cross += cell >= 0 ? cell : childCross;
                rowMain = Math.max(rowMain, (vertical ? child.getMeasuredHeight() : child.getMeasuredWidth()) + mainUsed);
            }
            main += rowMain;
            maxCross = Math.max(maxCross, cross);
        }
        mContent = main + mainPadding;
        int mainSize = resolveSize(mContent, mainSpec);
        int crossSize = crossMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(crossSpec)
                : resolveSize(maxCross + crossPadding, crossSpec);
        setMeasuredDimension(vertical ? crossSize : mainSize, vertical ? mainSize : crossSize);
    }

    /** Measures an item in its cell, after asking the decorations for their offsets. */
    private LayoutParams measureItem(View child, boolean vertical, int cell, int crossMode) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        lp.mInsets.setEmpty();
        for (ItemDecoration decoration : mDecorations) {
            mTmpRect.setEmpty();
            decoration.getItemOffsets(mTmpRect, child, this, mState);
            lp.mInsets.left += mTmpRect.left;
            lp.mInsets.top += mTmpRect.top;
            lp.mInsets.right += mTmpRect.right;
            lp.mInsets.bottom += mTmpRect.bottom;
        }
        int crossSpec = MeasureSpec.makeMeasureSpec(Math.max(0, cell), crossMode);
        int freeSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int horizontalUsed = lp.mInsets.left + lp.mInsets.right + lp.leftMargin + lp.rightMargin;
        int verticalUsed = lp.mInsets.top + lp.mInsets.bottom + lp.topMargin + lp.bottomMargin;
        child.measure(getChildMeasureSpec(vertical ? crossSpec : freeSpec, horizontalUsed, lp.width),
                getChildMeasureSpec(vertical ? freeSpec : crossSpec, verticalUsed, lp.height));
        return lp;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = isVertical();
        for (ViewHolder holder : mHolders) {
            View child = holder.itemView;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + (vertical ? lp.mCross : lp.mMain) + lp.mInsets.left + lp.leftMargin;
            int top = getPaddingTop() + (vertical ? lp.mMain : lp.mCross) + lp.mInsets.top + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        int max = maxScroll();
        super.scrollTo(vertical ? 0 : Math.min(getScrollX(), max), vertical ? Math.min(getScrollY(), max) : 0);
    }

    private int maxScroll() {
        return Math.max(0, mContent - (isVertical() ? getHeight() : getWidth()));
    }

    /** Keeps the scroll inside the content; a scroll past its end first makes the next items. */
    @Override
    public void scrollTo(int x, int y) {
        // The library's RecyclerView does not move on scrollTo, it only logs a warning and scrolls
        // through scrollBy or scrollToPosition; this stub scrolls to the clamped position, and its
        // own setAdapter and setLayoutManager call scrollTo(0, 0) to return to the top.
        boolean vertical = isVertical();
        int wanted = vertical ? y : x;
        if (wanted > maxScroll() && mHolders.size() < itemCount() && getWidth() > 0 && !isInLayout()) {
            mWantedScroll = wanted;
            forceLayout();
            measure(mWidthSpec, mHeightSpec);
            layout(getLeft(), getTop(), getRight(), getBottom());
            mWantedScroll = 0;
        }
        int position = Math.max(0, Math.min(maxScroll(), wanted));
        super.scrollTo(vertical ? 0 : position, vertical ? position : 0);
    }

    @Override
    protected int computeVerticalScrollRange() {
        return isVertical() ? mContent : super.computeVerticalScrollRange();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return isVertical() ? super.computeHorizontalScrollRange() : mContent;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            int oldX = getScrollX(), oldY = getScrollY();
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            if (oldX == getScrollX() && oldY == getScrollY() && !mScroller.isFinished()) {
                mScroller.abortAnimation();
            }
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decoration : mDecorations) {
            decoration.onDraw(c, this, mState);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackTouch(ev);
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackTouch(ev);
        // The library's onTouchEvent returns false when no LayoutManager is set; this stub claims
        // every touch stream it receives, with or without one.
        return true;
    }

    /**
     * A move past the touch slop along the list's direction, when there is more to show, starts a
     * drag that scrolls with the finger; a quick release flings on.
     */
    private void trackTouch(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        boolean vertical = isVertical();
        float along = vertical ? ev.getY() : ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLast = along;
                mDragging = !mScroller.isFinished();
                mScroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                float moved = vertical ? ev.getY() - mDownY : ev.getX() - mDownX;
                float across = vertical ? ev.getX() - mDownX : ev.getY() - mDownY;
                if (!mDragging && Math.abs(moved) > mTouchSlop && Math.abs(moved) > Math.abs(across)
                        && (maxScroll() > 0 || mHolders.size() < itemCount())) {
                    mDragging = true;
                    mLast = along;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mDragging) {
                    int delta = (int) (mLast - along);
                    scrollBy(vertical ? 0 : delta, vertical ? delta : 0);
                    mLast = along;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    int velocity = (int) -(vertical ? mVelocityTracker.getYVelocity() : mVelocityTracker.getXVelocity());
                    if (Math.abs(velocity) > mMinFlingVelocity) {
                        // Unmade items lie past the end: the fling may run on into them.
                        int max = mHolders.size() < itemCount() ? Integer.MAX_VALUE / 2 : maxScroll();
                        mScroller.fling(getScrollX(), getScrollY(), vertical ? 0 : velocity, vertical ? velocity : 0,
                                0, vertical ? 0 : max, 0, vertical ? max : 0);
                        postInvalidateOnAnimation();
                    }
                }
                mDragging = false;
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // The library asks the LayoutManager for default parameters and throws
        // IllegalStateException when none is set; this stub always gives WRAP_CONTENT both ways,
        // which matches LinearLayoutManager but not GridLayoutManager, whose defaults are
        // MATCH_PARENT across the scrolling direction.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }
}
