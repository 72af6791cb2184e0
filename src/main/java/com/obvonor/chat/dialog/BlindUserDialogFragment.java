/*
 * Shows another user's profile and stated partner preferences in a dialog pinned to the bottom of
 * the screen. onCreateView binds the text views and then reads an "actor_id" argument. A positive
 * id starts a POST that sends the current user's id together with that id, encoded by ParamEncoder
 * into a single "param" field. The response callback fills the views and keeps the returned object
 * in actorInfo. onStart makes the window background transparent and stretches the window to full
 * width at the bottom.
 */
package com.obvonor.chat.dialog;

import android.content.Context;
import com.zhy.http.okhttp.OkHttpUtils;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import cn.jpush.im.android.api.jmrtc.JMRTCInternalUse;

import com.obvonor.chat.R;
import com.obvonor.chat.base.AppManager;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.ActorInfoBean;
import com.obvonor.chat.bean.ChargeBean;
import com.obvonor.chat.bean.ChatUserInfo;
import com.obvonor.chat.bean.CoverUrlBean;
import com.obvonor.chat.bean.LabelBean;
import com.obvonor.chat.util.ParamEncoder;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.helper.LocationUtils;

import java.util.HashMap;
import java.util.Map;

public class BlindUserDialogFragment extends DialogFragment {

