/*
 * Promotional banner screen. Tapping the banner image opens InviteEarnActivity and closes this
 * screen. Tapping the back icon only closes it.
 */
package com.obvonor.chat.shop_roll;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.obvonor.chat.R;
import com.obvonor.chat.activity.InviteEarnActivity;

public class BannerMenuActivity extends AppCompatActivity {
    ImageView bannerImage;
    ImageView backIcon;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_menu);
        bannerImage = findViewById(R.id.view_img);
        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish after startActivity removes the banner from the back stack, so Back from
                // the invite screen skips it.
                Intent intent=new Intent();
                intent.setClass(BannerMenuActivity.this, InviteEarnActivity.class);
                startActivity(intent);
                finish();
            }
        });
        backIcon = findViewById(R.id.back_black_iv);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
}
}
