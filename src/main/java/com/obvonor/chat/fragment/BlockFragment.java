/*
 * Hosts a two-page ViewPager (the blind-date list and the nearby list) under two toggle buttons,
 * plus tiles that open speed dating, the new-user screen and the full blind-date list.
 * initViewPager builds the pages and selects the first one. switchUserTab keeps the button styling
 * and the pager position matched, whether the change comes from a button tap or a swipe.
 * getIsBroker reveals so_btn, and getRoomId asks the server for a speed-dating room before opening
 * video chat. User id and role come from AppManager's cached user info, falling back to stored
 * info from LocationUtils.
 */
package com.obvonor.chat.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.im.android.api.jmrtc.JMRTCInternalUse;

import com.zhy.http.okhttp.OkHttpUtils;
import com.obvonor.chat.R;
import com.obvonor.chat.adapter.FragmentTabAdapter;
import com.obvonor.chat.activity.BlindActivity;
import com.obvonor.chat.activity.BlindListActivity;
import com.obvonor.chat.activity.NewManActivity;
import com.obvonor.chat.activity.QuickVideoChatActivity;
import com.obvonor.chat.base.AppManager;
import com.obvonor.chat.base.BaseFragment;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.base.ClickGuard;
import com.obvonor.chat.bean.ChatUserInfo;
import com.obvonor.chat.fragment.near.NearFragment;
import com.obvonor.chat.helper.LocationUtils;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.ParamEncoder;
import com.obvonor.chat.shop.ToastUtil;

