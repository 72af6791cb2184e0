/*
 * Shows a city's blind-date entries as a paged two-column grid, with a second tab that swaps in a
 * one-column follow list. Both tabs share the same refresh layout. onContentAdded wires the views.
 * The istui mode decides which fetcher runs: pull-to-refresh asks for page 1 and load-more asks
 * for mCurrentPage + 1. Both fetchers share mCurrentPage and the rule that a page of fewer than 10
 * items ends paging. The city picker reads provinces and cities from an asset; on confirm it
 * stores the chosen city, reloads the grid for it and uploads it with the saved coordinates.
 */
package com.obvonor.chat.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obvonor.chat.R;
import com.obvonor.chat.adapter.BlindListAdapter;
import com.obvonor.chat.adapter.CityPickerAdapter;
import com.obvonor.chat.adapter.FocusListAdapter;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.base.ClickGuard;
import com.obvonor.chat.bean.BlindBean;
import com.obvonor.chat.bean.FocusBean;
import com.obvonor.chat.bean.PageBean;
import com.obvonor.chat.helper.LocationUtils;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.layoutmanager.PickerLayoutManager;
import com.obvonor.chat.util.AssetUtils;
import com.obvonor.chat.util.LogUtil;
import com.obvonor.chat.util.ParamEncoder;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 相亲列表
 */
