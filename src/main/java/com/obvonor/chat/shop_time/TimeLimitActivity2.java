/*
 * Runs a two-tab screen that swaps between two fragments stacked in one container. onCreate takes
 * each fragment from the fragment manager by tag when it is already held there, or makes a new
 * one. It then binds the views, saves the flash-sale label's original text colours and calls
 * initView. initView adds any fragment not yet added and shows the first one. The two tab layouts
 * switch the title, tab icons and visible fragment, and the back button finishes the activity.
 */
package com.obvonor.chat.shop_time;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvonor.chat.R;
import com.obvonor.chat.shop.BaseActivity;

public class TimeLimitActivity2 extends BaseActivity {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;


    @BindView(R.id.m_qg_image)
    ImageView mQgImage;
    @BindView(R.id.m_qg_text)
    TextView mQgText;

    @BindView(R.id.m_qg_icon)
    ImageView mQgIcon;
    @BindView(R.id.m_qg)
    LinearLayout mQg;
    @BindView(R.id.m_start_image)
    ImageView mStartImage;
    @BindView(R.id.m_start_text)
    TextView mStartText;
    @BindView(R.id.m_start_icon)
    ImageView mStartIcon;
    @BindView(R.id.m_start)
    LinearLayout mStart;
    FragmentManager fragmentManager;
    private TimeFragment timeFragment;
    private TimeFragment2 timeFragment2;
    private ColorStateList mQgTextColors;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_limit2);
        fragmentManager = getSupportFragmentManager();
        // The tags looked up here must match the tags used in addFragments; otherwise a fragment
        // already held by the manager would not be found, and a second copy would be added to the
        // container.
        timeFragment = (TimeFragment) fragmentManager.findFragmentByTag("timeFragment");
        if (timeFragment == null) {
            timeFragment = new TimeFragment();
        }
        timeFragment2 = (TimeFragment2) fragmentManager.findFragmentByTag("timeFragment2");
        if (timeFragment2 == null) {
            timeFragment2 = new TimeFragment2();
        }
        // Bound views stay null until this call, so the colour read and initView must come after
        // it.
        ButterKnife.bind(this);
        // The layout's own colour list is kept so tapping m_qg can restore it after tapping
        // m_start overwrote it with a fixed colour.
        mQgTextColors = mQgText.getTextColors();
        initView();
    }


    /**
     * Both fragments go into the same R.id.m_fragment container and are never removed; which one
     * is seen depends only on show/hide. The isAdded checks skip a fragment that is already added.
     */
    private void addFragments() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!timeFragment.isAdded()) {
            transaction.add(R.id.m_fragment, timeFragment, "timeFragment");
        }
        if (!timeFragment2.isAdded()) {
            transaction.add(R.id.m_fragment, timeFragment2, "timeFragment2");
        }

        transaction.commit();
    }

    /**
     * Runs as two transactions, hide-all then show; they are committed in that order, so the
     * requested fragment ends up visible and the other hidden.
     */
    private void showFragment(Fragment fragment) {
        hideFragments();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.show(fragment);
        transaction.commit();
    }

    private void hideFragments() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(timeFragment);
        transaction.hide(timeFragment2);
        transaction.commit();
    }

    @Override
    protected void initView() {
        tvTitle.setText("限时抢购");
        addFragments();
        // The flash-sale fragment is the one shown when the screen opens.
        showFragment(timeFragment);

    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * A single handler for the back button and both tabs; the binding class forwards clicks from
     * all three views here.
     */
    @OnClick({R.id.btnLeft, R.id.m_start, R.id.m_qg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.m_start:
                mStartIcon.setVisibility(View.VISIBLE);
                mStartImage.setBackgroundResource(R.drawable.home_flashsale_icon_clock_s);
                mQgImage.setBackgroundResource(R.drawable.home_flashsale_icon_time_n);
                // Only mQgText's colour changes between tabs; mStartText keeps its layout colour
                // in both states.
                mQgText.setTextColor(Color.parseColor("#101010"));
                mQgIcon.setVisibility(View.INVISIBLE);
                tvTitle.setText("即将开始");
                showFragment(timeFragment2);
                break;
            case R.id.m_qg:
                tvTitle.setText("限时抢购");
                showFragment(timeFragment);
                mStartImage.setBackgroundResource(R.drawable.home_flashsale_icon_clock_n);
                mQgImage.setBackgroundResource(R.drawable.home_flashsale_icon_time_s);
                mStartIcon.setVisibility(View.INVISIBLE);
                // Restores the colour list saved in onCreate instead of a fixed colour.
                mQgText.setTextColor(mQgTextColors);
                mQgIcon.setVisibility(View.VISIBLE);
                break;
        }
    }
}
