/*
 * Connects SpecificationsActivity's fields to its layout. The constructor looks up each required
 * view in the source view, casts it into the matching target field, and wires the back button to
 * onViewClicked. unbind clears those fields and the click listener, and it can run only once.
 */
package com.obvonor.chat.shop_cart;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.obvonor.chat.R;

public class SpecificationsActivity_ViewBinding<T extends SpecificationsActivity> implements Unbinder {
    protected T target;

    private View btnLeftView;

    public SpecificationsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout; the text names the field
        // and method for that error message.
        view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
        // Kept so unbind can remove the click listener later.
        btnLeftView = view;
        // DebouncingOnClickListener ignores taps that arrive right after one it has just handled,
        // so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", Button.class);
        target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'btnEdit'", Button.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.mPullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
        target.layoutNodatas = Utils.findRequiredViewAsType(source, R.id.layout_nodatas, "field 'layoutNodatas'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnLeft = null;
        target.btnRight = null;
        target.btnEdit = null;
        target.tvTitle = null;
        target.mPullLoadMoreRecyclerView = null;
        target.layoutNodatas = null;

        btnLeftView.setOnClickListener(null);
        btnLeftView = null;

        this.target = null;
    }
}
