/*
 * Shows the current user's messages as a paged list with a filter drawer. getMessages fetches the
 * page held in page, replaces the list on page 1 and appends on later pages; scrolling to the end
 * advances page and loads again. The drawer's selections become a key-to-value filter map, and
 * applying it restarts at page 1. Returning from a message's detail marks that row as read when
 * Constant.isReadMessage has been set.
 */
package com.sytefen.i28days.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.sytefen.i28days.Constant;
import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.R;
import com.sytefen.i28days.base.BaseActivity;
import com.sytefen.i28days.bean.Config;
import com.sytefen.i28days.bean.Message;
import com.sytefen.i28days.delegate.MessageDelegate;
import com.sytefen.i28days.http.DaysApi;
import com.sytefen.i28days.utils.LoadMoreHelper;
import com.garlanix.xmai_fast_lib.baseadapter.listener.ROnItemClickListener;
import com.garlanix.xmai_fast_lib.baseadapter.listener.ROnLoadingMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 消息列表
 */
public class MessageActivity extends BaseActivity<MessageDelegate> {

    /**
     * Holds every loaded page in order; row positions in the adapter index into it.
     */
    List<Message> messageList = new ArrayList<>();
    /**
     * The next or current page to load, starting at 1; page 1 means the list is replaced instead
     * of extended.
     */
    int page = 1;
    Map<String, Integer> filter = new HashMap<>();
    /**
     * The last tapped row, used on resume to mark it as read.
     */
    int selectPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = 1;
        getMessages();
    }


    public void setOnListLoadingMoreListener() {
        viewDelegate.setOnLoadingMoreListener(new ROnLoadingMoreListener() {
            @Override
            public void onLoadingMore() {
                // The page is advanced before the request; a failed load gives it back.
                page++;
                getMessages();
            }
        });
    }

    public void getMessages() {
        // page is captured here so that the callbacks can tell whether it has moved since the
        // request went out.
        final int requestPage = page;
        // Requires a current user, since its uid is sent with every request.
        DaysApi.getInstance().getMessages(MyApplication.getInstance().getCurrUser().getUid(), filter, page, this)
                .subscribe(new Action1<List<Message>>() {
                    @Override
                    public void call(List<Message> result) {
                        // A reply for a page that a new filter has since replaced is dropped.
                        if (requestPage != page) return;
                        if (page == 1) messageList.clear();
                        messageList.addAll(result);
                        // The flag is true when the page came back short (fewer than PAGE_SIZE
                        // items), marking the end of the data.
                        viewDelegate.setMessageList(messageList, result.size() >= LoadMoreHelper.PAGE_SIZE ? false : true);
                        // The listeners are set again after each successful load.
                        setOnListLoadingMoreListener();
                        setOnListOnItemListener();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // A failed load-more gives its page back and ends the footer's loading.
                        if (requestPage == page && page > 1) {
                            page--;
                            viewDelegate.setMessageList(messageList, true);
                        }
                    }

                });
    }

    /**
     * 设置列表点击事件
     */
    public void setOnListOnItemListener() {
        viewDelegate.setMessageListListener(new ROnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("id", messageList.get(position).getMid());
                intent.setClass(MessageActivity.this, MessageDetailActivity.class);
                startActivity(intent);
                // Recorded when the detail screen opens, so that onResume knows which row to mark.
                selectPosition = position;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set by MessageDetailActivity once the read request succeeds. It is cleared
        // on every resume, so a single read marks a single row.
        if (Constant.isReadMessage) {
            messageList.get(selectPosition).setIsread(1);
            viewDelegate.messageAdapter.notifyDataSetChanged();
        }
        Constant.isReadMessage = false;
    }

    /**
     * 筛选
     */
    @OnClick(R.id.tv_message_right)
    public void showMenu(View v) {
        viewDelegate.showFilterMenu();
    }

    @OnClick(R.id.tv_message_left)
    public void back(View v) {
        finish();
    }

    /**
     * 筛选
     */
    @OnClick(R.id.filter_bottom_btn)
    public void filterOrder(View view) {
        //关闭抽屉
        viewDelegate.drawerLayout.closeDrawers();

        setListFilter();
    }

    public void setListFilter() {
        // Entry i of the selected positions lines up with entry i of the config's message filter
        // list.
        int[] selectPositions = viewDelegate.orderFliterAdapter.getSelectPositions();
        filter.clear();
        // page is reset before the request, so the filtered results replace the list and late
        // replies for older pages are dropped.
        page = 1;
        List<Config.OrderB.OrderSelectB> selectBList = MyApplication.getInstance().getCurrConfig().getMessage().getMessageSelect();
        for (int i = 0; i < selectBList.size(); i++) {
            // Only entries of type "select" add a key; other types put nothing into the map.
            if (selectBList.get(i).getType().equals("select")) {
                //设置筛选
                filter.put(selectBList.get(i).getKey(), selectBList.get(i).getValues().get(selectPositions[i]).getValue());

            }
        }
        getMessages();

    }

    @Override
    public void onBackPressed() {
        if (viewDelegate.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            viewDelegate.drawerLayout.closeDrawers();
        } else {

            super.onBackPressed();
        }
    }
}
