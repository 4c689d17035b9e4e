/*
 * Small replacement for the support-library DrawerLayout, for the side filter menus: a child
 * whose android:layout_gravity is left/start or right/end is a drawer, hidden until openDrawer
 * (or, unless locked closed, a swipe in from its edge) shows it over the dimmed content; a tap on
 * the dimmed part or closeDrawers hides it again.
 */
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public static final int LOCK_MODE_UNLOCKED = 0;
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;

    private static final int SCRIM_COLOR = 0x99000000;

    private int mLockMode = LOCK_MODE_UNLOCKED;
    private final int mTouchSlop;
    private final int mEdgeSize;
    /** Side of the drawer that a touch near the edge may swipe open, 0 for none. */
    private int mEdgeGravity;
    private float mDownX;

    public DrawerLayout(Context context) {
        this(context, null);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mEdgeSize = (int) (20 * getResources().getDisplayMetrics().density);
    }

    /** Absolute LEFT or RIGHT for a drawer child, 0 for the content. */
    private int drawerGravity(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return side == Gravity.LEFT || side == Gravity.RIGHT ? side : 0;
    }

    private View findDrawer(int gravity) {
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (drawerGravity(child) != 0 && drawerGravity(child) == side) {
                return child;
            }
        }
        return null;
    }

    private View findOpenDrawer() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (drawerGravity(child) != 0 && child.getVisibility() == VISIBLE) {
                return child;
            }
        }
        return null;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (drawerGravity(child) != 0) {
            child.setVisibility(GONE);
        }
    }

    /**
     * The drawer shows at once, where the library slides it in with an animation. A gravity with
     * no drawer throws here as it does there.
     */
    public void openDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + gravity);
        }
        drawer.setVisibility(VISIBLE);
        invalidate();
    }

    public void closeDrawers() {
        for (int i = 0; i < getChildCount(); i++) {
            if (drawerGravity(getChildAt(i)) != 0) {
                getChildAt(i).setVisibility(GONE);
            }
        }
        invalidate();
    }

    public boolean isDrawerOpen(int gravity) {
        View drawer = findDrawer(gravity);
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    /** LOCK_MODE_LOCKED_CLOSED closes the drawers and stops edge swipes; openDrawer still works. */
    public void setDrawerLockMode(int lockMode) {
        // Only LOCK_MODE_LOCKED_CLOSED is acted on. Any other value, such as the library's
        // locked-open mode 2 (which opens the drawer there), acts as unlocked here.
        mLockMode = lockMode;
        if (lockMode == LOCK_MODE_LOCKED_CLOSED) {
            closeDrawers();
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (drawerGravity(child) != 0 && child.getVisibility() == VISIBLE) {
            canvas.drawColor(SCRIM_COLOR);
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return handleTouch(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        handleTouch(ev);
        return findOpenDrawer() != null || mEdgeGravity != 0;
    }

    /** True when this layout takes the gesture: a touch on the dimmed content, or an edge swipe. */
    private boolean handleTouch(MotionEvent ev) {
        View open = findOpenDrawer();
        float x = ev.getX();
        boolean outside = open != null && (x < open.getLeft() || x > open.getRight());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mEdgeGravity = 0;
                if (open == null && mLockMode != LOCK_MODE_LOCKED_CLOSED) {
                    if (x < mEdgeSize && findDrawer(Gravity.LEFT) != null) {
                        mEdgeGravity = Gravity.LEFT;
                    } else if (x > getWidth() - mEdgeSize && findDrawer(Gravity.RIGHT) != null) {
                        mEdgeGravity = Gravity.RIGHT;
                    }
                }
                return outside;
            case MotionEvent.ACTION_MOVE:
                if (mEdgeGravity != 0 && Math.abs(x - mDownX) > mTouchSlop
                        && (mEdgeGravity == Gravity.LEFT) == (x > mDownX)) {
                    openDrawer(mEdgeGravity);
                    mEdgeGravity = 0;
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
                if (outside) {
                    closeDrawers();
                }
                mEdgeGravity = 0;
                return false;
            case MotionEvent.ACTION_CANCEL:
                mEdgeGravity = 0;
                return false;
        }
        return false;
    }
}
