package com.garlanix.xmai_fast_lib.baseadapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder of the ListView and ViewPager adapters. The setters return the holder, so they chain.
 */
public class BaseViewHolder {
    private final View view;
    /**
     * BaseListViewAdapter compares this with the wanted layout before reusing a row.
     */
    private final int viewResId;
    /**
     * Set by the adapter on every bind; 0 before that.
     */
    private int position;

    public BaseViewHolder(View view, int viewResId) {
        this.view = view;
        this.viewResId = viewResId;
    }

    public View getView() {
        return view;
    }

    public View findViewById(int id) {
        return view.findViewById(id);
    }

    /**
     * The layout this row was inflated from.
     */
    public int getViewResId() {
        return viewResId;
    }

    public int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    /**
     * The id must name a TextView in this row, or the cast throws; an id not found gives null and
     * setText throws.
     */
    public BaseViewHolder setText(int id, CharSequence text) {
        ((TextView) findViewById(id)).setText(text);
        return this;
    }

    public BaseViewHolder setImageDrawable(int id, Drawable drawable) {
        ((ImageView) findViewById(id)).setImageDrawable(drawable);
        return this;
    }

    /**
     * Tags the view with this id (not a keyed tag).
     */
    public BaseViewHolder setTag(int id, Object tag) {
        // Replaces the view's only tag; used on the row view itself it would replace the holder
        // that BaseListViewAdapter reads back.
        findViewById(id).setTag(tag);
        return this;
    }

    /**
     * One listener for all the ids; with no ids nothing changes.
     */
    public BaseViewHolder setOnClickListener(View.OnClickListener listener, int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(listener);
        }
        return this;
    }

    public BaseViewHolder setVisibility(int id, int visibility) {
        findViewById(id).setVisibility(visibility);
        return this;
    }

    /**
     * VISIBLE when show, else the given visibility.
     */
    public BaseViewHolder setVisibility(int id, int visibility, boolean show) {
        // E.g. (id, GONE, false) hides the view and (id, GONE, true) shows it.
        return setVisibility(id, show ? View.VISIBLE : visibility);
    }

    /**
     * VISIBLE when show, else the given visibility, for each id.
     */
    public BaseViewHolder setVisibility(int visibility, boolean show, int... ids) {
        for (int id : ids) {
            setVisibility(id, visibility, show);
        }
        return this;
    }
}
