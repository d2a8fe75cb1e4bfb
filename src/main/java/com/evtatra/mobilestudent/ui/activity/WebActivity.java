/*
 * Hosts one WebView whose page title fills the title bar and whose load progress drives a progress
 * bar. start puts the URL in the Intent. initView wires the back icon and the WebView clients, and
 * initData loads that URL. The back key walks the WebView's history before leaving, and onDestroy
 * releases the WebView.
 */
package com.evtatra.mobilestudent.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evtatra.mobilestudent.R;
import com.evtatra.mobilestudent.common.MyActivity;

/**
 * 网页浏览：标题取自网页标题
 */
public final class WebActivity extends MyActivity {

    private static final String INTENT_KEY_URL = "url";

    private WebView mWebView;
    private TextView mTitleView;
    private ProgressBar mProgressBar;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(INTENT_KEY_URL, url);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        mWebView = findViewById(R.id.wv_web_content);
        mTitleView = findViewById(R.id.tv_web_title);
        mProgressBar = findViewById(R.id.pb_web_progress);
        findViewById(R.id.iv_web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // JavaScript and DOM storage are enabled so that pages relying on scripts and localStorage
        // work.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 网页链接在本界面打开，其他协议（电话、应用等）交给系统
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // Returning false lets the WebView load http and https links itself, inside
                    // this screen.
                    return false;
                }
                // Other schemes go to the system as ACTION_VIEW. If nothing can open them, the
                // exception is only logged.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true keeps the WebView from trying to load a non-web scheme itself,
                // even when no app opened it.
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                mTitleView.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again when a new load reports lower progress.
                mProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void initData() {
        mWebView.loadUrl(getIntent().getStringExtra(INTENT_KEY_URL));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through page history first, and the activity handles it normally only when no
        // history is left.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the superclass teardown runs.
        mWebView.destroy();
        super.onDestroy();
    }
}
