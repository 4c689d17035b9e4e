/*
 * Drives LoadMoreHelper against a fake source and checks what lands in the shared data list.
 * helper(total) wires up three things: a fresh adapter whose setLoadMoreComplete override records
 * the last flag in complete, a loader that logs each page number in requested and serves integers
 * from 0 up to total in pages of ten, and a listener that counts noData calls. JUnit makes a new
 * test-class instance for each test, so these fields start empty per test but are shared by every
 * helper built within one test.
 */
package com.sytefen.i28days.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garlanix.xmai_fast_lib.baseadapter.BaseRecyclerViewAdapter;
import com.garlanix.xmai_fast_lib.baseadapter.BaseViewHolderImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;

/**
 * Paging of LoadMoreHelper against a fake source served in pages of ten from page 1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadMoreHelperTest {
    private final List<Integer> requested = new ArrayList<>();
    private final List<Integer> data = new ArrayList<>();
    /**
     * Boxed, so it stays null until the adapter first reports; an assertFalse or assertTrue on it
     * before then fails with a NullPointerException from unboxing.
     */
    private Boolean complete;
    private int noData;

    private LoadMoreHelper<Integer> helper(final int total) {
        BaseRecyclerViewAdapter<Integer> adapter = new BaseRecyclerViewAdapter<Integer>(data) {
            @Override
            protected int bindLayoutId(int position) {
                return android.R.layout.simple_list_item_1;
            }

            @Override
            protected void initView(Integer item, BaseViewHolderImpl viewHolder) {
                viewHolder.setText(android.R.id.text1, "" + item);
            }

            @Override
            public void setLoadMoreComplete(boolean c) {
                complete = c;
                super.setLoadMoreComplete(c);
            }
        };
        return new LoadMoreHelper.Builder<Integer>()
                .setData(data)
                .setAdapter(adapter)
                .setView(new RecyclerView(RuntimeEnvironment.getApplication()),
                        new LinearLayoutManager(RuntimeEnvironment.getApplication()))
                .setLoadDataListener(new LoadMoreHelper.LoadDataListener<Integer>() {
                    @Override
                    public Observable<List<Integer>> loadData(int page) {
                        requested.add(page);
                        List<Integer> list = new ArrayList<>();
                        // Page p covers (p - 1) * 10 up to the smaller of p * 10 and total: with
                        // total 23, page 3 gives 20, 21, 22, and with total 0, page 1 gives an
                        // empty list.
                        for (int i = (page - 1) * 10; i < Math.min(page * 10, total); i++) {
                            list.add(i);
                        }
                        return Observable.just(list);
                    }
                })
                .setNoDataListener(new LoadMoreHelper.noDataListener() {
                    @Override
                    public void noData() {
                        noData++;
                    }
                })
                .build();
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i < to; i++) {
            list.add(i);
        }
        return list;
    }

    @Test
    public void firstPageReplacesNextPagesAppendUntilAShortPage() {
        LoadMoreHelper<Integer> helper = helper(23);
        // A stale row that loadFirstPage must replace rather than append to.
        data.add(-1);
        assertTrue("build() does not load", requested.isEmpty());

        helper.loadFirstPage();
        assertEquals(range(0, 10), data);
        assertFalse(complete);

        helper.loadNextPage();
        assertEquals(range(0, 20), data);
        assertFalse(complete);

        helper.loadNextPage();
        assertEquals(range(0, 23), data);
        assertTrue("3 rows < 10: last page", complete);

        // Reloading after the end starts again from page 1, cutting data back to one page and
        // clearing complete.
        helper.loadFirstPage();
        assertEquals(range(0, 10), data);
        assertFalse(complete);
        assertEquals(Arrays.asList(1, 2, 3, 1), requested);
        assertEquals(0, noData);
    }

    @Test
    public void onlyAnEmptyFirstPageMeansNoData() {
        LoadMoreHelper<Integer> helper = helper(0);
        helper.loadFirstPage();
        assertTrue(data.isEmpty());
        assertTrue(complete);
        assertEquals(1, noData);

        // Ten rows fill page 1 exactly, so it is not short; page 2 is therefore asked for and
        // comes back empty. noData stays at the one call made by the first helper.
        LoadMoreHelper<Integer> full = helper(10);
        full.loadFirstPage();
        full.loadNextPage();
        assertEquals(range(0, 10), data);
        assertTrue(complete);
        assertEquals("an empty later page is just the end", 1, noData);
    }
}
