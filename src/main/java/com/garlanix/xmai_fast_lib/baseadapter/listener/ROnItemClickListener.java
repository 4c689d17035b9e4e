package com.garlanix.xmai_fast_lib.baseadapter.listener;

import android.view.View;

/**
 * A click on a RecyclerView row; position indexes the adapter's list.
 */
public interface ROnItemClickListener {
    /**
     * position indexes the adapter's list; the footer never reports a click, as it gets no row
     * listener.
     */
    void onItemClick(View view, int position);
}
