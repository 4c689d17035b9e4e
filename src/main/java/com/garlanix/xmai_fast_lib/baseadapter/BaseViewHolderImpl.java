package com.garlanix.xmai_fast_lib.baseadapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Row holder of BaseRecyclerViewAdapter. The setters return the holder, so they chain.
 */
public class BaseViewHolderImpl extends RecyclerView.ViewHolder {
    /**
     * Set by BaseRecyclerViewAdapter on every bind; the footer's holder gets the footer position.
     */
    private int position;

    public BaseViewHolderImpl(View itemView) {
        super(itemView);
    }

    public View getView() {
        return itemView;
    }

    public View findViewById(int id) {
        return itemView.findViewById(id);
    }

    /**
     * The position this row was last bound to.
     */
    public int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    /**
     * The id must name a TextView in this row, or the cast throws.
     */
    public BaseViewHolderImpl setText(int id, CharSequence text) {
        ((TextView) findViewById(id)).setText(text);
        return this;
    }

    @SuppressWarnings("deprecation")
    public BaseViewHolderImpl setBackgroundDrawable(int id, Drawable drawable) {
        // Uses the deprecated setter; the deprecation warning is suppressed.
        findViewById(id).setBackgroundDrawable(drawable);
        return this;
    }

    /**
     * The four are drawable resource ids; 0 leaves that side empty.
     */
    public BaseViewHolderImpl setCompoundDrawablesWithIntrinsicBounds(int id, int left, int top, int right, int bottom) {
        ((TextView) findViewById(id)).setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        return this;
    }

    /**
     * Tags the view with this id (not a keyed tag).
     */
    public BaseViewHolderImpl setTag(int id, Object tag) {
        // Replaces the view's only tag.
        findViewById(id).setTag(tag);
        return this;
    }

    public BaseViewHolderImpl setOnClickListener(View.OnClickListener listener, int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(listener);
        }
        return this;
    }

    public BaseViewHolderImpl setVisibility(int id, int visibility) {
        findViewById(id).setVisibility(visibility);
        return this;
    }

    /**
     * VISIBLE when show, else the given visibility.
     */
    public BaseViewHolderImpl setVisibility(int id, int visibility, boolean show) {
        // E.g. (id, INVISIBLE, false) makes the view INVISIBLE and (id, INVISIBLE, true) shows it.
        return setVisibility(id, show ? View.VISIBLE : visibility);
    }

    /**
     * VISIBLE when show, else the given visibility, for each id.
     */
    public BaseViewHolderImpl setVisibility(int visibility, boolean show, int... ids) {
        for (int id : ids) {
            setVisibility(id, visibility, show);
        }
        return this;
    }
}
