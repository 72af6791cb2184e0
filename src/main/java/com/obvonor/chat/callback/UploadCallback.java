package com.obvonor.chat.callback;

/**
 * Told when a chain of uploads has finished.
 */
public interface UploadCallback {
    void onUploadFinished();
}
