/*
 * Connects InviteDetaActivity's annotated view fields to views in the inflated layout. The
 * constructor looks up each id in source and casts it to the field's type, and unbind clears the
 * same fields again. Utils.findRequiredViewAsType throws an exception naming the field when a view
 * is missing or has another type. Because of that, a layout change that drops or retypes one of
 * these ids fails when the views are bound, not later.
 */
package com.obvonor.chat.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obvonor.chat.R;

public class InviteDetaActivity_ViewBinding<T extends InviteDetaActivity> implements Unbinder {
    /**
     * Target being bound; unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    protected T b;

    /**
     * Each string argument only names the field in the error message; the id and class do the
     * lookup.
     */
    public  InviteDetaActivity_ViewBinding(final T target, View source) {
        this.b = target;

        target.head_img  =Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", ImageView.class);
        target.three_rv =Utils.findRequiredViewAsType(source, R.id.three_rv, "field 'three_rv'", LinearLayout.class);
        target.name_tv =Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
        target.gender_iv  =Utils.findRequiredViewAsType(source, R.id.gender_iv, "field 'gender_iv'", ImageView.class);
        target.age_tv  =Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'age_tv'", TextView.class);
        target.distance_tv  =Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distance_tv'", TextView.class);
        target.menu_title_tv =Utils.findRequiredViewAsType(source, R.id.menu_title_tv, "field 'menu_title_tv'", TextView.class);
        target.menu_count_tv =Utils.findRequiredViewAsType(source, R.id.menu_count_tv, "field 'menu_count_tv'", TextView.class);
        target.menu_impowon_tv =Utils.findRequiredViewAsType(source, R.id.menu_impowon_tv, "field 'menu_impowon_tv'", TextView.class);
        target.menu_pick_tv =Utils.findRequiredViewAsType(source, R.id.menu_pick_tv, "field 'menu_pick_tv'", TextView.class);
        target.time_tv =Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
        target.site_tv =Utils.findRequiredViewAsType(source, R.id.site_tv, "field 'site_tv'", TextView.class);
        target.dutch_tv =Utils.findRequiredViewAsType(source, R.id.dutch_tv, "field 'dutch_tv'", TextView.class);
        target.interest_tv =Utils.findRequiredViewAsType(source, R.id.interest_tv, "field 'interest_tv'", TextView.class);
        target.sex_back  =Utils.findRequiredViewAsType(source, R.id.sex_back, "field 'sex_back'", LinearLayout.class);
        target.pic1  =Utils.findRequiredViewAsType(source, R.id.pic1, "field 'pic1'", ImageView.class);
        target.pic2  =Utils.findRequiredViewAsType(source, R.id.pic2, "field 'pic2'", ImageView.class);
        target.pic3  =Utils.findRequiredViewAsType(source, R.id.pic3, "field 'pic3'", ImageView.class);
        target.content_rv =Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'content_rv'", RecyclerView.class);
        target.mRefreshLayout =Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.no_number =Utils.findRequiredViewAsType(source, R.id.no_number, "field 'no_number'", TextView.class);
        target.gxq =Utils.findRequiredViewAsType(source, R.id.gxq, "field 'gxq'", TextView.class);

    }
    @Override
    public void unbind() {
        T target = this.b;
        // The first unbind cleared b, so a second call throws here instead of touching the target
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing every field drops the activity's references to the layout, so a later use of a
        // view fails at once with a NullPointerException.
        target.head_img=null;
        target.three_rv=null;
        target.name_tv=null;
        target.gender_iv=null;
        target.age_tv=null;
        target.distance_tv=null;
        target.menu_title_tv=null;
        target.menu_count_tv=null;
        target.menu_impowon_tv=null;
        target.menu_pick_tv=null;
        target.time_tv=null;
        target.site_tv=null;
        target.dutch_tv=null;
        target.interest_tv=null;
        target.sex_back=null;
        target.pic1=null;
        target.pic2=null;
        target.pic3=null;
        target.content_rv=null;
        target.mRefreshLayout=null;
        target.no_number=null;
        target.gxq=null;
        this.b = null;
    }
}
