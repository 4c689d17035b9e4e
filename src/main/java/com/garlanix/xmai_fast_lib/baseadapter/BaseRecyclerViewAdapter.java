package com.garlanix.xmai_fast_lib.baseadapter;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlanix.xmai_fast_lib.baseadapter.listener.ROnItemClickListener;
import com.garlanix.xmai_fast_lib.baseadapter.listener.ROnLoadingMoreListener;
import com.sytefen.i28days.R;

import java.util.List;

/**
 * RecyclerView adapter over the caller's list (kept, not copied), with a row layout per position,
 * item clicks, and a load-more footer (R.layout.layout_load_more: loading_view, tv_complete) shown
 * while a load-more listener is set and the list is not empty. Binding the footer asks for the next
 * page once, until notifyDataSet(); after setLoadMoreComplete(true) it shows initFinishLoadView().
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolderImpl> {
    /**
     * The footer's view type is its layout id, like the rows, so rows must not use this layout.
     */
    private static final int TYPE_FOOTER = R.layout.layout_load_more;
    protected List<T> mData;
    private ROnItemClickListener onItemClickListener;
    private ROnLoadingMoreListener onLoadingMoreListener;
    /**
     * Only bindFooter reads this, so a change shows the next time the footer is bound.
     */
    private boolean loadMoreComplete;
    /**
     * True from a page request until notifyDataSet; re-binding the footer meanwhile does not ask
     * for the same page again.
     */
    private boolean loading;

    public BaseRecyclerViewAdapter(List<T> mData) {
        this.mData = mData;
    }

    protected abstract int bindLayoutId(int position);

    protected abstract void initView(T data, BaseViewHolderImpl viewHolder);

    /**
     * The footer once there is no more to load: "没有更多了".
     */
    protected void initFinishLoadView(BaseViewHolderImpl viewHolder) {
        viewHolder.setVisibility(R.id.loading_view, View.GONE)
                .setVisibility(R.id.tv_complete, View.VISIBLE);
    }

    public void setOnItemClickListener(ROnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnLoadingMoreListener(ROnLoadingMoreListener onLoadingMoreListener) {
        this.onLoadingMoreListener = onLoadingMoreListener;
        // Adding or removing the listener adds or removes the footer, so the item count changes.
        notifyDataSetChanged();
    }

    /**
     * @param complete true when the last page has come
     */
    public void setLoadMoreComplete(boolean complete) {
        // Does not redraw; call notifyDataSet to show the finished footer.
        this.loadMoreComplete = complete;
    }

    /**
     * The requested page has come (or the list was reloaded): redraw and allow the next request.
     */
    public void notifyDataSet() {
        // Call after every page, even an empty one, or the footer never asks for another.
        loading = false;
        notifyDataSetChanged();
    }

    private int dataSize() {
        return mData == null ? 0 : mData.size();
    }

    private boolean hasFooter() {
        // No footer on an empty list, so an empty first load does not start load-more.
        return onLoadingMoreListener != null && dataSize() > 0;
    }

    @Override
    public int getItemCount() {
        return dataSize() + (hasFooter() ? 1 : 0);
    }

    /**
     * The view type is the row's layout id.
     */
    @Override
    public int getItemViewType(int position) {
        // With 10 rows, position 10 is the footer.
        return position == dataSize() ? TYPE_FOOTER : bindLayoutId(position);
    }

    @Override
    public BaseViewHolderImpl onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout id, so it is inflated as is.
        return new BaseViewHolderImpl(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolderImpl viewHolder, int position) {
        viewHolder.setPosition(position);
        if (position == dataSize()) {
            bindFooter(viewHolder);
            return;
        }
        // A null listener clears a click left on a recycled row. The position is read at click
        // time, so a reused holder reports the row it now shows.
        viewHolder.itemView.setOnClickListener(onItemClickListener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, viewHolder.getPosition());
                }
            }
        });
        initView(mData.get(position), viewHolder);
    }

    private void bindFooter(BaseViewHolderImpl viewHolder) {
        // Once complete, the footer shows the finished view and asks for no page.
        if (loadMoreComplete) {
            initFinishLoadView(viewHolder);
            return;
        }
        viewHolder.setVisibility(R.id.loading_view, View.VISIBLE)
                .setVisibility(R.id.tv_complete, View.GONE);
        if (!loading) {
            loading = true;
            // 不在绑定过程中改动列表：下一轮消息循环再加载
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The listener or the completion may change before this runs; then loading is
                    // reset so a later bind can ask again.
                    if (onLoadingMoreListener != null && !loadMoreComplete) {
                        onLoadingMoreListener.onLoadingMore();
                    } else {
                        loading = false;
                    }
                }
            });
        }
    }
}
