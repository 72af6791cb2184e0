package com.obvonor.chat.callback;

/**
 * Told when a chain of downloads has finished.
 */
public interface DownloadCallback {
    void onDownloadFinished();
}
