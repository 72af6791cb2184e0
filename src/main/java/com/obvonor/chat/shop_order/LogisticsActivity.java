/*
 * Shows shipment tracking for one order: tracking number, carrier name, delivery status and a list
 * of tracking entries. initViews reads the order id and carrier name from the intent, wires the
 * back button and pull-to-refresh, and calls loadLogistics, which requests the data through
 * UserApi.getExpressInfo. On success, a "-1" result switches to the empty layout; other data fills
 * the header and gives the entries to LogisticsAdapter. On error the content is hidden and the
 * message is toasted. Each pull-down refresh sends the same request.
 */
package com.obvonor.chat.shop_order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.obvonor.chat.R;
import com.obvonor.chat.shop.ErrorCallback;
import com.obvonor.chat.shop.LogUtil;
import com.obvonor.chat.shop.SuccessCallback;
import com.obvonor.chat.shopdetails.Logistics;
import com.obvonor.chat.shopdetails.UserApi;

import java.util.ArrayList;
import java.util.List;

public class LogisticsActivity extends Activity {
    TextView titleView;
    ImageView backButton;
    TextView companyView;
    TextView phoneView;
    TextView numberView;
    ListView listView;
    PtrClassicFrameLayout refreshLayout;
    LogisticsAdapter logisticsAdapter;
    List<Logistics.DataBean> items;
    String orderId;
    LinearLayout contentLayout;
    private TextView statusView;
    private LinearLayout emptyLayout;
    /**
     * Carrier name comes from the launching intent, not from the tracking response.
     */
    String companyName = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics);
        initViews();
    }

    private void initViews() {

        contentLayout = (LinearLayout) findViewById(R.id.layout);
        emptyLayout = (LinearLayout) findViewById(R.id.layout_nodatas);
        companyView = (TextView) findViewById(R.id.tv_name);
        numberView = (TextView) findViewById(R.id.tv_no);
        statusView = (TextView) findViewById(R.id.tv_status);
        phoneView = (TextView) findViewById(R.id.tv_phone);
        listView = (ListView) findViewById(R.id.order_listv);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.test_list_view_frame);
        titleView = (TextView) findViewById(R.id.tvTitle);
        backButton = (ImageView) findViewById(R.id.btnLeft);
        titleView.setText("物流信息");
        Intent intent = getIntent();
        if (intent != null) {
            // The id arrives as an int and is turned into a string for the request. A missing
            // extra gives "0", and a null intent leaves orderId null.
            orderId = intent.getIntExtra("order_id", 0) + "";
            companyName = intent.getStringExtra("name");
            LogUtil.error("order_id", orderId);
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only pull-down refresh is used; loading more is switched off.
        refreshLayout.setLoadMoreEnable(false);
        logisticsAdapter = new LogisticsAdapter(this);
        items = new ArrayList<>();
        listView.setAdapter(logisticsAdapter);
        loadLogistics();
        // Refresh repeats the request for the same orderId, and on success setData replaces the
        // adapter's entries.
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                items = new ArrayList<>();
                loadLogistics();

            }
        });

    }

    public void loadLogistics() {

        UserApi.getExpressInfo(orderId, new SuccessCallback() {
            @Override
            public void onSuccess(String msg, Object data) {
                // Stops the refresh indicator first on every success path, including when data is
                // null.
                refreshLayout.refreshComplete();
                if (data != null) {
                    // A data value equal to "-1" is treated as no result: msg is shown and the
                    // empty layout replaces the content.
                    if (data.equals("-1")) {
                        Toast.makeText(LogisticsActivity.this, msg, Toast.LENGTH_SHORT).show();
                        contentLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                        // Any other non-null data is cast to Logistics, so a different type throws
                        // ClassCastException.
                        Logistics logistics = (Logistics) data;
                        numberView.setText("快递单号: "+logistics.getNu()+"");
                        companyView.setText("配送单位: "+companyName);
                        // getState() must not be null, since equals is called on it. A code
                        // outside "0" to "6" leaves statusView with its previous text.
                        String state = logistics.getState();
                        if (state.equals("0")){
                            statusView.setText("在途中");
                        }else if(state.equals("1")){
                            statusView.setText("已揽件");
                        }else if (state.equals("2")){
                            statusView.setText("疑难..");
                        }else if (state.equals("3")){
                            // Only this branch sets a colour. The other branches keep whatever
                            // colour the view already has.
                            statusView.setTextColor(Color.parseColor("#47B0DA"));
                            statusView.setText("已签收");
                        }else if (state.equals("4")){
                            statusView.setText("退签");
                        }else if (state.equals("5")){
                            statusView.setText("派件中");
                        }else if (state.equals("6")){
                            statusView.setText("已退回");
                        }
                        logisticsAdapter.setData(logistics.getData());
                    }

                }
            }

        }, new ErrorCallback() {
            @Override
            public void onError(String msg, int code) {
                // Errors hide the content but do not show the empty layout. The refresh indicator
                // is stopped here as well.
                contentLayout.setVisibility(View.GONE);
                refreshLayout.refreshComplete();
                Toast.makeText(LogisticsActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });


    }
}
