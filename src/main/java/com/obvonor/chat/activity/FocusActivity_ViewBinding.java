/*
 * Connects a FocusActivity's layout to its fields and click handling. The constructor looks up
 * each required view by id, checks the type of the typed ones, and stores them on the target. It
 * also sends clicks on the two clickable rows to the target's onClick through debouncing
 * listeners. unbind undoes all of this: it nulls every field the constructor set, removes both
 * listeners and drops the target, so it can succeed only once per construction.
 */
package com.obvonor.chat.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

public class FocusActivity_ViewBinding<T extends FocusActivity> implements Unbinder {
    /**
     * Held until unbind runs; once it is null, the bindings count as cleared.
     */
    protected T target;
    /**
     * Kept apart from target.all_ll so that unbind can still remove the listener after that field
     * has been nulled.
     */
    private View allLlView;
    private View focusLlView;

    public FocusActivity_ViewBinding(final T target, View view) {
        this.target = target;
        target.mContentVp = Utils.findRequiredViewAsType(view, R.id.content_vp, "field 'mContentVp'", ViewPager.class);
        target.head = Utils.findRequiredViewAsType(view, R.id.head, "field 'head'", RelativeLayout.class);
        target.all_big_tv = Utils.findRequiredViewAsType(view, R.id.all_big_tv, "field 'all_big_tv'", TextView.class);
        target.all_tv = Utils.findRequiredViewAsType(view, R.id.all_tv, "field 'all_tv'", TextView.class);
        target.focus_big_tv = Utils.findRequiredViewAsType(view, R.id.focus_big_tv, "field 'focus_big_tv'", TextView.class);
        target.focus_tv = Utils.findRequiredViewAsType(view, R.id.focus_tv, "field 'focus_tv'", TextView.class);
        target.all_v = Utils.findRequiredView(view, R.id.all_v, "field 'all_v'");
        target.focus_v = Utils.findRequiredView(view, R.id.focus_v, "field 'focus_v'");

        // The description names both the field and the method, so if the all_ll view is missing,
        // the thrown error reports both uses; castView then checks that the view is a
        // RelativeLayout.
        View allLlTemp = Utils.findRequiredView(view, R.id.all_ll, "field 'all_ll' and method 'onClick'");
        target.all_ll = Utils.castView(allLlTemp, R.id.all_ll, "field 'all_ll'", RelativeLayout.class);
        allLlView = allLlTemp;
        // A DebouncingOnClickListener suppresses clicks that come in rapid succession, so a quick
        // double tap does not run onClick twice.
        allLlTemp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        View focusLlTemp = Utils.findRequiredView(view, R.id.focus_ll, "field 'focus_ll' and method 'onClick'");
        target.focus_ll = Utils.castView(focusLlTemp, R.id.focus_ll, "field 'focus_ll'", RelativeLayout.class);
        focusLlView = focusLlTemp;
        focusLlTemp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call fails here instead of dereferencing the view references that the first
        // call already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mContentVp = null;
        target.head = null;
        target.all_big_tv = null;
        target.all_tv = null;
        target.focus_big_tv = null;
        target.focus_tv = null;
        target.all_v = null;
        target.focus_v = null;
        target.all_ll = null;
        target.focus_ll = null;

        allLlView.setOnClickListener(null);
        allLlView = null;
        focusLlView.setOnClickListener(null);
        focusLlView = null;

        this.target = null;
    }
}
