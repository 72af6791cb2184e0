/*
 * Shows a full-width text entry dialog at the bottom of the screen and hands the trimmed input to
 * an OnSendListener. onViewCreated wires the send button and the Enter key to the same send path.
 * About 200 ms later it focuses the field and asks for the soft keyboard. The fragment itself
 * never dismisses after a send, and without a listener, taps and Enter send nothing.
 */
package com.obvonor.chat.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.obvonor.chat.R;

public class InputDialogFragment extends DialogFragment {


    private OnSendListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_input_fragment, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final EditText editText = (EditText) view.findViewById(R.id.input_et);
        TextView sendTv = (TextView) view.findViewById(R.id.btn_send);
        sendTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    // The trimmed text may be empty; it is passed on as is, so any empty check
                    // belongs in the listener.
                    String text = editText.getText().toString().trim();
                    listener.onSend(text);
                }
            }
        });
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                // Only ACTION_DOWN sends, so one press of Enter sends once and not again on key
                // up; the up event is returned as unhandled.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (listener != null) {
                        String text = editText.getText().toString().trim();
                        listener.onSend(text);
                    }
                    // Enter is consumed even when no listener is set, so the default Enter
                    // handling of the field never runs.
                    handled = true;
                }
                return handled;
            }
        });
        // The focus request and keyboard call run 200 ms after the view is created. The keyboard
        // is requested only if requestFocus succeeds and the fragment still has a context when the
        // runnable fires.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean focus=editText.requestFocus();
                if(focus&&getContext()!=null) {
                    InputMethodManager imm = (InputMethodManager) getContext()
                            .getApplicationContext().getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(editText,
                                InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            }
        },200);

    }

    @Override
    public void onStart() {
        super.onStart();
        android.view.Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() == null) {
                return;
            }
            WindowManager windowManager = getActivity().getWindowManager();
            if (windowManager == null) {
                return;
            }
            windowManager.getDefaultDisplay().getMetrics(dm);
            android.view.WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    /**
     * This can be called before or after the view exists, because both handlers read the field on
     * every event.
     */
    public void setOnSendListener(OnSendListener listener) {
        this.listener = listener;
    }

    public interface OnSendListener {
        void onSend(String text);
    }

}
