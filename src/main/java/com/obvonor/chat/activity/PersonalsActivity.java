/*
 * Shows and edits the user's preferred partner age, height, education and monthly income. When
 * content is added it posts the user id to a personal-data endpoint and copies any non-empty
 * returned values into four text views. Tapping a row opens a bottom picker dialog. The picker's
 * position is held in mOptionSelectStr until confirm writes it, or a default string, into that
 * row's text view and recolors the submit button using checkInput. Submit shows the loading
 * dialog, validates all four texts and posts them to an update endpoint; if validation fails, the
 * loading dialog is dismissed at once.
 */
package com.obvonor.chat.activity;

import android.app.Dialog;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;
import com.obvonor.chat.R;
import com.obvonor.chat.adapter.OptionListAdapter;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.CoverUrlBean;
import com.obvonor.chat.bean.LabelBean;
import com.obvonor.chat.bean.PersonBean;
import com.obvonor.chat.layoutmanager.PickerLayoutManager;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.shop.ToastUtil;
import com.obvonor.chat.util.LogUtil;
import com.obvonor.chat.util.ParamEncoder;

import okhttp3.Request;
import okhttp3.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalsActivity extends BaseActivity {
    @BindView(R.id.ada_age_rl)
    RelativeLayout ada_age_rl;//年龄
    @BindView(R.id.ada_age_tv)
    TextView ada_age_tv;//年龄
    @BindView(R.id.ada_high_rl)
    RelativeLayout ada_high_rl;//身高
    @BindView(R.id.ada_high_tv)
    TextView ada_high_tv;//身高
    @BindView(R.id.ada_education_rl)
    RelativeLayout ada_education_rl;//教育校级
    @BindView(R.id.ada_education_tv)
    TextView ada_education_tv;//教育校级
    @BindView(R.id.ada_income_rl)
    RelativeLayout ada_income_rl;//月收入
    @BindView(R.id.ada_income_tv)
    TextView ada_income_tv;//月收入
    @BindView(R.id.submit_tv)
    TextView submit_tv;//提交
    /**
     * Type codes passed to showOptionDialog; setDialogView picks a title and an option list for
     * each code, but onClick opens only the four ADA_ codes and the confirm handler writes back
     * only for those four.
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

    /**
     * Carries the latest picker choice from the selection listener to the confirm handler; empty
     * means no position was reported since the last reset, which makes confirm fall back to a
     * default string.
     */
    private String mOptionSelectStr = "";//Option选择的内容
    private String mFirstCoverImageHttpUrl = "";
    private String mCoverImageHttpUrl = "";
    private String mHeadImageHttpUrl = "";

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_personals);
    }

    @Override
    protected void onContentAdded() {
        setTitle(R.string.edit_personals_info);
        // Loads saved values so the rows start filled; a row whose value comes back empty or zero
        // keeps the layout's text.
        getUserInfo();
    }


    @OnClick({R.id.ada_age_rl, R.id.ada_high_rl, R.id.ada_education_rl, R.id.ada_income_rl, R.id.submit_tv})
    public void onClick(View v) {
        // Each row opens the picker with its ADA_ type code; submit validates with the loading
        // dialog already showing.
        switch (v.getId()) {
            case R.id.ada_age_rl:
                showOptionDialog(ADA_AGE);
                break;
            case R.id.ada_high_rl:
                showOptionDialog(ADA_HIGH);
                break;
            case R.id.ada_education_rl:
                showOptionDialog(ADA_EDUCA);
                break;
            case R.id.ada_income_rl:
                showOptionDialog(ADA_INCOME);
                break;
            case R.id.submit_tv:
                // Shown before validation so the request started by uploadInfo runs under it; when
                // checkInput fails the else branch dismisses it at once, because no response
                // callback will.
                showLoadingDialog();
                if (checkInput())
                    uploadInfo();
                else
                    dismissLoadingDialog();
                break;
        }
    }

    /***
     * 获取个人信息
     */
    private void getUserInfo() {
        //userId-用户编号
        Map<String, String> param = new HashMap<>();
        // The user id is the only entry; the map goes through ParamEncoder.encode and is sent as
        // the single form field named param.
        param.put("userId", getUserIdString());

        OkHttpUtils.post().url("https://chat-server.example/app/getPersonalData.html")
                .addParams("param", ParamEncoder.encode(param))
                .build()
                .execute(new ResponseCallback<BaseResponse<PersonBean<LabelBean, CoverUrlBean>>>() {
                    // The loading dialog brackets this request, shown in onBefore and dismissed in
                    // onAfter, so it also closes when the reply is ignored below.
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

                    @Override
                    public void onResponse(BaseResponse<PersonBean<LabelBean, CoverUrlBean>> response, int id) {
                        // The reply is ignored when the screen is finishing, the body is null or
                        // the status is anything but 1, and the views keep their current text.
                        if (isFinishing() || response == null || response.m_istatus != 1)
                            return;
                        PersonBean<LabelBean, CoverUrlBean> bean = response.m_object;
                        if (bean == null) return;
                        String tOpIncome = bean.t_op_income;
                        if (!TextUtils.isEmpty(tOpIncome))
                            ada_income_tv.setText(tOpIncome);
                        // Numeric fields treat 0 or less as not set, so t_op_age 0 leaves the age
                        // row untouched while 25 shows "25".
                        int tOpAge = bean.t_op_age;
                        if (tOpAge > 0)
                            ada_age_tv.setText(String.valueOf(tOpAge));
                        int tOpHeight = bean.t_op_height;
                        if (tOpHeight > 0)
                            ada_high_tv.setText(String.valueOf(tOpHeight));
                        String tOpEdu = bean.t_op_edu;
                        if (!TextUtils.isEmpty(tOpEdu))
                            ada_education_tv.setText(tOpEdu);

                    }
                });


    }

    /***
     * 完善个人信息
     */
    private void uploadInfo() {

        // Values are read back from the text views, so whatever checkInput accepted, including a
        // default the picker filled in, is what gets sent.
        String educa = ada_education_tv.getText().toString().trim();
        String tOpage = ada_age_tv.getText().toString().trim();
        String tOpHeight = ada_high_tv.getText().toString().trim();
        String income = ada_income_tv.getText().toString().trim();
        //userId-用户编号
        Map<String, String> param = new HashMap<>();

        // All five keys are always sent; the four preference values are trimmed and non-empty
        // here, because uploadInfo only runs after checkInput returns true.
        param.put("userId", getUserIdString());
        param.put("t_op_age", tOpage);
        param.put("t_op_height", tOpHeight);
        param.put("t_op_edu", educa);
        param.put("t_op_income", income);
        OkHttpUtils.post().url("https://chat-server.example/app/updatePersonalData.html")
                .addParams("param", ParamEncoder.encode(param))
                .build()
                .execute(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        // This callback has no onBefore or onAfter, so the dialog opened in
                        // onClick is closed explicitly in both onResponse and onError.
                        dismissLoadingDialog();
                        mCoverImageHttpUrl = "";
                        if (response != null) {
                            if (response.m_istatus == 1) {
                                //成功
                                String content = response.m_strMessage;
                                // The screen closes only when a status-1 message contains the
                                // localized success string; a status-1 reply with any other
                                // message shows nothing and leaves the screen open.
                                if (!TextUtils.isEmpty(content) && content.contains(getResources().getString(R.string.success_str))) {
                                    ToastUtil.showToast(getApplicationContext(), content);
                                    finish();
                                }
                            } else {
                                String content = response.m_strMessage;//返回状态失败,执行服务端返回的提示
                                if (!TextUtils.isEmpty(content))
                                    ToastUtil.showToast(getApplicationContext(), content);
                                else
                                    ToastUtil.showToast(getApplicationContext(), R.string.edit_fail);
                            }
                        } else {
                            // A null body is reported with the generic edit_fail text, the same as
                            // a network error.
                            ToastUtil.showToast(getApplicationContext(), R.string.edit_fail);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        dismissLoadingDialog();
                        ToastUtil.showToast(getApplicationContext(), R.string.edit_fail);
                    }
                });
    }

    /**
     * 判断是否输完了数据内容
     */
    private boolean checkInput() {
        // Checks the rows in screen order (age, height, education, income) and toasts only the
        // first empty one, so one call shows at most one toast; returns true only when all four
        // hold non-blank text.
        boolean flag = false;
        if (TextUtils.isEmpty(ada_age_tv.getText().toString().trim())) {
            ToastUtil.showToast(this, "未填征友年龄");
        } else if (TextUtils.isEmpty(ada_high_tv.getText().toString().trim())) {
            ToastUtil.showToast(this, "未填征友身高");
        } else if (TextUtils.isEmpty(ada_education_tv.getText().toString().trim())) {
            ToastUtil.showToast(this, "未填征友学历");
        } else if (TextUtils.isEmpty(ada_income_tv.getText().toString().trim())) {
            ToastUtil.showToast(this, "未填征友月收入");
        } else {
            flag = true;
        }

        return flag;
    }

    /**
     * @param type 各选项的类型
     */
    private void showOptionDialog(int type) {

        // A new dialog and view are built on each tap, so only mOptionSelectStr carries over
        // between pickers, which is why cancel and confirm clear it.
        final Dialog dialog = new Dialog(this, R.style.DialogStyle_Dark_Background);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_set_charge_layout, null);
        // Title, options and listeners are wired into the view before it becomes the dialog's
        // content.
        setDialogView(view, dialog, type);

        dialog.setContentView(view);

        Point outSize = new Point();
        // The display size in pixels gives the dialog's width; the window is anchored to the
        // bottom with the BottomPopupAnimation window animations.
        getWindowManager().getDefaultDisplay().getSize(outSize);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = outSize.x;
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomPopupAnimation);
        }
        // Outside taps are ignored, so a stray touch cannot close the picker in place of cancel or
        // confirm.
        dialog.setCanceledOnTouchOutside(false);
        // Showing a dialog for an activity that is finishing would attach a window to a closing
        // screen, so show is skipped then.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /***
     * @param view 设置各个控件的值
     * @param type Dialog的类型
     */
    private void setDialogView(View view, final Dialog dialog, final int type) {
        // Cancel and confirm both reset mOptionSelectStr.
        view.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOptionSelectStr = "";
                dialog.dismiss();
            }
        });
        TextView titleTv = view.findViewById(R.id.title_tv);
        // Final so the selection listener can index it by picker position.
        final List<String> options = new ArrayList<>();
        switch (type) {
            case JOB:
                titleTv.setText(R.string.job);
                options.add("生产制造业");
                options.add("金融业");
                options.add("农业牧鱼业");
                options.add("文化传媒");
                options.add("IT互联网");
                options.add("通讯电子");
                options.add("政法公益");
                options.add("医疗生物");
                options.add("房产建筑");
                options.add("能源环保");
                options.add("服务业");
                options.add("其他");
                break;
            case AGE:
                titleTv.setText(R.string.age_title);
                // Ages 18 to 99 inclusive give 82 entries: position 0 is "18" and position 81 is
                // "99".
                for (int i = 18; i < 100; i++) {
                    options.add(String.valueOf(i));
                }
                break;
            case STAR:
                titleTv.setText(R.string.star);
                options.add("白羊座");
                options.add("金牛座");
                options.add("双子座");
                options.add("巨蟹座");
                options.add("狮子座");
                options.add("处女座");
                options.add("天秤座");
                options.add("天蝎座");
                options.add("射手座");
                options.add("魔羯座");
                options.add("水瓶座");
                options.add("双鱼座");
                break;
            case HIGH:
                titleTv.setText(R.string.high_title_des);
                // Heights 160 to 199 inclusive give 40 entries.
                for (int i = 160; i < 200; i++) {
                    options.add(String.valueOf(i));
                }
                break;
            case BODY:
                titleTv.setText(R.string.body_title_des);
                // Values 30 to 80 inclusive give 51 entries.
                for (int i = 30; i < 81; i++) {
                    options.add(String.valueOf(i));
                }
                break;
            case ADA_AGE:
                titleTv.setText(R.string.age_title);
                for (int i = 18; i < 100; i++) {
                    options.add(String.valueOf(i));
                }
                break;
            case ADA_HIGH:
                titleTv.setText(R.string.high_title_des);
                for (int i = 160; i < 200; i++) {
                    options.add(String.valueOf(i));
                }
                break;
            case EDUCA:
                titleTv.setText(R.string.educa);
                options.add("小学");
                options.add("初中");
                options.add("高中");
                options.add("专科");
                options.add("本科");
                options.add("研究生");

                break;
            case ADA_EDUCA:
                titleTv.setText(R.string.educa);
                options.add("小学");
                options.add("初中");
                options.add("高中");
                options.add("专科");
                options.add("本科");
                options.add("研究生");

                break;
            case INCOME:
                titleTv.setText("月收入");
                options.add("1000元至2500元");
                options.add("2500元至4000元");
                options.add("4000元至6000元");
                options.add("6000以上");
                break;
            case ADA_INCOME:
                titleTv.setText("月收入");
                options.add("1000元至2500元");
                options.add("2500元至4000元");
                options.add("4000元至6000元");
                options.add("6000以上");
                break;
            case MARRIAGE:
                titleTv.setText("婚姻");
                options.add("已婚");
                options.add("未婚");
                break;
        }
        OptionListAdapter mAdapter = new OptionListAdapter(this);
        RecyclerView optionsRv = view.findViewById(R.id.content_rv);
        // The picker layout manager reports the item it settles on through the listener set below;
        // the adapter only displays the strings.
        PickerLayoutManager pickerLayoutManager = new PickerLayoutManager(getApplicationContext(), optionsRv, 1, false, 5, 0.3f, true);
        optionsRv.setLayoutManager(pickerLayoutManager);
        optionsRv.setAdapter(mAdapter);
        mAdapter.setData(options);
        pickerLayoutManager.setOnPickerItemSelectedListener(new PickerLayoutManager.OnPickerItemSelectedListener() {
            @Override
            public void onItemSelected(View v, int position) {
                LogUtil.log("位置: " + position);
                // Stores the string at the reported position; for example, position 2 in the
                // ADA_HIGH list gives "162". If the listener never fires before confirm, the
                // string stays empty.
                mOptionSelectStr = options.get(position);
            }
        });
        TextView confirmTv = view.findViewById(R.id.confirm_tv);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the choice into the row for this dialog's type, falling back to that
                // row's default resource string, such as R.string.eighteen for age, when nothing
                // was reported. Each branch clears mOptionSelectStr so the next picker does not
                // start with this value.
                switch (type) {
                    case ADA_AGE:
                        if (TextUtils.isEmpty(mOptionSelectStr)) {
                            ada_age_tv.setText(R.string.eighteen);
                        } else {
                            ada_age_tv.setText(mOptionSelectStr);
                        }
                        mOptionSelectStr = "";
                        break;
                    case ADA_HIGH:
                        if (TextUtils.isEmpty(mOptionSelectStr)) {
                            ada_high_tv.setText(R.string.one_hundred_and_sixty);
                        } else {
                            ada_high_tv.setText(mOptionSelectStr);
                        }
                        mOptionSelectStr = "";
                        break;
                    case ADA_EDUCA:
                        if (TextUtils.isEmpty(mOptionSelectStr)) {
                            ada_education_tv.setText(R.string.educa_big);
                        } else {
                            ada_education_tv.setText(mOptionSelectStr);
                        }
                        mOptionSelectStr = "";
                        break;
                    case ADA_INCOME:
                        if (TextUtils.isEmpty(mOptionSelectStr)) {
                            ada_income_tv.setText(R.string.moneincome);
                        } else {
                            ada_income_tv.setText(mOptionSelectStr);
                        }
                        mOptionSelectStr = "";
                        break;
                }
                // checkInput also toasts the first row still empty, so after each confirm the user
                // is prompted for the next missing field; submit turns pink only once all four
                // rows are filled.
                dialog.dismiss();
                if (checkInput()) {
                    submit_tv.setBackgroundResource(R.drawable.shape_submit_button_pink);

                } else {
                    submit_tv.setBackgroundResource(R.drawable.shape_submit_button_gray);

                }
            }
        });
    }

}
