/*
 * Hosts a top tab strip of six labelled tabs over a ViewPager of six child fragments, keeping the
 * strip and the pager in step. initView binds every label view and click target, then
 * initViewPager builds the page list and a page-change listener. Taps and swipes both end in
 * switchUserTab, which shows the underline and large label of one tab and the small labels of the
 * rest. That method treats the underline's visibility as the only record of which tab is selected.
 * Two helpers read the user's role and sex from AppManager's cached ChatUserInfo, falling back to
 * LocationUtils.
 */
package com.obvonor.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.adapter.FragmentTabAdapter;
import com.obvonor.chat.activity.BigHouseActivity;
import com.obvonor.chat.base.AppManager;
import com.obvonor.chat.base.BaseFragment;
import com.obvonor.chat.bean.ChatUserInfo;
import com.obvonor.chat.fragment.near.NearFragment;
import com.obvonor.chat.helper.LocationUtils;
import com.obvonor.chat.shop_roll.MessageActivity;

import java.util.ArrayList;
import java.util.List;

public class Live2Fragment extends BaseFragment implements View.OnClickListener {

    /**
     * Pager whose positions 0 to 5 follow the tab index constants below; switchUserTab moves it
     * only when a tab is tapped.
     */
    private ViewPager mContentVp;
    private TextView mFanBigTv;
    private TextView mFanTv;
    private View mFanV;
    private TextView mFocusBigTv;
    private TextView mFocusTv;
    private View mFocusV;
    private TextView mRecommendBigTv;
    private TextView mRecommendTv;
    private View mRecommendV;
    private TextView mNearBigTv;
    private TextView mNearTv;
    private View mNearV;
    private TextView mVideoBigTv;
    private TextView mVideoTv;
    private View mVideoV;
    private TextView mLiveBigTv;
    private TextView mLiveTv;
    private View mLiveV;
    private TextView mSocBigTv;
    private TextView mSocTv;
    private View mSocV;
    /**
     * Role cached once by initViewPager and compared with U_FOLLOW; later role changes are not
     * seen until the view is rebuilt.
     */
    private int mRole = U_NO;

    /**
     * Role values matched against getUserRole's result, which is 0 when no user info is reachable.
     */
    private static final int U_NO = 0;
    private static final int U_FOLLOW = 1;

    /**
     * Each index is both the fragment's position in the pager list and the id passed to
     * switchUserTab; the literal page numbers inside switchUserTab (2 for focus, 3 for recommend
     * and so on) must stay equal to these.
     */
    private final int U_LIVE = 0;
    private final int U_SOC = 1;
    private final int U_FOCUS = 2;
    private final int U_RECOMMEND = 3;
    private final int U_NEAR = 4;
    private final int U_VIDEO1 = 5;


