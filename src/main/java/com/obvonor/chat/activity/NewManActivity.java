/*
 * Hosts one NewManFragment in a ViewPager under its own title and adds a search icon to the title
 * bar. Tapping the icon opens SearchActivity. The pager adapter serves pages from a list fixed
 * when the activity is set up.
 */
package com.obvonor.chat.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvonor.chat.R;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.fragment.NewManFragment;

import java.util.ArrayList;
import java.util.List;

public class NewManActivity extends BaseActivity {

    @BindView(R.id.content_vp)
    ViewPager mContentVp;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_new_man);
    }

    @Override
    protected void onContentAdded() {
        ButterKnife.bind(this);
        setTitle("专属相亲");
        // Called before right_so_img gets its click listener below.
        setRight_So_Img();
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(0, new NewManFragment());
        // The adapter reads a one-element list, so getCount returns 1 and position 0 is the only
        // page.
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

        right_so_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(NewManActivity.this,SearchActivity.class);
                startActivity(intent);
            }
        });
    }
}
