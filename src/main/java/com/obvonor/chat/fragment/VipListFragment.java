/*
 * Hosts the three ranking tabs inside a fragment, using the rank activity's layout and
 * RankActivity's static helpers. initView binds the views with ButterKnife and keeps the tab
 * headers in step with the ViewPager, while the pages themselves are created only on first
 * visibility. Tapping a header moves the pager, and the pager's page listener then restyles the
 * headers.
 */
package com.obvonor.chat.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvonor.chat.R;
import com.obvonor.chat.activity.RankActivity;
import com.obvonor.chat.base.BaseFragment;

/**
 * The rankings as a page of a tab screen (RankActivity's screen).
 */
public class VipListFragment extends BaseFragment {

    @BindView(R.id.content_vp)
    ViewPager mContentVp;
    @BindView(R.id.beauty_tv)
    TextView mBeautyTv;
    @BindView(R.id.beauty_v)
    View mBeautyV;
    @BindView(R.id.cost_tv)
    TextView mCostTv;
    @BindView(R.id.cost_v)
    View mCostV;
    @BindView(R.id.gift_tv)
    TextView mGiftTv;
    @BindView(R.id.gift_v)
    View mGiftV;
    @BindView(R.id.beauty_big_tv)
    TextView mBeautyBigTv;
    @BindView(R.id.cost_big_tv)
    TextView mCostBigTv;
    @BindView(R.id.gift_big_tv)
    TextView mGiftBigTv;

    @Override
    protected int initLayout() {
        return R.layout.activity_rank;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Binding has to come before any use of the annotated fields above.
        ButterKnife.bind(this, view);
        mContentVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switchTab(position);
            }
        });
        // Styles tab 0 as selected before any page exists, matching the pager's starting position.
        switchTab(0);
    }

    @Override
    protected void onFirstVisible() {
        // The pages are built on first visibility, with the current user's id.
        RankActivity.initPages(getActivity(), mContentVp, mContext.getUserIdString());
    }

    private void switchTab(int position) {
        // Each array is index-aligned with the pager positions: 0 beauty, 1 cost, 2 gift.
        RankActivity.switchTab(position, new TextView[]{mBeautyTv, mCostTv, mGiftTv},
                new TextView[]{mBeautyBigTv, mCostBigTv, mGiftBigTv}, new View[]{mBeautyV, mCostV, mGiftV});
    }

    @OnClick({R.id.beauty_ll, R.id.cost_ll, R.id.gift_ll, R.id.back_fl})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.beauty_ll:
                mContentVp.setCurrentItem(0);
                break;
            case R.id.cost_ll:
                mContentVp.setCurrentItem(1);
                break;
            case R.id.gift_ll:
                mContentVp.setCurrentItem(2);
                break;
            case R.id.back_fl:
                // The back button closes the hosting activity, not just this page.
                getActivity().finish();
                break;
        }
    }
}
