/*
 * Binds a CommonWebViewActivity to its layout by looking up the web view and progress bar by id
 * and storing them in the activity's fields; unbind() clears both fields and can run only once.
 */
package com.obvonor.chat.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

public class CommonWebViewActivity_ViewBinding<T extends CommonWebViewActivity>
        implements Unbinder {
    protected T target;

    public CommonWebViewActivity_ViewBinding(T t, View view) {
        this.target = t;
        t.mWebView = Utils.findRequiredViewAsType(view, R.id.content_wb, "field 'mWebView'",
                WebView.class);
        t.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progressbar,
                "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        // target is set to null at the end of the first unbind, so any repeat call throws here.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.mWebView = null;
        t.mProgressBar = null;
        this.target = null;
    }
}
