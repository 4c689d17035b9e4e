/*
 * Small replacement for the support-library GridLayoutManager: tells RecyclerView to lay its
 * items out in rows of spanCount equal columns.
 */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    private final int mSpanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        // Any span count is kept, where the library throws for one below 1. RecyclerView here
        // treats such a count as 1.
        mSpanCount = spanCount;
    }

    public int getSpanCount() {
        return mSpanCount;
    }
}
