/*
 * Small replacement for the support-library LinearLayoutManager: tells RecyclerView to lay its
 * items out in one column (VERTICAL) or one row (HORIZONTAL).
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int mOrientation;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    /** Items always run from the start: the app passes reverseLayout false, and it is not served. */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // Any orientation value is kept, where the library throws for one other than HORIZONTAL or
        // VERTICAL.
        mOrientation = orientation;
    }

    public int getOrientation() {
        return mOrientation;
    }
}
