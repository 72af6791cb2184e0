/*
 * Subclass of the address-list activity that wires up its views through the AndroidAnnotations
 * view-change notifier. onCreate swaps in its own notifier while the parent's onCreate runs, so
 * the listener registered in registerCallbacks ends up on bindingHelper. It then restores the
 * previous notifier and sets the layout. Each setContentView override fires notifyViewChanged,
 * which calls onViewChanged. That method looks up the views, assigns the parent's fields, hooks up
 * the add-address button and calls initViews.
 */
package com.obvonor.chat.shop_addsite;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obvonor.chat.R;

public final class SPConsigneeAddressListActivity_
    extends SPConsigneeAddressListActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private final org.androidannotations.api.view.OnViewChangedNotifier bindingHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap and the restore must bracket super.onCreate so that any registration made
        // meanwhile lands on this activity's notifier and not on an outer one.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(bindingHelper);
        registerCallbacks(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, so the view fields are still null while the
        // parent's onCreate runs.
        setContentView(R.layout.person_address_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This cast is unchecked; a wrong view type only fails as a ClassCastException at the
        // assignment in onViewChanged.
        return ((T) findViewById(id));
    }

    private void registerCallbacks(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(((org.androidannotations.api.view.OnViewChangedListener) this));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bindingHelper.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        bindingHelper.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindingHelper.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // These lookups fill fields declared in the parent activity and run again on every
        // setContentView.
        addressListView = ((ListView) hasViews.internalFindViewById(R.id.address_listv));
        titleTextView = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        leftImageView = ((ImageView) hasViews.internalFindViewById(R.id.btnLeft));
        rightButton = ((Button) hasViews.internalFindViewById(R.id.btnRight));
        noDataLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_nodatas));
        View view_add_address_btn = hasViews.internalFindViewById(R.id.add_address_btn);
        // If the layout has no add-address button, no click handler is attached.
        if (view_add_address_btn!= null) {
            view_add_address_btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    SPConsigneeAddressListActivity_.this.onAddAddressClick(view);
                }

            })
            ;
        }
        // Runs last, so initViews can rely on all the fields above being assigned.
        initViews();
    }

}
