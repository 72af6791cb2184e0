/*
 * Loads the signed-in user's profile from the server into editable fields and saves the edited
 * profile back. Each field is changed through a bottom-sheet picker dialog. Cover photos are
 * downloaded from object storage into a local folder when the screen opens. On save, every local
 * cover is uploaded in order, then the head image if a new one was cropped, and only then is the
 * profile posted with the resulting URLs. Picking and cropping go through Matisse and UCrop, and
 * their results come back in onActivityResult by request code. checkInput sets the submit button's
 * colour after changes, while submitCheckInput decides whether a save starts.
 */
package com.obvonor.chat.activity;

import android.app.Dialog;
import com.zhy.http.okhttp.OkHttpUtils;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.GetObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.obvonor.chat.R;
import com.obvonor.chat.adapter.CityPickerAdapter;
import com.obvonor.chat.adapter.CoverImageAdapter;
import com.obvonor.chat.adapter.LabelSelectAdapter;
import com.obvonor.chat.adapter.OptionListAdapter;
import com.obvonor.chat.base.AppManager;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseListResponse;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.CoverUrlBean;
import com.obvonor.chat.bean.LabelBean;
import com.obvonor.chat.bean.PersonBean;
import com.obvonor.chat.callback.DownloadCallback;
import com.obvonor.chat.callback.UploadCallback;
import com.obvonor.chat.config.QServiceConfig;
import com.obvonor.chat.constant.AppConstants;
import com.obvonor.chat.helper.ImageFileUtil;
import com.obvonor.chat.helper.ImageLoader;
import com.obvonor.chat.helper.LocationUtils;
import com.obvonor.chat.layoutmanager.PickerLayoutManager;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.AssetUtils;
import com.obvonor.chat.util.DensityUtil;
import com.obvonor.chat.util.FileUtil;
import com.obvonor.chat.util.LogUtil;
import com.obvonor.chat.util.ParamEncoder;
import com.obvonor.chat.shop.ToastUtil;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

import okhttp3.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.PatternSyntaxException;

/**
 * Screen state lives in fields shared by the dialogs, the network callbacks and the storage upload
 * and download chains. Each chain handles one file at a time and starts the next step only from
 * the previous step's callback.
 */
public class ModifyUserInfoActivity extends BaseActivity {

    @BindView(R.id.nick_et)
    EditText mNickEt;
    @BindView(R.id.job_tv)
    TextView mJobTv;
    @BindView(R.id.mobile_tv)
    TextView mMobileTv;
    @BindView(R.id.high_tv)
    TextView mHighTv;
    @BindView(R.id.age_tv)
    TextView mAgeTv;
    @BindView(R.id.body_tv)
    TextView mBodyTv;
    @BindView(R.id.star_tv)
    TextView mStarTv;
    @BindView(R.id.sign_et)
    EditText mSignEt;
    @BindView(R.id.head_img_iv)
    ImageView mHeadImgIv;
    @BindView(R.id.tag_ll)
    LinearLayout mTagLl;
    @BindView(R.id.tag_tv)
    TextView mTagTv;
    @BindView(R.id.city_tv)
    TextView mCityTv;
    @BindView(R.id.submit_tv)
    TextView mSubmitTv;

    /**
     * Read from the intent extra "type_lo", which defaults to 0. A value of 1 sends the user to
     * MainActivity after a successful save; any other value sets the edit title and just closes
     * the screen after saving.
     */
    private int type;
    private List<LabelBean> mLabelBeans = new ArrayList<>();
    /**
     * Absolute paths of the cover images on disk, in display order; index 0 is treated as the
     * first cover when uploading. Downloads fill it on open and crops add to it. Both checks
     * require at least one entry.
     */
    private List<String> mCoverLocalPaths = new ArrayList<>();
    private String mCoverImageHttpUrl = "";
    /**
     * URL of the cover uploaded from index 0, sent to the server as t_first.
     */
    private String mFirstCoverImageHttpUrl = "";
    /**
     * Starts as the server's head image URL and is replaced by the uploaded URL when a new head
     * image is saved. It is sent as t_handImg, so an unchanged head image goes back to the server
     * as it came.
     */
    private String mHeadImageHttpUrl = "";
    /**
     * Path of a freshly cropped head image. An empty value means the head image was not changed,
     * and no head upload happens.
     */
    private String mHeadImageLocalPath = "";
    /**
     * Labels shown in the tag row and sent on save. The server data or the label dialog replaces
     * the whole list.
     */
    private List<LabelBean> mSelectedLabels =  new ArrayList<>();
    /**
     * Last value scrolled to in an option dialog. An empty value tells confirm to write that
     * field's default text, and confirm resets it afterwards.
     */
    private String mOptionSelectStr = "";
    /**
     * City scrolled to in the right column of the city dialog. It is cleared when the province
     * changes and after confirm.
     */
    private String mOptionSelectCity = "";