    @Override
    protected int initLayout() {
        return R.layout.fragment_live2;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Each tab has three views: an underline (…V), a large label (…BigTv) shown when selected,
        // and a small label (…Tv) shown otherwise.
        mContentVp = (ViewPager) view.findViewById(R.id.content_vp);
        mFanBigTv = (TextView) view.findViewById(R.id.fan_big_tv);
        mFanTv = (TextView) view.findViewById(R.id.fan_tv);
        mFanV = view.findViewById(R.id.fan_v);
        RelativeLayout focusRl = (RelativeLayout) view.findViewById(R.id.focus_rl);
        mFocusBigTv = (TextView) view.findViewById(R.id.focus_big_tv);
        mFocusTv = (TextView) view.findViewById(R.id.focus_tv);
        mFocusV = view.findViewById(R.id.focus_v);
        RelativeLayout recommendRl = (RelativeLayout) view.findViewById(R.id.recommend_rl);
        mRecommendBigTv = (TextView) view.findViewById(R.id.recommend_big_tv);
        mRecommendTv = (TextView) view.findViewById(R.id.recommend_tv);
        mRecommendV = view.findViewById(R.id.recommend_v);
        RelativeLayout newManRl = (RelativeLayout) view.findViewById(R.id.new_man_rl);
        // The views under the new_man ids are kept in the near fields, so the new_man tab drives
        // U_NEAR.
        mNearBigTv = (TextView) view.findViewById(R.id.new_man_big_tv);
        mNearTv = (TextView) view.findViewById(R.id.new_man_tv);
        mNearV = view.findViewById(R.id.new_man_v);
        RelativeLayout nearRl = (RelativeLayout) view.findViewById(R.id.near_rl);
        // The views under the video ids belong to the tab whose click target is near_rl, which
        // switchUserTab maps to U_VIDEO1.
        mVideoBigTv = (TextView) view.findViewById(R.id.video_big_tv);
        mVideoTv = (TextView) view.findViewById(R.id.video_tv);
        mVideoV = view.findViewById(R.id.video_v);
        RelativeLayout liveRl = (RelativeLayout) view.findViewById(R.id.live_rl);
        mLiveBigTv = (TextView) view.findViewById(R.id.live_big_tv);
        mLiveTv = (TextView) view.findViewById(R.id.live_tv);
        mLiveV = view.findViewById(R.id.live_v);
        RelativeLayout socRl = (RelativeLayout) view.findViewById(R.id.soc_rl);
        mSocBigTv = (TextView) view.findViewById(R.id.soc_big_tv);
        mSocTv = (TextView) view.findViewById(R.id.soc_tv);
        mSocV = view.findViewById(R.id.soc_v);
        ImageView categoryIv = (ImageView) view.findViewById(R.id.category_iv);
        // The category icon is made visible only when the context reports role 1; for any other
        // role it keeps the visibility set in the layout, though its click listener is still
        // attached.
        if(mContext.getUserRole()==1){
            categoryIv.setVisibility(View.VISIBLE);
        }
        ImageView categoryIv2 = (ImageView) view.findViewById(R.id.category_iv2);
        focusRl.setOnClickListener(this);
        recommendRl.setOnClickListener(this);
        newManRl.setOnClickListener(this);
        nearRl.setOnClickListener(this);
        categoryIv.setOnClickListener(this);
        liveRl.setOnClickListener(this);
        socRl.setOnClickListener(this);
        categoryIv2.setOnClickListener(this);

        // Runs last because the listener and the initial switchUserTab call touch every view bound
        // above.
        initViewPager();

    }

