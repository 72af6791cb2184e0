/*
 * Connects the views of the comment list screen to the fields of MoreListNoteActivity and releases
 * them on unbind. The constructor finds each required view by id in the source view and casts it
 * to the field's type, including the recycler view and the no-data layout. It also attaches a
 * debounced click listener to btnLeft that calls the activity's onClick. unbind clears the target,
 * each bound field and the click listener, and a second call throws IllegalStateException because
 * target is already null.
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

public class MoreListNoteActivity_ViewBinding<T extends MoreListNoteActivity> implements Unbinder {
    protected T target;
    private View btnLeftView;

    public MoreListNoteActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredView fails when the id is not in the layout; the description names both the
        // field and the click method that depend on this view.
        View view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onClick'");
        target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
        btnLeftView = view;
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled, so a rapid double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnLeft = null;
        target.btnRight = null;
        target.btnEdit = null;
        target.tvTitle = null;
        target.mPullLoadMoreRecyclerView = null;
        target.layoutNodatas = null;

        // The listener is removed from the stored view, because target.btnLeft has already been
        // nulled above.
        btnLeftView.setOnClickListener(null);
        btnLeftView = null;

    }
}
