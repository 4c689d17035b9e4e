/*
 * Small replacement for the support-library SwipeRefreshLayout, for pull-to-refresh on the tabs:
 * when its content (the first child) is scrolled to its top, a downward pull shows a spinner that
 * follows the finger; letting go after the trigger distance starts refreshing and calls the
 * OnRefreshListener. setRefreshing(false) ends it.
 */
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    public static final int LARGE = 0;
    public static final int DEFAULT = 1;

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private int[] mColors = {0xFF000000};
    private final float mDensity;
    private int mTriggerDistance;
    private int mCircleDiameter;
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private boolean mBeingDragged;
    /** How far the finger has pulled down, in pixels. */
    private float mPull;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mTriggerDistance = (int) (64 * mDensity);
        mCircleDiameter = (int) (40 * mDensity);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /** Shows or hides the spinner without calling the listener. */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        mPull = 0;
        invalidate();
    }

    public void setColorSchemeResources(int... colorResIds) {
        int[] colors = new int[colorResIds.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = getResources().getColor(colorResIds[i], getContext().getTheme());
        }
        if (colors.length > 0) {
            mColors = colors;
        }
    }

    /** The pull, in pixels, that starts a refresh. */
    public void setDistanceToTriggerSync(int distance) {
        mTriggerDistance = distance;
    }

    public void setSize(int size) {
        // Any size other than LARGE gets the 40 dp circle in this stub, while the library's
        // setSize ignores a value that is neither LARGE nor DEFAULT and keeps the current size.
        mCircleDiameter = (int) ((size == LARGE ? 56 : 40) * mDensity);
        invalidate();
    }

    private boolean canChildScrollUp() {
        return getChildCount() > 0 && getChildAt(0).canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && dy > Math.abs(ev.getX() - mDownX)) {
                    mBeingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || (!mBeingDragged && canChildScrollUp())) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mBeingDragged && dy > mTouchSlop) {
                    mBeingDragged = true;
                }
                if (mBeingDragged) {
                    mPull = Math.max(0, dy);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean trigger = mBeingDragged && ev.getActionMasked() == MotionEvent.ACTION_UP
                        && mPull >= mTriggerDistance;
                mBeingDragged = false;
                mPull = 0;
                invalidate();
                if (trigger) {
                    mRefreshing = true;
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                }
                break;
        }
        return true;
    }

    /** The spinner: a white disc with an arc in the first scheme colour, lowered with the pull. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!mRefreshing && mPull <= 0) {
            return;
        }
        float travel = mRefreshing ? 1f : Math.min(1f, mPull / Math.max(1, mTriggerDistance));
        float radius = mCircleDiameter / 2f;
        float cx = getWidth() / 2f;
        float cy = -radius + travel * mCircleDiameter * 1.5f;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xFFFAFAFA);
        canvas.drawCircle(cx, cy, radius, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(radius / 6);
        // Only the first scheme colour is drawn, as a still arc, in this stub; the library's
        // spinner rotates while refreshing and cycles through every colour given to
        // setColorSchemeResources.
        mPaint.setColor(mColors[0]);
        mOval.set(cx - radius / 2, cy - radius / 2, cx + radius / 2, cy + radius / 2);
        canvas.drawArc(mOval, -90, 270 * travel, false, mPaint);
    }
}
