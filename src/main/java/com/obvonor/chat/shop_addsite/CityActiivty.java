/*
 * Second step of a region picker: lists the cities under the province handed over by the caller
 * and passes the chosen city on to CountyActivity. onCreate reads the province name and id, binds
 * the views, then loadData fills the list and setItemClickListener opens the county step. The
 * county step's reply intent is passed straight back to this screen's caller, so the whole choice
 * travels up in one intent.
 */
package com.obvonor.chat.shop_addsite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvonor.chat.R;
import com.obvonor.chat.base.AppManager;
import com.obvonor.chat.shop.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CityActiivty extends BaseActivity {

    private String province;
    private int provinceId;
    @BindView(R.id.m_listview)
    ListView mListview;
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.m_tittle)
    TextView mTittle;
    private List<CityBean> cities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province);

        Intent intent = getIntent();
        province = intent.getStringExtra("Province");
        // Without a ProvinceId extra this is 0, so only entries with parent id 0 would be listed.
        provinceId = intent.getIntExtra("ProvinceId", 0);
        ButterKnife.bind(this);
        mTittle.setText("市");
        loadData();
        setItemClickListener();
    }

    @Override
    protected void initLayout() {

    }

    @Override
    protected void loadData() {
        CityAdapter adapter = new CityAdapter(this);
        // Regions come from a cached JSON array whose entries point to their parent by id.
        String mData = AppManager.getShopGgManager().get("homemini_data");
        List<CityBean> list = com.alibaba.fastjson.JSON.parseArray(mData, CityBean.class);
        // filter the cached regions down to the cities of the chosen province off the main thread
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getParent_id() == provinceId) {
                        cities.add(list.get(i));
                    }
                }
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // The list view gets its adapter only here, after cities is complete, so a
                        // row click indexes a filled list.
                        adapter.setCities(cities);
                        mListview.setAdapter(adapter);
                    }
                });
            }
        });
    }

    @Override
    protected void setItemClickListener() {
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CityBean c = cities.get(position);
                Intent intent = new Intent();
                intent.setClass(CityActiivty.this, CountyActivity.class);
                intent.putExtra("Province", province);
                intent.putExtra("ProvinceId", provinceId);
                intent.putExtra("city", c.getName());
                intent.putExtra("cityid", c.getId());
                // Request code 2 lets onActivityResult pick out the county step's reply.
                startActivityForResult(intent, 2);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            // CountyActivity replies with code 3 and an intent holding province, city and county;
            // that intent is forwarded with code 3 and this screen closes.
            if (resultCode == 3 || data != null) {
                setResult(3, data);
                finish();
            }
        }
    }

    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        finish();
    }
}
