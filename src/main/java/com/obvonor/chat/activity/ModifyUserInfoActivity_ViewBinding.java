/*
 * Connects ModifyUserInfoActivity's fields and click handling to its layout. The constructor finds
 * each view by id in source, casts it to the field's type, stores it on target, and sets a
 * debouncing listener on clickable views that forwards each click to target.onClick. Every
 * clickable view is also held in a view field here, so unbind can remove its listener. unbind is
 * the matching teardown: it nulls the twenty fields it set on target, detaches all fifteen
 * listeners and then drops target, so it can run only once.
 */
package com.obvonor.chat.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

public class ModifyUserInfoActivity_ViewBinding<T extends ModifyUserInfoActivity> implements Unbinder {
  /**
   * Null after unbind; the check at the top of unbind uses this to refuse a second call.
   */
  protected T target;

  /**
   * Each view field below keeps one clickable view found in the constructor, held only so unbind
   * can clear its listener.
   */
  private View viewHeadLl;

  private View viewUploadIv;

  private View viewNickEt;

  private View viewMarriageRl;

  private View viewEducationRl;

  private View viewJobLl;

  private View viewIncomeRl;

  private View viewHighRl;

  private View viewAgeRl;

  private View viewBodyRl;

  private View viewStarRl;

  private View viewTagRl;

  private View viewCityRl;

  private View viewSubmitTv;

  private View viewPhoneRl;

  /**
   * Every lookup is required: if the layout lacks one of these ids, or a view is not of the cast
   * type, the lookup throws and binding stops there, with the description string naming the field
   * or method.
   */
  public ModifyUserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // nick_et is both a field and a click target, so it goes through findRequiredView and then
    // castView instead of the one-step typed lookup used for the plain fields.
    view = Utils.findRequiredView(source, R.id.nick_et, "field 'mNickEt' and method 'onClick'");
    target.mNickEt = Utils.castView(view, R.id.nick_et, "field 'mNickEt'", EditText.class);
    viewNickEt = view;
    // The debouncing listener ignores further clicks on any debounced view until a reset posted to
    // the main thread runs, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain fields use the typed lookup, which finds and casts in one call and sets no listener.
    target.mJobTv = Utils.findRequiredViewAsType(source, R.id.job_tv, "field 'mJobTv'", TextView.class);
    target.mMobileTv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mMobileTv'", TextView.class);
    target.mHighTv = Utils.findRequiredViewAsType(source, R.id.high_tv, "field 'mHighTv'", TextView.class);
    target.mAgeTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'mAgeTv'", TextView.class);
    target.mBodyTv = Utils.findRequiredViewAsType(source, R.id.body_tv, "field 'mBodyTv'", TextView.class);
    target.mStarTv = Utils.findRequiredViewAsType(source, R.id.star_tv, "field 'mStarTv'", TextView.class);
    target.mSignEt = Utils.findRequiredViewAsType(source, R.id.sign_et, "field 'mSignEt'", EditText.class);
    target.mHeadImgIv = Utils.findRequiredViewAsType(source, R.id.head_img_iv, "field 'mHeadImgIv'", ImageView.class);
    target.mTagLl = Utils.findRequiredViewAsType(source, R.id.tag_ll, "field 'mTagLl'", LinearLayout.class);
    target.mTagTv = Utils.findRequiredViewAsType(source, R.id.tag_tv, "field 'mTagTv'", TextView.class);
    target.mCityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'mCityTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'mSubmitTv' and method 'onClick'");
    target.mSubmitTv = Utils.castView(view, R.id.submit_tv, "field 'mSubmitTv'", TextView.class);
    viewSubmitTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_iv, "field 'mUploadIv' and method 'onClick'");
    // upload_iv is cast to TextView, so the layout must declare that view as a TextView or one of
    // its subclasses.
    target.mUploadIv = Utils.castView(view, R.id.upload_iv, "field 'mUploadIv'", TextView.class);
    viewUploadIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEvidenceRv = Utils.findRequiredViewAsType(source, R.id.evidence_rv, "field 'mEvidenceRv'", RecyclerView.class);
    target.mWeChatEt = Utils.findRequiredViewAsType(source, R.id.weChat_et, "field 'mWeChatEt'", EditText.class);
    // The declared class decides the cast, so scroll_view must be a LinearLayout in the layout.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", LinearLayout.class);
    target.income_tv = Utils.findRequiredViewAsType(source, R.id.income_tv, "field 'income_tv'", TextView.class);
    target.education_tv = Utils.findRequiredViewAsType(source, R.id.education_tv, "field 'education_tv'", TextView.class);
    target.marriage_tv = Utils.findRequiredViewAsType(source, R.id.marriage_tv, "field 'marriage_tv'", TextView.class);
    // From here on the views carry only a click handler and target has no field for them; each one
    // is kept in its view field for unbind.
    view = Utils.findRequiredView(source, R.id.head_ll, "method 'onClick'");
    viewHeadLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.marriage_rl, "method 'onClick'");
    viewMarriageRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.education_rl, "method 'onClick'");
    viewEducationRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.job_ll, "method 'onClick'");
    viewJobLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.income_rl, "method 'onClick'");
    viewIncomeRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.high_rl, "method 'onClick'");
    viewHighRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.age_rl, "method 'onClick'");
    viewAgeRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.body_rl, "method 'onClick'");
    viewBodyRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.star_rl, "method 'onClick'");
    viewStarRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag_rl, "method 'onClick'");
    viewTagRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_rl, "method 'onClick'");
    viewCityRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_rl, "method 'onClick'");
    viewPhoneRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After this call every bound field on target is null, so target code that reads those fields
   * must not run afterwards.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNickEt = null;
    target.mJobTv = null;
    target.mMobileTv = null;
    target.mHighTv = null;
    target.mAgeTv = null;
    target.mBodyTv = null;
    target.mStarTv = null;
    target.mSignEt = null;
    target.mHeadImgIv = null;
    target.mTagLl = null;
    target.mTagTv = null;
    target.mCityTv = null;
    target.mSubmitTv = null;
    target.mUploadIv = null;
    target.mEvidenceRv = null;
    target.mWeChatEt = null;
    target.mScrollView = null;
    target.income_tv = null;
    target.education_tv = null;
    target.marriage_tv = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold a
    // listener that points back at target.
    viewHeadLl.setOnClickListener(null);
    viewHeadLl = null;
    viewUploadIv.setOnClickListener(null);
    viewUploadIv = null;
    viewNickEt.setOnClickListener(null);
    viewNickEt = null;
    viewMarriageRl.setOnClickListener(null);
    viewMarriageRl = null;
    viewEducationRl.setOnClickListener(null);
    viewEducationRl = null;
    viewJobLl.setOnClickListener(null);
    viewJobLl = null;
    viewIncomeRl.setOnClickListener(null);
    viewIncomeRl = null;
    viewHighRl.setOnClickListener(null);
    viewHighRl = null;
    viewAgeRl.setOnClickListener(null);
    viewAgeRl = null;
    viewBodyRl.setOnClickListener(null);
    viewBodyRl = null;
    viewStarRl.setOnClickListener(null);
    viewStarRl = null;
    viewTagRl.setOnClickListener(null);
    viewTagRl = null;
    viewCityRl.setOnClickListener(null);
    viewCityRl = null;
    viewSubmitTv.setOnClickListener(null);
    viewSubmitTv = null;
    viewPhoneRl.setOnClickListener(null);
    viewPhoneRl = null;

    // Cleared last, after the fields and listeners, which is what makes a later call fail the
    // check at the top.
    this.target = null;
  }
}
