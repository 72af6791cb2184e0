/*
 * Shows a single OneOrOneFragment inside a ViewPager and opens SearchActivity when the search
 * field is tapped. getContentView inflates the layout, and onContentAdded then binds the pager,
 * backs its adapter with the list field and attaches the search listener.
 */
package com.obvonor.chat.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvonor.chat.R;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.fragment.OneOrOneFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeOneActivity extends BaseActivity {

    @BindView(R.id.content_vp)
    ViewPager mContentVp;

    /**
     * The pager's pages. The adapter reads this list on every getItem and getCount call, so its
     * size is the page count.
     */
    List<Fragment> list = new ArrayList<>();

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_home_one);
    }

    @Override
    protected void onContentAdded() {
        // This must run before mContentVp is used below; until then the field is null.
        ButterKnife.bind(this);
        setTitle("闪聊交友");
        OneOrOneFragment oneOrOneFragment = new OneOrOneFragment();
        // Index 0 makes it the first page. On an empty list this is the same as a plain add.
        list.add(0, oneOrOneFragment);
        mContentVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return list.get(position);
            }

            @Override
            public int getCount() {
                return list.size();
            }
        });
        //设置缓存
        mContentVp.setOffscreenPageLimit(1);

        // This field is looked up directly rather than through a bound field.
        EditText searchEt = findViewById(R.id.search_et);
        // A tap on the field starts SearchActivity with mContext.
        searchEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SearchActivity.class);
                startActivity(intent);
            }
        });
    }
}
