/*
 * Connects a GoldNotEnoughActivity's layout to the activity. Two payment-method icons are stored
 * on target fields. Seven other views (the WeChat and Alipay rows, charge, top area, upgrade, more
 * and get-gold) have no field on the target; each only gets a debouncing listener that passes
 * clicks to the target's single onClick. unbind nulls the two fields, removes all seven listeners
 * through the view references held here, and clears the target, so a second call throws.
 */
package com.obvonor.chat.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

public class GoldNotEnoughActivity_ViewBinding<T extends GoldNotEnoughActivity> implements Unbinder {
    protected T target;
    /**
     * These are the only references this binder keeps to the click-only views, and unbind needs
     * them to remove the listeners.
     */
    private View weChatRlView;
    private View alipayRlView;
    private View chargeTv;
    private View topView;
    private View upgradeTv;
    private View moreTv;
    private View getGoldTv;

    /**
     * target must be final because the anonymous listeners below capture it.
     */
    public GoldNotEnoughActivity_ViewBinding(final T target, View view) {
        this.target = target;
        target.mWeChatIv = Utils.findRequiredViewAsType(view, R.id.we_chat_iv, "field 'mWeChatIv'", ImageView.class);
        target.mAlipayIv = Utils.findRequiredViewAsType(view, R.id.alipay_iv, "field 'mAlipayIv'", ImageView.class);

        // Because the description names only 'method onClick', a missing we_chat_rl view produces
        // an error that points to the handler rather than a field.
        View weChatRlTemp = Utils.findRequiredView(view, R.id.we_chat_rl, "method 'onClick'");
        weChatRlView = weChatRlTemp;
        weChatRlTemp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All seven views share this one handler, which receives the clicked view and must
                // tell the seven sources apart by itself.
                target.onClick(clicked);
            }
        });

        View alipayRlTemp = Utils.findRequiredView(view, R.id.alipay_rl, "method 'onClick'");
        alipayRlView = alipayRlTemp;
        alipayRlTemp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        View chargeTvTemp = Utils.findRequiredView(view, R.id.charge_tv, "method 'onClick'");
        chargeTv = chargeTvTemp;
        chargeTvTemp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        View topViewTemp = Utils.findRequiredView(view, R.id.top_v, "method 'onClick'");
        topView = topViewTemp;
        topViewTemp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        View upgradeTvTemp = Utils.findRequiredView(view, R.id.upgrade_tv, "method 'onClick'");
        upgradeTv = upgradeTvTemp;
        upgradeTvTemp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        View moreTvTemp = Utils.findRequiredView(view, R.id.more_tv, "method 'onClick'");
        moreTv = moreTvTemp;
        moreTvTemp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        View getGoldTvTemp = Utils.findRequiredView(view, R.id.get_gold_tv, "method 'onClick'");
        getGoldTv = getGoldTvTemp;
        getGoldTvTemp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second call, which would otherwise fail with a NullPointerException on
        // weChatRlView below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mWeChatIv = null;
        target.mAlipayIv = null;

        // Removing each listener breaks the link from the view to the target that the anonymous
        // listener holds, so after unbind these views no longer call into the activity.
        weChatRlView.setOnClickListener(null);
        weChatRlView = null;
        alipayRlView.setOnClickListener(null);
        alipayRlView = null;
        chargeTv.setOnClickListener(null);
        chargeTv = null;
        topView.setOnClickListener(null);
        topView = null;
        upgradeTv.setOnClickListener(null);
        upgradeTv = null;
        moreTv.setOnClickListener(null);
        moreTv = null;
        getGoldTv.setOnClickListener(null);
        getGoldTv = null;

        this.target = null;
    }
}