public class BlindListActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.category_iv)
    ImageView category_iv;
    @BindView(R.id.content_rv)
    RecyclerView mContentRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.focus_rl)
    RelativeLayout focus_rl;
    @BindView(R.id.focus_big_tv)
    TextView focus_big_tv;
    @BindView(R.id.focus_tv)
    TextView focus_tv;
    @BindView(R.id.recommend_rl)
    RelativeLayout recommend_rl;
    @BindView(R.id.recommend_big_tv)
    TextView recommend_big_tv;
    @BindView(R.id.recommend_tv)
    TextView recommend_tv;
    @BindView(R.id.screen_lin)
    LinearLayout screen_lin;
    @BindView(R.id.screen_tv)
    TextView screen_tv;

    /**
     * Grid adapter; a new one is created each time the grid tab is clicked, and onResume/onPause
     * start and stop its flashing on whichever instance is current.
     */
    private BlindListAdapter mAdapter;
    /**
     * Rows behind the grid: replaced on a refresh, appended to on load-more.
     */
    private List<BlindBean> mGirlListBeans = new ArrayList<>();
    /**
     * Last page loaded, shared by both tabs; it only changes once a non-null page arrives, so a
     * failed load-more asks for the same page again next time.
     */
    private int mCurrentPage = 1;
    /**
     * Follow-list adapter, first created when recommend_rl is clicked, before getFocusList is
     * called from there.
     */
    private FocusListAdapter Adapter;
    //城市
    private List<String> mOptionSelectCityList = new ArrayList<>();
    //左侧城市
    private String mOptionSelectCity = "";
    //右侧城市
    private String mOptionSelectSecondCity = "";
    /**
     * Rows behind the follow list: replaced on a refresh, appended to on load-more.
     */
    private List<FocusBean> mFocusBeans = new ArrayList<>();
    /**
     * Tab mode: 1 routes refresh and load-more to getLiveList, 2 routes them to getFocusList.
     */
    private int istui=1;
    /**
     * Current city filter for the grid; it starts from LocationUtils and is replaced when the
     * picker is confirmed, so later refreshes and load-mores use the picked city.
     */
    String city;
    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_blind_list);
    }

    @Override
    protected void onContentAdded() {
        ButterKnife.bind(this);
        setTitle("相亲");
        // The broker check runs on its own and only affects the header's right image.
        getIsBroker();
        city=LocationUtils.getCity(this);
        // istui still holds its initial value 1 here, so the grid list is the one loaded first.
        if (istui==1){
            getLiveList(mRefreshLayout,true,1,city);
        }else if (istui==2){
            getFocusList(mRefreshLayout, true, 1);
        }
        screen_tv.setText(city);
        // A pull-down always reloads page 1 of the list for the current tab.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (istui==1){
                    getLiveList(refreshLayout, true, 1,city);
                }else if (istui==2){
                    getFocusList(refreshLayout, true, 1);
                }
            }
        });
        // Load-more asks for the page after the last one loaded, e.g. page 3 when mCurrentPage is
        // 2.
        mRefreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                if (istui==1){
                    getLiveList(refreshLayout, false, mCurrentPage + 1,city);
                }else if (istui==2){
                    getFocusList(refreshLayout, false, mCurrentPage + 1);
                }
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        mContentRv.setLayoutManager(layoutManager);
        mAdapter = new BlindListAdapter(this);
        mContentRv.setAdapter(mAdapter);

        // The adapter gets the same list instance that getLiveList later fills.
        mAdapter.setBlinds(mGirlListBeans);
        back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        category_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens BlindActivity unless ClickGuard reports a fast click; parseInt throws
                // NumberFormatException if the user id string is not numeric.
                if (!ClickGuard.isFastClick()) {
                    Intent intent = new Intent(BlindListActivity.this, BlindActivity.class);
                    intent.putExtra("from_type",1);
                    intent.putExtra("actor_id",Integer.parseInt(getUserIdString()));
                    intent.putExtra("number",0);
                    startActivity(intent);
                }
            }
        });
        // The header's right image opens the same screen with the same extras as category_iv.
        mRightIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickGuard.isFastClick()) {
                    Intent intent = new Intent(BlindListActivity.this, BlindActivity.class);
                    intent.putExtra("from_type",1);
                    intent.putExtra("actor_id",Integer.parseInt(getUserIdString()));
                    intent.putExtra("number",0);
                    startActivity(intent);
                }
            }
        });
        // Grid tab: enlarges its own label, shows the city filter, installs a fresh two-column
        // adapter and loads page 1 for the current city before switching istui to 1.
        focus_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focus_big_tv.setVisibility(View.VISIBLE);
                focus_tv.setVisibility(View.GONE);
                recommend_big_tv.setVisibility(View.GONE);
                recommend_tv.setVisibility(View.VISIBLE);
                screen_lin.setVisibility(View.VISIBLE);
                GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
                mContentRv.setLayoutManager(layoutManager);
                mAdapter = new BlindListAdapter(mContext);
                mContentRv.setAdapter(mAdapter);
                getLiveList(mRefreshLayout, true, 1, city);
                istui=1;
            }
        });
        // Follow tab: hides the city filter and installs a one-column list whose adapter exists
        // before getFocusList's callback uses it, then switches istui to 2.
        recommend_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focus_big_tv.setVisibility(View.GONE);
                focus_tv.setVisibility(View.VISIBLE);
                recommend_big_tv.setVisibility(View.VISIBLE);
                recommend_tv.setVisibility(View.GONE);
                screen_lin.setVisibility(View.GONE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                mContentRv.setLayoutManager(layoutManager);
                Adapter = new FocusListAdapter((Activity) mContext);
                mContentRv.setAdapter(Adapter);
                getFocusList(mRefreshLayout, true, 1);
                istui=2;
            }
        });
        screen_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCityPickerDialog();
            }
        });
    }


    /**
     * 判断是否是经纪人
     */
    private void getIsBroker() {
        // Every request packs its fields into one map that ParamEncoder turns into the single
        // "param" form field.
        Map<String, String> params = new HashMap<>();
        params.put("userId", getUserIdString());
        OkHttpUtils.post().url("https://app.chat.example/app/getIsBroker.html")
                .addParams("param", ParamEncoder.encode(params))
                .build()
                .execute(new ResponseCallback<BaseResponse<Integer>>() {
                    @Override
                    public void onResponse(BaseResponse<Integer> response, int i) {
                        // Only status 1 shows the right image; other responses and network errors
                        // leave the header as it was.
                        if (response != null && response.m_istatus == 1) {
                            String m_strMessage = response.m_strMessage;
                            if (response.m_istatus == 1) {
                                setRightImg();
                            }
                        }
                    }
                });
    }

    /**
     * 获取相亲列表
     */
    private void getLiveList(RefreshLayout refreshLayout, boolean refresh, int page, String city) {
        // Asks for one page of blind-date entries for a city; refresh decides whether the result
        // replaces or extends mGirlListBeans.
        Map<String, String> params = new HashMap<>();
        params.put("userId", getUserIdString());
        params.put("page", String.valueOf(page));
        params.put("locString", city);
        // t_type is always sent as "1".
        params.put("t_type", "1");

        OkHttpUtils.post().url("https://app.chat.example/app/getBlindDateList.html")
                .addParams("param", ParamEncoder.encode(params))
                .build()
                .execute(new ResponseCallback<BaseResponse<PageBean<BlindBean>>>() {
                    @Override
                    public void onResponse(BaseResponse<PageBean<BlindBean>> response, int i) {
                        if (response != null && response.m_istatus == 1) {
                            PageBean<BlindBean> bean = response.m_object;
                            if (bean != null) {
                                List<BlindBean> beans = bean.data;
                                if (beans != null) {
                                    int curSize = beans.size();
                                    // Refresh resets the page counter to 1 and replaces the rows;
                                    // load-more is only switched on when a full page of 10 or more
                                    // arrived.
                                    if (refresh) {
                                        mCurrentPage = 1;
                                        mGirlListBeans.clear();
                                        mGirlListBeans.addAll(beans);
                                        mAdapter.setBlinds(mGirlListBeans);
                                        refreshLayout.finishRefresh();
                                        if (curSize >= 10) {
                                            refreshLayout.setEnableLoadmore(true);
                                        }
                                    } else {
                                        mCurrentPage += 1;
                                        mGirlListBeans.addAll(beans);
                                        mAdapter.setBlinds(mGirlListBeans);
                                        if (curSize >= 10) {
                                            refreshLayout.finishLoadmore();
                                        }
                                    }
                                    // A page under 10 items means no more data: e.g. a load-more
                                    // returning 7 rows appends them, sets mCurrentPage from 2 to
                                    // 3, then stops further load-more.
                                    if (curSize < 10) {
                                        refreshLayout.finishLoadmoreWithNoMoreData();
                                    }
                                }
                            }
                        } else {
                            if (refresh) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadmore();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network errors close the spinner the same way as a failed status.
                        super.onError(call, e, id);
                        if (refresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null until onContentAdded creates the adapter.
        if (mAdapter != null)
            mAdapter.startFlash();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter != null)
            mAdapter.stopFlash();
    }


    /**
     * 显示城市选择Dialog
     */
    private void showCityPickerDialog() {
        // Bottom-anchored picker dialog spanning the full display width.
        final Dialog dialog = new Dialog(this, R.style.DialogStyle_Dark_Background);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_city_picker_layout, null);

        setCityPickerDialogView(contentView, dialog);
        dialog.setContentView(contentView);

        // Width is taken from the default display size so the dialog fills the screen
        // horizontally.
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = point.x;
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomPopupAnimation);
        }

        // Touching outside does nothing; only the cancel or confirm buttons close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        // Not shown while the activity is finishing.
        if (!isFinishing())
            dialog.show();
    }

    /**
     * 设置城市选择内容
     */
    private void setCityPickerDialogView(View view, final Dialog dialog) {
        // 省份名称及各省的城市列表
        final List<String> cityNames = new ArrayList<>();
        // cityLists.get(i) holds the cities of cityNames.get(i); the two lists are built in step.
        final List<List<String>> cityLists = new ArrayList<>();
        String content = AssetUtils.readAsset(getBaseContext(), "city.json");
        // The asset must be a JSON object whose "provinces" array holds objects with a "name" and
        // a "citys" string array.
        com.alibaba.fastjson.JSONArray provincesArray = com.alibaba.fastjson.JSON.parseObject(content).getJSONArray("provinces");
        for (int i = 0; i < provincesArray.size(); i++) {
            com.alibaba.fastjson.JSONObject childJsonObject = provincesArray.getJSONObject(i);
            String name = childJsonObject.getString("name");
            cityNames.add(name);
            com.alibaba.fastjson.JSONArray cityArray = childJsonObject.getJSONArray("citys");
            List<String> cityList = new ArrayList<>();
            for (int j = 0; j < cityArray.size(); j++) {
                // The cast throws ClassCastException if a city entry is not a string.
                cityList.add((String) cityArray.get(j));
            }
            cityLists.add(cityList);
        }

        // 左侧城市
        final CityPickerAdapter leftCityPickerAdapter = new CityPickerAdapter(this);
        RecyclerView leftRv = (RecyclerView) view.findViewById(R.id.left_rv);

        // Both wheels are vertical pickers built with the same settings.
        PickerLayoutManager pickerLayoutManager
                = new PickerLayoutManager(getApplicationContext(), leftRv, LinearLayoutManager.VERTICAL,
                false, 5, 0.3f, true);
        leftRv.setLayoutManager(pickerLayoutManager);
        leftRv.setAdapter(leftCityPickerAdapter);
        leftCityPickerAdapter.setData(cityNames);

        // 右侧城市
        final CityPickerAdapter rightCityPickerAdapter = new CityPickerAdapter(this);
        RecyclerView rightRv = (RecyclerView) view.findViewById(R.id.right_rv);
        PickerLayoutManager rightManager = new PickerLayoutManager(getApplicationContext(), rightRv,
                LinearLayoutManager.VERTICAL, false, 5, 0.3f, true);
        rightRv.setLayoutManager(rightManager);
        rightRv.setAdapter(rightCityPickerAdapter);
        // The right wheel starts on the first province's cities; with no provinces, get(0) throws
        // IndexOutOfBoundsException.
        rightCityPickerAdapter.setData(cityLists.get(0));
        mOptionSelectCityList = cityLists.get(0);

        // 监听选择
        pickerLayoutManager.setOnPickerItemSelectedListener(new PickerLayoutManager.OnPickerItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position) {
                // Picking a province swaps the right wheel to its cities and clears the picked
                // city, so confirm falls back to that province's first city.
                mOptionSelectCity = cityNames.get(position);
                mOptionSelectCityList = cityLists.get(position);
                mOptionSelectSecondCity = "";
                rightCityPickerAdapter.setData(mOptionSelectCityList);
            }
        });

        rightManager.setOnPickerItemSelectedListener(new PickerLayoutManager.OnPickerItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position) {
                // The position indexes the city list of the province currently chosen on the left
                // wheel.
                mOptionSelectSecondCity = mOptionSelectCityList.get(position);
            }
        });

        TextView cancelTv = (TextView) view.findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView confirmTv = (TextView) view.findViewById(R.id.confirm_tv);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty picks get defaults: if the wheels were never moved, the province becomes
                // the bei_jing_des string and the city becomes the first city of the first
                // province.
                if (TextUtils.isEmpty(mOptionSelectCity))
                    mOptionSelectCity = getResources().getString(R.string.bei_jing_des);

                if (TextUtils.isEmpty(mOptionSelectSecondCity)) {
                    if (mOptionSelectCityList != null && mOptionSelectCityList.size() > 0) {
                        mOptionSelectSecondCity = mOptionSelectCityList.get(0);
                    } else {
                        mOptionSelectSecondCity = getResources().getString(R.string.dong_cheng);
                    }
                }
                // Only the city name is used as the filter; the province is not sent anywhere.
                final String filter = mOptionSelectSecondCity;
                screen_tv.setText(filter);
                city = filter;
                getLiveList(mRefreshLayout, true, 1,filter);
                String latitude = LocationUtils.getLatitude(getApplicationContext());
                String longitude = LocationUtils.getLongitude(getApplicationContext());
                // The stored latitude and longitude are kept; only the city is changed in saved
                // and uploaded location data.
                LocationUtils.saveLocation(mContext.getApplicationContext(), latitude, longitude, filter);
                uploadCode(latitude, longitude, filter);
                // Both picks are cleared so the next opening of the dialog starts from the
                // defaults again.
                mOptionSelectCity = "";
                mOptionSelectSecondCity = "";
                dialog.dismiss();
            }
        });
    }
    /**
     * 上传坐标
     */
    private void uploadCode(String latitude, String longitude, String city) {
        // Uploads the stored coordinates with the chosen city; success is only logged, and
        // failures are not reported.
        Map<String, String> params = new HashMap<>();
        params.put("userId", getUserIdString());
        params.put("lat", latitude);
        params.put("lng", longitude);
        params.put("city", city);

        OkHttpUtils.post().url("https://app.chat.example/app/uploadCoordinate.html")
                .addParams("param", ParamEncoder.encode(params))
                .build()
                .execute(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response, int i) {
                        if (response != null && response.m_istatus == 1) {
                            LogUtil.log("上传坐标成功");
                        }
                    }
                });
    }
    /**
     * Loads one page of the follow list with the same paging rules as getLiveList, but without a
     * city; a refresh also empties mGirlListBeans, the grid's rows.
     */
    private void getFocusList(RefreshLayout refreshLayout, boolean refresh, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", getUserIdString());
        params.put("page", String.valueOf(page));
        OkHttpUtils.post().url("https://app.chat.example/app/getFollowList.html")
                .addParams("param", ParamEncoder.encode(params))
                .build()
                .execute(new ResponseCallback<BaseResponse<PageBean<FocusBean>>>() {
                    @Override
                    public void onResponse(BaseResponse<PageBean<FocusBean>> response, int i) {
                        if (response != null && response.m_istatus == 1) {
                            PageBean<FocusBean> bean = response.m_object;

                            if (bean != null) {
                                List<FocusBean> beans = bean.data;
                                if (beans != null) {
                                    int curSize = beans.size();
                                    if (refresh) {
                                        mCurrentPage = 1;
                                        mFocusBeans.clear();
                                        mGirlListBeans.clear();
                                        mFocusBeans.addAll(beans);
                                        // Adapter is the instance that recommend_rl created before
                                        // the request started.
                                        Adapter.setItems(mFocusBeans);
                                        refreshLayout.finishRefresh();
                                        if (curSize >= 10) {
                                            refreshLayout.setEnableLoadmore(true);
                                        }
                                    } else {
                                        mCurrentPage += 1;
                                        mFocusBeans.addAll(beans);
                                        Adapter.setItems(mFocusBeans);
                                        if (curSize >= 10) {
                                            refreshLayout.finishLoadmore();
                                        }
                                    }
                                    // Fewer than 10 rows ends paging, just as in getLiveList.
                                    if (curSize < 10) {
                                        refreshLayout.finishLoadmoreWithNoMoreData();
                                    }
                                }
                            }
                        } else {
                            if (refresh) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadmore();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if (refresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                        }
                    }
                });
    }
}
