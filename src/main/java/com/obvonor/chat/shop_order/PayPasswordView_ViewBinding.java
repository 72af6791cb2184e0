/*
 * Binds PayPasswordView.onLongClick to the delete key found in a source view, and removes that
 * binding on unbind. unbind may run only once; a second call throws IllegalStateException.
 */
package com.obvonor.chat.shop_order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

public class PayPasswordView_ViewBinding<T extends PayPasswordView> implements Unbinder {
    protected T target;

    private View viewPayKeyboardDel;

    public PayPasswordView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the source has no pay_keyboard_del view.
        view = Utils.findRequiredView(source, R.id.pay_keyboard_del, "method 'onLongClick'");
        viewPayKeyboardDel = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Detaches the listener before the references are dropped, so the view stops calling into
        // target.
        viewPayKeyboardDel.setOnLongClickListener(null);
        viewPayKeyboardDel = null;

        this.target = null;
    }
}
