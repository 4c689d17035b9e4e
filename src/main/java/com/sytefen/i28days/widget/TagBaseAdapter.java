/*
 * Adapter that supplies one TextView tag per item for TagCloudLayout's filter rows: the text is
 * the item's name, and only the tag whose position equals selectIndex gets the selected colours.
 * TagCloudLayout calls getView with a null convertView for each position, then sets a new index
 * and rebuilds the tags when one is clicked.
 */
package com.sytefen.i28days.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sytefen.i28days.R;
import com.sytefen.i28days.bean.Config;
import com.sytefen.i28days.utils.DisplayUtils;

import java.util.List;

/**
 * 筛选行里的标签（Config.OrderB.OrderSelectB.ValuesB 的名字），选中的红底白字，其余透明底灰字
 */
public class TagBaseAdapter extends BaseAdapter {
    private final Context context;
    private final List<?> items;
    /**
     * Position of the highlighted tag. A value that matches no position, such as -1, leaves every
     * tag unselected. Changing it notifies no observers, so the caller has to redraw the tags
     * itself.
     */
    private int selectIndex;

    public TagBaseAdapter(Context context, List<?> items, int selectIndex) {
        this.context = context;
        this.items = items;
        this.selectIndex = selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no tags are drawn. getItem has no such guard.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView; otherwise a new one is built.
        // Padding, text and colours are set again in both cases, so nothing carries over from an
        // earlier position.
        TextView tag = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int h = (int) DisplayUtils.dip2px(context, 12);
        int v = (int) DisplayUtils.dip2px(context, 6);
        tag.setPadding(h, v, h, v);
        // Every item must be a ValuesB; an item of any other type makes this cast throw.
        tag.setText(((Config.OrderB.OrderSelectB.ValuesB) getItem(position)).getName());
        boolean selected = position == selectIndex;
        tag.setBackgroundColor(context.getResources().getColor(selected ? R.color.app_red : R.color.trans));
        tag.setTextColor(context.getResources().getColor(selected ? R.color.white : R.color.gray));
        return tag;
    }
}
