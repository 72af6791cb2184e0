/*
 * Wires SPPayListActivity2's annotated views and its onClick handler to the inflated layout when
 * ButterKnife binds the activity. The constructor looks up the amount text, the cash-on-delivery
 * row, the balance row and the two payment rows, stores three of them in the target's fields, and
 * attaches a debouncing listener to each row that forwards the tap to target.onClick. It keeps its
 * own references to the four clickable rows so unbind can detach the listeners and clear the
 * target's fields.
 */
package com.obvonor.chat.shop_order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.chat.R;
import com.obvonor.chat.shopdetails.SPArrowRowView;

public class SPPayListActivity2_ViewBinding<T extends SPPayListActivity2> implements Unbinder {
    protected T target;

    private View payCodView;

    private View payBalanceView;

    private View payAlipayView;

    private View payWechatView;

    public SPPayListActivity2_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when an id is absent from the layout, so a layout without any of
        // these ids fails at bind time rather than on first use.
        target.payMoneyText = Utils.findRequiredViewAsType(source, R.id.pay_money_txtv, "field 'payMoneyText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pay_cod_aview, "field 'pay_cod_aview' and method 'onClick'");
        target.pay_cod_aview = Utils.castView(view, R.id.pay_cod_aview, "field 'pay_cod_aview'", LinearLayout.class);
        payCodView = view;
        // DebouncingOnClickListener is ButterKnife's listener that ignores rapid repeat taps
        // before passing the view to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_balance, "field 'pay_balance' and method 'onClick'");
        target.pay_balance = Utils.castView(view, R.id.pay_balance, "field 'pay_balance'", SPArrowRowView.class);
        payBalanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The Alipay and WeChat rows are looked up only to attach listeners; the target has no
        // fields for them.
        view = Utils.findRequiredView(source, R.id.pay_alipay_aview, "method 'onClick'");
        payAlipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_wechat_aview, "method 'onClick'");
        payWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind may run only once; a second call throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.payMoneyText = null;
        target.pay_cod_aview = null;
        target.pay_balance = null;

        // Detaching listeners releases the closures that hold the target, so the views no longer
        // reference the activity.
        payCodView.setOnClickListener(null);
        payCodView = null;
        payBalanceView.setOnClickListener(null);
        payBalanceView = null;
        payAlipayView.setOnClickListener(null);
        payAlipayView = null;
        payWechatView.setOnClickListener(null);
        payWechatView = null;

        this.target = null;
    }
}
