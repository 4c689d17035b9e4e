/*
 * Lists the user's profile fields for editing in a ListView, under a title bar with a done action.
 * The caller passes the field entries and an item click listener to initView. The list picks one
 * of two row layouts for each entry and fills that row from the entry.
 */
package com.sytefen.i28days.delegate;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import com.sytefen.i28days.R;
import com.sytefen.i28days.base.BaseViewTitele;
import com.sytefen.i28days.bean.UserInfoConfig;
import com.sytefen.i28days.utils.MGlide;
import com.garlanix.xmai_fast_lib.baseadapter.BaseListViewAdapter;
import com.garlanix.xmai_fast_lib.baseadapter.BaseViewHolder;
import com.garlanix.xmai_fast_lib.baseview.BaseViewDelegate;

import java.util.List;

public class EditUserInfoDelegate extends BaseViewDelegate<BaseViewTitele> {
    @Bind(R.id.lv_user_info)
    ListView lvUserInfo;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_user_info_edit;
    }

    @Override
    public void initWidget() {
        initBaseTitleBar("修改个人信息","完成");
    }

    public void initView(List<UserInfoConfig.SettingB.ListB> formBeans,
                         AdapterView.OnItemClickListener listener) {
        lvUserInfo.setAdapter(new BaseListViewAdapter<UserInfoConfig.SettingB.ListB>(formBeans) {
            @Override
            protected int bindLayoutId(int position) {
                // The entry whose key is "avatar" gets the image row and every other key gets the
                // text row; getKey must not return null, since equals is called on it.
                if (mData.get(position).getKey().equals("avatar"))
                    return R.layout.item_user_info_avatar;
                return R.layout.item_user_info_edit;
            }

            @Override
            protected void initView(UserInfoConfig.SettingB.ListB data, BaseViewHolder viewHolder) {
                viewHolder.setText(R.id.tv_label, data.getLabel());
                if (viewHolder.getViewResId() == R.layout.item_user_info_avatar) {
                    // Avatar rows show the excerpt text and load the value as a circular image, so
                    // for this entry the value is an image location rather than display text.
                    viewHolder.setText(R.id.tv_excerpt, data.getExcerpt());
                    MGlide.loadCircle(EditUserInfoDelegate.this.mContext, data.getValue(), (ImageView) viewHolder
                            .findViewById(R.id
                                    .iv_avatar));
                } else {
                    // Text rows show the value as text; the editable == 1 check and isMargin each
                    // decide, through the boolean argument, whether the edit icon and the divider
                    // get View.GONE.
                    viewHolder.setText(R.id.tv_value, data.getValue())
                            .setVisibility(R.id.iv_editable, View.GONE, data.getEditable() == 1)
                            .setVisibility(R.id.divider, View.GONE, data.isMargin());
                }
            }
        });
        // Click handling is left to the caller, whose listener receives positions that index into
        // formBeans.
        lvUserInfo.setOnItemClickListener(listener);
    }
}
