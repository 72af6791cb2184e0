/*
 * Shows the user's orders for one state at a time, switched by four tabs that each pair a label
 * with an underline. A tab click shows only its own underline, stores its state code in type and
 * calls refreshOrders, which fetches page 1 from UserApi and hands the rows to the adapter.
 * Pull-to-refresh and a return to the screen call the same method with the current type. onCreate
 * clicks the first tab, so the first load happens only after the refresh handler and every
 * listener are set.
 */
package com.obvonor.chat.shop_addsite;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.obvonor.chat.R;
import com.obvonor.chat.shop.ErrorCallback;
import com.obvonor.chat.shop.SuccessCallback;
import com.obvonor.chat.shop_order.OrderListAdapter;
import com.obvonor.chat.shop_order.SPOrderBaseActivity;
import com.obvonor.chat.shopdetails.SPOrder;
import com.obvonor.chat.shopdetails.UserApi;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * My orders, by state: all, to pay, to receive, to review. Pulling down reloads; the rows' actions
 * reload the list through refreshOrders().
 */
public class OrderActivity extends SPOrderBaseActivity {

    TextView mAll;
    View vAll;
    TextView mUnpay;
    View vUnpay;
    TextView mReceipt;
    View vReceipt;
    TextView mShaidan;
    View vShandan;
    ListView orderListv;
    PtrClassicFrameLayout ptrClassicFrameLayout;
    TextView tv_no_data;
    LinearLayout layout_no_data;

    /**
     * Created in onCreate with no orders; each refreshOrders answer replaces its rows.
     */
    OrderListAdapter adapter;
    /** The list's order state: "" for all, else an order_status_code. */
    String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        adapter = new OrderListAdapter(this, null);
        orderListv.setAdapter(adapter);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshOrders();
            }
        });
        // The three arrays are matched by index: tab i shows line i and selects types[i], so they
        // must stay aligned. For example the second tab shows vUnpay and sets type to WAITPAY.
        final TextView[] tabs = {mAll, mUnpay, mReceipt, mShaidan};
        final View[] lines = {vAll, vUnpay, vReceipt, vShandan};
        final String[] types = {"", "WAITPAY", "WAITRECEIVE", "WAITCCOMMENT"};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j = 0; j < lines.length; j++) {
                        lines[j].setVisibility(j == index ? View.VISIBLE : View.INVISIBLE);
                    }
                    type = types[index];
                    refreshOrders();
                }
            });
        }
        // Runs after all listeners are set, so it shows the first underline and starts the first
        // load with type "".
        mAll.performClick();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads on coming back from another screen, where an order may have changed state.
        refreshOrders();
    }

    /** Loads the first page of the orders of the tab's state. */
    public void refreshOrders() {
        // Always asks for page 1, so every refresh restarts the list from its first page.
        UserApi.getOrderList(1, type, new SuccessCallback() {
            @Override
            public void onSuccess(String msg, Object content) {
                // Called on both outcomes so the pull-down indicator always closes.
                ptrClassicFrameLayout.refreshComplete();
                // A null answer counts as an empty list, which shows the no-data layout.
                List<SPOrder> orders = content == null ? new ArrayList<SPOrder>() : (List<SPOrder>) content;
                adapter.setOrders(orders);
                layout_no_data.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String msg, int code) {
                ptrClassicFrameLayout.refreshComplete();
                showToast(msg);
            }
        });
    }
}
