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
    /** Crops of pictures picked from the album (a group's avatar). */
    public static final String GALLERY_DIR = FileUtil.rootDir + "gallery/";
    /** Crops of camera pictures, cleared before each. */
    public static final String CAMERA_DIR = FileUtil.rootDir + "camera/";
    /** Compressed photos, before they are uploaded. */
    public static final String IMAGE_CACHE_DIR = FileUtil.rootDir + "image/";
}
