/*
 * Screen for one article, opened with a string extra "id". onCreate binds the views and then runs
 * initData, which asks ShopApi for the article so its title can be shown, with the fixed title
 * used on error. The same call sets up the WebView and loads the article page for that id. The
 * back key walks back through the WebView's history before it leaves the screen.
 */
package com.obvonor.chat.shop_gg;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvonor.chat.R;
import com.obvonor.chat.shop.ArticleBean;
import com.obvonor.chat.shop.BaseActivity;
import com.obvonor.chat.shop.ErrorCallback;
import com.obvonor.chat.shop.SuccessCallback;

public class ArticleInfoActivity extends BaseActivity {
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.btnRight)
    Button btnRight;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.m_webview)
    WebView mWebview;
    private String articleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_info);
        // Adds this screen to the application's list of open activities.
        SysApplication.getInstance().addActivity(this);
        // Must run before initData, which writes to tvTitle and mWebview and needs them already
        // bound.
        ButterKnife.bind(this);
        Intent i = getIntent();
        articleId = i.getStringExtra("id");
        initData();

    }

    @Override
    protected void initViews() {
    }

    /**
     * 加载文章的详情
     */
    @Override
    protected void initData() {
        ShopApi.loadArticle(this, articleId, new SuccessCallback() {
            @Override
            public void onSuccess(String reqCode, Object result) {
                // An unknown article comes back as "" (the server's []): the plain title then.
                tvTitle.setText(result instanceof ArticleBean ? ((ArticleBean) result).getTitle() : "文章");
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String errMsg, int errCode) {
                tvTitle.setText("文章");
            }
        });
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(true); // 设置支持缩放
        webSettings.setDisplayZoomControls(false); // 不显示webview缩放按钮
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        //设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Without an id nothing is loaded, and the page stays blank while the title request still
        // runs.
        if (articleId != null)
            mWebview.loadUrl("https://shop.example/Api/Article/index/article_id/" + articleId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves to the previous page while the WebView has history; only on its first page
        // does the key fall through and close the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && mWebview.canGoBack()) {
            mWebview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initListeners() {
    }

    @OnClick(R.id.btnLeft)
    public void onClick() {
        finish();
    }
}
