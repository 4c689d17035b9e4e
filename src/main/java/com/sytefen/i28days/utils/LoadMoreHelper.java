/*
 * Drives a paged RecyclerView: Builder fills one helper's fields and wires the adapter's load-more
 * callback to loadNextPage. Each load subscribes to the caller's Observable for one page number.
 * Results go into the list the adapter also shows; then the adapter is told whether more pages
 * remain and refreshes. build needs the adapter and view, and loading also needs the data list and
 * load listener, since none is null-checked.
 */
package com.sytefen.i28days.utils;

import android.support.v7.widget.RecyclerView;

import com.garlanix.xmai_fast_lib.baseadapter.BaseRecyclerViewAdapter;
import com.garlanix.xmai_fast_lib.baseadapter.listener.ROnItemClickListener;
import com.garlanix.xmai_fast_lib.baseadapter.listener.ROnLoadingMoreListener;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 分页列表：每页 10 条，从第 1 页起。loadFirstPage() 清空后重填，滑到底部时取下一页追加；
 * 一页不足 10 条即到底；第 1 页为空时通知 noDataListener。build() 本身不加载。
 */
public class LoadMoreHelper<T> {
    public static final int PAGE_SIZE = 10;

    public interface LoadDataListener<T> {
        Observable<List<T>> loadData(int page);
    }

    public interface noDataListener {
        void noData();
    }

    private List<T> data;
    private BaseRecyclerViewAdapter<T> adapter;
    private LoadDataListener<T> loadDataListener;
    private noDataListener noDataListener;
    /**
     * 已加载到的页
     */
    private int page;

    public void loadFirstPage() {
        load(1);
    }

    void loadNextPage() {
        // page advances only when a load succeeds, so after a failed request the next load-more
        // asks for the same page again.
        load(page + 1);
    }

    private void load(final int newPage) {
        // No scheduler is set here, so the callbacks run on whatever thread the caller's
        // Observable emits on, and the adapter updates below need that to be the main thread.
        loadDataListener.loadData(newPage).subscribe(new Action1<List<T>>() {
            @Override
            public void call(List<T> list) {
                page = newPage;
                // Page 1 replaces the list instead of appending, which lets loadFirstPage double
                // as a refresh.
                if (newPage == 1) {
                    data.clear();
                }
                if (list != null) {
                    data.addAll(list);
                }
                int size = list == null ? 0 : list.size();
                // A short page marks the end: 7 items on page 3 stops further load-more, while
                // exactly 10 keeps it on, so a final full page is followed by one more request
                // that returns fewer.
                adapter.setLoadMoreComplete(size < PAGE_SIZE);
                adapter.notifyDataSet();
                // An empty result counts as no data only on page 1; an empty later page just ends
                // paging.
                if (newPage == 1 && size == 0 && noDataListener != null) {
                    noDataListener.noData();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // 出错的提示由请求方给出；这里只记下，已加载的页号不变
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Every setter writes into the same helper instance, so calling build twice rewires and
     * returns that one helper.
     */
    public static class Builder<T> {
        private final LoadMoreHelper<T> helper = new LoadMoreHelper<>();
        private RecyclerView recyclerView;
        private RecyclerView.LayoutManager layoutManager;
        private ROnItemClickListener onItemClickListener;

        /**
         * 与 adapter 共用的列表：加载结果写到这里
         */
        public Builder<T> setData(List<T> data) {
            helper.data = data;
            return this;
        }

        public Builder<T> setAdapter(BaseRecyclerViewAdapter<T> adapter) {
            helper.adapter = adapter;
            return this;
        }

        public Builder<T> setView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
            this.recyclerView = recyclerView;
            this.layoutManager = layoutManager;
            return this;
        }

        public Builder<T> setLoadDataListener(LoadDataListener<T> loadDataListener) {
            helper.loadDataListener = loadDataListener;
            return this;
        }

        public Builder<T> setNoDataListener(noDataListener noDataListener) {
            helper.noDataListener = noDataListener;
            return this;
        }

        public Builder<T> setOnItemClickListener(ROnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        public LoadMoreHelper<T> build() {
            final LoadMoreHelper<T> loadMoreHelper = helper;
            loadMoreHelper.adapter.setOnItemClickListener(onItemClickListener);
            loadMoreHelper.adapter.setOnLoadingMoreListener(new ROnLoadingMoreListener() {
                @Override
                public void onLoadingMore() {
                    loadMoreHelper.loadNextPage();
                }
            });
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(loadMoreHelper.adapter);
            return loadMoreHelper;
        }
    }
}
