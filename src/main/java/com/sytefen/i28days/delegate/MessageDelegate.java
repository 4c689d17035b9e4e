/*
 * Runs the message list screen: a vertical RecyclerView of messages with load-more support, plus a
 * right-hand drawer of filter options taken from the application's config. initWidget sets up the
 * list, hides the title bar and locks the drawer, which showFilterMenu then opens in code. The
 * message adapter exists only after the first setMessageList.
 */
package com.sytefen.i28days.delegate;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.R;
import com.sytefen.i28days.adapter.MessageAdapter;
import com.sytefen.i28days.adapter.OrderFliterAdapter;
import com.sytefen.i28days.base.BaseViewTitele;
import com.sytefen.i28days.bean.Message;
import com.garlanix.xmai_fast_lib.baseadapter.listener.ROnItemClickListener;
import com.garlanix.xmai_fast_lib.baseadapter.listener.ROnLoadingMoreListener;
import com.garlanix.xmai_fast_lib.baseview.BaseViewDelegate;

import java.util.ArrayList;
import java.util.List;

public class MessageDelegate extends BaseViewDelegate<BaseViewTitele> {
    public MessageAdapter messageAdapter;
    public OrderFliterAdapter orderFliterAdapter;
    @Bind(R.id.message_rv)
    RecyclerView rv_message;
    @Bind(R.id.drawerlayout)
    public DrawerLayout drawerLayout;
    @Bind(R.id.lv_fliter)
    ListView lv_fliter;
    List<Message> messages = new ArrayList<>();

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        rv_message.setLayoutManager(new LinearLayoutManager(mContext));
        setVisibility(R.id.rl_title, View.GONE);
        // Locked closed so a swipe cannot open it; openDrawer still works while locked, which is
        // how showFilterMenu shows it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.setFocusableInTouchMode(false);

        setOrderFliterList();

    }

    /**
     * Reads the filter entries from MyApplication's current config, so that config must be loaded
     * before initWidget runs.
     */
    public void setOrderFliterList() {

        orderFliterAdapter = new OrderFliterAdapter(MyApplication.getInstance().getCurrConfig().getMessage().getMessageSelect());
        lv_fliter.setAdapter(orderFliterAdapter);

    }

    public void showFilterMenu() {

        drawerLayout.openDrawer(Gravity.RIGHT);
    }


    /**
     * messageAdapter is null until setMessageList has run once, so this and
     * setOnLoadingMoreListener throw NullPointerException if called earlier.
     */
    public void setMessageListListener(ROnItemClickListener onItemClickListener) {
        messageAdapter.setOnItemClickListener(onItemClickListener);
    }

    public void setOnLoadingMoreListener(ROnLoadingMoreListener onLoadingMoreListener) {
        messageAdapter.setOnLoadingMoreListener(onLoadingMoreListener);
    }

    /**
     * Replaces rather than appends: the list is cleared and refilled, so a caller paging in
     * results must pass the full list each time. The first call creates the adapter over this
     * delegate's own list, later calls reuse it, and isComplete is forwarded on both paths.
     */
    public void setMessageList(List<Message> messages, boolean isComplete) {
        this.messages.clear();


        this.messages.addAll(messages);

        if (messageAdapter == null) {
            messageAdapter = new MessageAdapter(this.messages);
            messageAdapter.setLoadMoreComplete(isComplete);
            rv_message.setAdapter(messageAdapter);
        } else {
            messageAdapter.setLoadMoreComplete(isComplete);
            messageAdapter.notifyDataSet();
        }


    }

}
