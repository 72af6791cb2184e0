/*
 * Runs SPAvailableCouponActivity with its views and clicks bound through the AndroidAnnotations
 * view-change notifier. onCreate swaps in this instance's notifier and registers this activity as
 * its listener. It then runs the parent onCreate, restores the previous notifier and sets the
 * order_available_coupon layout. Every setContentView overload fires the notifier, which calls
 * onViewChanged: that method fills the list, button and edit-field fields, routes the check and
 * use buttons to onClick, and then calls afterInit.
 */
package com.obvonor.chat.shop_addsite;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.obvonor.chat.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SPAvailableCouponActivity_
    extends SPAvailableCouponActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier the current one and returns the old one, so the
        // registration in init_ attaches to this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The parent's onCreate runs while this notifier is current, before the layout below is
        // set.
        super.onCreate(savedInstanceState);
        // Putting the old notifier back keeps this activity's registration from affecting
        // notifiers used later.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent onCreate, so the view fields are filled at this
        // point and afterInit runs afterwards.
        setContentView(R.layout.order_available_coupon);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // An unchecked cast: if the view has a different type than the caller expects, the
        // ClassCastException appears at the caller.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup for an id missing from the layout leaves that field null.
        couponListv = ((ListView) hasViews.internalFindViewById(R.id.order_coupon_listv));
        useBtn = ((Button) hasViews.internalFindViewById(R.id.coupon_use_btn));
        coupon_no_btn = ((Button) hasViews.internalFindViewById(R.id.coupon_no_btn));
        checkBtn = ((Button) hasViews.internalFindViewById(R.id.coupon_check_btn));
        couponEtxtv = ((EditText) hasViews.internalFindViewById(R.id.coupon_edtv));
        {
            View view = hasViews.internalFindViewById(R.id.coupon_check_btn);
            // A missing button is skipped, not an error, so layouts without it still load.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SPAvailableCouponActivity_.this.onClick(view);
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.coupon_use_btn);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SPAvailableCouponActivity_.this.onClick(view);
                    }
                });
            }
        }
        // Runs after every field and listener is set, and again each time the content view is
        // replaced.
        afterInit();
    }

}
