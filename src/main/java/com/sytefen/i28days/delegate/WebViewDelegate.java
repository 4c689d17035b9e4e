/*
 * WebView screen delegate. It sets an empty title, labels the left bar button "previous page"
 * (上一页) and labels a second left button "close" (关闭). Both labels are fixed Chinese strings.
 */
package com.sytefen.i28days.delegate;

import android.widget.TextView;

import com.sytefen.i28days.R;
import com.sytefen.i28days.base.BaseViewTitele;
import com.garlanix.xmai_fast_lib.baseview.BaseViewDelegate;

public class WebViewDelegate extends BaseViewDelegate<BaseViewTitele> {

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_webview;
    }


    @Override
    public void initWidget() {
        initBaseTitleBar("");
        tvBaseBarLeft.setText("上一页");
        ((TextView)get(R.id.tvBaseBarLeft2)).setText("关闭");
    }


}
