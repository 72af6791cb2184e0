/*
 * Shows two fragments in a swipeable pager, a FansFragment at page 0 and a MyfocusFragment at page
 * 1, under a pair of tab headers. switchUserTab keeps the headers in step with the pager. Header
 * clicks reach it through onClick and also move the pager, while swipes reach it through the page
 * listener and only restyle the headers. initView must run before the first switchUserTab call,
 * because that call uses the header views it looks up.
 */
package com.obvonor.chat.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvonor.chat.R;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.fragment.FansFragment;
import com.obvonor.chat.fragment.MyfocusFragment;

import java.util.ArrayList;
import java.util.List;

public class MyFocusActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.content_vp)
    ViewPager mContentVp;

    /**
     * Each tab has an enlarged label, a plain label and an indicator; the selected tab shows its
     * enlarged label and indicator and hides its plain label, and the other tab does the reverse.
     */
    private TextView mLiveBigTv;
    private TextView mLiveTv;
    private View mLiveV;

    private TextView mSocBigTv;
    private TextView mSocTv;
    private View mSocV;

    /**
     * These serve both as indexes into the fragment list and as pager positions, so they must
     * match the order in which fragments are added.
     */
    private final int U_LIVE = 0;
    private final int U_SOC = 1;


    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_my_focus_layout);
    }

    @Override
    protected void onContentAdded() {
        ButterKnife.bind(this);
        initView();
        setTitle("关注");

        final List<Fragment> fragments = new ArrayList<>();
        MyfocusFragment myVideoFragment = new MyfocusFragment();
        // Items are inserted by index, so order matters: adding at U_SOC (1) first would throw,
        // since the list would still be empty.
        fragments.add(U_LIVE, new FansFragment());
        fragments.add(U_SOC, myVideoFragment);
        mContentVp.setAdapter(new FragmentPagerAdapter(
                getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // With only two pages, a limit of 2 keeps both fragments attached, so switching pages does
        // not rebuild either one.
        mContentVp.setOffscreenPageLimit(2);
        // isPager is false here so that the pager is set to page 0; the listener is added after
        // this call and is not triggered by it.
        switchUserTab(U_LIVE, false);
        mContentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switchUserTab(position, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initView() {
        RelativeLayout mLiveRl = (RelativeLayout) findViewById(R.id.live_rl);
        mLiveBigTv = (TextView) findViewById(R.id.live_big_tv);
        mLiveTv = (TextView) findViewById(R.id.live_tv);
        mLiveV = findViewById(R.id.live_v);

        RelativeLayout mSocRl = (RelativeLayout) findViewById(R.id.soc_rl);
        mSocBigTv = (TextView) findViewById(R.id.soc_big_tv);
        mSocTv = (TextView) findViewById(R.id.soc_tv);
        mSocV = findViewById(R.id.soc_v);
    }
    /**
     * isPager true means the pager has already moved (a swipe), so only the headers change; false
     * moves the pager first. When that move changes the page, onPageSelected calls back with
     * isPager true and only reapplies the same visibilities. A tab value other than 0 or 1 changes
     * nothing.
     */
    private void switchUserTab(int tab, boolean isPager) {
        if (tab == U_LIVE) {
            if (!isPager) {
                mContentVp.setCurrentItem(U_LIVE);//点击
            }
            mLiveV.setVisibility(View.VISIBLE);
            mLiveBigTv.setVisibility(View.VISIBLE);
            mLiveTv.setVisibility(View.GONE);

            mSocV.setVisibility(View.GONE);
            mSocBigTv.setVisibility(View.GONE);
            mSocTv.setVisibility(View.VISIBLE);
        } else if (tab == U_SOC) {
            if (!isPager) {
                mContentVp.setCurrentItem(U_SOC);
            }
            mSocV.setVisibility(View.VISIBLE);
            mSocBigTv.setVisibility(View.VISIBLE);
            mSocTv.setVisibility(View.GONE);

            mLiveV.setVisibility(View.GONE);
            mLiveBigTv.setVisibility(View.GONE);
            mLiveTv.setVisibility(View.VISIBLE);
        }
    }

    @Override@OnClick({R.id.live_rl, R.id.soc_rl})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_rl:
                switchUserTab(U_LIVE, false);
                break;
            case R.id.soc_rl:
                switchUserTab(U_SOC, false);
                break;
        }

    }
}
