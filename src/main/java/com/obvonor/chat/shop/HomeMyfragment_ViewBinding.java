/*
 * Connects HomeMyfragment's view fields to the views of its inflated layout. Clicks on the two
 * message icons, the two search icons and the two edit texts are routed to the fragment's
 * onViewClicked. unbind then clears every field and listener the constructor set, and a second
 * unbind throws IllegalStateException.
 */
package com.obvonor.chat.shop;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

public class HomeMyfragment_ViewBinding<T extends HomeMyfragment> implements Unbinder {
  /**
   * The fragment whose fields are filled. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are kept so unbind can detach their listeners after the fragment's own
   * fields are cleared.
   */
  private View message1View;

  private View search1View;

  private View messageView;

  private View searchView;

  private View editTextView;

  private View editText1View;

  public HomeMyfragment_ViewBinding(final T target, View source) {
    this.target = target;

    // ButterKnife's required lookups throw with the quoted description when the id is absent from
    // the layout, so a layout change surfaces at bind time.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", SwipeRefreshLayout.class);
    View view;
    // Each clickable view is looked up once as a plain View and then cast, so one reference serves
    // both the field and the listener.
    view = Utils.findRequiredView(source, R.id.m_mesage1, "field 'mMesage1' and method 'onViewClicked'");
    target.mMesage1 = Utils.castView(view, R.id.m_mesage1, "field 'mMesage1'", ImageView.class);
    message1View = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The service message icons get a field only; taps on them are not routed from here.
    target.mServiceMesage1 = Utils.findRequiredViewAsType(source, R.id.m_service_mesage1, "field 'mServiceMesage1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.m_search1, "field 'mSearch1' and method 'onViewClicked'");
    target.mSearch1 = Utils.castView(view, R.id.m_search1, "field 'mSearch1'", ImageView.class);
    search1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, R.id.m_name, "field 'mName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_mesage, "field 'mMesage' and method 'onViewClicked'");
    target.mMesage = Utils.castView(view, R.id.m_mesage, "field 'mMesage'", ImageView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mServiceMesage = Utils.findRequiredViewAsType(source, R.id.m_service_mesage, "field 'mServiceMesage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.m_search, "field 'mSearch' and method 'onViewClicked'");
    target.mSearch = Utils.castView(view, R.id.m_search, "field 'mSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toprela = Utils.findRequiredViewAsType(source, R.id.toprela, "field 'toprela'", RelativeLayout.class);
    // The edit texts are clickable too, so tapping a search box reaches onViewClicked just like
    // the search icons.
    view = Utils.findRequiredView(source, R.id.editText, "field 'editText' and method 'onViewClicked'");
    target.editText = Utils.castView(view, R.id.editText, "field 'editText'", EditText.class);
    editTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.editText1, "field 'editText1' and method 'onViewClicked'");
    target.editText1 = Utils.castView(view, R.id.editText1, "field 'editText1'", EditText.class);
    editText1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reading the field into a local first lets this null check catch a second call before
    // anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.ptr = null;
    target.mMesage1 = null;
    target.mServiceMesage1 = null;
    target.mSearch1 = null;
    target.mName = null;
    target.mMesage = null;
    target.mServiceMesage = null;
    target.mSearch = null;
    target.toprela = null;
    target.editText = null;
    target.editText1 = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that refer to the fragment.
    message1View.setOnClickListener(null);
    message1View = null;
    search1View.setOnClickListener(null);
    search1View = null;
    messageView.setOnClickListener(null);
    messageView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    editTextView.setOnClickListener(null);
    editTextView = null;
    editText1View.setOnClickListener(null);
    editText1View = null;

    this.target = null;
  }
}
