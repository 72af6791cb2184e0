/*
 * Shows an order's goods lines so the user can choose one to review. It hands the serialized list
 * from the intent to SunOrderSelectAdapter and attaches that adapter to the list view.
 */
package com.obvonor.chat.shop_order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.shopdetails.SPOrder;

import java.util.List;

/**
 * The goods of an order to review (extra orderlist): a tap opens the review of that goods.
 */
public class SunOrderSelectActiviy extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sun_order_select);
        ((TextView) findViewById(R.id.tvTitle)).setText("选择评价商品");
        findViewById(R.id.btnLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SunOrderSelectAdapter adapter = new SunOrderSelectAdapter(this);
        // The extra is cast unchecked to a list of SPOrder.GoodsListBean; a missing extra arrives
        // as null.
        adapter.setGoodsList((List<SPOrder.GoodsListBean>) getIntent().getSerializableExtra("orderlist"));
        ((ListView) findViewById(R.id.listview)).setAdapter(adapter);
    }
}
