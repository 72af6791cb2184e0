/*
 * ButterKnife binding for ArticleInfoActivity: the constructor finds each required view in the
 * source view and assigns it to the target's field. It also wires the back button to onClick
 * through a listener that drops repeated taps. unbind clears those fields and the listener, and
 * may be called only once.
 */
package com.obvonor.chat.shop_gg;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

public class ArticleInfoActivity_ViewBinding<T extends ArticleInfoActivity> implements Unbinder {
	protected T target;

	private View btnLeftView;

	public ArticleInfoActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// 获取btnLeft事件
		view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onClick'");
		target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
		btnLeftView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick();
			}
		});

		target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", Button.class);
		target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'btnEdit'", Button.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
		target.mWebview = Utils.findRequiredViewAsType(source, R.id.m_webview, "field 'mWebview'", WebView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind sees target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.btnLeft = null;
		target.btnRight = null;
		target.btnEdit = null;
		target.tvTitle = null;
		target.mWebview = null;

		// Removes the click listener so the cleared view no longer calls into the activity.
		btnLeftView.setOnClickListener(null);
		btnLeftView = null;

		this.target = null;
	}
}
