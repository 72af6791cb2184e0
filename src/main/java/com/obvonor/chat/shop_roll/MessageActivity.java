/*
 * Message screen. It inflates activity_message as its content, and once the content is added it
 * binds views, hides the base header and puts a single MessageFragment in a ViewPager.
 */
package com.obvonor.chat.shop_roll;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvonor.chat.R;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.fragment.MessageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.content)
    ViewPager mContentVp;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_message);
    }

    @Override
    protected void onContentAdded() {
        ButterKnife.bind(this);
        mHeadLayout.setVisibility(View.GONE);
        needHeader(false);

        final List<Fragment> fragments = new ArrayList<>();
        // The fragment list is built once here and read by index by the adapter, so its order is
        // the page order.
        fragments.add(0, new MessageFragment());
        // FragmentPagerAdapter keeps each created fragment in the fragment manager and only
        // detaches it when the page leaves the kept range.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        mContentVp.setAdapter(adapter);
        // With a single page there is no neighbour to keep alive, so this limit has no visible
        // effect yet.
        mContentVp.setOffscreenPageLimit(1);
    }

    @Override
    public void onClick(View v) {
    }
}
