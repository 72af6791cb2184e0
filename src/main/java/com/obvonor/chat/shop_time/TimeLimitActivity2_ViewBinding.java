/*
 * Connects TimeLimitActivity2's view fields and click handling to an inflated view tree. The
 * constructor finds each required view by id in source, casts it and stores it in the target's
 * field. For the back button and the two tab layouts it also keeps the view and sets a click
 * listener that calls target.onViewClicked. unbind reverses all of this and may run only once.
 */
package com.obvonor.chat.shop_time;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

public class TimeLimitActivity2_ViewBinding<T extends TimeLimitActivity2> implements Unbinder {
    /**
     * Set to null by unbind; the null check there is what makes a second unbind fail.
     */
    protected T target;
    /**
     * The clickable views are kept here only so unbind can remove their listeners.
     */
    private View btnLeftView;
    private View mStartView;
    private View mQgView;

    public TimeLimitActivity2_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
        btnLeftView = view;
        // The debouncing listener drops a repeat click that arrives right after a first one, so a
        // double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handler are found and cast in one call, with no reference kept.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.mQgImage = Utils.findRequiredViewAsType(source, R.id.m_qg_image, "field 'mQgImage'", ImageView.class);
        target.mQgText = Utils.findRequiredViewAsType(source, R.id.m_qg_text, "field 'mQgText'", TextView.class);
        target.mQgIcon = Utils.findRequiredViewAsType(source, R.id.m_qg_icon, "field 'mQgIcon'", ImageView.class);
        target.mStartImage = Utils.findRequiredViewAsType(source, R.id.m_start_image, "field 'mStartImage'", ImageView.class);
        target.mStartText = Utils.findRequiredViewAsType(source, R.id.m_start_text, "field 'mStartText'", TextView.class);
        target.mStartIcon = Utils.findRequiredViewAsType(source, R.id.m_start_icon, "field 'mStartIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.m_start, "field 'mStart' and method 'onViewClicked'");
        target.mStart = Utils.castView(view, R.id.m_start, "field 'mStart'", LinearLayout.class);
        mStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_qg, "field 'mQg' and method 'onViewClicked'");
        target.mQg = Utils.castView(view, R.id.m_qg, "field 'mQg'", LinearLayout.class);
        mQgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local so the null check and every clear below use the same reference.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.btnLeft = null;
        target.tvTitle = null;
        target.mQgImage = null;
        target.mQgText = null;
        target.mQgIcon = null;
        target.mStartImage = null;
        target.mStartText = null;
        target.mStartIcon = null;
        target.mStart = null;
        target.mQg = null;
        // Clearing the listeners stops the views' lambdas from holding the activity after the
        // fields are nulled.
        this.btnLeftView.setOnClickListener(null);
        this.btnLeftView = null;
        this.mStartView.setOnClickListener(null);
        this.mStartView = null;
        this.mQgView.setOnClickListener(null);
        this.mQgView = null;
        this.target = null;
    }
}
