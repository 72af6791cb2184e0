/*
 * Gives order screens common actions. Two methods hand an order id and callbacks to UserApi, one
 * opens a chat link, and one starts LogisticsActivity for an order.
 */
package com.obvonor.chat.shop_order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.obvonor.chat.shop.ErrorCallback;
import com.obvonor.chat.shop.SuccessCallback;
import com.obvonor.chat.shop_addsite.ServiceConfigLookup;
import com.obvonor.chat.shopdetails.SPBaseActivity;
import com.obvonor.chat.shopdetails.SPOrder;
import com.obvonor.chat.shopdetails.UserApi;

public abstract class SPOrderBaseActivity extends SPBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void openChat(String orderId, SuccessCallback successCallback,
                         ErrorCallback errorCallback) {
        // Passes the id to UserApi.cancelOrder, and the outcome arrives through the given
        // callbacks.
        UserApi.cancelOrder(orderId, successCallback, errorCallback);
    }

    public void openChatInActivity(String orderId, SuccessCallback successCallback,
                                   ErrorCallback errorCallback) {
        // Unlike openChat, this also passes the activity as context, here to UserApi.confirmOrder.
        UserApi.confirmOrder(this, orderId, successCallback, errorCallback);
    }

    /**
     * 打开联系QQ
     */
    @Override
    public void openQqChat() {
        // If no installed app handles the mqqwpa scheme, startActivity throws
        // ActivityNotFoundException.
        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + ServiceConfigLookup.getQqNumber() + "&version=1";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    /**
     * 查看物流
     */
    public void openLogistics(SPOrder order) {
        // LogisticsActivity receives the shipping name and the integer order id under the name and
        // order_id extras.
        int nu = order.getOrder_id();
        Intent intent = new Intent(this,LogisticsActivity.class);
        intent.putExtra("name", order.getShipping_name());
        intent.putExtra("order_id", nu);
        startActivity(intent);
    }

    public void onOrderSelected(SPOrder order) {

    }
}
