/*
 * Hosts two child pages, messages and groups, in a ViewPager, with a pair of tab headers that
 * mirror the selected page. Tab taps and swipes both go through switchTab: a tap also moves the
 * pager, while a swipe only restyles the headers because the pager has already moved. initView
 * registers the host context with JMessageClient for events and asks the server for the
 * unread-message total, which it stores in mSystemMessageCount.
 */
package com.obvonor.chat.fragment;

import android.content.Intent;
import com.zhy.http.okhttp.OkHttpUtils;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;

import com.obvonor.chat.R;
import com.obvonor.chat.adapter.FragmentTabAdapter;
import com.obvonor.chat.activity.FocusActivity;
import com.obvonor.chat.base.BaseFragment;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.UnReadBean;
import com.obvonor.chat.bean.UnReadMessageBean;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.ParamEncoder;

import okhttp3.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessFragment extends BaseFragment {

    /**
     * Page indexes; they must match the positions at which the two fragments are added to the
     * adapter list.
     */
    private int MESS = 0;
    private int QUNZU = 1;
    private TextView mAllBigTv, mAllTv, mFocusBigTv, mFocusTv;
    private View mAllV, mFocusV;

    private MessageFragment mMessageFragment;
    /**
     * Filled only by the unread-count response when the status is 1 and the body is present;
     * otherwise it stays at its previous value, initially 0.
     */
    private int mSystemMessageCount;
    ViewPager mContentVp;

    @Override
    protected int initLayout() {
        return R.layout.fragment_mess;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mContentVp = (ViewPager) view.findViewById(R.id.content_vp);
        View allLL = view.findViewById(R.id.all_ll);
        mAllBigTv = (TextView) view.findViewById(R.id.all_big_tv);
        mAllTv = (TextView) view.findViewById(R.id.all_tv);
        mAllV = view.findViewById(R.id.all_v);

        View focusLL = view.findViewById(R.id.focus_ll);
        mFocusBigTv = (TextView) view.findViewById(R.id.focus_big_tv);
        mFocusTv = (TextView) view.findViewById(R.id.focus_tv);
        mFocusV = view.findViewById(R.id.focus_v);

        List<Fragment> mFragments = new ArrayList<Fragment>();

        mMessageFragment = new MessageFragment();
        GroupFragment groupFragment = new GroupFragment();
        mFragments.add(0, mMessageFragment);
        mFragments.add(1, groupFragment);
        FragmentTabAdapter adapter = new FragmentTabAdapter(getChildFragmentManager());
        mContentVp.setAdapter(adapter);
        adapter.setFragments(mFragments);
        mContentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switchTab(position, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A limit of 2 keeps both page fragments alive instead of destroying the one that is off
        // screen.
        mContentVp.setOffscreenPageLimit(2);
        // Selects the messages page at start; with isScroll false it also sets the pager's current
        // item.
        switchTab(MESS, false);

        allLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(MESS, false);
            }
        });
        focusLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(QUNZU, false);
            }
        });
        //关注/好友列表
        ImageView imageView = (ImageView) view.findViewById(R.id.friend_fouce);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FocusActivity.class);
                mContext.startActivity(intent);
            }
        });

        // Registers the host context to receive JMessageClient events.
        JMessageClient.registerEventReceiver(mContext);
        dealUnReadCount();
    }

    @Override
    protected void onFirstVisible() {
    }

    /**
     * Acts only if the target tab's underline is not already visible, so repeating a selection
     * does nothing. For example, tapping groups while messages is shown calls setCurrentItem(1),
     * which fires onPageSelected(1) and switchTab(1, true). That inner call restyles the headers
     * without touching the pager, and the outer call then applies the same visibilities again.
     */
    private void switchTab(int pager, boolean isScroll) {
        if (pager == MESS) {
            if (mAllV.getVisibility() != View.VISIBLE) {
                if (!isScroll) {
                    mContentVp.setCurrentItem(MESS);
                }
                mAllBigTv.setVisibility(View.VISIBLE);
                mAllV.setVisibility(View.VISIBLE);
                mAllTv.setVisibility(View.GONE);
                mFocusTv.setVisibility(View.VISIBLE);
                mFocusBigTv.setVisibility(View.GONE);
                mFocusV.setVisibility(View.INVISIBLE);
            }
        } else if (pager == QUNZU) {
            if (mFocusV.getVisibility() != View.VISIBLE) {
                if (!isScroll) {
                    mContentVp.setCurrentItem(QUNZU);
                }
                mFocusV.setVisibility(View.VISIBLE);
                mFocusTv.setVisibility(View.GONE);
                mFocusBigTv.setVisibility(View.VISIBLE);
                mAllBigTv.setVisibility(View.GONE);
                mAllTv.setVisibility(View.VISIBLE);
                mAllV.setVisibility(View.INVISIBLE);
            }
        }
    }


    //获取消息的条数
    private void dealUnReadCount() {
        // Posts the encoded userId; only a status of 1 with a non-null body updates the stored
        // count.
        Map<String, String> params = new HashMap<>();
        params.put("userId", mContext.getUserIdString());
        OkHttpUtils.post().url("https://app.service.example/app/getUnreadMessage.html")
                .addParams("param", ParamEncoder.encode(params))
                .build().execute(new ResponseCallback<BaseResponse<UnReadBean<UnReadMessageBean>>>() {
            @Override
            public void onResponse(BaseResponse<UnReadBean<UnReadMessageBean>> response, int id) {
                if ((response != null) && (1 == response.m_istatus)) {
                    UnReadBean<UnReadMessageBean> bean = response.m_object;
                    if(bean!=null){
                        mSystemMessageCount = bean.totalCount;
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors get only the base callback's handling, and mSystemMessageCount keeps its
                // previous value.
                super.onError(call, e, id);
            }
        });
    }
}
