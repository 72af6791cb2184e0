/*
 * Declares an interface whose only member is a two-value video frame-type enum.
 */
package com.bribetix.api;

public interface ExternalVideoModuleCallback {

    enum VideoFrameType {
        FRAMETYPE_I,
        FRAMETYPE_P
    }
}
