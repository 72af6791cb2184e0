/*
 * Shows two pages in a ViewPager, MyfocusFragment at index 0 and FansFragment at index 1, under a
 * custom two-tab header. Each tab has a small label, a large label and an underline view, and the
 * underline's visibility is the only record of which tab is selected. switchTab keeps the header
 * and the pager in step in both directions: a tab click moves the pager, and a swipe updates the
 * header.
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

public class FocusActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.header_view)
    RelativeLayout head;
    @BindView(R.id.mContentVp)
    ViewPager mContentVp;
    @BindView(R.id.all_tv)
    TextView all_tv;
    @BindView(R.id.all_big_tv)
    TextView all_big_tv;
    @BindView(R.id.focus_tv)
    TextView focus_tv;
    @BindView(R.id.focus_big_tv)
    TextView focus_big_tv;
    @BindView(R.id.all_v)
    View all_v;
    @BindView(R.id.focus_v)
    View focus_v;
    @BindView(R.id.all_ll)
    RelativeLayout all_ll;
    @BindView(R.id.focus_ll)
    RelativeLayout focus_ll;

    /**
     * These are page indices and must match the positions used when filling the fragment list.
     */
    private int ALL=0;
    private int FOCUS=1;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_focus);
    }

    @Override
    protected void onContentAdded() {
        ButterKnife.bind(this);
        head.setVisibility(View.GONE);
        Fragment allFragment=new MyfocusFragment();
        Fragment focusFragment=new FansFragment();
        final List<Fragment> fragments=new ArrayList<>();
        // Insertion order fixes each page's index, so it has to agree with ALL and FOCUS.
        fragments.add(0,allFragment);
        fragments.add(1,focusFragment);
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

        // With only two pages, a limit of 2 keeps both fragments loaded while switching between
        // them.
        mContentVp.setOffscreenPageLimit(2);
        // If all_v is already VISIBLE from the layout, this call leaves everything unchanged.
        switchTab(ALL,false);
        mContentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe has already moved the pager, so true is passed to skip setCurrentItem;
                // position is 0 or 1, matching ALL or FOCUS.
                switchTab(position,true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    @OnClick({R.id.all_ll,R.id.focus_ll})
    public void onClick(View v) {
        // Header taps pass false so that switchTab also moves the pager.
        switch (v.getId()){
            case R.id.all_ll:
                switchTab(ALL,false);
                break;
            case R.id.focus_ll:
                switchTab(FOCUS,false);
                break;
        }
    }

    /**
     * Any page value other than ALL or FOCUS is ignored; isViewPageScroll is true when the pager
     * already shows that page.
     */
    private void switchTab(int page,boolean isViewPageScroll){
        if(page==ALL){
            // Selecting the tab that is already shown does nothing, for example tapping all_ll
            // while all_v is visible.
            if(all_v.getVisibility()!=View.VISIBLE){
                if(!isViewPageScroll){
                    // When the page actually changes, the listener's onPageSelected re-enters
                    // switchTab with true before the visibility changes below, and both passes set
                    // the same states.
                    mContentVp.setCurrentItem(ALL);
                }
                all_big_tv.setVisibility(View.VISIBLE);
                all_tv.setVisibility(View.GONE);
                focus_tv.setVisibility(View.VISIBLE);
                focus_big_tv.setVisibility(View.GONE);
                all_v.setVisibility(View.VISIBLE);
                focus_v.setVisibility(View.GONE);
            }

        }else if(page==FOCUS){
            // The same guard as for ALL, keyed on focus_v instead.
            if(focus_v.getVisibility()!=View.VISIBLE){
                if(!isViewPageScroll){
                    mContentVp.setCurrentItem(FOCUS);
                }
                all_big_tv.setVisibility(View.GONE);
                all_tv.setVisibility(View.VISIBLE);
                focus_tv.setVisibility(View.GONE);
                focus_big_tv.setVisibility(View.VISIBLE);
                all_v.setVisibility(View.GONE);
                focus_v.setVisibility(View.VISIBLE);
            }

        }
    }
}
