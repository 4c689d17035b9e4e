/*
 * Flow layout that takes its child tags from a TagBaseAdapter and places them left to right,
 * starting a new row when the next tag would pass the right padding. onMeasure and onLayout run
 * the same wrap rule, so the measured height matches where the tags end up. A click stores the new
 * index in the adapter, rebuilds every tag so the colours update, then reports the tag index and
 * the row number set by setItemPosition.
 */
package com.sytefen.i28days.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.sytefen.i28days.utils.DisplayUtils;

/**
 * 流式排列的标签：一行放不下就换行。点一个标签即选中它，并回调 (标签下标, setItemPosition 给的行号)。
 */
public class TagCloudLayout extends ViewGroup {

    public interface TagItemClickListener {
        void itemClick(int selectIndex, int position);
    }

    private final int spacing;
    private TagBaseAdapter adapter;
    private TagItemClickListener itemClickListener;
    /**
     * Echoed back untouched in itemClick; defaults to 0 if setItemPosition is never called.
     */
    private int itemPosition;

    public TagCloudLayout(Context context) {
        this(context, null);
    }

    public TagCloudLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) DisplayUtils.dip2px(context, 8);
    }

    /**
     * 本控件在外层列表中的行号，点击时原样回传
     */
    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public void setItemClickListener(TagItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setAdapter(TagBaseAdapter adapter) {
        this.adapter = adapter;
        bindTags();
    }

    /**
     * Called from setAdapter, so an adapter must be set before any tag can be clicked. Each call
     * drops all children and builds fresh views, because the adapter is given no convertView.
     */
    private void bindTags() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int index = i;
            View tag = adapter.getView(i, null, this);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is stored before the rebuild so the new views take their colours
                    // from it. The rebuild removes the clicked view itself, and only after that is
                    // the listener told.
                    adapter.setSelectIndex(index);
                    bindTags();
                    if (itemClickListener != null) {
                        itemClickListener.itemClick(index, itemPosition);
                    }
                }
            });
            addView(tag);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit the row edge is Integer.MAX_VALUE, so every tag stays on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int right = maxWidth - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > left-padding test keeps the first tag of a row in place even if it is wider
            // than the row. Example: row edge 300, no padding, spacing 8, three tags 120 wide. The
            // first is placed at 0 and x becomes 128. The second fits, since 128+120=248, and x
            // becomes 256. The third would reach 376, so it wraps to a new row.
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            x += w;
            // The widest edge is recorded before the spacing is added, so trailing spacing does
            // not count toward the width. In the example above the width is 248.
            usedWidth = Math.max(usedWidth, x);
            x += spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // The total height is the last row's top plus that row's tallest tag. Rows above it
        // already include their spacing.
        setMeasuredDimension(resolveSize(usedWidth + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This must repeat onMeasure's wrap test step for step. If the two differ, tags get placed
        // outside the height that was measured.
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
