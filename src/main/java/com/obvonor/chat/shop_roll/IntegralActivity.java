/*
 * Shows a points value passed in through the Intent extra "num" as plain text. The back button
 * closes the screen.
 */
package com.obvonor.chat.shop_roll;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.shop_menu.DebouncedClickListener;

public class IntegralActivity extends AppCompatActivity {

    public ImageView backButton;
    public TextView integralText;
    String integralNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral2);
        backButton = findViewById(R.id.btnLeft);
        integralText = findViewById(R.id.m_jf_num);
        // The extra is read as a String, so a caller must put it as a String. If the extra is
        // missing, null is set and the TextView shows empty text.
        integralNum=getIntent().getStringExtra("num");
        integralText.setText(integralNum);
        backButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
    }
}
