/*
 * Web page screen whose title and address both come from the launching intent.
 */
package com.fensazo.wsjtds.ui.activity.other;

import android.webkit.WebView;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseActivity;

/**
 * Shows the page of the "url" extra under the "title" extra.
 */
public class BrowserActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_browser;
    }

    @Override
    protected void initView() {
        // A missing title extra passes null.
        setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initData() {
        WebView webView = findViewById(R.id.web_view);
        // The page loads inside the WebView itself, with its settings left at the WebView
        // defaults.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
