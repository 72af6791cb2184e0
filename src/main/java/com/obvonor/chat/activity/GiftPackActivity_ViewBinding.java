/*
 * Binds a GiftPackActivity's list and gift-count text to its fields by id, and clears them again
 * on unbind.
 */
package com.obvonor.chat.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

public class GiftPackActivity_ViewBinding<T extends GiftPackActivity> implements Unbinder {
    protected T target;

    public GiftPackActivity_ViewBinding(T target, View view) {
        this.target = target;

        target.mContentRv = Utils.findRequiredViewAsType(view, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
        target.mGiftNumberTv = Utils.findRequiredViewAsType(view, R.id.gift_number_tv, "field 'mGiftNumberTv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mContentRv = null;
        target.mGiftNumberTv = null;

        // Nulling target makes any later unbind throw instead of silently doing nothing.
        this.target = null;
    }
}
