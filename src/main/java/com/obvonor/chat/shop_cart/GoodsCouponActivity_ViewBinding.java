/*
 * Wires the views of the coupon screen into the fields of GoodsCouponActivity and releases them
 * again on unbind. The constructor looks up each required view by id in the source view and casts
 * it to the field's type. It also attaches a debounced click listener to btnLeft that calls the
 * activity's onClick. unbind clears the target, every bound field and that listener, and a second
 * call throws IllegalStateException.
 */
package com.obvonor.chat.shop_cart;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

public class GoodsCouponActivity_ViewBinding<T extends GoodsCouponActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can remove the click listener from the same view it was set on, after the
     * target's field has already been cleared.
     */
    private View btnLeftView;

    public GoodsCouponActivity_ViewBinding(final T target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onClick'");
        target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
        btnLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", Button.class);
        target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'btnEdit'", Button.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.mListview = Utils.findRequiredViewAsType(source, R.id.m_listview, "field 'mListview'", ListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields makes any later unbind call hit the exception
        // above.
        this.target = null;

        target.btnLeft = null;
        target.btnRight = null;
        target.btnEdit = null;
        target.tvTitle = null;
        target.mListview = null;

        btnLeftView.setOnClickListener(null);
        btnLeftView = null;

    }
}
