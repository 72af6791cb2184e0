package com.tbruyelle.rxpermissions2;

import android.app.Activity;

/**
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not on Maven Central): the callers
 * only make one for their screen.
 */
public class RxPermissions {

    public RxPermissions(Activity activity) {
    }
}
