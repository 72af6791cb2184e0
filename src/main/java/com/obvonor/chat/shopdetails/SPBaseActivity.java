package com.obvonor.chat.shopdetails;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * The base of the shop's annotated screens (product, checkout, pay, ...): a title set before the
 * views exist, a loading dialog, and the hooks each screen overrides a part of. afterInit runs
 * once the views are bound.
 */
public class SPBaseActivity extends AppCompatActivity {

    JSONObject resultJson;
    protected String title;
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    public void setupTitle(boolean showBack, boolean showRight, String title) {
        this.title = title;
    }

    public void setupTitleBar(boolean showBack, boolean showRight, String title) {
        setupTitle(showBack, showRight, title);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, null);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void onLoadFinished() {
        hideLoading();
    }

    private boolean viewsSetUp;

    /** Runs the view hooks once; a screen may call it again while loading. */
    public void setupViews() {
        if (viewsSetUp) {
            return;
        }
        viewsSetUp = true;
        initSubViews();
        initEvent();
        initServiceEvent();
    }

    public void afterInit() {
        initView();
        initData();
        initListener();
    }

    public void initSubViews() {
    }

    public void initHeader() {
    }

    public void initEvent() {
    }

    public void initServiceEvent() {
    }

    public void loadImageUrls() {
    }

    public void refreshData() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void initEvents() {
    }

    public void initView() {
    }

    public void initListener() {
    }

    public void openQqChat() {
    }
}
