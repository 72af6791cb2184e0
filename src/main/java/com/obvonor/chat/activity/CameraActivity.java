/*
 * Starts the system camera for a single shot, then saves the returned bitmap as a JPEG in the
 * image cache folder under a time-stamped name and passes the file path back to the caller. The
 * activity has no layout of its own: onCreate launches the capture, and onActivityResult always
 * finishes it, whether or not a file was written.
 */
package com.obvonor.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.obvonor.chat.constant.AppConstants;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Takes a photo with the device's camera app and returns it saved as a file: result code 101
 * with "imagePath". Cancelled, it returns nothing.
 */
public class CameraActivity extends Activity {

    private static final int TAKE_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no camera app can handle the capture intent, the screen closes at once and the caller
        // gets no result.
        if (intent.resolveActivity(getPackageManager()) == null) {
            finish();
            return;
        }
        // Skipped when the activity is re-created, so a rotation does not launch a second camera.
        if (savedInstanceState == null) {
            startActivityForResult(intent, TAKE_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK && data != null) {
            // With no output location given, the camera app returns a small bitmap in the "data"
            // extra, and that bitmap is what gets saved.
            Bitmap photo = data.getParcelableExtra("data");
            if (photo != null) {
                try {
                    File dir = new File(AppConstants.IMAGE_CACHE_DIR);
                    dir.mkdirs();
                    File file = new File(dir, System.currentTimeMillis() + ".jpg");
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    } finally {
                        out.close();
                    }
                    // Set only after the file is written and closed; any exception leaves no
                    // result, the same as a cancel.
                    setResult(101, new Intent().putExtra("imagePath", file.getAbsolutePath()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        finish();
    }
}