    private QServiceConfig mQServiceCfg;
    private String mOptionSelectSecondCity = "";
    /**
     * Cities of the province shown on the left. Positions reported by the right column are indexes
     * into this list.
     */
    private List<String> mOptionSelectCityList = new ArrayList<>();
    @BindView(R.id.upload_iv)
    TextView mUploadIv;
    @BindView(R.id.evidence_rv)
    RecyclerView mEvidenceRv;
    private CoverImageAdapter mCoverAdapter;
    private GridLayoutManager mGridLayoutManager;
    private Handler mHandler = new Handler();
    /**
     * True when the last server check said the nickname is taken; both checks refuse while it is
     * set. Only a successful check response changes it, so an empty or unchecked nickname keeps
     * the previous value.
     */
    private boolean mNickReapt = false;
    @BindView(R.id.weChat_et)
    EditText mWeChatEt;
    /**
     * Request code for the phone verification screen. Its result carries the new number under
     * "phone_modify".
     */
    private final int SET_PHONE_NUMBER = 8;
    private String mRequestPhone = "";
    @BindView(R.id.scroll_view)
    LinearLayout mScrollView;
    @BindView(R.id.income_tv)
    TextView income_tv;
    @BindView(R.id.education_tv)
    TextView education_tv;
    @BindView(R.id.marriage_tv)
    TextView marriage_tv;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_modify_user_info_layout);
    }

    @Override
    protected void onContentAdded() {
        // A missing extra gives 0, so the title is switched to the verify-info title unless the
        // caller passed 1.
        type = getIntent().getIntExtra("type_lo",0);
        Log.e("aaa",String.valueOf(type));
        if (type!=1){
            setTitle(R.string.edit_verify_info);
        }
        // The storage client configuration is fetched here, before the profile request can start
        // any cover download.
        mQServiceCfg = QServiceConfig.getInstance(getApplicationContext());
        setListener();
        controlKeyboardLayout();
        // The label list and the profile are requested one after the other without waiting. The
        // profile fills the fields and starts the cover download, while the label list is needed
        // only when the tag dialog opens.
        getLabelList();
        getUserInfo();
        //昵称只能输入汉字 和字母
        mNickEt.addTextChangedListener(new TextWatcher() {
            // Holds the most recent filtered text; the filter runs on every change.
            String filteredText;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than s, filters it and writes the result back only
                // when characters were dropped, with the cursor moved to the end. Writing back
                // fires this watcher again, but the second pass finds nothing to drop and stops
                // there. Example: typing "Ann3" leaves "Ann".
                String str = mNickEt.getText().toString();
                String stringFilter = ModifyUserInfoActivity.stringFilter(str.toString());
                filteredText = stringFilter;
                if (!str.equals(stringFilter)) {
                    mNickEt.setText(filteredText);
                    mNickEt.setSelection(filteredText.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

//只允许字母和汉字
    public static String stringFilter(String str) throws PatternSyntaxException {
        // Keeps the letters a-z and A-Z, CJK ideographs from U+4E00 to U+9FA5, and spaces; every
        // other character is removed. A string that already matches is returned untouched, and
        // null becomes an empty string. An empty string fails the + match, but replaceAll leaves
        // it empty. Example: "Tom_1 Li" becomes "Tom Li".
        String regEx = "[a-zA-Z\\u4E00-\\u9FA5 ]+";
        if (str != null) {
            if (!str.matches(regEx)) {
                str = str.replaceAll("[^a-zA-Z\\u4E00-\\u9FA5 ]", "");
            }
        } else
            str = "";

        return str;
    }

    /**
     * Sets up the text watchers, the cover grid and its callbacks, and the size of the upload
     * tile. It runs once from onContentAdded, before any server data arrives.
     */
    private void setListener() {
        // Only the signature field drives SubmitStateWatcher; the picker fields refresh the button
        // colour from their own dialogs.
        mSignEt.addTextChangedListener(new SubmitStateWatcher());
        mNickEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Debounce: every edit cancels the pending check and schedules a new one a second
                // later, so the nickname is checked once typing pauses for 1000 ms. Edits made
                // while the field has no focus cancel any pending check and schedule none.
                if (null != delayRun) {
                    mHandler.removeCallbacks(delayRun);
                }

                if (mNickEt.hasFocus()){
                    mHandler.postDelayed(delayRun, 1000);
                }
            }
        });

        // The cover grid starts with one span. setThumbImage and the download callback set the
        // span count to the number of covers, so all covers share a single row.
        mCoverAdapter = new CoverImageAdapter(this);
        mGridLayoutManager = new GridLayoutManager(this,1);
        mEvidenceRv.setLayoutManager(mGridLayoutManager);
        mEvidenceRv.setAdapter(mCoverAdapter);

        // Tapping a cover opens the delete and set-as-first dialog for that position.
        mCoverAdapter.setOnCoverItemClickListener(new CoverImageAdapter.OnCoverItemClickListener() {
            @Override
            public void onItemClick(int position) {
                showSetCoverDialog(position);
            }
        });

        // Recomputes the submit colour whenever the adapter reports that a cover changed.
        mCoverAdapter.setOnCoverChangedListener(new CoverImageAdapter.OnCoverChangedListener() {
            @Override
            public void onCoverChanged() {
                if (checkInput()) {
                    mSubmitTv.setBackgroundResource(R.drawable.shape_submit_pink);
                }else {
                    mSubmitTv.setBackgroundResource(R.drawable.shape_submit_gray);
                }
            }
        });

        //设置尺寸
        int width = (DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 40))/4;
        // The upload tile is a square, one quarter of the screen width after 40 dp is taken off,
        // with a 5 dp margin on each side. Example: a 1080 px screen at density 3 gives (1080 -
        // 120) / 4 = 240 px per side.
        int height = (DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 40))/4;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,height);
        layoutParams.leftMargin = DensityUtil.dp2px(mContext,5);
        layoutParams.rightMargin = DensityUtil.dp2px(mContext,5);
        mUploadIv.setLayoutParams(layoutParams);
    }

    //检测昵称是否重复
    private Runnable delayRun = new Runnable() {

        // Posted by the nickname watcher with a one-second delay and removed on every newer edit,
        // so only the last pending run reaches checkNickName.
        @Override
        public void run() {
            checkNickName();
        }
    };

    //检测昵称是否存在
    private void checkNickName(){
        // An empty nickname sends no request and leaves mNickReapt unchanged.
        String nick = mNickEt.getText().toString().trim();
        if (TextUtils.isEmpty(nick)){
            return;
        }

        Map<String,String> params;
        params = new HashMap<>();
        params.put("userId",getUserIdString());
        params.put("nickName",nick);
        // The server answers true when the name is free and false when it is taken. Only a status
        // of 1 updates the flag. A null body, any other status or a network error leaves the
        // previous value in place.
        OkHttpUtils.post().url("https://app.example/app/getNickRepeat.html").addParams("param", ParamEncoder.encode(params)).build().execute(new ResponseCallback<BaseResponse<Boolean>>() {
            @Override
            public void onResponse(BaseResponse<Boolean> response, int id) {
                if (null != response) {
                    if (response.m_istatus == 1) {
                        if (!response.m_object){
                            mNickReapt = true;
                            ToastUtil.showToast(getApplicationContext(),R.string.nick_repeat);
                        }else {
                            mNickReapt = false;
                        }
                    }
                }
            }
        });
    }

    /**
     * Dialog kinds passed to showOptionDialog and matched in setDialogView and in its confirm
     * handler. The values only need to be distinct.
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
    private final int ADA_INCOME = 10;
    private final int MARRIAGE = 11;

    @OnClick({R.id.head_ll, R.id.upload_iv, R.id.nick_et, R.id.marriage_rl, R.id.education_rl, R.id.job_ll,
            R.id.income_rl, R.id.high_rl, R.id.age_rl, R.id.body_rl, R.id.star_rl, R.id.tag_rl, R.id.city_rl,
            R.id.submit_tv,R.id.phone_rl})
    public void onClick(View view) {
        // Covers and the head image use the same picker with request codes 2 and 3.
        // onActivityResult sends those results to a crop, which returns under codes 12 and 15.
        switch (view.getId()) {
            case R.id.head_ll:
                ImageFileUtil.openPicker(this,3);
                break;
            case R.id.marriage_rl:
                showOptionDialog(MARRIAGE);
                break;
            case R.id.education_rl:
                showOptionDialog(EDUCA);
                break;
            case R.id.income_rl:
                showOptionDialog(INCOME);
                break;

            case R.id.job_ll://工作
                showOptionDialog(JOB);
                break;
            case R.id.age_rl://年龄
                showOptionDialog(AGE);
                break;
            case R.id.high_rl://身高
                showOptionDialog(HIGH);
                break;
            case R.id.body_rl://体重
                showOptionDialog(BODY);
                break;
            case R.id.star_rl://星座
                showOptionDialog(STAR);
                break;
            case R.id.tag_rl://标签
                showLabelListDialog();
                break;
            case R.id.city_rl://城市
                showCityPickerDialog();
                break;

            case R.id.submit_tv:
                // The save runs as a chain: covers upload one by one, then the head image, then
                // uploadInfo posts the profile. The loading dialog stays up until uploadInfo's
                // response or mUploadFailed dismisses it. Nothing is posted while an upload is
                // still running.
                if (submitCheckInput()) {
                    showLoadingDialog();
                    if (mCoverLocalPaths != null && mCoverLocalPaths.size() > 0) {
                        try {
                            uploadCoverFileWithQQ(0,new UploadCallback() {
                                @Override
                                public void onUploadFinished() {
                                    uploadInfo();
                                }
                            });
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    } else if (!TextUtils.isEmpty(mHeadImageLocalPath)) {
                        uploadHeadFileWithQQ(new UploadCallback() {
                            @Override
                            public void onUploadFinished() {
                                uploadInfo();
                            }
                        });
                    } else {
                        uploadInfo();
                    }
                }
                break;

            case R.id.upload_iv:
                // The picker opens only while both the grid and the cover list are empty.
                // Otherwise the at-most toast appears instead.
                if (mEvidenceRv.getChildCount() < 1 && mCoverLocalPaths.size() < 1){
                    ImageFileUtil.openPicker(this,2);
                }else {
                    ToastUtil.showToast(getApplicationContext(),R.string.four_most);
                }
                break;
            case R.id.phone_rl:
                // The verification screen's result is handled under SET_PHONE_NUMBER in
                // onActivityResult.
                Intent phone_intent = new Intent(getApplicationContext(), PhoneVerifyActivity.class);
                startActivityForResult(phone_intent, SET_PHONE_NUMBER);
                break;
        }
    }


    //选择城市
    private void showCityPickerDialog(){
        // Same bottom-sheet setup as the other dialogs. The sheet takes the full screen width from
        // the display size, is anchored to the bottom with the slide animation, cannot be closed
        // by tapping outside, and is not shown once the activity is finishing.
        Dialog dialog = new Dialog(this, R.style.DialogStyle_Dark_Background);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_city_picker_layout, null);
        setCityPickerDialogView(view,dialog);
        dialog.setContentView(view);
        Point outSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(outSize);
        Window rgWindow = dialog.getWindow();
        if (null != rgWindow) {
            rgWindow.getAttributes().width = outSize.x;
            rgWindow.setGravity(Gravity.BOTTOM);
            rgWindow.setWindowAnimations(R.style.BottomPopupAnimation);
        }
        dialog.setCanceledOnTouchOutside(false);
        if (!isFinishing()){
            dialog.show();
        }
    }

    //选择城市
    private void setCityPickerDialogView(View view, final Dialog dialog){
        //数据
        final List<String> provinces = new ArrayList<>();
        //城市列表
        final List<List<String>> cityLists = new ArrayList<>();

        // city.json must hold a "provinces" array whose entries have a "name" and a "citys" string
        // array. provinces and cityLists are filled in the same loop and stay aligned, so position
        // p on the left maps to cityLists.get(p) on the right.
        String cityStr = AssetUtils.readAsset(getBaseContext(), "city.json");
        com.alibaba.fastjson.JSONArray provincesJsonArray = com.alibaba.fastjson.JSON.parseObject(cityStr).getJSONArray("provinces");
        for (int index = 0; index < provincesJsonArray.size(); index++) {
            JSONObject provinceJson = provincesJsonArray.getJSONObject(index);
            String provinceName = provinceJson.getString("name");
            provinces.add(provinceName);
            com.alibaba.fastjson.JSONArray citysJsonArray = provinceJson.getJSONArray("citys");
            List<String> cityList = new ArrayList<>();
            for (int i = 0; i < citysJsonArray.size(); i++) {
                cityList.add((String) citysJsonArray.get(i));
            }
            cityLists.add(cityList);
        }

        final CityPickerAdapter leftAdapter = new CityPickerAdapter(this);
        RecyclerView leftRv = view.findViewById(R.id.left_rv);
        final PickerLayoutManager layoutManager = new PickerLayoutManager(getApplicationContext(), leftRv, 1,
                false, 5, 0.3F, true);
        leftRv.setLayoutManager(layoutManager);
        leftRv.setAdapter(leftAdapter);
        leftAdapter.setData(provinces);

        final CityPickerAdapter rightAdapter = new CityPickerAdapter(this);
        RecyclerView rightRv = view.findViewById(R.id.right_rv);
        PickerLayoutManager rightLayoutManager = new PickerLayoutManager(getApplicationContext(), rightRv, 1,
                false, 5, 0.3F, true);
        rightRv.setLayoutManager(rightLayoutManager);
        rightRv.setAdapter(rightAdapter);
        // The right column opens on the first province's cities, matching the left column's start
        // position. cityLists.get(0) needs the file to list at least one province.
        rightAdapter.setData(cityLists.get(0));

        mOptionSelectCityList = cityLists.get(0);
        layoutManager.setOnPickerItemSelectedListener(new PickerLayoutManager.OnPickerItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position) {
                // Changing province clears the picked city, so confirm cannot keep a city from
                // another province.
                mOptionSelectCity = "";
                mOptionSelectCityList = cityLists.get(position);
                rightAdapter.setData(mOptionSelectCityList);
            }
        });
        rightLayoutManager.setOnPickerItemSelectedListener(new PickerLayoutManager.OnPickerItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position) {
                // The position indexes into the city list of the province current at the time,
                // which the left listener has just replaced.
                mOptionSelectCity = mOptionSelectCityList.get(position);
            }
        });

        TextView cancelTv = view.findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView confirmTv = view.findViewById(R.id.confirm_tv);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no city was scrolled to, confirm takes the first city of the current
                // province, and uses the string resource only when that list is empty. The field
                // is cleared afterwards so the next opening starts fresh.
                if (TextUtils.isEmpty(mOptionSelectCity)) {
                    if (mOptionSelectCityList != null && mOptionSelectCityList.size() > 0) {
                        mOptionSelectCity = mOptionSelectCityList.get(0);
                    } else {
                        //北京
                        mOptionSelectCity = getResources().getString(R.string.bei_jing_des);
                    }
                }

                String str = mOptionSelectCity;
                mCityTv.setText(mOptionSelectCity);
                if (str.equals("全国")){
                }

                mOptionSelectCity = "";
                dialog.dismiss();

                // The city dialog refreshes the submit colour itself, because setting mCityTv
                // fires no watcher that would.
                if (checkInput()){
                    mSubmitTv.setBackgroundResource(R.drawable.shape_submit_button_pink);
                }else {
                    mSubmitTv.setBackgroundResource(R.drawable.shape_submit_button_gray);
                }
            }
        });
    }

    //选择
    private void showOptionDialog(int type){
        // Builds the option sheet for one dialog kind. The kind decides both the list shown and
        // the field that confirm writes.
        Dialog dialog = new Dialog(this, R.style.DialogStyle_Dark_Background);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_set_charge_layout, null);
        setDialogView(view, dialog,type);
        dialog.setContentView(view);
        Point outSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(outSize);
        Window rgWindow = dialog.getWindow();
        if (null != rgWindow) {
            rgWindow.getAttributes().width = outSize.x;
            rgWindow.setGravity(Gravity.BOTTOM);
            rgWindow.setWindowAnimations(R.style.BottomPopupAnimation);
        }
        dialog.setCanceledOnTouchOutside(false);
        if (!isFinishing()){
            dialog.show();
        }
    }

    //选项列表
    private void setDialogView(View view, final Dialog dialog, final int dialogType){
        TextView cancelTv = view.findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView titleTv = view.findViewById(R.id.title_tv);
        final  OptionListAdapter optionAdapter = new OptionListAdapter(this);
        RecyclerView contentRv = view.findViewById(R.id.content_rv);

        final List<String> items = new ArrayList<>();
        // Each kind fills items with its choices. The numeric loops are half-open, so age covers
        // 18 to 99, height 160 to 199 and weight 30 to 80.
        switch (dialogType){
            case JOB://职业
                titleTv.setText(R.string.job);
                items.add("生产制造业");
                items.add("金融业");
                items.add("农业牧鱼业");
                items.add("文化传媒");
                items.add("IT互联网");
                items.add("通讯电子");
                items.add("政法公益");
                items.add("医疗生物");
                items.add("房产建筑");
                items.add("能源环保");
                items.add("服务业");
                items.add("其他");
                break;
            case AGE://年龄
                titleTv.setText(R.string.age_title);
                for (int i = 18; i < 100; i++){
                    items.add(String.valueOf(i));
                }
                break;
            case STAR://星座
                titleTv.setText(R.string.star);
                items.add("白羊座");
                items.add("金牛座");
                items.add("双子座");
                items.add("巨蟹座");
                items.add("狮子座");
                items.add("处女座");
                items.add("天秤座");
                items.add("天蝎座");
                items.add("射手座");
                items.add("魔羯座");
                items.add("水瓶座");
                items.add("双鱼座");
                break;
            case HIGH://身高
                titleTv.setText(R.string.high_title_des);
                for (int i = 160; i < 200; i++){
                    items.add(String.valueOf(i));
                }
                break;
            case BODY://体重
                titleTv.setText(R.string.body_title_des);
                for (int i = 30; i < 81; i++){
                    items.add(String.valueOf(i));
                }
                break;
            case ADA_AGE://择偶年龄
                titleTv.setText(R.string.age_title);
                for (int i = 18; i < 100; i++){
                    items.add(String.valueOf(i));
                }
                break;
            case ADA_HIGH:
                titleTv.setText(R.string.high_title_des);
                for (int i = 160; i < 200; i++){
                    items.add(String.valueOf(i));
                }
                break;
            case EDUCA:
                titleTv.setText("学历");
                items.add("小学");
                items.add("初中");
                items.add("高中");
                items.add("专科");
                items.add("本科");
                items.add("研究生");
                break;
            case ADA_EDUCA:
                titleTv.setText(R.string.educa);
                items.add("小学");
                items.add("初中");
                items.add("高中");
                items.add("专科");
                items.add("本科");
                items.add("研究生");
                break;
            case INCOME:
                titleTv.setText("月收入");
                items.add("1000元至2500元");
                items.add("2500元至4000元");
                items.add("4000元至6000元");
                items.add("6000以上");
                break;
            case ADA_INCOME:
                titleTv.setText("月收入");
                items.add("1000元至2500元");
                items.add("2500元至4000元");
                items.add("4000元至6000元");
                items.add("6000以上");
                break;
            case MARRIAGE:
                titleTv.setText("婚姻");
                items.add("单身");
                items.add("离异");
                items.add("已婚");
                break;
        }
        final PickerLayoutManager layoutManager = new PickerLayoutManager(getApplicationContext(), contentRv, 1,
                false, 5, 0.3F, true);
        contentRv.setLayoutManager(layoutManager);
        contentRv.setAdapter(optionAdapter);

        optionAdapter.setData(items);
        // The picker reports the centred row, and the value is kept until confirm. Only confirm
        // clears it; cancel leaves whatever was last scrolled to.
        layoutManager.setOnPickerItemSelectedListener(new PickerLayoutManager.OnPickerItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position) {
                LogUtil.d("位置: " + position);
                mOptionSelectStr = items.get(position);
            }
        });

        TextView confirmTv = view.findViewById(R.id.confirm_tv);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection means the picker never reported a row. Confirm then writes
                // the field's default text: the literal first choice for marriage, a string
                // resource for the other kinds.
                switch (dialogType){
                    case JOB://职业
                        if (TextUtils.isEmpty(mOptionSelectStr)){
                            mJobTv.setText(R.string.net_hot);
                        }else {
                            mJobTv.setText(mOptionSelectStr);
                        }
                        mOptionSelectStr = "";
                        break;
                    case AGE://年龄
                        if (TextUtils.isEmpty(mOptionSelectStr)){
                            mAgeTv.setText(R.string.eighteen);
                        }else {
                            mAgeTv.setText(mOptionSelectStr);
                        }
                        mOptionSelectStr = "";
                        break;
                    case STAR://星座
                        if (TextUtils.isEmpty(mOptionSelectStr)){
                            mStarTv.setText(R.string.sheep);
                        }else {
                            mStarTv.setText(mOptionSelectStr);
                        }
                        mOptionSelectStr = "";
                        break;
                    case HIGH://身高
                        if (TextUtils.isEmpty(mOptionSelectStr)){
                            mHighTv.setText(R.string.one_hundred_and_sixty);
                        }else {
                            mHighTv.setText(mOptionSelectStr);
                        }
                        mOptionSelectStr = "";
                        break;
                    case BODY://体重
                        if (TextUtils.isEmpty(mOptionSelectStr)){
                            mBodyTv.setText(R.string.four);
                        }else {
                            mBodyTv.setText(mOptionSelectStr);
                        }
                        mOptionSelectStr = "";
                        break;

                    case EDUCA:
                        if (TextUtils.isEmpty(mOptionSelectStr)){
                            education_tv.setText(R.string.educa_big);
                        }else {
                            education_tv.setText(mOptionSelectStr);
                        }
                        mOptionSelectStr = "";
                        break;
                    case INCOME:
                        if (TextUtils.isEmpty(mOptionSelectStr)){
                            income_tv.setText(R.string.moneincome);
                        }else {
                            income_tv.setText(mOptionSelectStr);
                        }
                        mOptionSelectStr = "";
                        break;
                    case  MARRIAGE:
                        if (TextUtils.isEmpty(mOptionSelectStr)){
                            marriage_tv.setText("单身");
                        }else {
                            marriage_tv.setText(mOptionSelectStr);
                        }
                        mOptionSelectStr = "";
                        break;
                }
                dialog.dismiss();
                // After any confirmed option the submit colour is recomputed from all fields.
                if (checkInput()){
                    mSubmitTv.setBackgroundResource(R.drawable.shape_submit_button_pink);
                }else {
                    mSubmitTv.setBackgroundResource(R.drawable.shape_submit_button_gray);
                }
            }
        });
    }

    /**
     * 获取用户资料
     */
    private void getUserInfo(){
        // Loads the profile once at start. onBefore and onAfter show and hide the loading dialog
        // around the request, and the isFinishing check drops a response that arrives after the
        // screen has closed.
        Map<String,String> params;
        params = new HashMap<>();
        params.put("userId",getUserIdString());
        OkHttpUtils.post().url("https://app.example/app/getPersonalData.html").addParams("param", ParamEncoder.encode(params)).build().execute(new ResponseCallback<BaseResponse<PersonBean<LabelBean, CoverUrlBean>>>() {
            @Override
            public void onResponse(BaseResponse<PersonBean<LabelBean, CoverUrlBean>> response, int id) {
                if (isFinishing()) {
                    return;
                }
                if (null != response) {
                    if (response.m_istatus == 1) {
                        if (null != response.m_object) {
                            PersonBean personBean = response.m_object;
                          
                            // A text field is overwritten only when the server value is non-empty,
                            // and a number only when it is positive, so a missing value leaves the
                            // field as it was.
                            String t_edu = personBean.t_edu;
                            if (!TextUtils.isEmpty(t_edu)){
                                education_tv.setText(t_edu);
                            }
                            String t_gam = personBean.t_gam;
                            if (!TextUtils.isEmpty(t_gam)){
                                marriage_tv.setText(t_gam);
                            }
                            String t_income = personBean.t_income;
                            if (!TextUtils.isEmpty(t_income)){
                                income_tv.setText(t_income);
                            }
                            String t_nickName = personBean.t_nickName;
                            if (!TextUtils.isEmpty(t_nickName)){
                                mNickEt.setText(t_nickName);
                            }
                            String t_vocation = personBean.t_vocation;
                            if (!TextUtils.isEmpty(t_vocation)){
                                mJobTv.setText(t_vocation);
                            }
                            // The phone number is also kept in mRequestPhone.
                            mRequestPhone = personBean.t_phone;
                            if (!TextUtils.isEmpty(mRequestPhone)){
                                mMobileTv.setText(mRequestPhone);
                            }
                            String t_weixin = personBean.t_weixin;
                            if (!TextUtils.isEmpty(t_weixin)){
                                mWeChatEt.setText(t_weixin);
                            }
                            int t_height = personBean.t_height;
                            if (t_height > 0){
                                mHighTv.setText(String.valueOf(t_height));
                            }
                            int t_age = personBean.t_age;
                            if (t_age > 0){
                                mAgeTv.setText(String.valueOf(t_age));
                            }
                            double t_weight = personBean.t_weight;
                            if (t_weight > 0){
                                // Weight is a double, so a value of 55 appears as "55.0".
                                mBodyTv.setText(String.valueOf(t_weight));
                            }
                            String t_constellation = personBean.t_constellation;
                            if (!TextUtils.isEmpty(t_constellation)){
                                mStarTv.setText(t_constellation);
                            }
                            String t_city = personBean.t_city;
                            if (!TextUtils.isEmpty(t_city)){
                                mCityTv.setText(t_city);
                            }

                            String t_autograph = personBean.t_autograph;
                            if (!TextUtils.isEmpty(t_autograph)){
                                mSignEt.setText(t_autograph);
                            }

                            //标签
                            mSelectedLabels = personBean.lable;
                            // The server's label list replaces the selection. A null list removes
                            // the tag row's views without changing visibility, and then both
                            // checks fail until labels are picked.
                            setLabelView(mSelectedLabels);

                            //头像
                            mHeadImageHttpUrl = personBean.t_handImg;
                            // The server URL is kept, so uploadInfo sends back an unchanged head
                            // image as it came.
                            if (!TextUtils.isEmpty(mHeadImageHttpUrl)){
                                ImageLoader.loadImage(mContext,mHeadImageHttpUrl,mHeadImgIv);
                            }

                            //图片地址列表
                            List<CoverUrlBean> coverUrlBeanList = personBean.coverList;
                            // The cover download finishes asynchronously after this method
                            // returns, so the checkInput call below may still find no local
                            // covers.
                            if (null != coverUrlBeanList && coverUrlBeanList.size() > 0 ) {
                                try{
                                    downLoadCoverImage(coverUrlBeanList);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            if (checkInput()){
                                mSubmitTv.setBackgroundResource(R.drawable.shape_submit_button_pink);
                            }else {
                                mSubmitTv.setBackgroundResource(R.drawable.shape_submit_button_gray);
                            }
                        }
                    }
                }
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                showLoadingDialog();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Reorders the server's cover URLs so the one flagged t_first == 0 comes first, then downloads
     * them in that order. Example: flags [1, 0, 1] for A, B, C give [B, A, C]; with two flagged
     * entries the later one ends up first. When all downloads are done, the grid update is posted
     * to the decor view so it runs on the main thread.
     */
    private void downLoadCoverImage(List<CoverUrlBean> coverUrlBeanList){
        List<String> coverlist = new ArrayList<>();
        //把封面头像排在第一个
        for (CoverUrlBean coverUrlBean : coverUrlBeanList){
            if (coverUrlBean.t_first == 0) {
                coverlist.add(0,coverUrlBean.t_img_url);
            }else {
                coverlist.add(coverUrlBean.t_img_url);
            }
        }

        if (coverlist.size() > 0) {
            downloadWithQQ(coverlist, 0,new DownloadCallback() {
                @Override
                public void onDownloadFinished() {
                    getWindow().getDecorView().post(new Runnable() {
                        @Override
                        public void run() {
                            // Same steps as setThumbImage: one span per cover, and the upload tile
                            // is hidden from four covers on.
                            if (mCoverLocalPaths != null && mCoverLocalPaths.size() > 0) {
                                mGridLayoutManager.setSpanCount(mCoverLocalPaths.size());
                                if (mCoverLocalPaths.size() >= 4) {
                                    mUploadIv.setVisibility(View.GONE);
                                }
                            }
                            mCoverAdapter.setData(mCoverLocalPaths);
                            mEvidenceRv.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });
        }
    }

    /**
     * Downloads coverlist[index] into the cover folder, then moves on through downloadNext whether
     * or not it succeeded, so covers load strictly one at a time. The storage key is "/cover/"
     * plus the URL's last 17 characters, which fits names such as 1234567890123.png written by
     * cutWithUCrop. A URL shorter than 17 characters makes substring throw.
     */
    private void downloadWithQQ(final List<String> coverlist,final int index,final DownloadCallback downloadCallback){
        //检查根目录
        File file = new File(FileUtil.rootDir);
        // The root folder and then the cover folder are each created only when missing; mkdir
        // creates just the last level of a path.
        if (!file.exists()) {
            file.mkdir();
        }

        //封面图片夹
        String coverDirPath = AppConstants.coverDir;
        File dir = new File(coverDirPath);
        if (!dir.exists()) {
            dir.mkdir();
        }
        
        //原图路径
        String imgUrl = coverlist.get(index);

        //本地图片路径
        String localName = imgUrl.substring(imgUrl.length()-17,imgUrl.length());
        final String localPath = coverDirPath + localName;
        File localfile = new File(localPath);
        // An old local copy is deleted first, so the download writes a fresh file at the same
        // path.
        if (localfile.exists()) {
            localfile.delete();
        }

        String cosPath = "/cover/" + localName;
        GetObjectRequest getObjectRequest = new GetObjectRequest("your-bucket-appid",cosPath, coverDirPath);
        // The request is signed for 600 seconds.
        getObjectRequest.setSign(600, null, null);
        mQServiceCfg.getCosXmlService().getObjectAsync(getObjectRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // Only successful downloads are added, so a failed cover is missing from the grid
                // and from the next save.
                mCoverLocalPaths.add(localPath);
                downloadNext(coverlist, index, downloadCallback);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(getApplicationContext(), R.string.cover_load_fail);
                    }
                });
                downloadNext(coverlist, index, downloadCallback);
            }
        });
    }

    // After the cover at index, loaded or not: the next one, or the end of the list.
    private void downloadNext(List<String> coverlist, int index, DownloadCallback downloadCallback) {
        // Example: with three covers, index 2 is the last one and calls the callback instead of
        // downloading further.
        if ((index + 1) < coverlist.size()) {
            downloadWithQQ(coverlist,(index + 1),downloadCallback);
        }else {
            if (null != downloadCallback) {
                downloadCallback.onDownloadFinished();
            }
        }
    }

    /**
     * 上传用户信息
     */
    private void uploadInfo(){
        // Every value is read straight from the views, so whatever the views show is what gets
        // saved, including defaults written by the dialogs.
        String nick = mNickEt.getText().toString().trim();
        String job = mJobTv.getText().toString().trim();
        String mobilePhone = mMobileTv.getText().toString().trim();
        String weChat = mWeChatEt.getText().toString().trim();
        String high = mHighTv.getText().toString().trim();
        String age = mAgeTv.getText().toString().trim();
        String body = mBodyTv.getText().toString().trim();
        String star = mStarTv.getText().toString().trim();
        String city = mCityTv.getText().toString().trim();
        String lables = "";
        StringBuilder lablesBuilder = new StringBuilder();
        String educa = education_tv.getText().toString().trim();
        String marriage = marriage_tv.getText().toString().trim();
        String income = income_tv.getText().toString().trim();
        // Label ids are joined with a trailing comma, for example ids 3 and 7 give "3,7,". The
        // strings "0," and "0,0," (one or two labels with id 0) are sent as empty.
        if (null != mSelectedLabels && mSelectedLabels.size() > 0){
            for (LabelBean labelBean : mSelectedLabels) {
                lablesBuilder.append(labelBean.t_id + ",");
            }
            lables = lablesBuilder.toString();
            if (!TextUtils.isEmpty(lables)) {
                //排除标签 id 为 0 的情况
                if (lables.equals("0,") || lables.equals("0,0,")) {
                    lables = "";
                }
            }
        }
        String sign = mSignEt.getText().toString().trim();

        Map<String,String> params;
        params = new HashMap<>();
        params.put("userId",getUserIdString());
        params.put("t_nickName",nick);
        params.put("t_phone","");
        params.put("t_height",high);
        params.put("t_weight",body);
        params.put("t_constellation",star);
        params.put("t_city",city);
        params.put("t_autograph",sign);
        params.put("t_vocation",job);
        params.put("t_edu",educa);
        params.put("t_gam",marriage);
        params.put("t_income",income);
        // coverImg carries the comma-terminated list built by uploadCoverFileWithQQ; an empty
        // value means no cover URL.
        String coverImageUrl = "";
        if(!TextUtils.isEmpty(mCoverImageHttpUrl)){
            coverImageUrl = mCoverImageHttpUrl;
        }
        params.put("coverImg",coverImageUrl);
        params.put("t_age",age);
        params.put("t_weixin",weChat);
        String coverUrl = "";
        if(!TextUtils.isEmpty(mHeadImageHttpUrl)){
            coverUrl = mHeadImageHttpUrl;
        }
        params.put("t_handImg",coverUrl);
        params.put("lables",lables);

        // t_first names the cover uploaded from index 0, the one the user placed first.
        String t_first = "";
        if(!TextUtils.isEmpty(mFirstCoverImageHttpUrl)){
            t_first = mFirstCoverImageHttpUrl;
        }
        params.put("t_first",t_first);
        OkHttpUtils.post().url("https://app.example/app/updatePersonalData.html").addParams("param", ParamEncoder.encode(params)).build().execute(new ResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response, int id) {
                // The cover URL list is cleared whatever the outcome, so the next save rebuilds it
                // from a fresh upload chain.
                dismissLoadingDialog();
                mCoverImageHttpUrl = "";
                if (null != response) {
                    if (response.m_istatus == 1) {
                        String str = response.m_strMessage;
                        // A save counts as successful when the status is 1 and the message
                        // contains the success string resource. Status 1 with any other message
                        // closes nothing, and the loading dialog has already been dismissed.
                        if (!TextUtils.isEmpty(str) && str.contains(getResources().getString(R.string.success_str))) {
                            // the stored login has a profile now (the start goes to the main screen)
                            com.obvonor.chat.bean.ChatUserInfo user = LocationUtils.getUserInfo(getApplicationContext());
                            // Only the nickname is copied into the stored user info.
                            user.nickName = nick;
                            LocationUtils.saveUserInfo(getApplicationContext(), user);
                            if (type==1){
                                Intent intent=new Intent(getApplicationContext(),MainActivity.class);
                                startActivity(intent);
                                finish();
                            }else {
                            ToastUtil.showToast(getApplicationContext(),str);
                            finish();
                            }
                        }
                    }else {
                        String errorMsg = response.m_strMessage;
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastUtil.showToast(getApplicationContext(), errorMsg);
                        }else {
                            ToastUtil.showToast(getApplicationContext(), R.string.edit_fail);
                        }
                    }
                }else {
                    ToastUtil.showToast(getApplicationContext(), R.string.edit_fail);
                }
            }

            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                super.onError(call, e, id);
                mCoverImageHttpUrl = "";
                dismissLoadingDialog();
                ToastUtil.showToast(getApplicationContext(), R.string.edit_fail);
            }
        });
    }


    /**
     * 获取用户标签列表
     */
    private void getLabelList(){
        // Fetches the labels offered by the tag dialog.
        Map<String,String> params;
        params = new HashMap<>();
        params.put("userId",getUserIdString());
        OkHttpUtils.post().url("https://app.example/app/getLabelList.html").addParams("param", ParamEncoder.encode(params)).build().execute(new ResponseCallback<BaseListResponse<LabelBean>>() {
            @Override
            public void onResponse(BaseListResponse<LabelBean> response, int id) {
                if (null != response) {
                    if (response.m_istatus == 1) {
                        List<LabelBean> labelBeans = response.m_object;
                        // An empty or failed response keeps the previous list. Until a non-empty
                        // list arrives, the tag dialog opens with no labels to choose from.
                        if (null != labelBeans && labelBeans.size() > 0) {
                            mLabelBeans = labelBeans;
                        }
                    }
                }
            }
        });
    }

    //设置标签列表
    private void setLabelView(List<LabelBean> labels){
        // Rebuilds the tag row from scratch. Each tag gets a background drawn at random from the
        // twelve tag drawables, so colours change on every rebuild, and every tag except the first
        // gets a 20 px left gap.
        mTagLl.removeAllViews();
        int[] tagImageAry = {R.drawable.tag_1,R.drawable.tag_2,R.drawable.tag_3,R.drawable.tag_4,R.drawable.tag_5,
                R.drawable.tag_6,R.drawable.tag_7,R.drawable.tag_8,R.drawable.tag_9,R.drawable.tag_10,
                R.drawable.tag_11,R.drawable.tag_12};
        if (null != labels && labels.size() > 0){
            for (int index = 0; index < labels.size(); index++){
                View itemView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_tag_grid_layout,null);
                TextView contentTv = itemView.findViewById(R.id.content_tv);
                contentTv.setText(labels.get(index).t_label_name);
                int randomIndex = new Random().nextInt(tagImageAry.length);
                contentTv.setBackgroundResource(tagImageAry[randomIndex]);
                if (index != 0){
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = 20;
                    contentTv.setLayoutParams(layoutParams);
                }
                mTagLl.addView(contentTv);
            }
            // A non-empty list always produces children, so the placeholder text is hidden. For an
            // empty or null list, neither view's visibility changes.
            if (mTagLl.getChildCount() > 0) {
                mTagLl.setVisibility(View.VISIBLE);
                mTagTv.setVisibility(View.GONE);
            }else {
                mTagTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 显示标签列表
     */
    private void showLabelListDialog(){
        Dialog dialog = new Dialog(this, R.style.DialogStyle_Dark_Background);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_label_list_layout, null);
        setLabelListView(view, dialog);
        dialog.setContentView(view);
        Point outSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(outSize);
        Window rgWindow = dialog.getWindow();
        if (null != rgWindow) {
            rgWindow.getAttributes().width = outSize.x;
            rgWindow.setGravity(Gravity.BOTTOM);
            rgWindow.setWindowAnimations(R.style.BottomPopupAnimation);
        }
        dialog.setCanceledOnTouchOutside(false);
        if (!isFinishing()){
            dialog.show();
        }
    }

    /**
     * 标签列表
     * @param view
     * @param dialog
     */
    private void setLabelListView(View view, final Dialog dialog){
        // The sheet opens with one or two random labels pre-selected, after every earlier
        // selection on the shared LabelBean objects is cleared.
        ImageView closeIv = view.findViewById(R.id.close_iv);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        RecyclerView contentRv = view.findViewById(R.id.content_rv);
        contentRv.setLayoutManager(new GridLayoutManager(getBaseContext(),4));
        final LabelSelectAdapter labelAdapter = new LabelSelectAdapter(getBaseContext());
        contentRv.setAdapter(labelAdapter);

        //随机选择
        if (null != mLabelBeans && mLabelBeans.size() > 0){
            Random random = new Random();
            for (LabelBean labelBean : mLabelBeans) {
                labelBean.selected = false;
            }
            // When both draws land on the same index, a neighbour is selected as well: the next
            // index, or the previous one at the end of the list. Example: size 5 with both draws
            // at 4 selects 3 and 4; size 1 selects only index 0.
            int index1 = random.nextInt(mLabelBeans.size());
            int index2 = random.nextInt(mLabelBeans.size());
            mLabelBeans.get(index1).selected = true;
            if (index1 != index2){
                mLabelBeans.get(index2).selected = true;
            }else {
                if ((index2 + 1) == mLabelBeans.size()) {
                    if (index2 > 0) {
                        mLabelBeans.get(index2 - 1).selected = true;
                    }
                }else {
                    mLabelBeans.get(index2 + 1).selected = true;
                }
            }
            labelAdapter.setData(mLabelBeans);
        }

        //确定按钮
        TextView confirmTv = view.findViewById(R.id.confirm_tv);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回选中的标签
                List<LabelBean> selectLabels = labelAdapter.getSelectedLabels();
                // Confirm accepts one or two labels. None shows a toast, and more than two does
                // nothing and leaves the dialog open.
                if (null != selectLabels){
                    if (selectLabels.size() == 0){
                        ToastUtil.showToast(getApplicationContext(),R.string.tags_not_select);
                    }else if (selectLabels.size() <= 2){
                        mSelectedLabels = selectLabels;
                        setLabelView(selectLabels);
                        dialog.dismiss();
                        if (checkInput()){
                            mSubmitTv.setBackgroundResource(R.drawable.shape_submit_button_pink);
                        }else {
                            mSubmitTv.setBackgroundResource(R.drawable.shape_submit_button_gray);
                        }
                    }
                }
            }
        });
    }


    //判断是否能提交
    private boolean submitCheckInput(){
        // Decides whether a save may start. It needs a non-empty nickname that is not marked as
        // taken, at least one label and at least one cover path, and shows a toast for the first
        // missing item. The picker fields are checked only by checkInput.
        boolean isIb = false;

        //检测昵称是否有输入
        if (TextUtils.isEmpty(mNickEt.getText().toString().trim())  || mNickReapt){
            ToastUtil.showToast(getApplicationContext(),R.string.please_input_nick_des);
            return isIb;
        }

        //检测标签是否有选择
        if (null == mSelectedLabels || mSelectedLabels.size() == 0){
            ToastUtil.showToast(getApplicationContext(),R.string.please_input_tag_des);
            return isIb;
        }

        //检测地址
        if (null == AppManager.getInstance().getChatUserInfo()) {
            // Missing chat user info only triggers a location refresh; it never blocks the save.
            LocationUtils.refreshLocation(getApplicationContext());
        }

        //检查照片
        if (null == mCoverLocalPaths || mCoverLocalPaths.size() == 0 ){
            ToastUtil.showToast(getApplicationContext(),R.string.actor_at_least_upload_one);
            return isIb;
        }

        isIb = true;

        return isIb;
    }

    //检测是否可以点击提交
    private boolean checkInput(){
        // Decides the submit colour. It needs every text field non-empty, a nickname not marked as
        // taken, at least one label and at least one cover path. Like submitCheckInput, it starts
        // a location refresh whenever the chat user info is missing.
        boolean isEnable = false;
        if (TextUtils.isEmpty(education_tv.getText().toString().trim()) || TextUtils.isEmpty(marriage_tv.getText().toString().trim())
                || TextUtils.isEmpty(income_tv.getText().toString().trim()) ||TextUtils.isEmpty(mNickEt.getText().toString().trim()) || mNickReapt ||
                TextUtils.isEmpty(mJobTv.getText().toString().trim()) || TextUtils.isEmpty(mHighTv.getText().toString().trim()) ||
                TextUtils.isEmpty(mAgeTv.getText().toString().trim()) || TextUtils.isEmpty(mBodyTv.getText().toString().trim()) ||
                TextUtils.isEmpty(mStarTv.getText().toString().trim()) || TextUtils.isEmpty(mCityTv.getText().toString().trim()) ||
                null == mSelectedLabels || mSelectedLabels.size() == 0
        ){
            return isEnable;
        }

        //检测地址
        if (null == AppManager.getInstance().getChatUserInfo()) {
            LocationUtils.refreshLocation(getApplicationContext());
        }

        //检查照片
        if (null == mCoverLocalPaths || mCoverLocalPaths.size()==0 ){
            return isEnable;
        }

        return true;
    }

    /**
     * 上传图片   返回路径作为封面路径
     */
    private void uploadCoverFileWithQQ(final  int index , final UploadCallback uploadCallback){
        // Uploads mCoverLocalPaths[index], moves on to index + 1 after a success, and hands over
        // to the head upload after the last cover. A path whose file has vanished is removed from
        // the list and the same index is tried again, because the next path has shifted into it.
        // If it was the last path, the chain moves on to the head image.
        final String url = mCoverLocalPaths.get(index);
        File file = new File(url);
        if (!file.exists()) {
            mCoverLocalPaths.remove(url);
            if (index < mCoverLocalPaths.size()) {
                uploadCoverFileWithQQ(index,uploadCallback);
            } else {
                uploadHeadFileWithQQ(uploadCallback);
            }
            return;
        }

        String key;
        // Paths under 50 characters keep their last 17 characters as the key, so
        // ".../1234567890123.png" gives "1234567890123.png". Longer paths get a new millisecond
        // name ending in .png when the last four characters contain "png", and in .jpg otherwise.
        if (url.length()<50){
            key = url.substring(url.length()-17,url.length());
        }else {
            String picType = url.substring(url.length()-4,url.length());
            if (picType.contains("png")){
                key = System.currentTimeMillis() + ".png";
            }else {
                key = System.currentTimeMillis() + ".jpg";
            }
        }
        //此处要提供本地文件绝对路径，不要采用URI
        String cosPath = "/cover/" + key;
        PutObjectRequest putObjectRequest = new PutObjectRequest("your-bucket-appid", cosPath,url);
        putObjectRequest.setSign(600,null,null);
        mQServiceCfg.getCosXmlService().putObjectAsync(putObjectRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                LogUtil.d("腾讯云success =  " + result.accessUrl);
                String tempUrl = result.accessUrl;
                if (!tempUrl.contains("http") || !tempUrl.contains("https")){
                    tempUrl = "https://" + tempUrl;
                }
                // Index 0 is the first cover; its URL is also added to the list below.
                if (index == 0){
                    mFirstCoverImageHttpUrl = tempUrl;
                }
                mCoverImageHttpUrl += tempUrl + ",";
                if (mCoverLocalPaths != null) {
                    // The list size is read after any removals made earlier in the chain, so the
                    // last existing path hands over to the head upload.
                    if (mCoverLocalPaths.size() > (index + 1)) {
                        uploadCoverFileWithQQ((index + 1),uploadCallback);
                    }else {
                        uploadHeadFileWithQQ(uploadCallback);
                    }
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                LogUtil.d("腾讯云fail: " + (null != clientException?clientException.toString():serviceException.toString()));
                // A failure stops the chain: the remaining covers, the head image and the profile
                // are not sent.
                runOnUiThread(mUploadFailed);
            }
        });
    }

    // A failed upload ends the save: the wait closes, the user is told, the next save uploads the covers again.
    private final Runnable mUploadFailed = new Runnable() {
        @Override
        public void run() {
            mCoverImageHttpUrl = "";
            dismissLoadingDialog();
            ToastUtil.showToast(getApplicationContext(), R.string.upload_fail);
        }
    };

    //上传头像图片
    private void uploadHeadFileWithQQ(final  UploadCallback uploadCallback){
        // Without a new head image the callback runs at once, and the profile is posted with the
        // existing head URL. Otherwise the key is "/head/" plus the path's last 17 characters, the
        // timestamp name written by cutWithUCrop.
        if (TextUtils.isEmpty(mHeadImageLocalPath)) {
            uploadCallback.onUploadFinished();
        }else {
            String localName = mHeadImageLocalPath.substring(mHeadImageLocalPath.length()-17,mHeadImageLocalPath.length());
            String cosPath = "/head/" + localName;
            PutObjectRequest putObjectRequest = new PutObjectRequest("your-bucket-appid",cosPath, mHeadImageLocalPath);
            putObjectRequest.setSign(600, null, null);

            mQServiceCfg.getCosXmlService().putObjectAsync(putObjectRequest, new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    String tempUrl = result.accessUrl;
                    LogUtil.d("腾讯云success 头像=  " + tempUrl);
                    // The same https rule as for covers applies before the URL is stored for
                    // uploadInfo.
                    mHeadImageHttpUrl = result.accessUrl;
                    if (!mHeadImageHttpUrl.contains("http") || !mHeadImageHttpUrl.contains("https")) {
                        mHeadImageHttpUrl = "https://" + mHeadImageHttpUrl;
                    }
                    if (null != uploadCallback) {
                        uploadCallback.onUploadFinished();
                    }
                }

                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                    LogUtil.d("腾讯云fail: " + (null != clientException ? clientException.toString() : serviceException.toString()));
                    runOnUiThread(mUploadFailed);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 2 and 3 are picker results for a cover and the head image. Only the first picked
        // image is cropped, in the cover or head shape.
        if (requestCode == 2 || requestCode == 3) {
            if (resultCode == RESULT_OK) {
                List<Uri> imageUriList = Matisse.obtainResult(data);
                if (null != imageUriList && imageUriList.size() > 0) {
                    try {
                        // The picked content URI becomes a file path. An empty path ends handling
                        // without a message; a missing file is only logged here, and cutWithUCrop
                        // then shows the not-exist toast.
                        String path = FileUtil.getFilePath(this, imageUriList.get(0));
                        if (!TextUtils.isEmpty(path)){
                            File file = new File(path);
                            if (file.exists()) {
                                LogUtil.d("文件大小: " + file.length()/1024);
                            }else {
                                LogUtil.d("文件不存在 ");
                            }
                            if (requestCode == 2){
                                cutWithUCrop(path,true);
                            }else {
                                cutWithUCrop(path,false);
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }else if (resultCode == RESULT_OK && (requestCode == 12 || requestCode == 15)){
            // Codes 12 and 15 are crop results. A cropped cover is appended to the grid; a cropped
            // head image becomes the new head path and is shown at 54 dp.
            final Uri resultUri = UCrop.getOutput(data);
            String resultPath = FileUtil.getFilePath(this,resultUri);
            if (requestCode == 12){
                setThumbImage(resultPath);
            }else {
                mHeadImageLocalPath = resultPath;
                int width = DensityUtil.dp2px(getApplicationContext(), 54);
                int height = DensityUtil.dp2px(getApplicationContext(), 54);
                ImageLoader.loadCropped(this,resultUri,mHeadImgIv,width,height);
            }
        }else if(requestCode == SET_PHONE_NUMBER && resultCode == RESULT_OK && null != data) {
            String phoneNumber = data.getStringExtra("phone_modify");
            // An empty or missing extra leaves the shown number unchanged.
            if (!TextUtils.isEmpty(phoneNumber)){
                mMobileTv.setText(phoneNumber);
            }
        }
    }


    //显示缩略图
    private void setThumbImage(String picPath){
        // Appends a cropped cover and redraws the grid with one span per cover; from four covers
        // on, the upload tile is hidden.
        mCoverLocalPaths.add(picPath);

        if (mCoverLocalPaths != null && mCoverLocalPaths.size() > 0) {
            mGridLayoutManager.setSpanCount(mCoverLocalPaths.size());
            if (mCoverLocalPaths.size() >= 4) {
                mUploadIv.setVisibility(View.GONE);
            }
        }
        mCoverAdapter.setData(mCoverLocalPaths);
        mEvidenceRv.setVisibility(View.VISIBLE);
    }
  


    /**
     * 封面
     */
    private void showSetCoverDialog(final int position){
        // Offers delete and set-as-first for the tapped cover. The position is captured when the
        // dialog opens.
        Dialog dialog = new Dialog(this, R.style.DialogStyle_Dark_Background);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_set_cover_layout, null);
        setCoverDialogView(view, dialog,position);
        dialog.setContentView(view);
        Point outSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(outSize);
        Window rgWindow = dialog.getWindow();
        if (null != rgWindow) {
            rgWindow.getAttributes().width = outSize.x;
            rgWindow.setGravity(Gravity.BOTTOM);
            rgWindow.setWindowAnimations(R.style.BottomPopupAnimation);
        }
        dialog.setCanceledOnTouchOutside(false);
        if (!isFinishing()){
            dialog.show();
        }
    }
    
    /**
     * 设置封面
     * @param view
     * @param dialog
     */
    private void setCoverDialogView(View view, final Dialog dialog, final int position){
        //删除按钮
        TextView deleteTv = view.findViewById(R.id.delete_tv);
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file is removed from disk first, and the list entry only when that works, so
                // the list and the folder stay in step. The span count is left alone when the list
                // empties, because a grid needs at least one span. Below four covers the upload
                // tile shows again.
                if (null != mCoverLocalPaths && mCoverLocalPaths.size() > position){
                    File file = new File(mCoverLocalPaths.get(position));
                    if (file.delete()){
                        mCoverLocalPaths.remove(position);
                        if (mCoverLocalPaths.size() > 0) {
                            mGridLayoutManager.setSpanCount(mCoverLocalPaths.size());
                        }
                        mCoverAdapter.setData(mCoverLocalPaths);
                        if (mCoverLocalPaths.size() < 4) {
                            mUploadIv.setVisibility(View.VISIBLE);
                        }
                    }else {
                        ToastUtil.showToast(getApplicationContext(),R.string.delete_fail);
                    }
                }else {
                    ToastUtil.showToast(getApplicationContext(),R.string.delete_fail);
                }
                dialog.dismiss();
            }
        });

        //设置为封面按钮
        TextView setCoverTv = view.findViewById(R.id.set_tv);
        setCoverTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves the tapped cover to index 0, which the upload treats as the first cover;
                // position 0 is already first and is ignored.
                if (null != mCoverLocalPaths && mCoverLocalPaths.size() > position && position != 0){
                    String firstPath = mCoverLocalPaths.get(position);
                    mCoverLocalPaths.remove(position);
                    mCoverLocalPaths.add(0,firstPath);
                    mCoverAdapter.setData(mCoverLocalPaths);
                }
                dialog.dismiss();
            }
        });
    
        //取消按钮
        TextView cancelTv = view.findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    //打开UCrop
    private void cutWithUCrop(String sourcePath,boolean isCover){
        int w ;
        int h ;
        // Covers are cropped to screen width by 435 dp and head images to a square of screen
        // width; the same numbers cap the output size. Example: a 1080 px screen at density 3
        // gives a 1080 x 1305 cover.
        if (isCover) {
            w = DensityUtil.getScreenWidth(mContext);
            h = DensityUtil.dp2px(mContext, 435);
        }else {
            w =  DensityUtil.getScreenWidth(getApplicationContext());
            h =  DensityUtil.getScreenWidth(getApplicationContext());
        }

        String storeDir = "";
        if (isCover) {
            storeDir = AppConstants.coverDir;
        }else {
            storeDir = AppConstants.headDir;
        }

        //检查根目录
        File rootFile = new File(FileUtil.rootDir);
        if (!rootFile.exists()) {
            rootFile.mkdir();
        }

        //检查目的目录
        File dirfile = new File(storeDir);
        if (!dirfile.exists()) {
            dirfile.mkdir();
        }

        //删除【头像】旧文件
        if (!isCover) {
            // The head folder is emptied before each head crop, so at most one head file exists at
            // a time.
            FileUtil.clearDir(storeDir);
        }

        // The output name is a millisecond count plus ".png", 17 characters for a 13-digit count.
        // The upload and download keys take exactly that many characters from the end of the path.
        String path = dirfile.getPath() + File.separator + System.currentTimeMillis() + ".png";
        // 12 marks a cover crop and 15 a head crop in onActivityResult.
        int requestCode = isCover?12:15;
        File source = new File(sourcePath);
        if (!source.exists()) {
            ToastUtil.showToast(getApplicationContext(), R.string.file_not_exist);
        }else {
            UCrop.of(Uri.fromFile(new File(sourcePath)), Uri.fromFile(new File(path)))
                    .withAspectRatio(w, h)
                    .withMaxResultSize(w, h)
                    .start(this,requestCode);
        }
    }


    /**
     * 键盘弹出时滚动布局，避免挡住当前view
     */
    private void controlKeyboardLayout() {
        // On every layout pass, compares the root view's height with the bottom of the visible
        // frame. A gap over 200 px counts as the keyboard, and the form scrolls to y = 150;
        // otherwise it scrolls back to 0. Example: a root of 2000 px with a visible bottom of 1200
        // px gives 800, so the form scrolls.
        mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前界面可视部分
                ModifyUserInfoActivity.this.mScrollView.getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = mScrollView.getRootView().getHeight();
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDifference = screenHeight - r.bottom;
                if (heightDifference > 200) {
                    mScrollView.scrollTo(0,150);
                }else {
                    mScrollView.scrollTo(0,0);
                }
            }
        });
    }

    /**
     * 文本状态检测
     */
    class SubmitStateWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty signature turns the button gray whatever else is filled; otherwise the
            // colour follows checkInput.
            if (TextUtils.isEmpty(s) || s.length()<=0){
                mSubmitTv.setBackgroundResource(R.drawable.shape_submit_button_gray);
            }else if (s.length()>0 && checkInput()){
                mSubmitTv.setBackgroundResource(R.drawable.shape_submit_button_pink);
            }else {
                mSubmitTv.setBackgroundResource(R.drawable.shape_submit_button_gray);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both image folders are emptied on exit, so covers are downloaded again on the next open
        // and a cropped image that was never saved is lost.
        FileUtil.clearDir(AppConstants.coverDir);
        FileUtil.clearDir(AppConstants.headDir);
    }
}
