/*
 * Binds OfflineListActivity's refresh layout and RecyclerView from the source view.
 * findRequiredViewAsType throws if an id is absent or the view has the wrong type. unbind nulls
 * both fields, and calling it again throws IllegalStateException.
 */
package com.obvonor.chat.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obvonor.chat.R;

public class OfflineListActivity_ViewBinding<T extends OfflineListActivity> implements Unbinder {
    protected T target;


    public OfflineListActivity_ViewBinding(T target, View source) {
        this.target = target;


        // This runs when ButterKnife.bind is called, which in OfflineListActivity is after
        // mRefreshLayout has already been set by findViewById.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mOffliRv = Utils.findRequiredViewAsType(source, R.id.offline_rv, "field 'mOffliRv'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mOffliRv = null;
    }
}
