/*
 * Opens a screen that shows one web page: the window title comes from the intent extra "title",
 * and a WebView built in code becomes the whole content and loads the "url" extra.
 */
package com.woyaou.base;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * 网页：显示extra "url"，标题为extra "title"
 */
public class BaseWebView extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        // The WebView is created in code rather than inflated, so no layout resource is needed.
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
