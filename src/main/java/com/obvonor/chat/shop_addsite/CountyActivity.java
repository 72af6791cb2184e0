/*
 * Last step of the region picker: lists the counties under the city chosen in CityActiivty and
 * returns the full selection to it. onCreate takes the province and city names and ids from the
 * launching intent, binds the views, loads the county list and installs the row click handler.
 * Picking a row ends the screen with result code 3 and an intent holding all six values.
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

public class CountyActivity extends BaseActivity {
    private String province, city;
    private int provinceId, cityId;
    @BindView(R.id.m_listview)
    ListView mListview;
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.m_tittle)
    TextView mTittle;
    private List<CityBean> counties = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province);

        Intent intent = getIntent();
        province = intent.getStringExtra("Province");
        // The province values play no part in the lookup; they are only carried through so the
        // reply intent holds the complete selection.
        provinceId = intent.getIntExtra("ProvinceId", 0);

        city = intent.getStringExtra("city");
        // Counties are found by a parent id equal to cityId; a missing extra leaves cityId at 0.
        cityId = intent.getIntExtra("cityid", 0);
        ButterKnife.bind(this);
        mTittle.setText("地区");
        loadData();

        setItemClickListener();
    }

    @Override
    protected void initLayout() {

    }

    @Override
    protected void loadData() {
        CountyAdapter adapter = new CountyAdapter(this);
        String mData = AppManager.getShopGgManager().get("homemini_data");
        List<CityBean> list = com.alibaba.fastjson.JSON.parseArray(mData, CityBean.class);
        // filter the cached regions down to the counties of the chosen city off the main thread
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getParent_id() == cityId) {
                        counties.add(list.get(i));
                    }
                }
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // Set only after the background filter finishes, so the adapter and the
                        // click handler both see the finished counties list.
                        adapter.setCounties(counties);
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
                CityBean c = counties.get(position);
                Intent intent = new Intent();
                intent.putExtra("Province", province);
                intent.putExtra("ProvinceId", provinceId);
                intent.putExtra("city", city);
                intent.putExtra("cityid", cityId);
                intent.putExtra("county", c.getName());
                intent.putExtra("countyId", c.getId());
                // Result code 3 is what CityActiivty checks before forwarding this intent to its
                // own caller.
                setResult(3, intent);
                finish();
            }
        });
    }

    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        // Leaving by the back button sets no result, so CityActiivty receives no data for request
        // code 2.
        finish();
    }
}
