/*
 * Binds PersonalsActivity's four preference rows, their text views and the submit button from a
 * source view, and routes clicks on the rows and the button to target.onClick. The constructor
 * looks up each view by id, assigns it to the activity's field and keeps a private reference to
 * every clickable view. unbind reverses this by nulling the activity fields, detaching each stored
 * listener and dropping the target; a second unbind then throws.
 */
package com.obvonor.chat.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

/**
 * The target's fields have no access modifier, so this class must share the activity's package to
 * assign them.
 */
public class PersonalsActivity_ViewBinding<T extends PersonalsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's fields so unbind can still detach listeners after those fields
   * are nulled.
   */
  private View viewAdaAgeRl;

  private View viewAdaHighRl;

  private View viewAdaEducationRl;

  private View viewAdaIncomeRl;

  private View viewSubmitTv;

  public PersonalsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent, and castView fails
    // when the view is not a RelativeLayout, so a layout mismatch surfaces here rather than later
    // as a null.
    view = Utils.findRequiredView(source, R.id.ada_age_rl, "field 'ada_age_rl' and method 'onClick'");
    target.ada_age_rl = Utils.castView(view, R.id.ada_age_rl, "field 'ada_age_rl'", RelativeLayout.class);
    viewAdaAgeRl = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // fast double tap on a row opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text views take no clicks, so no separate reference is kept for them.
    target.ada_age_tv = Utils.findRequiredViewAsType(source, R.id.ada_age_tv, "field 'ada_age_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ada_high_rl, "field 'ada_high_rl' and method 'onClick'");
    target.ada_high_rl = Utils.castView(view, R.id.ada_high_rl, "field 'ada_high_rl'", RelativeLayout.class);
    viewAdaHighRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ada_high_tv = Utils.findRequiredViewAsType(source, R.id.ada_high_tv, "field 'ada_high_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ada_education_rl, "field 'ada_education_rl' and method 'onClick'");
    target.ada_education_rl = Utils.castView(view, R.id.ada_education_rl, "field 'ada_education_rl'", RelativeLayout.class);
    viewAdaEducationRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ada_education_tv = Utils.findRequiredViewAsType(source, R.id.ada_education_tv, "field 'ada_education_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ada_income_rl, "field 'ada_income_rl' and method 'onClick'");
    target.ada_income_rl = Utils.castView(view, R.id.ada_income_rl, "field 'ada_income_rl'", RelativeLayout.class);
    viewAdaIncomeRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ada_income_tv = Utils.findRequiredViewAsType(source, R.id.ada_income_tv, "field 'ada_income_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submit_tv' and method 'onClick'");
    target.submit_tv = Utils.castView(view, R.id.submit_tv, "field 'submit_tv'", TextView.class);
    viewSubmitTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ada_age_rl = null;
    target.ada_age_tv = null;
    target.ada_high_rl = null;
    target.ada_high_tv = null;
    target.ada_education_rl = null;
    target.ada_education_tv = null;
    target.ada_income_rl = null;
    target.ada_income_tv = null;
    target.submit_tv = null;

    // Listeners are removed so these views no longer hold references back to the activity.
    viewAdaAgeRl.setOnClickListener(null);
    viewAdaAgeRl = null;
    viewAdaHighRl.setOnClickListener(null);
    viewAdaHighRl = null;
    viewAdaEducationRl.setOnClickListener(null);
    viewAdaEducationRl = null;
    viewAdaIncomeRl.setOnClickListener(null);
    viewAdaIncomeRl = null;
    viewSubmitTv.setOnClickListener(null);
    viewSubmitTv = null;

    this.target = null;
  }
}
