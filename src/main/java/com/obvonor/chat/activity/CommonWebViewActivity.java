/*
 * Shows the page from the url extra under the title extra, with JavaScript on and links kept
 * inside the view. A progress bar follows loading, and back steps through the page history before
 * leaving the screen.
 */
package com.obvonor.chat.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.obvonor.chat.R;
import com.obvonor.chat.base.BaseActivity;

/**
 * A web page in the app: extras "title" and "url"; the bar shows the load progress.
 */
public class CommonWebViewActivity extends BaseActivity {

    @BindView(R.id.content_wb)
    WebView mWebView;
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_common_webview);
    }

    @Override
    protected void onContentAdded() {
        setTitle(getIntent().getStringExtra("title"));
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // Hidden at 100 and shown again below it, so each new page load brings the bar
                // back.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
