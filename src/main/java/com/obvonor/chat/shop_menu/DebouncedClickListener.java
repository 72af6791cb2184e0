/*
 * Forwards a click to onSingleClick only if at least 800 ms have passed since the last forwarded
 * click. lastClickTime is static, so one timestamp is shared by every instance: a click on one
 * view blocks clicks on any other view using this class for that window.
 */
package com.obvonor.chat.shop_menu;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener{
    private static long lastClickTime;

    protected abstract void onSingleClick(View view);

    @Override
    public void onClick(View v) {
        if (!isFastClick()) {
            onSingleClick(v);
        }
    }

    protected boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastClickTime;
        // An interval of zero or less, such as after the clock moves backward, is not treated as
        // fast. A blocked click does not update the timestamp.
        if (0 < timeInterval && timeInterval < 800) {
            return true;
        }
        lastClickTime = currentTime;
        return false;

    }
}
