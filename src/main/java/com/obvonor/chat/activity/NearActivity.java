/*
 * Hosts a single NearFragment in a ViewPager, reusing the focus-screen layout with its own title.
 * The pager adapter serves pages from a list fixed when the activity is set up.
 */
package com.obvonor.chat.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvonor.chat.R;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.fragment.near.NearFragment;

import java.util.ArrayList;
import java.util.List;

public class NearActivity extends BaseActivity {

    @BindView(R.id.content_vp)
    ViewPager mContentVp;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_focus);
    }

    @Override
    protected void onContentAdded() {
        ButterKnife.bind(this);
        setTitle("附近的人");
        // The list holds one fragment, so getCount returns 1 and position 0 is the only index
        // getItem receives.
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(0, new NearFragment());
        mContentVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        mContentVp.setOffscreenPageLimit(1);
    }
}
