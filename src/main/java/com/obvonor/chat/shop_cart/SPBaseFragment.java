/*
 * Base fragment that subclasses fill in by supplying view binding, data loading and listener
 * setup, which setupView runs in that order. It adds toast helpers, a loading dialog, a confirm
 * dialog that reports a position back to the caller, and a hook, displayMessage, that empty-handed
 * login requests are sent to. onStop closes whichever tip or loading dialog is still showing.
 */
package com.obvonor.chat.shop_cart;

import android.content.DialogInterface;
import android.view.View;

import com.obvonor.chat.R;
import com.obvonor.chat.shop.LoginListener;
import com.obvonor.chat.shop.ToastUtil;
import com.obvonor.chat.shopdetails.LoadingDialog;
import com.obvonor.chat.shopdetails.TipDialog;

import org.json.JSONObject;

public abstract class SPBaseFragment extends android.support.v4.app.Fragment implements LoginListener {
  TipDialog tipDialog;

  JSONObject json;

  public abstract void bindViews(View view);

  public abstract void initData();

  public abstract void initListeners();

  /**
   * Views must be bound before initData fills them and before initListeners attaches to them.
   */
  public void setupView(View view) {
    bindViews(view);
    initData();
    initListeners();
  }

  public void showToast(String msg) {
    ToastUtil.showToast(getActivity(), msg);
  }

  public void showUnloginToast() {
    showToast(getString(R.string.toast_person_unlogin));
  }

  /**
   * Passes null, so an override of displayMessage must accept a null message.
   */
  public void showDefaultMessage() {
    displayMessage(null);
  }

  // Does nothing by default; subclasses may override.
  public void displayMessage(String message) {

  }

  LoadingDialog loadingDialog;

  /**
   * Each call makes a new dialog and first closes the previous one, so hideLoading or onStop can
   * always close the one that is showing.
   */
  public void showLoading() {
    if (loadingDialog != null && loadingDialog.isShowing())
      loadingDialog.dismiss();
    loadingDialog = new LoadingDialog(getActivity(), null);
    loadingDialog.setCanceledOnTouchOutside(false);
    loadingDialog.show();
  }

  /**
   * Dismisses the most recent dialog whether or not it is showing; calling this with no prior
   * showLoading does nothing.
   */
  public void hideLoading() {
    if (loadingDialog != null)
      loadingDialog.dismiss();
  }

  /**
   * position is handed back to listener untouched, so a caller can show one dialog per list row
   * and learn which row was confirmed.
   */
  public void showConfirmDialog(String message, String title, final com.obvonor.chat.shopdetails.ConfirmDialog.OnSelectListener listener, final int position) {
    com.obvonor.chat.shopdetails.ConfirmDialog.Builder builder = new com.obvonor.chat.shopdetails.ConfirmDialog.Builder(getActivity());
    builder.setMessage(message);
    builder.setTitle(title);
    builder.setPositiveButton(getResources().getString(R.string.ok),
            new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
                // The dialog is closed before the listener runs, and a null listener just closes
                // it.
                dialog.dismiss();
                if (listener != null)
                  listener.onSelected(position);
              }
            });

    // Cancel only closes the dialog; the listener is never told about it.
    builder.setNegativeButton(getResources().getString(R.string.cancel),
            new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            });
    builder.create().show();
  }

  @Override
  public void onLoginRequired(String reason) {
    displayMessage(reason);
  }

  @Override
  public void onStop() {
    super.onStop();
    // Closing dialogs here keeps them from staying on screen after the fragment stops.
    if (tipDialog != null && tipDialog.isShowing()) {
      tipDialog.dismiss();
    }
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }
}
