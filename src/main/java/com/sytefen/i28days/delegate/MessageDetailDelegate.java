/*
 * Detail screen with a fixed title that shows one message's content, date and title in three text
 * views.
 */
package com.sytefen.i28days.delegate;

import com.sytefen.i28days.R;
import com.sytefen.i28days.base.BaseViewTitele;
import com.sytefen.i28days.bean.MessageDetail;
import com.sytefen.i28days.utils.DateUtils;
import com.garlanix.xmai_fast_lib.baseview.BaseViewDelegate;

public class MessageDetailDelegate extends BaseViewDelegate<BaseViewTitele> {
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initBaseTitleBar("消息中心");
    }

    public void setMessageDetail(MessageDetail messageDetail){
        setTextViewText(R.id.message_detail_content_tv,messageDetail.getContent());
        // mtime is converted with Long.valueOf and then formatted by DateUtils.timeToString2 into
        // the date text; messageDetail must be non-null.
        setTextViewText(R.id.message_detail_date_tv, DateUtils.timeToString2(Long.valueOf(messageDetail.getMtime())));
        setTextViewText(R.id.message_detail_title_tv,messageDetail.getTitle());

    }



}
