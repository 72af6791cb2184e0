/*
 * Builds a centered confirmation dialog from a fixed layout. Callers chain Builder setters for the
 * title, the message and two button labels with their listeners, then call create to get a
 * configured ConfirmDialog. create inflates the layout and fills or hides each part depending on
 * which builder fields are non-null; when a message is set it takes priority over a custom content
 * view. It then sizes the window from the main activity's screen and dimension resources. Nothing
 * here shows the dialog, so the caller calls show on the result.
 */
package com.obvonor.chat.shopdetails;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.activity.MainActivity;

public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
    }

    public static interface OnSelectListener {
        public void onSelected(int which);
    }

    /**
     * Holds settings until create runs; every setter returns the same Builder so calls chain, and
     * calling a setter again overwrites the earlier value.
     */
    public static class Builder {
        private Context context;
        private String title, message, positiveText, negativeText;
        private OnClickListener positiveListener, negativeListener;
        private View customView;
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message=message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Passing null text hides the positive button in create even if a listener is given, while
         * text with a null listener leaves a visible button that gets no click handler here.
         */
        public Builder setPositiveButton(String text,
                                         OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text,
                                         OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }



        public ConfirmDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // 实例化自定义Dialog风格
            final ConfirmDialog dialog = new ConfirmDialog(context, R.style.confirmDialog);
            // 实例化自定义dialog布局
            View layout = inflater.inflate(R.layout.confirm_dialog_layout, null);

              dialog.addContentView(layout, new android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT));

            // 弹窗标题
            TextView tv_title = (TextView) layout.findViewById(R.id.title);
            // The title is set unconditionally, even when null, and the title view is never hidden
            // here.
            tv_title.setText(title);

            // 弹窗按钮
            if (positiveText != null) {
                ((Button) layout.findViewById(R.id.positiveButton)).setText(positiveText);

                // The click handler only forwards to the listener with this dialog and
                // BUTTON_POSITIVE; it does not dismiss, so the listener must close the dialog
                // itself if needed.
                if (positiveListener != null) {
                    ((Button) layout.findViewById(R.id.positiveButton))
                            .setOnClickListener(new android.view.View.OnClickListener() {
                                public void onClick(View v) {
                                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
            }

            // Mirrors the positive branch with BUTTON_NEGATIVE; null text sets the button to GONE
            // so it takes no space.
            if (negativeText != null) {
                ((Button) layout.findViewById(R.id.negativeButton)).setText(negativeText);

                if (negativeListener != null) {
                    ((Button) layout.findViewById(R.id.negativeButton))
                            .setOnClickListener(new android.view.View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
            }

            // 设置dialog的主题内容
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            } else if (customView != null) {
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(customView, new android.view.ViewGroup.LayoutParams(
                        android.view.ViewGroup.LayoutParams.FILL_PARENT,
                        android.view.ViewGroup.LayoutParams.FILL_PARENT));
            }


            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);   // 居中显示
            // Width comes from MainActivity.getmInstance's display rather than from the dialog's
            // own context, so that instance must exist when create runs; a 1000-pixel-wide display
            // gives lp.width = (int)(1000 * 0.65) = 650.
            Display d = MainActivity.getmInstance().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
            lp = window.getAttributes();
            // Height is fixed: getDimension returns the dp_150 resource in pixels as a float, and
            // intValue truncates any fraction, so 412.5 becomes 412.
            lp.height = Float.valueOf(MainActivity.getmInstance().getResources().getDimension(R.dimen.dp_150)).intValue();
            lp.width = (int)(d.getWidth() * 0.65);  //设置宽度
            // The changed width and height take effect on the window only once they are written
            // back through setAttributes.
            window.setAttributes(lp);
            return dialog;
        }
    }
}