    private void initViewPager() {
        // Read before the list is built so the branch below and later tap handlers see the same
        // role.
        mRole = getUserRole();
        FansFragment fansFragment = new FansFragment();
        GirlFragment girlFragment = new GirlFragment();
        MyfocusFragment focusFragment = new MyfocusFragment();
        NewManFragment newManFragment = new NewManFragment();
        NearFragment nearFragment = new NearFragment();
        VipListFragment vipListFragment = new VipListFragment();
        VideoFragment videoFragment = new VideoFragment();
        LiveFragment liveFragment = new LiveFragment();
        ActiveFragment activeFragment = new ActiveFragment();
        List<Fragment> fragments = new ArrayList<>();
        // In both branches the list is filled in ascending index order, so each add(index,
        // fragment) appends. The order is live, social, focus, recommend, near, video at positions
        // 0 to 5.
        if (mRole == U_FOLLOW && getUserSex()!=1) {
            fragments.add(U_LIVE, liveFragment);
            fragments.add(U_SOC, activeFragment);
            fragments.add(U_FOCUS, focusFragment);
            fragments.add(U_RECOMMEND, girlFragment);
            fragments.add(U_NEAR, nearFragment);
            fragments.add(U_VIDEO1, videoFragment);
        } else {
            fragments.add(U_LIVE, liveFragment);
            fragments.add(U_SOC, activeFragment);
            fragments.add(U_FOCUS, focusFragment);
            fragments.add(U_RECOMMEND, girlFragment);
            fragments.add(U_NEAR, nearFragment);
            fragments.add(U_VIDEO1, videoFragment);
        }


        // Child fragment manager ties the page fragments to this fragment's lifecycle rather than
        // the activity's.
        FragmentTabAdapter tabAdapter = new FragmentTabAdapter(getChildFragmentManager());
        mContentVp.setAdapter(tabAdapter);
        tabAdapter.setFragments(fragments);
        mContentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (mRole == U_FOLLOW && getUserSex()!=1) {
                    switchUserTab(position, true);
                } else {
                    switchUserTab(position, true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (mRole == U_FOLLOW && getUserSex()!=1) {
            // A limit of 6 is larger than the five pages beside any selected page, so once created
            // all six page fragments stay attached while swiping.
            mContentVp.setOffscreenPageLimit(6);
            // Selects the live tab on start without a page-change callback.
            switchUserTab(0, false);
        } else {
            mContentVp.setOffscreenPageLimit(6);
            switchUserTab(0, false);
        }
    }


    @Override
    protected void onFirstVisible() {

    }

    @Override
    public void onClick(View v) {
        // Each tap calls switchUserTab with false so the pager is moved to the page for that tab,
        // and both sides of every role and sex check choose the same index.
        switch (v.getId()) {

            case R.id.focus_rl:
                if (mRole == U_FOLLOW  && getUserSex()!=1) {
                    switchUserTab(U_FOCUS, false);
                } else {
                    switchUserTab(U_FOCUS, false);
                }
                break;
            case R.id.recommend_rl:
                if (mRole == U_FOLLOW  && getUserSex()!=1) {
                    switchUserTab(U_RECOMMEND, false);
                } else {
                    switchUserTab(U_RECOMMEND, false);
                }
                break;
            case R.id.new_man_rl:
                if (mRole == U_FOLLOW  && getUserSex()!=1) {
                    // The new_man tap selects index 4 and the near_rl tap selects index 5,
                    // matching the view fields bound in initView.
                    switchUserTab(U_NEAR, false);
                } else {
                    switchUserTab(U_NEAR, false);
                }
                break;
            case R.id.near_rl:
                if (mRole == U_FOLLOW  && getUserSex()!=1) {
                    switchUserTab(U_VIDEO1, false);
                } else {
                    switchUserTab(U_VIDEO1, false);
                }
                break;
            case R.id.live_rl:
                if (mRole == U_FOLLOW  && getUserSex()!=1) {
                    switchUserTab(U_LIVE, false);
                } else {
                    switchUserTab(U_LIVE, false);
                }
                break;
            case R.id.category_iv:
                Intent intent = new Intent(mContext, BigHouseActivity.class);
                intent.putExtra("from_type", 1);
                // Integer.parseInt throws NumberFormatException if the user id string is not a
                // plain decimal integer, and nothing here catches it.
                intent.putExtra("actor_id", Integer.parseInt(mContext.getUserIdString()));
                intent.putExtra("number",0);
                startActivity(intent);
                break;
            case R.id.category_iv2:
                // Reuses the intent variable declared in the category_iv case, which the switch's
                // single block scope allows.
                intent = new Intent();
                intent.setClass(mContext, MessageActivity.class);
                startActivity(intent);
                break;
            case R.id.soc_rl:
                if (mRole == U_FOLLOW  && getUserSex()!=1) {
                    switchUserTab(U_SOC, false);
                } else {
                    switchUserTab(U_SOC, false);
                }
                break;
        }
    }

    /**
     * Selects one tab by id: 0 live, 1 social, 2 focus, 3 recommend, 4 near, 5 video. Any other id
     * changes nothing. When needMoveVp is false it first sets the pager page, then shows that
     * tab's underline and large label and restores the small label on the other five tabs. Each
     * branch does nothing if its underline is already visible, so a repeated tap is a no-op.
     */
    private void switchUserTab(int needSwitchId, boolean needMoveVp) {
        if (needSwitchId == U_FOCUS) {
            // If setCurrentItem reports the page change to the listener during the call, the
            // nested call takes this branch first and applies the same visibilities, so the
            // outcome does not depend on which call finishes last.
            if (mFocusV.getVisibility() != View.VISIBLE) {
                if (!needMoveVp) {
                    // Called before the label updates so that the guard above is still false when
                    // a nested call from the listener arrives.
                    mContentVp.setCurrentItem(2);
                }
                mFocusV.setVisibility(View.VISIBLE);
                mFocusBigTv.setVisibility(View.VISIBLE);
                mFocusTv.setVisibility(View.GONE);

                mRecommendV.setVisibility(View.GONE);
                mRecommendBigTv.setVisibility(View.GONE);
                mRecommendTv.setVisibility(View.VISIBLE);

                mNearV.setVisibility(View.GONE);
                mNearBigTv.setVisibility(View.GONE);
                mNearTv.setVisibility(View.VISIBLE);

                mVideoV.setVisibility(View.GONE);
                mVideoBigTv.setVisibility(View.GONE);
                mVideoTv.setVisibility(View.VISIBLE);

                mVideoV.setVisibility(View.GONE);
                mVideoBigTv.setVisibility(View.GONE);
                mVideoTv.setVisibility(View.VISIBLE);

                mLiveV.setVisibility(View.GONE);
                mLiveBigTv.setVisibility(View.GONE);
                mLiveTv.setVisibility(View.VISIBLE);

                mSocV.setVisibility(View.GONE);
                mSocBigTv.setVisibility(View.GONE);
                mSocTv.setVisibility(View.VISIBLE);


            }
        } else if (needSwitchId == U_RECOMMEND) {
            if (mRecommendV.getVisibility() != View.VISIBLE) {
                if (!needMoveVp) {
                    mContentVp.setCurrentItem(3);
                }
                mRecommendV.setVisibility(View.VISIBLE);
                mRecommendBigTv.setVisibility(View.VISIBLE);
                mRecommendTv.setVisibility(View.GONE);

                mFocusV.setVisibility(View.GONE);
                mFocusBigTv.setVisibility(View.GONE);
                mFocusTv.setVisibility(View.VISIBLE);

                mNearV.setVisibility(View.GONE);
                mNearBigTv.setVisibility(View.GONE);
                mNearTv.setVisibility(View.VISIBLE);

                mVideoV.setVisibility(View.GONE);
                mVideoBigTv.setVisibility(View.GONE);
                mVideoTv.setVisibility(View.VISIBLE);

                mLiveV.setVisibility(View.GONE);
                mLiveBigTv.setVisibility(View.GONE);
                mLiveTv.setVisibility(View.VISIBLE);

                mSocV.setVisibility(View.GONE);
                mSocBigTv.setVisibility(View.GONE);
                mSocTv.setVisibility(View.VISIBLE);
            }
        } else if (needSwitchId == U_NEAR) {
            if (mNearV.getVisibility() != View.VISIBLE) {
                if (!needMoveVp) {
                    mContentVp.setCurrentItem(4);
                }
                mNearV.setVisibility(View.VISIBLE);
                mNearBigTv.setVisibility(View.VISIBLE);
                mNearTv.setVisibility(View.GONE);

                mFocusV.setVisibility(View.GONE);
                mFocusBigTv.setVisibility(View.GONE);
                mFocusTv.setVisibility(View.VISIBLE);

                mRecommendV.setVisibility(View.GONE);
                mRecommendBigTv.setVisibility(View.GONE);
                mRecommendTv.setVisibility(View.VISIBLE);

                mVideoV.setVisibility(View.GONE);
                mVideoBigTv.setVisibility(View.GONE);
                mVideoTv.setVisibility(View.VISIBLE);

                mLiveV.setVisibility(View.GONE);
                mLiveBigTv.setVisibility(View.GONE);
                mLiveTv.setVisibility(View.VISIBLE);

                mSocV.setVisibility(View.GONE);
                mSocBigTv.setVisibility(View.GONE);
                mSocTv.setVisibility(View.VISIBLE);
            }
        } else if (needSwitchId == U_VIDEO1) {
            if (mVideoV.getVisibility() != View.VISIBLE) {
                if (!needMoveVp) {
                    mContentVp.setCurrentItem(5);
                }
                mVideoV.setVisibility(View.VISIBLE);
                mVideoBigTv.setVisibility(View.VISIBLE);
                mVideoTv.setVisibility(View.GONE);

                mFocusV.setVisibility(View.GONE);
                mFocusBigTv.setVisibility(View.GONE);
                mFocusTv.setVisibility(View.VISIBLE);

                mRecommendV.setVisibility(View.GONE);
                mRecommendBigTv.setVisibility(View.GONE);
                mRecommendTv.setVisibility(View.VISIBLE);

                mNearV.setVisibility(View.GONE);
                mNearBigTv.setVisibility(View.GONE);
                mNearTv.setVisibility(View.VISIBLE);

                mLiveV.setVisibility(View.GONE);
                mLiveBigTv.setVisibility(View.GONE);
                mLiveTv.setVisibility(View.VISIBLE);

                mSocV.setVisibility(View.GONE);
                mSocBigTv.setVisibility(View.GONE);
                mSocTv.setVisibility(View.VISIBLE);
            }
        } else if (needSwitchId == U_LIVE) {
            // Also handles the first selection from initViewPager. If the layout already shows the
            // live underline, the guard skips the whole branch and the other tabs keep their
            // layout visibilities.
            if (mLiveV.getVisibility() != View.VISIBLE) {
                if (!needMoveVp) {
                    mContentVp.setCurrentItem(0);
                }
                mLiveV.setVisibility(View.VISIBLE);
                mLiveBigTv.setVisibility(View.VISIBLE);
                mLiveTv.setVisibility(View.GONE);

                mSocV.setVisibility(View.GONE);
                mSocBigTv.setVisibility(View.GONE);
                mSocTv.setVisibility(View.VISIBLE);

                mVideoV.setVisibility(View.GONE);
                mVideoBigTv.setVisibility(View.GONE);
                mVideoTv.setVisibility(View.VISIBLE);

                mFocusV.setVisibility(View.GONE);
                mFocusBigTv.setVisibility(View.GONE);
                mFocusTv.setVisibility(View.VISIBLE);

                mRecommendV.setVisibility(View.GONE);
                mRecommendBigTv.setVisibility(View.GONE);
                mRecommendTv.setVisibility(View.VISIBLE);

                mNearV.setVisibility(View.GONE);
                mNearBigTv.setVisibility(View.GONE);
                mNearTv.setVisibility(View.VISIBLE);
            }
        } else if (needSwitchId == U_SOC) {
            if (mSocV.getVisibility() != View.VISIBLE) {
                if (!needMoveVp) {
                    mContentVp.setCurrentItem(1);
                }
                mSocV.setVisibility(View.VISIBLE);
                mSocBigTv.setVisibility(View.VISIBLE);
                mSocTv.setVisibility(View.GONE);

                mLiveV.setVisibility(View.GONE);
                mLiveBigTv.setVisibility(View.GONE);
                mLiveTv.setVisibility(View.VISIBLE);

                mVideoV.setVisibility(View.GONE);
                mVideoBigTv.setVisibility(View.GONE);
                mVideoTv.setVisibility(View.VISIBLE);

                mFocusV.setVisibility(View.GONE);
                mFocusBigTv.setVisibility(View.GONE);
                mFocusTv.setVisibility(View.VISIBLE);

                mRecommendV.setVisibility(View.GONE);
                mRecommendBigTv.setVisibility(View.GONE);
                mRecommendTv.setVisibility(View.VISIBLE);

                mNearV.setVisibility(View.GONE);
                mNearBigTv.setVisibility(View.GONE);
                mNearTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Prefers the in-memory ChatUserInfo and falls back to the copy LocationUtils loads from the
     * application context. It returns 0 when AppManager has no instance, which compares equal to
     * U_NO.
     */
    private int getUserRole() {
        int role = 0;

        if (AppManager.getInstance() != null) {
            ChatUserInfo mChatUserInfo = AppManager.getInstance().getChatUserInfo();
            if (mChatUserInfo != null) {
                role = mChatUserInfo.t_role;
            } else {
                // Assumes LocationUtils.getUserInfo returns an object; its t_role is read
                // directly.
                role = LocationUtils.getUserInfo(mContext.getApplicationContext()).t_role;
            }
        }
        return role;
    }

    /**
     * Same lookup order as getUserRole, but stored sex 2 is turned into 0. Callers only test the
     * result against 1, so a stored 2, a stored 0 or a missing AppManager instance are all treated
     * alike; for example t_sex 2 becomes 0 and getUserSex() != 1 is true.
     */
    private int getUserSex() {
        int sex = 0;

        if (AppManager.getInstance() != null) {
            ChatUserInfo mChatUserInfo = AppManager.getInstance().getChatUserInfo();
            if (mChatUserInfo != null) {
                sex = mChatUserInfo.t_sex;

                if (sex == 2) {
                    sex = 0;
                }

            } else {
                // Applies the same mapping to the fallback copy so that both sources produce
                // matching results.
                sex = LocationUtils.getUserInfo(mContext.getApplicationContext()).t_sex;

                if (sex == 2) {
                    sex = 0;
                }
            }
        }
        return sex;
    }
}
