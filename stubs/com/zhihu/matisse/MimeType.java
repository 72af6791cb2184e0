package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/**
 * Stand-in for Matisse's MimeType (the Matisse picker is not served): the kinds of media to pick.
 */
public enum MimeType {
    JPEG, PNG;

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG);
    }
}
