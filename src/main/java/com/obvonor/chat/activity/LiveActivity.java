package com.obvonor.chat.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvonor.chat.R;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.fragment.LiveFragment;

/**
 * The video-live room list on a screen of its own (the nearby page's header opens it): a single-page
 * pager host of LiveFragment, like BlindHomeActivity for the blind-date list.
 */
public class LiveActivity extends BaseActivity {

    @BindView(R.id.content_vp)
    ViewPager mContentVp;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_blind_home);
    }

    @Override
    protected void onContentAdded() {
        ButterKnife.bind(this);
        mHeadLayout.setVisibility(View.GONE);
        mContentVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return new LiveFragment();
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
    }
}
