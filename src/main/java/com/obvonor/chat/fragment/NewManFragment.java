/*
 * Shows a two-tab list screen that shares one RecyclerView and one pull-to-refresh layout. One tab
 * pages through a grid of users fetched for a city, and the other pages through the current user's
 * follow list. The field istui records the active tab, and refresh, load-more and first-visible
 * requests use it to choose between getNewManList and getFocusList. Switching tabs swaps the
 * layout manager and adapter on the same RecyclerView. A bottom dialog lets the user pick a
 * province and city from a bundled JSON asset; confirming stores the city, reloads the grid and
 * uploads the coordinates.
 */
package com.obvonor.chat.fragment;

import android.app.Dialog;
import com.zhy.http.okhttp.OkHttpUtils;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.im.android.api.jmrtc.JMRTCInternalUse;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.obvonor.chat.R;
import com.obvonor.chat.adapter.CityPickerAdapter;
import com.obvonor.chat.adapter.FocusListAdapter;
import com.obvonor.chat.adapter.GirlGridAdapter;
import com.obvonor.chat.base.BaseFragment;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.FocusBean;
import com.obvonor.chat.bean.GirlListBean;
import com.obvonor.chat.bean.PageBean;
import com.obvonor.chat.helper.LocationUtils;
import com.obvonor.chat.layoutmanager.PickerLayoutManager;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.AssetUtils;
import com.obvonor.chat.util.LogUtil;
import com.obvonor.chat.util.ParamEncoder;

