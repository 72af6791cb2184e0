package com.obvonor.chat.constant;

import com.obvonor.chat.util.FileUtil;

/**
 * Directories under the app's root directory, each ending with "/".
 */
public class AppConstants {

    /** Cropped cover photos, before and after the upload. */
    public static final String coverDir = FileUtil.rootDir + "cover/";
    /** The cropped head photo. */
    public static final String headDir = FileUtil.rootDir + "head/";
    /** Compressed photos, before they are uploaded. */
    public static final String IMAGE_CACHE_DIR = FileUtil.rootDir + "image/";
}
