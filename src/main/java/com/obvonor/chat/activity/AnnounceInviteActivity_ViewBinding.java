/*
 * Wires an AnnounceInviteActivity to the views under a given root: each required view is looked up
 * by id, typed views are stored in the activity's fields, and clickable views get a listener that
 * forwards to the activity's single onClick. Views that carry a listener are also kept in this
 * object's own fields, so unbind can later detach those listeners. unbind then clears the
 * activity's view fields. After that it drops this object's references, so a binding can be used
 * once and unbound once.
 */
package com.obvonor.chat.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

/**
 * Binds one activity instance. The type parameter lets a subclass of AnnounceInviteActivity reuse
 * the same bindings.
 */
public class AnnounceInviteActivity_ViewBinding<T extends AnnounceInviteActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind. A null value here marks the bindings as already
     * cleared.
     */
    protected T target;
    /**
     * Each of these fields keeps a view whose click listener was set in the constructor, so unbind
     * can remove exactly those listeners.
     */
    private View jobLlView;
    private View incomeRlView;
    private View educationRlView;
    private View marriageRlView;
    private View nickEtView;
    private View radioButtonView;
    private View radioButton2View;
    private View radioButton3View;
    private View radioButton4View;
    private View rightTextView;
    private View uploadIvView;

    /**
     * source is the root view that every id is searched under. If any id is missing or has the
     * wrong type, the constructor throws before finishing, leaving the activity partly bound.
     */
    public AnnounceInviteActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws when source has no view with this id. The quoted text names the
        // field and method that needed it, for use in that error message.
        jobLlView = Utils.findRequiredView(source, R.id.job_ll, "field 'job_ll' and method 'onClick'");
        // castView checks the found view against RelativeLayout and throws on a mismatch, so
        // job_ll is never assigned a view of another type.
        target.job_ll = Utils.castView(jobLlView, R.id.job_ll, "field 'job_ll'", RelativeLayout.class);
        // The listener captures target, so the activity stays reachable from the view until unbind
        // detaches it. Debouncing drops a repeat click that arrives before the first one has been
        // handled.
        jobLlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view in this class calls the same onClick, so the activity must
                // tell the views apart by v.
                target.onClick(v);
            }
        });
        incomeRlView = Utils.findRequiredView(source, R.id.income_rl, "field 'income_rl' and method 'onClick'");
        target.income_rl = Utils.castView(incomeRlView, R.id.income_rl, "field 'income_rl'", RelativeLayout.class);
        incomeRlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        educationRlView = Utils.findRequiredView(source, R.id.education_rl, "field 'education_rl' and method 'onClick'");
        target.education_rl = Utils.castView(educationRlView, R.id.education_rl, "field 'education_rl'", RelativeLayout.class);
        educationRlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        marriageRlView = Utils.findRequiredView(source, R.id.marriage_rl, "field 'marriage_rl' and method 'onClick'");
        target.marriage_rl = Utils.castView(marriageRlView, R.id.marriage_rl, "field 'marriage_rl'", RelativeLayout.class);
        marriageRlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        nickEtView = Utils.findRequiredView(source, R.id.nick_et, "field 'nick_et' and method 'onClick'");
        // nick_et is stored as a TextView even though it also takes clicks. Its layout view
        // therefore only needs to be a TextView.
        target.nick_et = Utils.castView(nickEtView, R.id.nick_et, "field 'nick_et'", TextView.class);
        nickEtView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These views get no listener, so one findRequiredViewAsType call both finds and casts
        // them, and no local reference is kept for unbind.
        target.count_ed = Utils.findRequiredViewAsType(source, R.id.count_ed, "field 'count_ed'", EditText.class);
        target.job_tv = Utils.findRequiredViewAsType(source, R.id.job_tv, "field 'job_tv'", TextView.class);
        target.income_tv = Utils.findRequiredViewAsType(source, R.id.income_tv, "field 'income_tv'", TextView.class);
        target.education_tv = Utils.findRequiredViewAsType(source, R.id.education_tv, "field 'education_tv'", TextView.class);
        target.marriage_tv = Utils.findRequiredViewAsType(source, R.id.marriage_tv, "field 'marriage_tv'", TextView.class);
        radioButtonView = Utils.findRequiredView(source, R.id.radioButton, "field 'radioButton' and method 'onClick'");
        target.radioButton = Utils.castView(radioButtonView, R.id.radioButton, "field 'radioButton'", RadioButton.class);
        radioButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        radioButton2View = Utils.findRequiredView(source, R.id.radioButton2, "field 'radioButton2' and method 'onClick'");
        target.radioButton2 = Utils.castView(radioButton2View, R.id.radioButton2, "field 'radioButton2'", RadioButton.class);
        radioButton2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        radioButton3View = Utils.findRequiredView(source, R.id.radioButton3, "field 'radioButton3' and method 'onClick'");
        target.radioButton3 = Utils.castView(radioButton3View, R.id.radioButton3, "field 'radioButton3'", RadioButton.class);
        radioButton3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        radioButton4View = Utils.findRequiredView(source, R.id.radioButton4, "field 'radioButton4' and method 'onClick'");
        // The field named radioButton4 is checked and cast as a CheckBox, not a RadioButton, so
        // its layout view must be a CheckBox.
        target.radioButton4 = Utils.castView(radioButton4View, R.id.radioButton4, "field 'radioButton4'", CheckBox.class);
        radioButton4View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The layout id content_rv1 feeds the field mContentRv. The id and the field name do not
        // match, so renaming either one must keep this pair in step.
        target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv1, "field 'mContentRv'", RecyclerView.class);
        // right_text and upload_iv only take clicks. Nothing is stored on the activity for them,
        // only here for listener removal.
        rightTextView = Utils.findRequiredView(source, R.id.right_text, "method 'onClick'");
        rightTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        uploadIvView = Utils.findRequiredView(source, R.id.upload_iv, "method 'onClick'");
        uploadIvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the activity's view fields lets the view tree be collected even if the activity
        // object outlives it.
        target.job_ll = null;
        target.income_rl = null;
        target.education_rl = null;
        target.marriage_rl = null;
        target.nick_et = null;
        target.count_ed = null;
        target.job_tv = null;
        target.income_tv = null;
        target.education_tv = null;
        target.marriage_tv = null;
        target.radioButton = null;
        target.radioButton2 = null;
        target.radioButton3 = null;
        target.radioButton4 = null;
        target.mContentRv = null;

        // Removing the listeners breaks the link from each view back to the activity that the
        // anonymous listeners hold.
        jobLlView.setOnClickListener(null);
        jobLlView = null;
        incomeRlView.setOnClickListener(null);
        incomeRlView = null;
        educationRlView.setOnClickListener(null);
        educationRlView = null;
        marriageRlView.setOnClickListener(null);
        marriageRlView = null;
        nickEtView.setOnClickListener(null);
        nickEtView = null;
        radioButtonView.setOnClickListener(null);
        radioButtonView = null;
        radioButton2View.setOnClickListener(null);
        radioButton2View = null;
        radioButton3View.setOnClickListener(null);
        radioButton3View = null;
        radioButton4View.setOnClickListener(null);
        radioButton4View = null;
        rightTextView.setOnClickListener(null);
        rightTextView = null;
        uploadIvView.setOnClickListener(null);
        uploadIvView = null;

        // target is cleared last, so the null check above only trips once all fields and listeners
        // have been released.
        this.target = null;
    }
}
