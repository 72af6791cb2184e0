/*
 * Hosts a single list fragment in a ViewPager and hides the base screen's header. Subclasses
 * change the list by overriding page(), which is called once each time content is added.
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
import com.obvonor.chat.fragment.BlindListFragment;

import java.util.ArrayList;
import java.util.List;

public class BlindHomeActivity extends BaseActivity  {

    @BindView(R.id.content_vp)
    ViewPager mContentVp;
    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_blind_home);
    }

    @Override
    protected void onContentAdded() {

        // Fills mContentVp from the layout before the adapter below uses it.
        ButterKnife.bind(this);
        mHeadLayout.setVisibility(View.GONE);
        // The list holds exactly one fragment, so the pager has a single page and getItem is only
        // ever asked for position 0.
        final List fragments = new ArrayList();

        fragments.add(0, page());

        mContentVp.setAdapter(new FragmentPagerAdapter(this.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return (Fragment) fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // With one page, this limit of 1 has no neighbours to keep alive.
        mContentVp.setOffscreenPageLimit(1);

    }

    /** The list the screen shows (LiveActivity shows the video-live rooms'). */
    protected Fragment page() {
        return new BlindListFragment();
    }

}
