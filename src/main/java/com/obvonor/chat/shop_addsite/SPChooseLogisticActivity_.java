/*
 * Runs SPChooseLogisticActivity with its list view bound through the AndroidAnnotations notifier.
 * onCreate swaps in this instance's notifier, registers this activity, runs the parent onCreate,
 * restores the previous notifier and sets the order_choose_logistic layout. Each setContentView
 * overload then calls onViewChanged, which assigns logisticListView and calls afterInit.
 */
package com.obvonor.chat.shop_addsite;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.obvonor.chat.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SPChooseLogisticActivity_
        extends SPChooseLogisticActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned notifier is restored below so the swap affects only the parent onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the parent onCreate, so logisticListView is still null while that runs.
        setContentView(R.layout.order_choose_logistic);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a type mismatch shows up as ClassCastException where the result is used.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so replacing the content view binds the list again and reruns
        // afterInit.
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
        // Assigned before afterInit so later setup can attach the adapter and click listener to
        // it; an id missing from the layout leaves it null.
        logisticListView = ((ListView) hasViews.internalFindViewById(R.id.order_choose_logistic_listv));
        afterInit();
    }

}
