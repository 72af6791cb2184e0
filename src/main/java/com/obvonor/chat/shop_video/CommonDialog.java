/*
 * Builds a styled confirm dialog from a builder. The builder stores the message, the button texts
 * and their click listeners. create inflates dialog_normal_layout into a dialog with the
 * common_dialog style. It hides a button whose text is null and puts in the message, or else a
 * custom view if one is set. Setters return the builder so calls can chain before create.
 */
package com.obvonor.chat.shop_video;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvonor.chat.R;

public class CommonDialog extends Dialog {

    /**
     * theme is a style resource id passed through to Dialog.
     */
    public CommonDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class CommonDialogBuilder {
        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private View customView;

        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;


        /**
         * The context supplies both the layout inflater and the dialog's window.
         */
        public CommonDialogBuilder(Context context) {
            this.context = context;
        }


        public CommonDialogBuilder setMessage(String msg) {

            this.message = msg;
            return this;
        }

        /**
         * A null listener still shows the button, but tapping it does nothing; buttons never
         * dismiss the dialog by themselves.
         */
        public CommonDialogBuilder setPositiveButton(String positiveText, final DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        public CommonDialogBuilder setNegativeButton(String negativeText, final DialogInterface.OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        public CommonDialog create() {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CommonDialog dialog = new CommonDialog(context, R.style.common_dialog);
            // Inflated with a null root, so the XML root's layout params are dropped; the next
            // line supplies wrap_content params.
            View layout = inflater.inflate(R.layout.dialog_normal_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            // set the confirm button

            if (positiveText != null) {
                ((Button) layout.findViewById(R.id.positiveButton)).setText(positiveText);
                // The listener is only attached when text is set too; a listener given with null
                // text is ignored because the button is hidden.
                if (positiveListener != null) {
                    ((Button) layout.findViewById(R.id.positiveButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // Passes the dialog and BUTTON_POSITIVE so one listener shared
                                    // by both buttons can tell them apart and dismiss the dialog.
                                    positiveListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.positiveButton).setVisibility(
                        View.GONE);
            }
            // set the cancel button
            if (negativeText != null) {
                ((Button) layout.findViewById(R.id.negativeButton)).setText(negativeText);
                // Same rule as the positive button: the listener applies only when negativeText is
                // non-null.
                if (negativeListener != null) {
                    ((Button) layout.findViewById(R.id.negativeButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // BUTTON_NEGATIVE tells a shared listener that the cancel
                                    // button was pressed.
                                    negativeListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.negativeButton).setVisibility(
                        View.GONE);
            }
            // set the content message
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            } else if (customView != null) {
                // if no message set
                // add the custom view to the dialog body
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content))
                        .addView(customView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            // Sets the filled layout as the dialog's content. A message takes precedence: the
            // custom view is used only when message is null.
            dialog.setContentView(layout);
            // The dialog is returned unshown; the caller calls show().
            return dialog;
        }
    }

}
