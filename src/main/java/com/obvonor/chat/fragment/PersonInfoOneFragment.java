/*
 * Shows the nickname, age, city, job and signature of the user whose id is in the actor_id
 * argument, fetched in one request to the user data endpoint. onCreateView finds the text views
 * and sets mIsViewPrepared, and onFirstVisibleToUser sets mIsDataLoadCompleted; these are the
 * LazyFragment flags this class maintains. The request posts the current user's id and the viewed
 * user's id, and a usable response reaches the views through loadData.
 */
package com.obvonor.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.obvonor.chat.R;
import com.obvonor.chat.base.AppManager;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.base.LazyFragment;
import com.obvonor.chat.bean.ActorInfoBean;
import com.obvonor.chat.bean.ChargeBean;
import com.obvonor.chat.bean.CoverUrlBean;
import com.obvonor.chat.bean.LabelBean;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.ParamEncoder;

import java.util.HashMap;
import java.util.Map;

/**
 * The profile page's data tab for the user of argument actor_id.
 */
public class PersonInfoOneFragment extends LazyFragment {

    private TextView mNickTv;
    private TextView mAgeTv;
    private TextView mCityTv;
    private TextView mJobTv;
    private TextView mSignTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_person_info_one, container, false);
        mNickTv = view.findViewById(R.id.nick_tv);
        mAgeTv = view.findViewById(R.id.age_tv);
        mCityTv = view.findViewById(R.id.city_tv);
        mJobTv = view.findViewById(R.id.job_tv);
        mSignTv = view.findViewById(R.id.sign_tv);
        // Set only after every view field is found, since loadData writes to all of them.
        mIsViewPrepared = true;
        return view;
    }

    @Override
    protected void onFirstVisibleToUser() {
        // Marked as loaded before the request is sent, whatever the request's outcome.
        mIsDataLoadCompleted = true;
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(AppManager.getInstance().getChatUserInfo().t_id));
        // getArguments() must not be null; a missing actor_id reads as 0 through Bundle.getInt's
        // default.
        params.put("coverUserId", String.valueOf(getArguments().getInt("actor_id")));
        OkHttpUtils.post()
                .url("https://api.example/app/getUserData.html")
                .addParams("param", ParamEncoder.encode(params))
                .build()
                .execute(new ResponseCallback<BaseResponse<ActorInfoBean<CoverUrlBean, LabelBean, ChargeBean>>>() {
                    @Override
                    public void onResponse(BaseResponse<ActorInfoBean<CoverUrlBean, LabelBean, ChargeBean>> response, int id) {
                        // Applied only on success and while the fragment is still attached, since
                        // the reply can arrive after the page has gone.
                        if (response != null && response.m_istatus == 1 && response.m_object != null && isAdded()) {
                            loadData(response.m_object);
                        }
                    }
                });
    }

    public void loadData(ActorInfoBean<CoverUrlBean, LabelBean, ChargeBean> info) {
        mNickTv.setText(info.t_nickName);
        // An age of 0 or less shows as blank rather than as a number.
        mAgeTv.setText(info.t_age > 0 ? String.valueOf(info.t_age) : "");
        mCityTv.setText(info.t_city);
        mJobTv.setText(info.t_vocation);
        mSignTv.setText(info.t_autograph);
    }
}
