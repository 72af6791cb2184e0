package com.obvonor.chat.listener;

import java.io.File;

/**
 * Told how an image compression goes.
 */
public interface CompressCallback {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
