/*
 * Lists the user's delivery addresses from UserApi and returns the tapped one to the caller.
 * refreshData loads the list into the adapter and keeps it in addresses, which the tap handler
 * indexes by row position. The adapter reports edit and set-default actions back through
 * AddressActionListener: edit opens the address form, while set-default asks the server and then
 * reloads. Adding and editing start the form with request code 1, and any return from it reloads
 * the list.
 */
package com.obvonor.chat.shop_addsite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obvonor.chat.shop.ErrorCallback;
import com.obvonor.chat.shop.PreferenceUtil;
import com.obvonor.chat.shop.SuccessCallback;
import com.obvonor.chat.shopdetails.SPBaseActivity;
import com.obvonor.chat.shopdetails.SPConsigneeAddress;
import com.obvonor.chat.shopdetails.UserApi;

import java.util.List;

/**
 * The address book: the user's delivery addresses, the default one marked. A tapped address goes
 * back to the caller (checkout) as "consignee".
 */
public class SPConsigneeAddressListActivity extends SPBaseActivity implements AddressAdapter.AddressActionListener {

    ListView addressListView;
    TextView titleTextView;
    ImageView leftImageView;
    Button rightButton;
    LinearLayout noDataLayout;

    AddressAdapter adapter;
    /**
     * Set by each refreshData answer; row taps read it, so it must hold the same rows as the
     * adapter.
     */
    List<SPConsigneeAddress> addresses;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setupTitle(true, false, "收货地址");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        titleTextView.setText(title);
        adapter = new AddressAdapter(this, this);
        addressListView.setAdapter(adapter);
        addressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position indexes addresses directly, which holds because the adapter is
                // given the same list.
                setResult(RESULT_OK, new Intent().putExtra("consignee", addresses.get(position)));
                finish();
            }
        });
        leftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The first load runs here, once the adapter is attached.
        refreshData();
    }

    @Override
    public void refreshData() {
        UserApi.getAddressList(PreferenceUtil.getString(this, "token"), new SuccessCallback() {
            @Override
            public void onSuccess(String msg, Object content) {
                addresses = (List<SPConsigneeAddress>) content;
                adapter.setAddresses(addresses);
                // An empty answer shows the no-data layout.
                noDataLayout.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String message, int code) {
                showToast(message);
            }
        });
    }

    public void onAddAddressClick(View view) {
        // type "0" opens the form for a new address, and "1" in onEdit opens it for the passed
        // consignee; both use request code 1.
        startActivityForResult(new Intent(this, AddAdressActivity.class).putExtra("type", "0"), 1);
    }

    @Override
    public void onEdit(SPConsigneeAddress address) {
        startActivityForResult(new Intent(this, AddAdressActivity.class).putExtra("type", "1").putExtra("consignee", address), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Saved or deleted on the form: the book is read again.
        if (requestCode == 1) {
            // Reloads for any result code, so closing the form without saving also reloads.
            refreshData();
        }
    }

    @Override
    public void onSetDefault(SPConsigneeAddress address) {
        UserApi.setDefaultAddress(address.getAddress_id(), PreferenceUtil.getString(this, "token"), new SuccessCallback() {
            @Override
            public void onSuccess(String msg, Object content) {
                // The list is read again rather than changed here, so the default mark always
                // comes from the server.
                refreshData();
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String message, int code) {
                showToast(message);
            }
        });
    }
}
