/*
 * Fills the invite-and-earn screen from two independent server calls that share one user-id
 * parameter. One call returns a string map with the reward rules, the invite count and the gold
 * total; the other returns the ranking list for InviteManAdapter. Views are looked up by id before
 * either call starts, so both callbacks can write to them. The invite button opens
 * ErWeiCodeActivity.
 */
package com.obvonor.chat.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.adapter.InviteManAdapter;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseListResponse;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.ManBean;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.ParamEncoder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Invite and earn: the reward rule, how many the user invited and what it earned, the inviters'
 * ranking (InviteManAdapter), and the invite QR code (ErWeiCodeActivity).
 */
public class InviteEarnActivity extends BaseActivity {

    TextView mRuleTv;
    TextView mCountTv;
    TextView mEarnTv;
    InviteManAdapter mAdapter;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_invite_earn);
    }

    @Override
    protected void onContentAdded() {
        setTitle(R.string.invite_earn);
        mRuleTv = findViewById(R.id.rule_tv);
        mCountTv = findViewById(R.id.count_tv);
        mEarnTv = findViewById(R.id.earn_tv);
        RecyclerView contentRv = findViewById(R.id.content_rv);
        contentRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new InviteManAdapter(this);
        contentRv.setAdapter(mAdapter);
        findViewById(R.id.invite_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ErWeiCodeActivity.class));
            }
        });
        // The same map is encoded separately for each request; the two replies may arrive in
        // either order, since each one touches only its own views.
        Map<String, String> param = new HashMap<>();
        param.put("userId", getUserIdString());
        OkHttpUtils.post().url("https://app.example/app/getShareTotal.html").addParams("param", ParamEncoder.encode(param))
                .build().execute(new ResponseCallback<BaseResponse<Map<String, String>>>() {
            @Override
            public void onResponse(BaseResponse<Map<String, String>> response, int id) {
                if (response != null && response.m_istatus == 1 && response.m_object != null) {
                    mRuleTv.setText(response.m_object.get("t_award_rules"));
                    mCountTv.setText(response.m_object.get("totalCount"));
                    // The gold total is joined with the gold string resource, so a total of 120 is
                    // shown as 120 followed by that word.
                    mEarnTv.setText(response.m_object.get("totalGold") + getString(R.string.gold));
                }
            }
        });
        OkHttpUtils.post().url("https://app.example/app/getInviteRanking.html").addParams("param", ParamEncoder.encode(param))
                .build().execute(new ResponseCallback<BaseListResponse<ManBean>>() {
            @Override
            public void onResponse(BaseListResponse<ManBean> response, int id) {
                // Only status 1 is checked here; the list goes to setMen as received.
                if (response != null && response.m_istatus == 1) {
                    mAdapter.setMen(response.m_object);
                }
            }
        });
    }
}
