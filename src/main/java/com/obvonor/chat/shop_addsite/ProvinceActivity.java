/*
 * Shows a list of top-level regions, the entries whose parent id is 0, and opens CityActiivty for
 * the one tapped, passing its name and id. Region data comes from the "homemini_data" cache entry
 * when present, otherwise from UserApi.getRegionList, whose response is cached before use.
 * Filtering runs on a background thread, and the adapter is attached back on the main thread. When
 * the city screen returns, its result can be passed on to this screen's caller and the screen then
 * closes.
 */
package com.obvonor.chat.shop_addsite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.obvonor.chat.R;
import com.obvonor.chat.base.AppManager;
import com.obvonor.chat.shop.BaseActivity;
import com.obvonor.chat.shop.ErrorCallback;
import com.obvonor.chat.shop.SuccessCallback;
import com.obvonor.chat.shopdetails.UserApi;

import java.util.ArrayList;
import java.util.List;

public class ProvinceActivity extends BaseActivity {

    @BindView(R.id.m_listview)
    ListView mListview;
    @BindView(R.id.m_tittle)
    TextView mTittle;
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    /**
     * Holds only the parent-id-0 entries, in parsed order. ListView positions index straight into
     * it, so the click handler reads the same list the adapter was given.
     */
    private List<CityBean> cityList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province);
        ButterKnife.bind(this);
        mTittle.setText("省");
        // Loading must follow ButterKnife.bind, because its callbacks set the adapter on
        // mListview. Listeners are attached right after, possibly before the list has any rows.
        loadProvinces();
        setupListeners();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadProvinces() {
        final ProvinceAdapter adapter = new ProvinceAdapter(this);
        if(AppManager.getShopGgManager().get("homemini_data")==null){
            UserApi.getRegionList(this, "-1", new SuccessCallback() {
                @Override
                public void onSuccess(String accessToken, final Object userBeanObj) {
                    // A null response leaves the list empty and shows nothing; only the error
                    // callback shows a toast.
                    if (userBeanObj != null) {
                        String all_data = (String) userBeanObj;
                        // cache the region data for 60 days
                        AppManager.getShopGgManager().putWithExpiry("homemini_data", all_data, 60 * 24 * 60 * 60);
                        // The whole payload is parsed as one flat array of CityBean, and provinces
                        // are picked out of it by parent id.
                        final List<CityBean> allCities = JSON.parseArray( all_data, CityBean.class);
                        ThreadUtils.runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < allCities.size(); i++) {
                                    if (allCities.get(i).getParent_id() == 0) {
                                        cityList.add(allCities.get(i));
                                    }
                                }
                                // setProvinces and setAdapter touch views, so they are posted back
                                // to the main thread once the filter loop has finished.
                                ThreadUtils.runOnMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.setProvinces(cityList);
                                        mListview.setAdapter(adapter);

                                    }
                                });

                            }
                        });
                    }
                }
            }, new ErrorCallback() {
                @Override
                public void onError(String errorAction, int code) {
                    Toast.makeText(ProvinceActivity.this, errorAction, Toast.LENGTH_SHORT).show();
                }
            });
        }else{
            // The cached string is parsed and filtered exactly like a fresh response, so both
            // branches yield the same list for the same data.
            final List<CityBean> allCities = JSON.parseArray(AppManager.getShopGgManager().get("homemini_data"), CityBean.class);
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < allCities.size(); i++) {
                        if (allCities.get(i).getParent_id() == 0) {
                            cityList.add(allCities.get(i));
                        }
                    }
                    ThreadUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setProvinces(cityList);
                            mListview.setAdapter(adapter);

                        }
                    });
                }
            });
        }
    }

    @Override
    protected void setupListeners() {
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps directly into cityList, which matches the adapter's row order
                // because both come from the same list.
                CityBean provinceBean = cityList.get(position);
                Intent intent = new Intent();
                intent.setClass(ProvinceActivity.this, CityActiivty.class);
                intent.putExtra("Province", provinceBean.getName());
                intent.putExtra("ProvinceId",provinceBean.getId());
                // Request code 1 ties the returned result to the check in onActivityResult.
                startActivityForResult(intent, 1);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Forwards when the city screen reported code 3 or returned any data. The same Intent
            // is handed up with code 3, so the caller gets one result whichever screen made the
            // final choice. In any other case this screen stays open for another pick.
            if (resultCode == 3||data!=null) {
                setResult(3, data);
                finish();
            }
        }
    }

    @OnClick({R.id.btnLeft})
    public void onViewClicked() {
        finish();
    }
}
