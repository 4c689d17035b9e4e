/*
 * Drops the parent's height limit when measuring, so the ListView sizes itself to all of its rows.
 */
package com.sytefen.i28days.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在 ScrollView 里的列表：高度为全部行的高度（订单详情、支付详情、商品列表、会员卡），由外层滚动。
 */
public class NoScrollListView extends ListView {

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest value that fits in a MeasureSpec's 30 size bits,
        // so the AT_MOST limit never clips the rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
