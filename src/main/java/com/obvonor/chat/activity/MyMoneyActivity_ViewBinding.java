/*
 * Connects the six annotated views in MyMoneyActivity's layout to their fields and clears them
 * again. The constructor looks up each required id in the root view and casts it. unbind nulls the
 * same fields and drops the target, so a second call throws.
 */
package com.obvonor.chat.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

public class MyMoneyActivity_ViewBinding<T extends MyMoneyActivity> implements Unbinder {
    protected T target;

    /**
     * A missing id or a view of the wrong type makes the lookup throw, with the field name in the
     * message.
     */
    public MyMoneyActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.red_packet = Utils.findRequiredViewAsType(source, R.id.red_packet, "field 'red_packet'", FrameLayout.class);
        target.income_lin = Utils.findRequiredViewAsType(source, R.id.income_lin, "field 'income_lin'", FrameLayout.class);
        target.income_tv = Utils.findRequiredViewAsType(source, R.id.income_tv, "field 'income_tv'", TextView.class);
        target.income_bt = Utils.findRequiredViewAsType(source, R.id.income_bt, "field 'income_bt'", TextView.class);
        target.balance_tv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balance_tv'", TextView.class);
        target.balance_bt = Utils.findRequiredViewAsType(source, R.id.balance_bt, "field 'balance_bt'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is null after the first unbind, so calling it again fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.red_packet = null;
        target.income_lin = null;
        target.income_tv = null;
        target.income_bt = null;
        target.balance_tv = null;
        target.balance_bt = null;

        this.target = null;
    }
}
