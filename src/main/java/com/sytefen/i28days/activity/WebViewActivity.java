/*
 * Hosts a single WebView. onCreate configures it, shows the second left bar button and wires both
 * left buttons, then loads the url extra last so the clients are in place for the first page.
 * onDestroy releases the WebView.
 */
package com.sytefen.i28days.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sytefen.i28days.R;
import com.sytefen.i28days.base.BaseActivity;
import com.sytefen.i28days.delegate.WebViewDelegate;

/**
 * 网页：打开 extra "url"。返回先退回网页历史，没有历史再关闭；关闭直接结束。
 */
public class WebViewActivity extends BaseActivity<WebViewDelegate> {
    WebView wvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wvContent = viewDelegate.get(R.id.wv_content);
        wvContent.getSettings().setJavaScriptEnabled(true);
        // 页面内的链接留在本界面打开
        wvContent.setWebViewClient(new WebViewClient());
        wvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Each received page title replaces the bar title, so the bar follows navigation
                // inside the WebView.
                viewDelegate.initBaseTitleBar(title);
            }
        });
        viewDelegate.setVisibility(R.id.tvBaseBarLeft2, View.VISIBLE);
        viewDelegate.get(R.id.tvBaseBarLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button goes through onBackPressed, so it follows the same history-first
                // rule as the system back key.
                onBackPressed();
            }
        });
        viewDelegate.get(R.id.tvBaseBarLeft2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second button skips the web history and closes at once.
                finish();
            }
        });
        wvContent.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (wvContent.canGoBack()) {
            wvContent.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the activity is still alive.
        wvContent.destroy();
        super.onDestroy();
    }
}