import okhttp3.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewManFragment extends BaseFragment {

    private RelativeLayout focus_rl, recommend_rl;
    private TextView focus_big_tv, focus_tv, recommend_big_tv, recommend_tv, screen_tv;
    private RecyclerView mContentRv;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout screen_lin;
    private GirlGridAdapter mAdapter;
    /**
     * Backing list for the grid adapter; a refresh replaces its contents and a load-more appends
     * to them.
     */
    private List<GirlListBean> mGirlListBeans = new ArrayList<>();
    /**
     * Last page loaded successfully, shared by both tabs. A refresh sets it to 1 and each
     * successful load-more adds one, so the next load-more asks for mCurrentPage + 1.
     */
    private int mCurrentPage = 1;
    /**
     * Cities of the province currently chosen in the picker dialog; the city column's selected
     * position indexes into this list.
     */
    private List<String> mOptionSelectCityList = new ArrayList<>();
    /**
     * Province picked in the dialog; an empty value means none has been picked yet.
     */
    private String mOptionSelectCity = "";
    /**
     * City picked in the right column; it is cleared when the province changes, so a city from
     * another province is not kept.
     */
    private String mOptionSelectSecondCity = "";
    private FocusListAdapter Adapter;
    private List<FocusBean> mFocusBeans = new ArrayList<>();
    private TextView mNoFocusTv;
    /**
     * Active tab: 1 is the city grid and 2 is the follow list. Any other value makes refresh and
     * load-more do nothing.
     */
    private int istui=1;
    /**
     * City sent with grid requests; it starts as the stored location city and is replaced by a
     * confirmed picker choice.
     */
    String city;

    @Override
    protected int initLayout() {
        return R.layout.fragment_new_man_layout;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        focus_rl = view.findViewById(R.id.focus_rl);
        focus_big_tv = view.findViewById(R.id.focus_big_tv);
        focus_tv = view.findViewById(R.id.focus_tv);
        recommend_rl = view.findViewById(R.id.recommend_rl);
        recommend_big_tv = view.findViewById(R.id.recommend_big_tv);
        recommend_tv = view.findViewById(R.id.recommend_tv);
        mContentRv = view.findViewById(R.id.content_rv);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        screen_lin = view.findViewById(R.id.screen_lin);
        screen_tv = view.findViewById(R.id.screen_tv);
        mNoFocusTv = view.findViewById(R.id.no_focus_tv);
        city = LocationUtils.getCity(getContext());
        // The label and the first request start from the same city, so the grid matches what the
        // label shows.
        screen_tv.setText(city);
        // Pull to refresh always reloads page 1 of whichever tab istui names.
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                if (istui==1) {
                    getNewManList(refreshlayout, true, 1, city);
                }
                else if (istui==2){
                    getFocusList(refreshlayout, true, 1);
                }
            }
        });
        // mCurrentPage only advances after a successful response, so a failed load-more asks for
        // the same page again next time.
        mRefreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (istui==1) {
                    getNewManList(refreshlayout, false, mCurrentPage + 1, city);
                }
                else if (istui==2){
                    getFocusList(refreshlayout, false, mCurrentPage + 1);
                }

            }
        });
        // GridLayoutManager extends LinearLayoutManager, so it fits this variable type; the grid
        // tab uses two columns.
        LinearLayoutManager layoutManager = new GridLayoutManager(mContext,2);
        mContentRv.setLayoutManager(layoutManager);
        mAdapter = new GirlGridAdapter(mContext);
        mContentRv.setAdapter(mAdapter);
        focus_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                focus_big_tv.setVisibility(View.VISIBLE);
                focus_tv.setVisibility(View.GONE);
                recommend_big_tv.setVisibility(View.GONE);
                recommend_tv.setVisibility(View.VISIBLE);
                screen_lin.setVisibility(View.VISIBLE);
                // A fresh adapter means the grid stays empty until the response fills it from
                // mGirlListBeans.
                LinearLayoutManager layoutManager2 = new GridLayoutManager(mContext,2);
                mContentRv.setLayoutManager(layoutManager2);
                mAdapter = new GirlGridAdapter(mContext);
                mContentRv.setAdapter(mAdapter);
                getNewManList(mRefreshLayout, true, 1, city);
                istui=1;
            }
        });
        // Follow tab: a single-column list, with the city filter row hidden because the follow
        // request takes no city.
        recommend_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                focus_big_tv.setVisibility(View.GONE);
                focus_tv.setVisibility(View.VISIBLE);
                recommend_big_tv.setVisibility(View.VISIBLE);
                recommend_tv.setVisibility(View.GONE);
                screen_lin.setVisibility(View.GONE);
                LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
                mContentRv.setLayoutManager(layoutManager2);
                // getFocusList writes into this field, so the adapter must exist before that
                // request is made.
                Adapter = new FocusListAdapter(mContext);
                mContentRv.setAdapter(Adapter);
                getFocusList(mRefreshLayout, true, 1);
                istui=2;
            }
        });

        screen_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCityPickerDialog();
            }
        });
    }

    /**
     * istui starts at 1, so the first load is page 1 of the city grid.
     */
    @Override
    protected void onFirstVisible() {
        if (istui==1) {
            getNewManList(mRefreshLayout, true, 1, city);
        }
        else if (istui==2){
            getFocusList(mRefreshLayout, true, 1);
        }
    }

    /**
     * Loads one page of the city grid. Each early return (bad status, no page object, no data)
     * still finishes the pending refresh or load-more so the spinner stops, and it leaves the
     * lists and mCurrentPage unchanged. The city argument is sent instead of the field, so the
     * confirm handler can pass the city that was just picked.
     */
    private void getNewManList(final RefreshLayout refreshLayout, final boolean isRefresh, int page,String city) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", mContext.getUserIdString());
        map.put("page", String.valueOf(page));
        map.put("locString", city);
        OkHttpUtils.post().url("https://chat-server.example/app/getNewCompereList.html").
                addParams("param", ParamEncoder.encode(map)).build().execute(new ResponseCallback<BaseResponse<PageBean<GirlListBean>>>() {
            @Override
            public void onResponse(BaseResponse<PageBean<GirlListBean>> response, int id) {
                if (response == null || response.m_istatus != 1) {
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadmore();
                    }
                    return;
                }
                PageBean<GirlListBean> pageBean = response.m_object;
                if (pageBean == null) {
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadmore();
                    }
                    return;
                }
                List<GirlListBean> girlListBeans = pageBean.data;
                if (girlListBeans == null) {
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadmore();
                    }
                    return;
                }
                // Example: a refresh that returns 12 items replaces the list and enables
                // load-more. A later load-more that returns 4 items moves mCurrentPage from 1 to
                // 2, appends the items, and, since 4 is under 10, marks that no more data remains.
                int size = girlListBeans.size();
                if (isRefresh) {
                    mCurrentPage = 1;
                    // A refresh clears both tabs' lists, so any follow items held in memory are
                    // dropped as well.
                    mFocusBeans.clear();
                    mGirlListBeans.clear();
                    mGirlListBeans.addAll(girlListBeans);
                    mAdapter.setGirls(mGirlListBeans);
                    refreshLayout.finishRefresh();
                    // Only a page of 10 or more items turns load-more on.
                    if (size >= 10) {
                        refreshLayout.setEnableLoadmore(true);
                    }
                } else {
                    mCurrentPage += 1;
                    mGirlListBeans.addAll(girlListBeans);
                    mAdapter.setGirls(mGirlListBeans);
                    // A short page is finished further down through finishLoadmoreWithNoMoreData
                    // rather than through a plain finish.
                    if (size >= 10) {
                        refreshLayout.finishLoadmore();
                    }
                }
                if (size < 10) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The base callback's error handling runs first, then the spinner matching the
                // request type is stopped.
                super.onError(call, e, id);
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    /**
     * Builds a full-width dialog anchored to the bottom of the screen. The content is wired before
     * it is shown, and it is skipped while the hosting activity is finishing.
     */
    private void showCityPickerDialog() {
        Dialog dialog = new Dialog(mContext, R.style.DialogStyle_Dark_Background);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_city_picker_layout, null);
        setCityPickerDialogView(view, dialog);
        dialog.setContentView(view);
        Point size = new Point();
        mContext.getWindowManager().getDefaultDisplay().getSize(size);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();
            // The width comes from the display size measured above.
            wl.width = size.x;
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomPopupAnimation);
        }
        // Tapping outside does not close it; only the cancel or confirm handlers dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        if (!mContext.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Parses city.json, which is expected to be an object with a "provinces" array whose entries
     * have a "name" and a "citys" string array. provinceName and citys are parallel lists, so
     * index 2 in both refers to the same province, and picking left position 2 shows citys.get(2)
     * on the right.
     */
    private void setCityPickerDialogView(View view, final Dialog dialog) {
        //给Dialog下添加view
        final List<String> provinceName = new ArrayList<>();
        final List<List<String>> citys = new ArrayList<>();
        String data = AssetUtils.readAsset(mContext.getBaseContext(), "city.json");
        com.alibaba.fastjson.JSONArray jsonArrayMain = com.alibaba.fastjson.JSON.parseObject(data).getJSONArray("provinces");
        for (int index = 0; index < jsonArrayMain.size(); index++) {
            com.alibaba.fastjson.JSONObject jsonObjectMain = jsonArrayMain.getJSONObject(index);
            provinceName.add(jsonObjectMain.getString("name"));
            com.alibaba.fastjson.JSONArray jsonArrayCity = jsonObjectMain.getJSONArray("citys");
            List<String> provinceCity = new ArrayList<>();
            for (int i = 0; i < jsonArrayCity.size(); i++) {
                provinceCity.add((String) jsonArrayCity.get(i));
            }
            citys.add(provinceCity);
        }

        //设置第一列
        final CityPickerAdapter provinceAdapter = new CityPickerAdapter(mContext);
        RecyclerView leftRv = view.findViewById(R.id.left_rv);
        // Both columns are built with the same picker arguments.
        PickerLayoutManager provinceLayoutManager = new PickerLayoutManager(JMRTCInternalUse.getApplicationContext(), leftRv, LinearLayoutManager.VERTICAL, false, 5, 0.3f, true);
        leftRv.setLayoutManager(provinceLayoutManager);
        leftRv.setAdapter(provinceAdapter);
        provinceAdapter.setData(provinceName);

        //设置右边城市
        final CityPickerAdapter cityAdapter = new CityPickerAdapter(mContext);
        RecyclerView rightRv = view.findViewById(R.id.right_rv);
        PickerLayoutManager cityLayoutManager = new PickerLayoutManager(JMRTCInternalUse.getApplicationContext(), rightRv, LinearLayoutManager.VERTICAL, false, 5, 0.3f, true);
        rightRv.setLayoutManager(cityLayoutManager);
        rightRv.setAdapter(cityAdapter);
        // The right column starts with the first province's cities, matching the left column's
        // first row. mOptionSelectCity stays empty until a province is actually picked.
        cityAdapter.setData(citys.get(0));
        // This resets the shared list every time a dialog is built, so a previous session's
        // province does not carry over.
        mOptionSelectCityList = citys.get(0);

        //选中省份后刷新右边城市
        provinceLayoutManager.setOnPickerItemSelectedListener(new PickerLayoutManager.OnPickerItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position) {
                // A new province resets the chosen city, and the right column reloads with that
                // province's cities.
                mOptionSelectCity = provinceName.get(position);
                mOptionSelectCityList = citys.get(position);
                mOptionSelectSecondCity = "";
                cityAdapter.setData(mOptionSelectCityList);
            }
        });

        //创建监听抽取“中间”view
        cityLayoutManager.setOnPickerItemSelectedListener(new PickerLayoutManager.OnPickerItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position) {
                // The position is read against whichever list the province listener last stored.
                mOptionSelectSecondCity = mOptionSelectCityList.get(position);
            }
        });
        final TextView cancelTv = view.findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves city, the label and the stored location untouched.
                dialog.dismiss();
            }
        });
        TextView confirmTv = view.findViewById(R.id.confirm_tv);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fallbacks apply when the user confirms without scrolling. The province falls
                // back to a string resource, and the city falls back to the first entry of the
                // shown list, or to another string resource if that list is empty. Example:
                // opening the dialog and confirming at once gives citys.get(0).get(0).
                if (TextUtils.isEmpty(mOptionSelectCity)) {
                    mOptionSelectCity = getResources().getString(R.string.bei_jing_des);
                }
                if (TextUtils.isEmpty(mOptionSelectSecondCity)) {
                    if (mOptionSelectCityList != null && mOptionSelectCityList.size() > 0) {
                        mOptionSelectSecondCity = mOptionSelectCityList.get(0);
                    } else {
                        mOptionSelectSecondCity = getResources().getString(R.string.dong_cheng);
                    }
                }
                // Only the city goes on to the label, the request, the saved location and the
                // upload.
                String fristCity = mOptionSelectSecondCity;
                screen_tv.setText(fristCity);
                // Updating the field makes later refresh and load-more requests on the grid tab
                // use the new city.
                city = fristCity;
                getNewManList(mRefreshLayout, true, 1, fristCity);
                // The saved latitude and longitude are reused unchanged; only the city is replaced
                // before saving and uploading.
                String latitude = LocationUtils.getLatitude(mContext);
                String longitude = LocationUtils.getLongitude(mContext);
                LocationUtils.saveLocation(mContext.getApplicationContext(), latitude, longitude, fristCity);
                uploadCode(latitude, longitude, fristCity);
                // Clearing the picks makes the next dialog start from the fallbacks again.
                mOptionSelectCity = "";
                mOptionSelectSecondCity = "";
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts the user id, coordinates and city as one encoded parameter. A successful status is
     * only logged, and a failure is ignored with no retry.
     */
    private void uploadCode(String latitude, String longitude, String fristCity) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("userId", mContext.getUserIdString());
        paramMap.put("lat", latitude);
        paramMap.put("lng", longitude);
        paramMap.put("city", fristCity);
        OkHttpUtils.post().url("https://chat-server.example/app/uploadCoordinate.html")
                .addParams("param", ParamEncoder.encode(paramMap)).build().execute(new ResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response, int id) {
                if (response == null || response.m_istatus != 1) return;
                LogUtil.log("上传坐标成功");
            }
        });
    }

    /**
     * Loads one page of the follow list using the same paging and spinner rules as the grid, but
     * without a city. Here a missing page object and missing data are handled by one shared check.
     * On refresh, an empty-state text is shown when no follows come back.
     */
    private void getFocusList(final RefreshLayout refreshLayout, final boolean isRefresh, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", mContext.getUserIdString());
        map.put("page", String.valueOf(page));
        OkHttpUtils.post().url("https://chat-server.example/app/getFollowList.html").addParams("param", ParamEncoder.encode(map)).build().
                execute(new ResponseCallback<BaseResponse<PageBean<FocusBean>>>() {
                    @Override
                    public void onResponse(BaseResponse<PageBean<FocusBean>> response, int id) {
                        if (response == null || response.m_istatus != 1) {
                            if (isRefresh) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadmore();
                            }
                            return;
                        }
                        PageBean<FocusBean> pageBean = response.m_object;
                        // A null page object is turned into null data so the single check below
                        // covers both cases.
                        List<FocusBean> focusBeans = pageBean == null ? null : pageBean.data;
                        if (focusBeans == null) {
                            if (isRefresh) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadmore();
                            }
                            return;
                        }
                        int size = focusBeans.size();
                        if (isRefresh) {
                            mCurrentPage = 1;
                            mFocusBeans.clear();
                            mGirlListBeans.clear();
                            mFocusBeans.addAll(focusBeans);
                            // This relies on the follow adapter created by the follow-tab click
                            // handler.
                            Adapter.setItems(mFocusBeans);
                            // The empty-state text is only updated on refresh; load-more just
                            // appends to the list.
                            if (mFocusBeans.size() > 0) {
                                mNoFocusTv.setVisibility(View.GONE);
                            } else {
                                mNoFocusTv.setVisibility(View.VISIBLE);
                            }
                            refreshLayout.finishRefresh();
                            if (size >= 10) {
                                refreshLayout.setEnableLoadmore(true);
                            }
                        } else {
                            mCurrentPage += 1;
                            mFocusBeans.addAll(focusBeans);
                            Adapter.setItems(mFocusBeans);
                            // As with the grid, only a page of 10 or more items ends the load
                            // normally and leaves load-more open.
                            if (size >= 10) {
                                refreshLayout.finishLoadmore();
                            }
                        }
                        // A page of fewer than 10 items, including an empty one, marks that no
                        // more data remains, for refresh and load-more alike.
                        if (size < 10) {
                            refreshLayout.finishLoadmoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // The failed page is not counted, so mCurrentPage still points at the last
                        // page that loaded.
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                        }
                    }
                });
    }

}
