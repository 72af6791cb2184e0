/*
 * Runs a paid sign-up form for an activity. It reads the activity id and price from the launching
 * intent, lets the user type identity and contact fields, and lets them pick profile values from
 * bottom-anchored picker dialogs. It then validates the form and posts everything to the server.
 * While a picker scrolls, it writes its choice into shared scratch fields (mOptionSelectStr and
 * the three city fields); that dialog's confirm button copies the choice into the matching
 * TextView and clears the scratch value. Submission needs checkInput to pass and then both
 * agreement toggles to be selected. Two payment helpers hand server-issued order data to the
 * WeChat and Alipay SDKs, and the Alipay result comes back through a main-thread Handler.
 */
package com.obvonor.chat.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obvonor.chat.R;
import com.obvonor.chat.adapter.CityPickerAdapter;
import com.obvonor.chat.adapter.OptionListAdapter;
import com.obvonor.chat.base.AppManager;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.bean.ChatUserInfo;
import com.obvonor.chat.helper.LocationUtils;
import com.obvonor.chat.layoutmanager.PickerLayoutManager;
import com.obvonor.chat.pay.PayResult;
import com.obvonor.chat.util.AssetUtils;
import com.obvonor.chat.util.LogUtil;
import com.obvonor.chat.util.ParamEncoder;
import com.obvonor.chat.util.RegexUtils;
import com.obvonor.chat.shop.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class EntryActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.price_tv)
    TextView price_tv;
    @BindView(R.id.unit_price_tv)
    TextView unit_price_tv;
    @BindView(R.id.nick_et)
    EditText nick_et;
    @BindView(R.id.idnumber_et)
    EditText idnumber_et;
    @BindView(R.id.phonenumber_et)
    EditText phonenumber_et;
    @BindView(R.id.wxnumber_et)
    EditText wxnumber_et;
    @BindView(R.id.age_tv)
    TextView age_tv;
    @BindView(R.id.high_tv)
    TextView high_tv;
    @BindView(R.id.job_tv)
    TextView job_tv;
    @BindView(R.id.education_tv)
    TextView education_tv;
    @BindView(R.id.city_tv)
    TextView city_tv;
    @BindView(R.id.income_tv)
    TextView income_tv;
    @BindView(R.id.car_tv)
    TextView car_tv;
    @BindView(R.id.zodiac_tv)
    TextView zodiac_tv;
    @BindView(R.id.constellation_tv)
    TextView constellation_tv;
    @BindView(R.id.weight_tv)
    TextView weight_tv;
    @BindView(R.id.marriage_tv)
    TextView marriage_tv;
    @BindView(R.id.looks_tv)
    TextView looks_tv;
    @BindView(R.id.tojo_iv)
    ImageView tojo_iv;
    @BindView(R.id.xy_iv)
    ImageView xy_iv;
    @BindView(R.id.go_pay_tv)
    TextView go_pay_tv;

    /**
     * Activity id taken from the "TID" extra, defaulting to 0 when the extra is absent; it is sent
     * as activiteId.
     */
    private int tid;
    /**
     * Raw "PRICE" extra. It must be a numeric string because onContentAdded parses it with
     * Double.parseDouble.
     */
    private String price;
    /**
     * Item currently under the option picker. It stays empty until the picker reports a selection,
     * and every confirm resets it to "", so an empty value at confirm time means "use the default
     * label".
     */
    private String mOptionSelectStr = "";
    /**
     * Province currently chosen in the city picker; empty means the left list has not reported a
     * selection since the last confirm.
     */
    private String mOptionSelectCity = "";
    /**
     * City currently chosen in the right list. It is cleared whenever the province changes, so it
     * never holds a city from another province.
     */
    private String mOptionSelectSecondCity = "";
    /**
     * City list of the selected province. The right picker's positions index into it, so it must
     * always be the list that rightAdapter is showing.
     */
    private List<String> mOptionSelectCityList = new ArrayList<>();

    /**
     * Sent as t_sex. It is "女" when getUserSex returns 0 and "男" when it returns 1; any other
     * value leaves it empty.
     */
    String sex = "";

	/**
	 * WeChat API handle. It is created and registered in onContentAdded and checked for null and
	 * for an installed app before payWithWeChat uses it.
	 */
	private IWXAPI mWxApi;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_entry);
    }

    @Override
    protected void onContentAdded() {
        setTitle("报名");

        // Binding has to run before the first use of a bound view, which here is price_tv.setText
        // a few lines below.
        ButterKnife.bind(this);
	    // The WeChat client is created and registered under the same app id, so that payment
	    // requests sent later through sendReq are accepted.
	    mWxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
	    mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        // The same formatted price is shown in both the total and the unit-price views, each
        // followed by the rose-count suffix.
        tid = getIntent().getIntExtra("TID", 0);
        price = getIntent().getStringExtra("PRICE");
        // Double.parseDouble throws NullPointerException when the extra is missing and
        // NumberFormatException when it is not numeric, so a caller that leaves out PRICE ends
        // this method before the labels are set.
        Double mUserBalance = Double.parseDouble(price);
        DecimalFormat decimalFormat = new DecimalFormat("");
        price_tv.setText(decimalFormat.format(mUserBalance) + "朵玫瑰");
        unit_price_tv.setText(decimalFormat.format(mUserBalance) + "朵玫瑰");
        // getUserSex is evaluated up to twice. Each call re-reads the user info, and both reads
        // are expected to agree.
        if (getUserSex() == 0) {
            sex = "女";
        } else if (getUserSex() == 1) {
            sex = "男";
        }
    }

    @OnClick({R.id.job_ll, R.id.age_rl, R.id.high_rl, R.id.weight_rl, R.id.city_rl, R.id.education_rl,
            R.id.car_rl, R.id.constellation_rl, R.id.zodiac_rl, R.id.looks_rl, R.id.income_rl,
            R.id.marriage_rl, R.id.tojo_iv, R.id.xy_iv, R.id.agreement_tv, R.id.go_pay_tv})
    @Override
    public void onClick(View v) {
        // Every id here is also listed in the @OnClick annotation above; an id missing from that
        // list never reaches this switch.
        switch (v.getId()) {
            case R.id.job_ll:
                showOptionDialog(JOB);
                break;
            case R.id.age_rl:
                showOptionDialog(AGE);
                break;
            case R.id.high_rl:
                showOptionDialog(HIGH);
                break;
            case R.id.weight_rl:
                showOptionDialog(BODY);
                break;
            case R.id.city_rl:
                showCityPickerDialog();
                break;
            case R.id.education_rl:
                showOptionDialog(EDUCA);
                break;
            case R.id.car_rl:
                // The row-to-type mapping goes by the constants' values, not their names. The car
                // row opens ADA_AGE, which holds the car/house options; the zodiac row opens
                // ADA_HIGH; the looks row opens ADA_EDUCA, the 1–10 self-rating.
                showOptionDialog(ADA_AGE);
                break;
            case R.id.constellation_rl:
                showOptionDialog(STAR);
                break;
            case R.id.zodiac_rl:
                showOptionDialog(ADA_HIGH);
                break;
            case R.id.looks_rl:
                showOptionDialog(ADA_EDUCA);
                break;
            case R.id.income_rl:
                showOptionDialog(INCOME);
                break;
            case R.id.marriage_rl:
                showOptionDialog(MARRIAGE);
                break;
            case R.id.tojo_iv:
                // The selected state of each image is the only record of whether that agreement
                // was accepted; go_pay_tv reads it back.
                if (tojo_iv.isSelected()) {
                    tojo_iv.setSelected(false);
                } else {
                    tojo_iv.setSelected(true);
                }
                break;
            case R.id.xy_iv:
                if (xy_iv.isSelected()) {
                    xy_iv.setSelected(false);
                } else {
                    xy_iv.setSelected(true);
                }
                break;
            case R.id.agreement_tv:
                // Opens the bundled agreement page from the app's assets in the shared web view
                // screen. The title and url extras carry the page to load.
                Intent intent = new Intent(getApplicationContext(), CommonWebViewActivity.class);
                intent.putExtra("title", getResources().getString(R.string.agare_deal));
                intent.putExtra("url", "file:///android_asset/deal.html");
                startActivity(intent);
                break;

            case R.id.go_pay_tv:
                // Validation runs first, so a form with a missing field reports that field even
                // when the agreements are unchecked. Only then are the two toggles checked, the
                // pledge before the user agreement, and UserJoin is reached only when both are
                // selected.
                if (checkInput()) {
                    if (!tojo_iv.isSelected()) {
                        ToastUtil.showToast(this, "承若书未同意");
                    } else if (!xy_iv.isSelected()) {
                        ToastUtil.showToast(this, "用户协议未同意");
                    } else if (tojo_iv.isSelected() && xy_iv.isSelected()) {
                        UserJoin();
                    }
                }

                break;
        }
    }

    /**
     * Builds a dialog for one option type, lets setDialogView fill its list and buttons before the
     * view is attached, then shows it anchored to the bottom of the screen.
     */
    private void showOptionDialog(final int type) {
        final Dialog dialog = new Dialog(this, R.style.DialogStyle_Dark_Background);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_set_charge_layout, null);
        setDialogView(view, dialog, type);
        dialog.setContentView(view);
        Point point = new Point();
        // Stretches the window to the full display width read from the default display, because
        // the dialog layout alone would not fix the width.
        getWindowManager().getDefaultDisplay().getSize(point);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = point.x;
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.BottomPopupAnimation);
        }
        // Touches outside do not close the dialog, so it closes only through its cancel or confirm
        // button.
        dialog.setCanceledOnTouchOutside(false);
        // Skips showing when the activity is already finishing, since its window is being torn
        // down.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Option-type keys for showOptionDialog. setDialogView's list switch and its confirm switch
     * both branch on them, so each value must stay distinct.
     */
    private final int JOB = 0;
    private final int AGE = 1;
    private final int STAR = 2;
    private final int HIGH = 3;
    private final int BODY = 4;
    private final int ADA_AGE = 5;
    private final int ADA_HIGH = 6;
    private final int EDUCA = 7;
    private final int ADA_EDUCA = 8;
    private final int INCOME = 9;
    private final int MARRIAGE = 10;

    /**
     * Wires one option dialog. Cancel only dismisses it. The picker keeps mOptionSelectStr in step
     * with the centred item. Confirm writes the choice, or a fixed default, into the TextView that
     * matches type.
     */
    private void setDialogView(View v, final Dialog dialog, final int type) {
        TextView cancle = (TextView) v.findViewById(R.id.cancel_tv);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView title = (TextView) v.findViewById(R.id.title_tv);
        // Declared final because the picker listener below reads it by position after this method
        // has returned.
        final List<String> list = new ArrayList<>();
        switch (type) {
            case JOB:
                title.setText("请选择职业");
                list.add("生产制造业");
                list.add("金融业");
                list.add("农业牧鱼业");
                list.add("文化传媒");
                list.add("IT互联网");
                list.add("通讯电子");
                list.add("政法公益");
                list.add("医疗生物");
                list.add("房产建筑");
                list.add("能源环保");
                list.add("服务业");
                list.add("其他");
                break;
            case AGE:
                title.setText("请选择年龄");
                // Ages 18 to 99 inclusive, 82 entries; position 0 maps to "18" and position 81
                // maps to "99".
                for (int i = 18 ; i < 100; i++) {
                    list.add(String.valueOf(i));
                }
                break;
            case HIGH:
                title.setText("请选择身高");
                // Heights 140 to 199 inclusive, 60 entries.
                for (int i = 140; i < 200; i++) {
                    list.add(String.valueOf(i));
                }
                break;
            case BODY:
                title.setText("请选择体重");
                // Weights 30 to 80 inclusive, 51 entries.
                for (int i = 30; i < 81; i++) {
                    list.add(String.valueOf(i));
                }
                break;
            case ADA_AGE:
                title.setText("请选择车房情况");
                list.add("有车有房");
                list.add("有车无房");
                list.add("无车有房");
                list.add("无");
                break;
            case ADA_HIGH:
                title.setText("请选择生肖");
                list.add("鼠");
                list.add("牛");
                list.add("虎");
                list.add("兔");
                list.add("龙");
                list.add("蛇");
                list.add("马");
                list.add("羊");
                list.add("猴");
                list.add("鸡");
                list.add("狗");
                list.add("猪");
                break;
            case STAR:
                title.setText("请选择星座");
                list.add("白羊座");
                list.add("金牛座");
                list.add("双子座");
                list.add("巨蟹座");
                list.add("狮子座");
                list.add("处女座");
                list.add("天秤座");
                list.add("天蝎座");
                list.add("射手座");
                list.add("魔羯座");
                list.add("水瓶座");
                list.add("双鱼座");
                break;
            case EDUCA:
                title.setText("请选择学历");
                list.add("小学");
                list.add("初中");
                list.add("高中");
                list.add("专科");
                list.add("本科");
                list.add("研究生");
                break;
            case ADA_EDUCA:
                title.setText("请选择自评分数");
                list.add("1");
                list.add("2");
                list.add("3");
                list.add("4");
                list.add("5");
                list.add("6");
                list.add("7");
                list.add("8");
                list.add("9");
                list.add("10");
                break;
            case INCOME:
                title.setText("请选择月收入");
                list.add("1000元至2500元");
                list.add("2500元至4000元");
                list.add("4000元至6000元");
                list.add("6000以上");
                break;
            case MARRIAGE:
                title.setText("请选择婚姻");
                list.add("单身");
                list.add("离异");
                list.add("已婚");
                break;
        }
        OptionListAdapter optionAdapter = new OptionListAdapter(this);
        RecyclerView optionRecyclerView = (RecyclerView) v.findViewById(R.id.content_rv);
        // The same PickerLayoutManager settings are reused for both city lists, so all pickers in
        // this screen behave alike.
        PickerLayoutManager pickerLayoutManager = new PickerLayoutManager(getApplicationContext(), optionRecyclerView, 1, false, 5, 0.3f, true);
        optionRecyclerView.setLayoutManager(pickerLayoutManager);
        optionRecyclerView.setAdapter(optionAdapter);
        optionAdapter.setData(list);
        // Fires when the picker settles on a position, and that position indexes list directly. If
        // the user confirms without scrolling, no event may have fired and mOptionSelectStr is
        // still empty.
        pickerLayoutManager.setOnPickerItemSelectedListener(new PickerLayoutManager.OnPickerItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position) {
                LogUtil.i("位置: " + position);
                mOptionSelectStr = list.get(position);
            }
        });
        TextView confirm = (TextView) v.findViewById(R.id.confirm_tv);
        // The confirm handler branches on the same type that built the list, so each dialog writes
        // only into its own field.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    case JOB:
                        // With no selection event, each branch writes a fixed default label. For
                        // JOB that is the first list entry, so confirming straight away shows
                        // "生产制造业".
                        if (TextUtils.isEmpty(mOptionSelectStr)) {
                            job_tv.setText("生产制造业");
                        } else {
                            job_tv.setText(mOptionSelectStr);
                        }
                        // Each branch clears the scratch value so that the next dialog opened does
                        // not start with this dialog's choice.
                        mOptionSelectStr = "";
                        break;
                    case AGE:
                        if (TextUtils.isEmpty(mOptionSelectStr)) {
                            age_tv.setText("18");
                        } else {
                            age_tv.setText(mOptionSelectStr);
                        }
                        mOptionSelectStr = "";
                        break;
                    case HIGH:
                        if (TextUtils.isEmpty(mOptionSelectStr)) {
                            high_tv.setText("140");
                        } else {
                            high_tv.setText(mOptionSelectStr);
                        }
                        mOptionSelectStr = "";
                        break;
                    case BODY:
                        if (TextUtils.isEmpty(mOptionSelectStr)) {
                            weight_tv.setText("30");
                        } else {
                            weight_tv.setText(mOptionSelectStr);
                        }
                        mOptionSelectStr = "";
                        break;
                    case ADA_AGE:
                        if (TextUtils.isEmpty(mOptionSelectStr)) {
                            car_tv.setText("有房有车");
                        } else {
                            car_tv.setText(mOptionSelectStr);
                        }
                        mOptionSelectStr = "";
                        break;
                    case ADA_HIGH:
                        if (TextUtils.isEmpty(mOptionSelectStr)) {
                            zodiac_tv.setText("鼠");
                        } else {
                            zodiac_tv.setText(mOptionSelectStr);
                        }
                        mOptionSelectStr = "";
                        break;
                    case STAR:
                        if (TextUtils.isEmpty(mOptionSelectStr)) {
                            constellation_tv.setText("白羊座");
                        } else {
                            constellation_tv.setText(mOptionSelectStr);
                        }
                        mOptionSelectStr = "";
                        break;
                    case EDUCA:
                        if (TextUtils.isEmpty(mOptionSelectStr)) {
                            education_tv.setText("小学");
                        } else {
                            education_tv.setText(mOptionSelectStr);
                        }
                        mOptionSelectStr = "";
                        break;
                    case INCOME:
                        if (TextUtils.isEmpty(mOptionSelectStr)) {
                            income_tv.setText("1000元至2500元");
                        } else {
                            income_tv.setText(mOptionSelectStr);
                        }
                        mOptionSelectStr = "";
                        break;
                    case ADA_EDUCA:
                        if (TextUtils.isEmpty(mOptionSelectStr)) {
                            looks_tv.setText("1");
                        } else {
                            looks_tv.setText(mOptionSelectStr);
                        }
                        mOptionSelectStr = "";
                        break;
                    case MARRIAGE:
                        if (TextUtils.isEmpty(mOptionSelectStr)) {
                            marriage_tv.setText("单身");
                        } else {
                            marriage_tv.setText(mOptionSelectStr);
                        }
                        mOptionSelectStr = "";
                        break;
                }
                // Dismissal follows the write, so the chosen text is already visible when the
                // dialog closes.
                dialog.dismiss();
            }
        });
    }

    /**
     * Uses the same bottom-anchored, full-width, outside-touch-proof setup as showOptionDialog,
     * but with the two-column city layout.
     */
    private void showCityPickerDialog() {
        final Dialog dialog = new Dialog(mContext, R.style.DialogStyle_Dark_Background);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_city_picker_layout2, null);
        setCityPickerDialogView(view, dialog);
        dialog.setContentView(view);
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = point.x;
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.BottomPopupAnimation);
        }
        dialog.setCanceledOnTouchOutside(false);
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Parses the bundled city list into provinces and a parallel list of per-province city lists,
     * then links the two pickers: a province selection swaps the right list, and confirm builds
     * the label from the two choices with fallbacks.
     */
    private void setCityPickerDialogView(View v, final Dialog dialog) {
        final List<String> provinces = new ArrayList<>();
        final List<List<String>> citiesOfProvinces = new ArrayList<>();
        // The asset must be an object with a "provinces" array whose entries hold "name" and a
        // "citys" array of strings. citiesOfProvinces.get(i) belongs to provinces.get(i), and the
        // listeners rely on that index alignment.
        JSONObject jsonObject = JSON.parseObject(AssetUtils.readAsset(getBaseContext(), "city.json"));
        JSONArray array = jsonObject.getJSONArray("provinces");
        for (int i = 0; i < array.size(); i++) {
            JSONObject object = array.getJSONObject(i);
            provinces.add(object.getString("name"));
            JSONArray jsonArray = object.getJSONArray("citys");
            List<String> cityList = new ArrayList<>();
            for (int j = 0; j < jsonArray.size(); j++) {
                // Each city entry is cast to String, so a non-string element in "citys" throws
                // ClassCastException while the dialog is being built.
                cityList.add((String) jsonArray.get(j));
            }
            citiesOfProvinces.add(cityList);
        }
        final CityPickerAdapter leftAdapter = new CityPickerAdapter(this);
        RecyclerView leftRecyclerView = (RecyclerView) v.findViewById(R.id.left_rv);
        final PickerLayoutManager leftPickerLayoutManager = new PickerLayoutManager(getApplicationContext(), leftRecyclerView, 1, false, 5, 0.3f, true);
        leftRecyclerView.setLayoutManager(leftPickerLayoutManager);
        leftRecyclerView.setAdapter(leftAdapter);
        leftAdapter.setData(provinces);
        final CityPickerAdapter rightAdapter = new CityPickerAdapter(this);
        RecyclerView rightRecyclerView = (RecyclerView) v.findViewById(R.id.right_rv);
        final PickerLayoutManager rightPickerLayoutManager = new PickerLayoutManager(getApplicationContext(), rightRecyclerView, 1, false, 5, 0.3f, true);
        rightRecyclerView.setLayoutManager(rightPickerLayoutManager);
        rightRecyclerView.setAdapter(rightAdapter);
        // The right list starts with the first province's cities, which needs at least one
        // province in the asset or get(0) throws. mOptionSelectCityList is aligned with it so that
        // right-side positions resolve correctly before any province is picked.
        rightAdapter.setData(citiesOfProvinces.get(0));
        mOptionSelectCityList = citiesOfProvinces.get(0);
        leftPickerLayoutManager.setOnPickerItemSelectedListener(new PickerLayoutManager.OnPickerItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position) {
                mOptionSelectCity = provinces.get(position);
                // Swapping the backing list and the adapter data together keeps right-side
                // positions pointing into the list that is on screen.
                mOptionSelectCityList = citiesOfProvinces.get(position);
                // Clearing the city means confirm falls back to the new province's first city
                // instead of keeping a city from the old province.
                mOptionSelectSecondCity = "";
                rightAdapter.setData(mOptionSelectCityList);
            }
        });
        rightPickerLayoutManager.setOnPickerItemSelectedListener(new PickerLayoutManager.OnPickerItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position) {
                // position indexes the list currently shown on the right, which is the one
                // mOptionSelectCityList holds.
                mOptionSelectSecondCity = mOptionSelectCityList.get(position);
            }
        });
        ((TextView) v.findViewById(R.id.cancel_tv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ((TextView) v.findViewById(R.id.confirm_tv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty province means the left list never reported a selection, and the
                // province falls back to the bei_jing_des string.
                if (TextUtils.isEmpty(mOptionSelectCity)) {
                    mOptionSelectCity = getResources().getString(R.string.bei_jing_des);
                }
                if (TextUtils.isEmpty(mOptionSelectSecondCity)) {
                    // Example: the user scrolls the left list to province P and leaves the right
                    // list alone. The second city is then empty, so P's first city is used and the
                    // label becomes P followed by that city.
                    if (mOptionSelectCityList != null && mOptionSelectCityList.size() > 0) {
                        mOptionSelectSecondCity = mOptionSelectCityList.get(0);
                    } else if ("全国".equals(mOptionSelectCity)) {
                        mOptionSelectSecondCity = getResources().getString(R.string.null_te);
                    } else {
                        mOptionSelectSecondCity = getResources().getString(R.string.bei_jing_des);
                    }
                }
                // The province and city are joined with no separator before being shown.
                String city = mOptionSelectCity + mOptionSelectSecondCity;
                city_tv.setText(city);
                // Both choices are cleared so the next opening starts fresh. mOptionSelectCityList
                // is not cleared here, but setCityPickerDialogView resets it to the first
                // province's list each time it builds the dialog.
                mOptionSelectCity = "";
                mOptionSelectSecondCity = "";
                dialog.dismiss();

            }
        });
    }

    /**
     * Checks the fields one at a time in a fixed order and stops at the first failure, showing
     * only that field's toast. It returns true only when every check passes; for example, an empty
     * name yields just the name toast and false.
     */
    private boolean checkInput() {
        boolean flag = false;
        String name = nick_et.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(this, "真实姓名未填写");
        } else {
            String id = idnumber_et.getText().toString().trim();
            if (TextUtils.isEmpty(id)) {
                ToastUtil.showToast(this, "身份证未填写");
            } else if (!isIDCard(id)) {
                ToastUtil.showToast(this, "无效身份证身份证");
            } else {
                String phone = phonenumber_et.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(this, "手机号未填写");
                } else if (!RegexUtils.isMobile(phone)) {
                    ToastUtil.showToast(this, "手机号格式错误");
                } else {
                    String wxid = wxnumber_et.getText().toString().trim();
                    if (TextUtils.isEmpty(wxid)) {
                        ToastUtil.showToast(this, "微信号未填写");
                    } else if (!RegexUtils.isMobile(wxid) && !wxid.matches("[A-Za-z][-_A-Za-z0-9]*")) {
                        ToastUtil.showToast(this, "微信号格式错误");
                    } else {
                        // From here on, the checks only test that the picker labels are non-empty;
                        // any text a picker wrote, including its default, counts as chosen.
                        String age = age_tv.getText().toString().trim();
                        if (TextUtils.isEmpty(age)) {
                            ToastUtil.showToast(this, "年龄未选择");
                        } else {
                            String high = high_tv.getText().toString().trim();
                            if (TextUtils.isEmpty(high)) {
                                ToastUtil.showToast(this, "身高未选择");
                            } else {
                                String job = job_tv.getText().toString().trim();
                                if (TextUtils.isEmpty(job)) {
                                    ToastUtil.showToast(this, "职业未选择");
                                } else {
                                    String edu = education_tv.getText().toString().trim();
                                    if (TextUtils.isEmpty(edu)) {
                                        ToastUtil.showToast(this, "学历未选择");
                                    } else {
                                        String city = city_tv.getText().toString().trim();
                                        if (TextUtils.isEmpty(city)) {
                                            ToastUtil.showToast(this, "籍贯未选择");
                                        } else {
                                            String income = income_tv.getText().toString().trim();
                                            if (TextUtils.isEmpty(income)) {
                                                ToastUtil.showToast(this, "月收入未选择");
                                            } else {
                                                String car = car_tv.getText().toString().trim();
                                                if (TextUtils.isEmpty(car)) {
                                                    ToastUtil.showToast(this, "车房情况未选择");
                                                } else {
                                                    String notch = zodiac_tv.getText().toString().trim();
                                                    if (TextUtils.isEmpty(notch)) {
                                                        ToastUtil.showToast(this, "生肖未选择");
                                                    } else {
                                                        String stars = constellation_tv.getText().toString().trim();
                                                        if (TextUtils.isEmpty(stars)) {
                                                            ToastUtil.showToast(this, "星座未选择");
                                                        } else {
                                                            String body = weight_tv.getText().toString().trim();
                                                            if (TextUtils.isEmpty(body)) {
                                                                ToastUtil.showToast(this, "体重未选择");
                                                            } else {
                                                                String maa = marriage_tv.getText().toString().trim();
                                                                if (TextUtils.isEmpty(maa)) {
                                                                    ToastUtil.showToast(this, "婚姻未选择");
                                                                } else {
                                                                    String looks = looks_tv.getText().toString().trim();
                                                                    if (TextUtils.isEmpty(looks)) {
                                                                        ToastUtil.showToast(this, "相貌自评未选择");
                                                                    } else {
                                                                        flag = true;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return flag;
    }

    /**
     * Returns false for null; otherwise the whole string has to match one of the three
     * alternatives.
     */
    public static boolean isIDCard(String idCard) {
        if (idCard != null) {
            // Accepts exactly 15 digits, exactly 18 digits, or 17 digits followed by a digit or X,
            // x, Y or y. Only length and character class are tested.
            String regex = "(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x|Y|y)$)";
            return idCard.matches(regex);
        }
        return false;
    }

    /**
     * Re-reads the same fields that checkInput just validated, trimmed the same way, and posts
     * them as one encoded request. The reply decides between finishing, sending the user to the
     * top-up screen, or doing nothing.
     */
    private void UserJoin() {
        String name = nick_et.getText().toString().trim();
        String id = idnumber_et.getText().toString().trim();
        String phone = phonenumber_et.getText().toString().trim();
        String wxid = wxnumber_et.getText().toString().trim();
        String age = age_tv.getText().toString().trim();
        String high = high_tv.getText().toString().trim();
        String job = job_tv.getText().toString().trim();
        String edu = education_tv.getText().toString().trim();
        String city = city_tv.getText().toString().trim();
        String income = income_tv.getText().toString().trim();
        String car = car_tv.getText().toString().trim();
        String notch = zodiac_tv.getText().toString().trim();
        String stars = constellation_tv.getText().toString().trim();
        String body = weight_tv.getText().toString().trim();
        String maa = marriage_tv.getText().toString().trim();
        String looks = looks_tv.getText().toString().trim();

        // The server field names are fixed strings; the mapping from widgets to keys is kept here,
        // for example weight_tv to t_weight and city_tv to t_birthplace.
        Map<String, String> params = new HashMap<>();
        params.put("userId", getUserIdString());
        params.put("t_sex", sex);
        // The activity id from the intent is sent as its decimal string, for example tid 42
        // becomes "42".
        params.put("activiteId", String.valueOf(tid));
        // payType is always "0" in this request.
        params.put("payType", "0");
        params.put("t_real_name", name);
        params.put("t_id_card", id);
        params.put("t_phone", phone);
        params.put("t_weixing", wxid);
        params.put("t_age", age);
        params.put("t_height", high);
        params.put("t_weight", body);
        params.put("t_career", job);
        params.put("t_birthplace", city);
        params.put("t_monthly_income", income);
        params.put("t_asset", car);
        params.put("t_zodiac", notch);
        params.put("t_horoscope", stars);
        params.put("t_marriage", maa);
        params.put("t_self_appraisal", looks);
        params.put("t_edu", edu);

        // The whole map goes through ParamEncoder.encode into a single "param" form field instead
        // of one form field per key.
        OkHttpUtils.post().url("https://app.example/app/userJoinOffline.html").addParams("param", ParamEncoder.encode(params)).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The loading dialog is dismissed on success and on error alike, before the reply
                // is inspected.
                dismissLoadingDialog();
                // An empty reply shows nothing and leaves the form open.
                if (!TextUtils.isEmpty(response)) {
                    JSONObject json = JSON.parseObject(response);

                    // Status 1 means the sign-up went through, so the form closes. Any status
                    // other than 1 or -1, or a reply with no status key, shows nothing.
                    if (json.containsKey("m_istatus") && json.getIntValue("m_istatus") == 1) {
                        ToastUtil.showToast(getApplicationContext(), R.string.pay_entry_success);
                        finish();
                    } else if (json.getIntValue("m_istatus") == -1) {
                        ToastUtil.showToast(getApplicationContext(), R.string.gold_not_enough);
                        Intent intent = new Intent(getApplicationContext(), ChargeActivity.class);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                ToastUtil.showToast(getApplicationContext(), R.string.edit_fail);
            }
        });
    }

	/**
	 * Returns the sex code, preferring AppManager's cached chat user info and otherwise reading it
	 * from LocationUtils. It returns 0 when there is no AppManager instance, and 0 maps to "女" in
	 * onContentAdded.
	 */
	private int getUserSex() {
	    int sex = 0;
	    if (AppManager.getInstance() != null) {
		    ChatUserInfo info = AppManager.getInstance().getChatUserInfo();
		    if (info != null) {
			    sex = info.t_sex;
		    } else {
			    sex = LocationUtils.getUserInfo(mContext.getApplicationContext()).t_sex;
		    }
	    }
	    return sex;
    }

    /**
     * Sends a payment request built from the server's WeChat order fields. It requires mWxApi to
     * exist and the WeChat app to be installed; otherwise it shows a toast saying WeChat is not
     * installed.
     */
    private void payWithWeChat(JSONObject weChatRes) {
        if (mWxApi != null && mWxApi.isWXAppInstalled()) {
            try {
                PayReq request = new PayReq();
                // Each PayReq field is copied from the matching key in the server response (appid,
                // partnerid, prepayid, noncestr, timestamp, sign).
                request.appId = weChatRes.getString("appid");
                request.partnerId = weChatRes.getString("partnerid");
                request.prepayId = weChatRes.getString("prepayid");
                // The package value is the fixed string "Sign=WXPay" rather than a value taken
                // from the response.
                request.packageValue = "Sign=WXPay";
                request.nonceStr = weChatRes.getString("noncestr");
                request.timeStamp = weChatRes.getString("timestamp");
                request.sign = weChatRes.getString("sign");
                // The activity is marked as in the foreground and this screen closes only when
                // sendReq reports that the request was handed off. A false result only logs it and
                // leaves the screen open.
                boolean res = mWxApi.sendReq(request);
                if (res) {
                    AppManager.getInstance().setAppInForeground(true);
                    finish();
                }
                LogUtil.i("res : " + res);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast(mContext, R.string.pay_vip_fail);
            }
        } else {
            ToastUtil.showToast(mContext, R.string.not_install_we_chat);
        }
    }

    /**
     * Message tag that ties Alipay results posted by payWithAlipay to the matching case in
     * mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Runs the Alipay payment on a new background thread, because payV2 waits for the payment to
     * finish, and then posts the result map to mHandler so it is handled on the main thread.
     */
    private void payWithAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(EntryActivity.this);
                // The result map returned by payV2 becomes the message payload; mHandler wraps it
                // in PayResult.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // A plain sendMessage is used, so mHandler handles the message on the thread that
                // created it.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created as a field initialiser while the activity is being constructed on the main thread,
     * so handleMessage can show toasts and call finish directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showToast(getApplicationContext(), R.string.pay_vip_success);
                        finish();
                    } else {
                        ToastUtil.showToast(getApplicationContext(), R.string.pay_vip_fail);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
