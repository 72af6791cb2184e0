/*
 * Shows the payment-success screen. It has a back button that closes it and a button that opens
 * the order list and then closes this screen.
 */
package com.obvonor.chat.shop_order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.shop_addsite.OrderActivity;
import com.obvonor.chat.shopdetails.SPBaseActivity;

/**
 * A paid order (extra order_id): the way on to my orders.
 */
public class SuccessfulPaymentActivity extends SPBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_successful_payment);
        ((TextView) findViewById(R.id.tvTitle)).setText("支付成功");
        findViewById(R.id.btnLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.successful_orders_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SuccessfulPaymentActivity.this, OrderActivity.class));
                // Finishing after the start takes this screen off the back stack, so pressing back
                // in the order list does not return here.
                finish();
            }
        });
    }
}
