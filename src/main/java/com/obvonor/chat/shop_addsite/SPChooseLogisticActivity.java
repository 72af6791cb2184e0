/*
 * Shows the shipping options stored in AppManager's jsonArray and records the tapped one as
 * AppManager's jsonConfig. initData passes the "code" of the current jsonConfig to the adapter so
 * that entry can be told apart. A tap replaces jsonConfig with that JSON object, sets result 1 and
 * finishes. logisticListView is never assigned in this class; SPChooseLogisticActivity_ sets it
 * from the layout before calling afterInit, and initData and initListener use it.
 */
package com.obvonor.chat.shop_addsite;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obvonor.chat.R;
import com.obvonor.chat.base.AppManager;
import com.obvonor.chat.shop_gg.SysApplication;
import com.obvonor.chat.shopdetails.SPBaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SPChooseLogisticActivity extends SPBaseActivity
{

    LogisticListAdapter logisticAdapter;
    JSONArray logistics;
    /**
     * Filled by the subclass when its layout is bound; it is null before that.
     */
    ListView logisticListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setupTitleBar(true, true, getString(R.string.title_logistic));
        super.onCreate(savedInstanceState);
        SysApplication.getInstance().addActivity(this);
    }

    @Override
    public void afterInit() {
        super.afterInit();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        logistics = AppManager.getInstance().jsonArray;
        JSONObject jsonConfig = AppManager.getInstance().jsonConfig;
        // Stays null when no config exists or its "code" cannot be read, and the adapter then
        // receives null.
        String currentCode = null;
        if (jsonConfig != null) {
            try {
                currentCode = jsonConfig.getString("code");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        logisticAdapter = new LogisticListAdapter(this, currentCode);
        logisticListView.setAdapter(logisticAdapter);
        // The adapter shows the same array object that the click handler indexes by position.
        logisticAdapter.setItems(logistics);
    }

    @Override
    public void initListener() {
        logisticListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The position maps directly to an index in logistics because the adapter was
                    // given this array.
                    JSONObject jo = logistics.getJSONObject(position);
                    // Shared state: the caller reads the new choice from AppManager after
                    // receiving result 1; no intent data is returned.
                    AppManager.getInstance().jsonConfig = jo;
                    SPChooseLogisticActivity.this.setResult(1);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(e.getMessage());
                }
            }
        });
    }
}
