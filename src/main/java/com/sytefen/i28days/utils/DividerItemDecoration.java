/*
 * Reserves a gap after each RecyclerView child in getItemOffsets and paints that same gap in
 * onDraw, so both rely on the one size and orientation. The float size is rounded once in the
 * constructor.
 */
package com.sytefen.i28days.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项之间的色条：竖排列表画在每项下方，横排画在每项右侧；size 为像素
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int size;
    private final int orientation;

    public DividerItemDecoration(Context context, int colorRes, float size) {
        // Defaults to vertical; any orientation value other than HORIZONTAL also gets the bottom
        // divider.
        this(context, colorRes, size, LinearLayoutManager.VERTICAL);
    }

    public DividerItemDecoration(Context context, int colorRes, float size, int orientation) {
        paint.setColor(context.getResources().getColor(colorRes));
        this.size = Math.round(size);
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // Offsets go only on the trailing side, so the last item also gets a gap after it.
            outRect.set(0, 0, size, 0);
        } else {
            outRect.set(0, 0, 0, size);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // Fills each child's reserved gap from its trailing edge; onDraw paints beneath
                // the item views, and only the currently attached children are visited.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            } else {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            }
        }
    }
}
