package com.garlanix.xmai_fast_lib.baseadapter.listener;

/**
 * The load-more footer came into view: fetch the next page.
 */
public interface ROnLoadingMoreListener {
    /**
     * Runs on the main thread. The callee must call notifyDataSet when the page comes, or no
     * further page is asked for.
     */
    void onLoadingMore();
}