    /**
     * The views below are looked up once in onCreateView and are written only by the response
     * callback, so they must be bound before any request is started.
     */
    TextView nickTv;
    TextView majorTv;
    TextView ageTv;
    TextView heightTv;
    TextView incomeTv;
    TextView eduTv;
    TextView gamTv;
    TextView cityTv;
    TextView opAgeTv;
    TextView opHeightTv;
    TextView opEduTv;
    TextView opIncomeTv;
    TextView signTv;
    TextView vipBt;
    TextView autonymTv;
    private Context context;
    /**
     * Holds the profile object from the last usable response, and stays null until one arrives.
     */
    private ActorInfoBean<CoverUrlBean,LabelBean,ChargeBean> actorInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        View rootView = inflater.inflate(R.layout.dialog_blind_info_layout, container, false);
        nickTv=rootView.findViewById(R.id.nick_tv);
        majorTv=rootView.findViewById(R.id.major_tv);
        ageTv=rootView.findViewById(R.id.age_tv);
        heightTv=rootView.findViewById(R.id.height_tv);
        incomeTv=rootView.findViewById(R.id.income_tv);
        eduTv=rootView.findViewById(R.id.edu_tv);
        gamTv=rootView.findViewById(R.id.gam_tv);
        cityTv=rootView.findViewById(R.id.city_tv1);
        opAgeTv=rootView.findViewById(R.id.op_age_tv);
        opHeightTv=rootView.findViewById(R.id.op_height_tv);
        opEduTv=rootView.findViewById(R.id.op_edu_tv);
        opIncomeTv=rootView.findViewById(R.id.op_income_tv);
        signTv=rootView.findViewById(R.id.sign_tv);
        vipBt=rootView.findViewById(R.id.vip_bt);
        autonymTv=rootView.findViewById(R.id.autonym_tv);
         // This runs only after every view is bound, because the request it may start writes into
         // those views when the response comes back.
         loadArguments(rootView);
        return rootView;
    }

    private void loadArguments(View rootView) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 for a missing key, so an absent id skips the request just as a zero
            // or negative id does.
            int actorId = arguments.getInt("actor_id");
            if (actorId > 0) {
                loadUserInfo(actorId);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window settings are applied in onStart, once the dialog has a window; styling stops
        // early if the fragment has no activity or the activity has no window manager.
        android.view.Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() == null) {
                return;
            }
            WindowManager windowManager = getActivity().getWindowManager();
            if (windowManager == null) {
                return;
            }
            windowManager.getDefaultDisplay().getMetrics(dm);
            android.view.WindowManager.LayoutParams params = window.getAttributes();
            // Bottom gravity combined with a MATCH_PARENT width turns the dialog into a full-width
            // sheet along the bottom edge, with its height left as the layout sets it.
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    private void loadUserInfo(int actorId) {
        Map<String, String> param_map = new HashMap<>();
        // The id comes from getCurrentUserId and is sent as an empty string when no current user
        // can be resolved; the map goes out as one encoded value rather than as separate form
        // fields.
        param_map.put("userId", getCurrentUserId());
        param_map.put("coverUserId", String.valueOf(actorId));
        OkHttpUtils.post().url("https://app.example/app/getUserData.html").addParams("param",
                ParamEncoder.encode(param_map)).build().execute(new ResponseCallback<BaseResponse<ActorInfoBean<CoverUrlBean,LabelBean,ChargeBean>>>() {
            @Override
            public void onResponse(BaseResponse<ActorInfoBean<CoverUrlBean,LabelBean,ChargeBean>> response, int id) {
                // The views are filled only when the status is 1, the object is non-null and the
                // dialog is still shown. Otherwise they keep the text from the layout.
                if (response != null && response.m_istatus == 1 && isAdded()) {
                    ActorInfoBean<CoverUrlBean,LabelBean,ChargeBean> actor = response.m_object;
                    if (actor != null) {
                        actorInfo=actor;
                        String nickName = actor.t_nickName;
                        if (!TextUtils.isEmpty(nickName)) {
                            nickTv.setText(nickName);
                        }
                        String profession = actor.t_vocation;
                        if (!TextUtils.isEmpty(profession)) {
                            majorTv.setText(profession);
                        }
                        if (actor.t_age > 0) {
                            // Age and city share one view; for example, t_age 28 and t_city "Lyon"
                            // give "28 | Lyon". The view is made visible only for a positive age.
                            ageTv.setText(String.valueOf(actor.t_age)+" | "+actor.t_city);
                            ageTv.setVisibility(View.VISIBLE);
                        }
                        // Only the values 0 and 1 are handled; any other value leaves the button's
                        // visibility as the layout set it.
                        if (actor.t_is_vip == 0) {
                            vipBt.setVisibility(View.VISIBLE);
                        } else if (actor.t_is_vip == 1) {
                            vipBt.setVisibility(View.GONE);
                        }
                        // As with the VIP flag, any value other than 0 or 1 leaves this view
                        // unchanged.
                        if (actor.isCertification == 0) {
                            autonymTv.setVisibility(View.VISIBLE);
                        } else if (actor.isCertification == 1) {
                            autonymTv.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(actor.t_autograph)){
                            signTv.setText(actor.t_autograph);
                        }else{
                            // A null or empty signature falls back to the lazy string resource
                            // instead of leaving the layout text.
                            signTv.setText(getString(R.string.lazy));
                        }
                        // An empty field shows the "未填写" placeholder. The comparison is made
                        // against "", so these fields must be non-null here; only the city of a
                        // user who never gave one comes as null.
                        if (actor.t_income.equals("")) {
                            incomeTv.setText("未填写");
                        } else {
                            incomeTv.setText(actor.t_income);
                        }
                        if (actor.t_edu.equals("")) {
                            eduTv.setText("未填写");
                        } else {
                            eduTv.setText(actor.t_edu);
                        }
                        if (actor.t_gam.equals("")) {
                            gamTv.setText("未填写");
                        } else {
                            gamTv.setText(actor.t_gam);
                        }
                        // Unlike the fields above, the city is checked with TextUtils.isEmpty, so
                        // both null and empty show the placeholder.
                        if (TextUtils.isEmpty(actor.t_city)) {
                            cityTv.setText("未填写");
                        } else {
                            cityTv.setText(actor.t_city);
                        }

                        // Partner age and height use 0 to mean unset. Any other number gets a
                        // suffix: 25 shows as 25 followed by the age character, and t_op_height
                        // 170 shows as 170 followed by the high_des string.
                        if (actor.t_op_age == 0) {
                            opAgeTv.setText("未填写");
                        } else {
                            opAgeTv.setText(actor.t_op_age+"岁");
                        }
                        if (actor.t_op_height == 0) {
                            opHeightTv.setText("未填写");
                        } else {
                            opHeightTv.setText(actor.t_op_height+getString(R.string.high_des));
                        }
                        if (actor.t_op_edu.equals("")) {
                            opEduTv.setText("未填写");
                        } else {
                            opEduTv.setText(actor.t_op_edu);
                        }
                        if (actor.t_op_income.equals("")) {
                            opIncomeTv.setText("未填写");
                        } else {
                            opIncomeTv.setText(actor.t_op_income);
                        }
                    }
                }
            }
        });
    }

    /**
     * Resolves the current user's id as text. With no AppManager instance it returns an empty
     * string. With no chat user info it uses the id from LocationUtils. A negative id gives an
     * empty string, while 0 comes back as "0".
     */
    public String getCurrentUserId() {
        String id = "";
        if (AppManager.getInstance() == null) {
            return id;
        }

        ChatUserInfo info = AppManager.getInstance().getChatUserInfo();
        if (info == null) {
            // Fall back to the locally stored user info
            id=String.valueOf(LocationUtils.getUserInfo(JMRTCInternalUse.getApplicationContext()).t_id);
            return id;
        }
        int currentId = info.t_id;

        if (currentId < 0) {
            return id;
        } else {
            id=String.valueOf(currentId);
            return id;
        }

    }
}
