/*
 * Shows the image from the image_url extra in a zoomable PhotoView and closes on a tap. It extends
 * AppCompatActivity directly, so BaseActivity's setup does not apply here.
 */
package com.obvonor.chat.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;
import com.obvonor.chat.R;
import com.obvonor.chat.helper.ImageLoader;

/**
 * One photo full screen (extra image_url); a tap closes it.
 */
public class PhotoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        PhotoView photoView = findViewById(R.id.content_pv);
        ImageLoader.loadImage(this, getIntent().getStringExtra("image_url"), photoView);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
