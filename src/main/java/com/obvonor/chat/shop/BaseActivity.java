/*
 * Gives shop screens a title-less window, a loading dialog built in onCreate, and empty setup
 * hooks for subclasses to override and call themselves.
 */
package com.obvonor.chat.shop;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.widget.Toast;

import com.obvonor.chat.shopdetails.LoadingDialog;

/**
 * The shop screens' base: a loading dialog and the hooks each screen overrides a part of.
 */
public class BaseActivity extends AppCompatActivity {

    protected LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature is requested before super.onCreate and before any content view, since
        // it cannot be added afterwards.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Built here, so showLoading and hideLoading work only after onCreate.
        loadingDialog = new LoadingDialog(this, null);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        loadingDialog.show();
    }

    public void hideLoading() {
        loadingDialog.dismiss();
    }

    /**
     * None of these hooks is called by this class; each screen calls the ones it overrides.
     */
    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    protected void initListeners() {
    }

    protected void initEvent() {
    }

    protected void setupViews() {
    }

    protected void loadData() {
    }

    protected void setListeners() {
    }

    protected void bindEvents() {
    }

    protected void fillForm() {
    }

    protected void loadProvinces() {
    }

    protected void setupListeners() {
    }

    protected void initLayout() {
    }

    protected void setItemClickListener() {
    }
}
