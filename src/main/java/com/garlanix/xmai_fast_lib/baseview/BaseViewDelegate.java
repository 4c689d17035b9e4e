/*
 * Builds a screen from two layouts: a title-bar layout described by the BaseViewInter named as the
 * type argument, and the subclass's own layout inflated into that bar layout's centre container.
 * create resolves and instantiates that type argument by reflection, keeps the three bar text
 * views, gives the left one a default back action and then binds ButterKnife over the combined
 * view. The initBaseTitleBar overloads build on each other, each adding one more piece to the bar.
 */
package com.garlanix.xmai_fast_lib.baseview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlanix.xmai_fast_lib.baseview.inter.BaseViewInter;
import com.garlanix.xmai_fast_lib.mvvm.view.AppDelegate;

import butterknife.ButterKnife;

/**
 * Delegate whose layout sits inside the title-bar layout named by its type argument T. The root view
 * is the whole title-bar layout, so presenters can bind the bar's views too.
 */
public abstract class BaseViewDelegate<T extends BaseViewInter> extends AppDelegate {
    protected TextView tvBaseBarLeft;
    protected TextView tvBaseBarRight;
    protected TextView tvBaseBarTitle;

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws IllegalStateException when the subclass names no BaseViewInter type argument or
        // it cannot be instantiated.
        BaseViewInter inter = newTypeArgument(getClass(), BaseViewInter.class);
        mContext = findActivity(inflater.getContext());
        rootView = inflater.inflate(inter.getBaseLayoutId(), container, false);
        ViewGroup center = (ViewGroup) rootView.findViewById(inter.getBaseCenterLayoutId());
        // attachToRoot is true, so the subclass layout goes into the centre container; the
        // returned view is not kept because rootView stays the bar layout.
        inflater.inflate(getRootLayoutId(), center, true);
        tvBaseBarLeft = (TextView) rootView.findViewById(inter.getBaseBarLeftId());
        tvBaseBarRight = (TextView) rootView.findViewById(inter.getBaseBarRightId());
        tvBaseBarTitle = (TextView) rootView.findViewById(inter.getBaseBarTitleId());
        // 默认左键返回；presenter 绑定的点击事件在之后设置，会覆盖它
        tvBaseBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext falls back to the inflater's own context when no activity is behind it,
                // and then the click does nothing.
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            }
        });
        // Binding after both layouts are inflated lets ButterKnife find views from either one.
        ButterKnife.bind(this, rootView);
    }

    /**
     * Sets the title only; the left and right views keep what they have.
     */
    public void initBaseTitleBar(String title) {
        tvBaseBarTitle.setText(title);
    }

    public void initBaseTitleBar(int titleRes) {
        initBaseTitleBar(getString(titleRes));
    }

    public void initBaseTitleBar(String title, String right) {
        initBaseTitleBar(title);
        tvBaseBarRight.setText(right);
        tvBaseBarRight.setVisibility(View.VISIBLE);
    }

    /**
     * Title, right text and an icon at the left of the right text.
     */
    public void initBaseTitleBar(String title, String right, int rightIconRes) {
        initBaseTitleBar(title, right);
        tvBaseBarRight.setCompoundDrawablesWithIntrinsicBounds(rightIconRes, 0, 0, 0);
    }

    public void setVisibility(int id, int visibility) {
        rootView.findViewById(id).setVisibility(visibility);
    }

    public void setTextViewText(int id, CharSequence text) {
        ((TextView) rootView.findViewById(id)).setText(text);
    }

    public String getViewText(int id) {
        return ((TextView) rootView.findViewById(id)).getText().toString();
    }

    public String getString(int res) {
        return mContext.getString(res);
    }

    public Context getBaseContext() {
        return mContext;
    }
}
