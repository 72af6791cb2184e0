package com.obvonor.chat.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * The app's folder on the storage, paths of picked files, and emptying a folder.
 */
public class FileUtil {

    public static final String rootDir = Environment.getExternalStorageDirectory().getPath() + "/obvonor/";

    /**
     * The file path behind a file: or content: Uri, or null.
     */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Deletes the files in the folder (the folder stays).
     */
    public static void clearDir(String dir) {
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    clearDir(file.getPath());
                }
                file.delete();
            }
        }
    }
}
