/*
 * Wires an EntryActivity to its inflated layout. The constructor looks up twenty-one views by
 * resource id and stores them in the activity's fields, then attaches a debouncing click listener
 * to sixteen views, all of which forward to the activity's single onClick(View). Three of those
 * clicked views (tojo_iv, xy_iv, go_pay_tv) are also activity fields; the other thirteen are kept
 * only in this binding's private fields. unbind() reverses both steps, and it can run only once
 * per binding because it clears target at the end.
 */
package com.obvonor.chat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

public class EntryActivity_ViewBinding<T extends EntryActivity>
        implements Unbinder {
    /**
     * The activity being bound; it is null after unbind(), which is how a second unbind() is
     * detected.
     */
    protected T target;
    /**
     * Private references to every view that got a click listener, held so unbind() can detach the
     * listener even from views the activity has no field for.
     */
    private View viewTojoIv;
    private View viewXyIv;
    private View viewGoPayTv;
    private View viewAgeRl;
    private View viewHighRl;
    private View viewJobLl;
    private View viewEducationRl;
    private View viewAgreementTv;
    private View viewCityRl;
    private View viewIncomeRl;
    private View viewCarRl;
    private View viewZodiacRl;
    private View viewConstellationRl;
    private View viewWeightRl;
    private View viewMarriageRl;
    private View viewLooksRl;

    /**
     * Each lookup throws an IllegalStateException naming the field or method if the id is missing
     * from view or the found view has the wrong type, so the layout must contain every one of
     * these ids; t is final because the anonymous listeners capture it.
     */
    public EntryActivity_ViewBinding(final T t, View view) {
        this.target = t;
        t.nick_et = Utils.findRequiredViewAsType(view, R.id.nick_et, "field 'nick_et'", EditText.class);
        t.idnumber_et = Utils.findRequiredViewAsType(view, R.id.idnumber_et,
                "field 'idnumber_et'", EditText.class);
        t.phonenumber_et = Utils.findRequiredViewAsType(view, R.id.phonenumber_et,
                "field 'phonenumber_et'", EditText.class);
        t.wxnumber_et = Utils.findRequiredViewAsType(view, R.id.wxnumber_et,
                "field 'wxnumber_et'", EditText.class);
        t.age_tv = Utils.findRequiredViewAsType(view, R.id.age_tv, "field 'age_tv'", TextView.class);
        t.high_tv = Utils.findRequiredViewAsType(view, R.id.high_tv, "field 'high_tv'", TextView.class);
        t.job_tv = Utils.findRequiredViewAsType(view, R.id.job_tv, "field 'job_tv'", TextView.class);
        t.education_tv = Utils.findRequiredViewAsType(view, R.id.education_tv,
                "field 'education_tv'", TextView.class);
        t.city_tv = Utils.findRequiredViewAsType(view, R.id.city_tv, "field 'city_tv'", TextView.class);
        t.income_tv = Utils.findRequiredViewAsType(view, R.id.income_tv,
                "field 'income_tv'", TextView.class);
        t.car_tv = Utils.findRequiredViewAsType(view, R.id.car_tv, "field 'car_tv'", TextView.class);
        t.zodiac_tv = Utils.findRequiredViewAsType(view, R.id.zodiac_tv,
                "field 'zodiac_tv'", TextView.class);
        t.constellation_tv = Utils.findRequiredViewAsType(view, R.id.constellation_tv,
                "field 'constellation_tv'", TextView.class);
        t.weight_tv = Utils.findRequiredViewAsType(view, R.id.weight_tv,
                "field 'weight_tv'", TextView.class);
        t.marriage_tv = Utils.findRequiredViewAsType(view, R.id.marriage_tv,
                "field 'marriage_tv'", TextView.class);
        t.looks_tv = Utils.findRequiredViewAsType(view, R.id.looks_tv,
                "field 'looks_tv'", TextView.class);
        // A view that is both a field and a click source is fetched once with findRequiredView and
        // then cast, so the same instance gets the listener and lands in the field.
        View tojoView = Utils.findRequiredView(view, R.id.tojo_iv, "field 'tojo_iv' and method 'onClick'");
        t.tojo_iv = Utils.castView(tojoView, R.id.tojo_iv,
                "field 'tojo_iv'", ImageView.class);
        // Also saved here because unbind() nulls t.tojo_iv before it removes listeners, so the
        // view cannot be reached through the activity at that point.
        this.viewTojoIv = tojoView;
        // DebouncingOnClickListener suppresses rapid repeated clicks; doClick passes the clicked
        // view on, so onClick must tell the sixteen sources apart from that argument, for example
        // by its id.
        tojoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
        View xyView = Utils.findRequiredView(view, R.id.xy_iv, "field 'xy_iv' and method 'onClick'");
        t.xy_iv = Utils.castView(xyView, R.id.xy_iv,
                "field 'xy_iv'", ImageView.class);
        this.viewXyIv = xyView;
        xyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
        // Price views are bound for display only and get no listener.
        t.unit_price_tv = Utils.findRequiredViewAsType(view, R.id.unit_price_tv,
                "field 'unit_price_tv'", TextView.class);
        View goPayView = Utils.findRequiredView(view, R.id.go_pay_tv, "field 'go_pay_tv' and method 'onClick'");
        t.go_pay_tv = Utils.castView(goPayView, R.id.go_pay_tv,
                "field 'go_pay_tv'", TextView.class);
        this.viewGoPayTv = goPayView;
        goPayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
        // After price_tv, thirteen layout rows follow that have no activity field; each is
        // assigned to this binding's private field inside the same expression that sets its
        // listener.
        t.price_tv = Utils.findRequiredViewAsType(view, R.id.price_tv,
                "field 'price_tv'", TextView.class);
        (this.viewAgeRl =
                Utils.findRequiredView(view, R.id.age_rl, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
        (this.viewHighRl = Utils.findRequiredView(view, R.id.high_rl, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
        (this.viewJobLl = Utils.findRequiredView(view, R.id.job_ll, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
        (this.viewEducationRl =
                Utils.findRequiredView(view, R.id.education_rl, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
        (this.viewAgreementTv =
                Utils.findRequiredView(view, R.id.agreement_tv, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
        (this.viewCityRl = Utils.findRequiredView(view, R.id.city_rl, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
        (this.viewIncomeRl =
                Utils.findRequiredView(view, R.id.income_rl, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
        (this.viewCarRl =
                Utils.findRequiredView(view, R.id.car_rl, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
        (this.viewZodiacRl =
                Utils.findRequiredView(view, R.id.zodiac_rl, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
        (this.viewConstellationRl =
                Utils.findRequiredView(view, R.id.constellation_rl, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
        (this.viewWeightRl =
                Utils.findRequiredView(view, R.id.weight_rl, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
        (this.viewMarriageRl =
                Utils.findRequiredView(view, R.id.marriage_rl, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
        (this.viewLooksRl =
                Utils.findRequiredView(view, R.id.looks_rl, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
    }

    /**
     * Releases the activity's view references and detaches every listener, so the views no longer
     * reach the activity through the listener closures.
     */
    @Override
    public void unbind() {
        T t = this.target;
        // A second call fails here rather than silently doing nothing, since target was cleared by
        // the first.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The twenty-one activity fields are cleared first; the private view fields below are
        // separate references, so clearing these does not detach any listener.
        t.nick_et = null;
        t.idnumber_et = null;
        t.phonenumber_et = null;
        t.wxnumber_et = null;
        t.age_tv = null;
        t.high_tv = null;
        t.job_tv = null;
        t.education_tv = null;
        t.city_tv = null;
        t.income_tv = null;
        t.car_tv = null;
        t.zodiac_tv = null;
        t.constellation_tv = null;
        t.weight_tv = null;
        t.marriage_tv = null;
        t.looks_tv = null;
        t.tojo_iv = null;
        t.xy_iv = null;
        t.unit_price_tv = null;
        t.go_pay_tv = null;
        t.price_tv = null;
        // Each listener is removed before its reference is dropped; all sixteen references are
        // non-null here, because in the constructor every lookup either succeeded or threw.
        this.viewTojoIv.setOnClickListener(null);
        this.viewTojoIv = null;
        this.viewXyIv.setOnClickListener(null);
        this.viewXyIv = null;
        this.viewGoPayTv.setOnClickListener(null);
        this.viewGoPayTv = null;
        this.viewAgeRl.setOnClickListener(null);
        this.viewAgeRl = null;
        this.viewHighRl.setOnClickListener(null);
        this.viewHighRl = null;
        this.viewJobLl.setOnClickListener(null);
        this.viewJobLl = null;
        this.viewEducationRl.setOnClickListener(null);
        this.viewEducationRl = null;
        this.viewAgreementTv.setOnClickListener(null);
        this.viewAgreementTv = null;
        this.viewCityRl.setOnClickListener(null);
        this.viewCityRl = null;
        this.viewIncomeRl.setOnClickListener(null);
        this.viewIncomeRl = null;
        this.viewCarRl.setOnClickListener(null);
        this.viewCarRl = null;
        this.viewZodiacRl.setOnClickListener(null);
        this.viewZodiacRl = null;
        this.viewConstellationRl.setOnClickListener(null);
        this.viewConstellationRl = null;
        this.viewWeightRl.setOnClickListener(null);
        this.viewWeightRl = null;
        this.viewMarriageRl.setOnClickListener(null);
        this.viewMarriageRl = null;
        this.viewLooksRl.setOnClickListener(null);
        this.viewLooksRl = null;
        // Cleared last, so a later unbind() hits the IllegalStateException above.
        this.target = null;
    }
}