import okhttp3.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlockFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout speed_below;
    private LinearLayout exclu_block;
    private LinearLayout video_block;
    private LinearLayout more_block;
    private ViewPager content_vp;
    private ImageView so_btn;
    private TextView recom_btn;
    private TextView city_btn;

    /**
     * These double as pager page indices: 0 is the blind-date list and 1 is the nearby list.
     */
    private final int U_FOCUS = 0;
    private final int U_RECOMMEND = 1;

    @Override
    protected int initLayout() {
        return R.layout.fragment_block;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        so_btn = (ImageView) contentView.findViewById(R.id.so_btn);
        recom_btn = (TextView) contentView.findViewById(R.id.recom_btn);
        city_btn = (TextView) contentView.findViewById(R.id.city_btn);
        speed_below = (LinearLayout) contentView.findViewById(R.id.speed_below);
        exclu_block = (LinearLayout) contentView.findViewById(R.id.exclu_block);
        video_block = (LinearLayout) contentView.findViewById(R.id.video_block);
        more_block = (LinearLayout) contentView.findViewById(R.id.more_block);
        content_vp = (ViewPager) contentView.findViewById(R.id.content_vp);

        so_btn.setOnClickListener(this);
        recom_btn.setOnClickListener(this);
        city_btn.setOnClickListener(this);
        speed_below.setOnClickListener(this);
        exclu_block.setOnClickListener(this);
        video_block.setOnClickListener(this);
        more_block.setOnClickListener(this);
        content_vp.setOnClickListener(this);

        initViewPager();
        getIsBroker();
    }

    @Override
    protected void onFirstVisible() {

    }

    private void initViewPager() {
        FansFragment fansFragment = new FansFragment();
        GirlFragment girlFragment = new GirlFragment();
        MyfocusFragment focusFragment = new MyfocusFragment();
        NewManFragment newManFragment = new NewManFragment();
         NearFragment nearFragment = new NearFragment();
        VipListFragment vipListFragment = new VipListFragment();
        VideoFragment videoFragment = new VideoFragment();
        MessageFragment messageFragment = new MessageFragment();
        MyfocusFragment myfocusFragment = new MyfocusFragment();
        BlindListFragment blockFragment = new BlindListFragment();

        // Pages are inserted at indices 0 and then 1, so their positions match the tab constants.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(U_FOCUS, blockFragment);
        fragments.add(U_RECOMMEND, nearFragment);

        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(getChildFragmentManager());
        content_vp.setAdapter(fragmentTabAdapter);
        fragmentTabAdapter.setFragments(fragments);
        content_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int t) {
                // Passes true so switchUserTab restyles the buttons without calling setCurrentItem
                // on the page the user just swiped to.
                switchUserTab(t, true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // between them.
        content_vp.setOffscreenPageLimit(2);
        // Passes false so the pager is moved to page 0 and the buttons are styled for it from the
        // start.
        switchUserTab(U_FOCUS, false);
    }

    /**
     * 切换顶部标签，isFromScroll 为 true 时由滑动触发，不再切换页面
     */
    private void switchUserTab(int flag, boolean isFromScroll) {
        // The selected button gets the pink background and white text. The other button gets the
        // white background and black text. Both branches load both drawables and only swap which
        // button gets which.
        if (flag == U_FOCUS) {
            if (!isFromScroll) {
                content_vp.setCurrentItem(U_FOCUS);
            }
            recom_btn.setTextColor(Color.WHITE);
            city_btn.setTextColor(Color.parseColor("#000000"));
            Resources res = mContext.getResources();
            Drawable drawbleleft = res.getDrawable(R.drawable.shape_pink_back);
            Drawable drawbleRight = res.getDrawable(R.drawable.shape_white_back);
            recom_btn.setBackgroundDrawable(drawbleleft);
            city_btn.setBackgroundDrawable(drawbleRight);
        } else if (flag == U_RECOMMEND) {
            if (!isFromScroll) {
                content_vp.setCurrentItem(U_RECOMMEND);
            }
            recom_btn.setTextColor(Color.parseColor("#000000"));
            city_btn.setTextColor(Color.WHITE);
            Resources res = mContext.getResources();
            Drawable drawbleleft = res.getDrawable(R.drawable.shape_pink_back);
            Drawable drawbleRight = res.getDrawable(R.drawable.shape_white_back);
            recom_btn.setBackgroundDrawable(drawbleRight);
            city_btn.setBackgroundDrawable(drawbleleft);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens BlindActivity with the same extras as the broker path in BlindListFragment,
            // with no server check at tap time. Whether the button can be seen is set by
            // getIsBroker.
            case R.id.so_btn:
                Intent intent = new Intent(mContext, BlindActivity.class);
                intent.putExtra("from_type", 1);
                intent.putExtra("actor_id", Integer.parseInt(getUserId()));
                intent.putExtra("number", 0);
                startActivity(intent);
                break;
            case R.id.recom_btn:
                switchUserTab(U_FOCUS, false);
                break;
            case R.id.city_btn:
                switchUserTab(U_RECOMMEND, false);
                break;
            // A fast repeat tap shows a wait toast and is dropped. Any exception thrown while
            // starting the request is caught and printed.
            case R.id.exclu_block:
                try {
                    if(ClickGuard.isFastClick()){
                        ToastUtil.showToast(JMRTCInternalUse.getApplicationContext(),"正在跳转速配，请稍等...");
                        return;
                    }
                    getRoomId();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // New-user tile. A fast repeat tap is ignored.
            case R.id.video_block://新人
                if(ClickGuard.isFastClick()){
                    return;
                }
                startActivity(new Intent(getContext(), NewManActivity.class));
                break;
            // Opens the full blind-date list. A fast repeat tap is ignored.
            case R.id.more_block:
                if(ClickGuard.isFastClick()){
                    return;
                }
                startActivity(new Intent(getContext(), BlindListActivity.class));
                break;
        }
    }

    /**
     * 获取速配房间，成功后进入速配视频
     */
    private void getRoomId() {
        // Posts the user id. A status-1 response with a positive room id opens
        // QuickVideoChatActivity with that room_id, as long as the fragment is still added.
        // from_type is 1 for role 1 and 0 for any other role. Example: role 1 and room 37 give
        // room_id 37 and from_type 1.
        Map<String, String> params1 = new HashMap<>();
        params1.put("userId", getUserId());
        OkHttpUtils.post().url("https://app.dating.example/app/getSpeedDatingRoom.html").addParams("param", ParamEncoder.encode(params1)).build().execute(
                new ResponseCallback<BaseResponse<Integer>>() {
                    @Override
                    public void onResponse(BaseResponse<Integer> response, int i) {
                        // exclu_block is re-enabled on every response and on every error, whatever
                        // the outcome.
                        exclu_block.setEnabled(true);
                        // The isAdded check stops startActivity from being called on a fragment
                        // that is no longer attached to an activity.
                        if (response != null && response.m_istatus == 1 && isAdded()) {
                            Integer roomId = response.m_object;
                            if (roomId > 0) {
                                Intent intent = new Intent(JMRTCInternalUse.getApplicationContext(), QuickVideoChatActivity.class);
                                intent.putExtra("room_id", roomId);
                                if (getUserRole() == 1) {
                                    intent.putExtra("from_type", 1);
                                } else {
                                    intent.putExtra("from_type", 0);
                                }
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                        exclu_block.setEnabled(true);
                    }
                });
    }

    /**
     * Returns the cached t_id as a string, or "" when AppManager has no instance or the cached id
     * is negative. Without cached info it reads the stored user info through the application
     * context.
     */
    public String getUserId() {
        String mUserId = "";
        if (AppManager.getInstance() != null) {
            ChatUserInfo chatUserInfo = AppManager.getInstance().getChatUserInfo();
            if (chatUserInfo != null) {
                int userId = chatUserInfo.t_id;
                if (userId >= 0) {
                    mUserId = String.valueOf(userId);
                }
            } else {
                mUserId = String.valueOf(LocationUtils.getUserInfo(JMRTCInternalUse.getApplicationContext()).t_id);
            }
        }

        return mUserId;
    }

    /**
     * Reads the role using the same cached-then-stored lookup as getUserId. Defaults to 0 when
     * AppManager has no instance.
     */
    private int getUserRole() {
        int userRole = 0;
        if (AppManager.getInstance() != null) {
            ChatUserInfo chatUserInfo = AppManager.getInstance().getChatUserInfo();
            if (chatUserInfo != null) {
                userRole = chatUserInfo.t_role;
            } else {
                userRole = LocationUtils.getUserInfo(mContext.getApplicationContext()).t_role;
            }
        }

        return userRole;
    }

    /**
     * Only ever shows so_btn. Any other result leaves the button at its layout visibility.
     */
    private void getIsBroker() {
        Map<String, String> params1 = new HashMap<>();
        params1.put("userId", getUserId());
        OkHttpUtils.post().url("https://app.dating.example/app/getIsBroker.html").addParams("param", ParamEncoder.encode(params1)).build().execute(
                new ResponseCallback<BaseResponse<Integer>>() {
                    @Override
                    public void onResponse(BaseResponse<Integer> response, int i) {
                        if (response != null && response.m_istatus == 1) {
                            final String message = response.m_strMessage;
                            if (response.m_istatus == 1) {
                                so_btn.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }
}
