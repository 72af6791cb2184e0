/*
 * Shows call records in a ViewPager backed by a FragmentPagerAdapter that serves from a fixed list
 * holding one CallFragment. The header is shown with its title, and the onClick listener does
 * nothing.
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
import com.obvonor.chat.fragment.CallFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 通话记录
 */
public class CallActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.content)
    ViewPager mContentVp;
    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_call);
    }

    @Override
    protected void onContentAdded() {
        ButterKnife.bind(this);
        setTitle("通话记录");
        needHeader(true);
        // Page list built once; getItem and getCount both read it, so the pager has exactly one
        // page.
        List<Fragment> fragments=new ArrayList<>();
        fragments.add(0,new CallFragment());
        // FragmentPagerAdapter keeps fragments it has created in memory instead of destroying them
        // when pages scroll away.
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
        // Keeps one page on each side of the current one alive; with a single page this has no
        // visible effect.
        mContentVp.setOffscreenPageLimit(1);
    }

    /**
     * Required by View.OnClickListener; nothing is handled here.
     */
    @Override
    public void onClick(View view) {

    }
}
