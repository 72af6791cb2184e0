package com.obvonor.chat.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvonor.chat.R;

/**
 * The main screen: a tab bar over the app's tab pages, the last of them a plain page that opens
 * the screens nothing else opens.
 */
public class MainActivity extends AppCompatActivity {

    private static MainActivity mInstance;

    /** The tab pages, in the order of {@link #TAB_TITLES}. */
    private static final Class<?>[] TABS = {MorePage.class};
    private static final int[] TAB_TITLES = {R.string.tab_more};

    /** The screens the plain page opens, with their titles. */
    private static final Class<?>[] MORE_SCREENS = {ApplyVerifyOneActivity.class, OpinionActivity.class, OfflineListActivity.class};
    private static final int[] MORE_TITLES = {R.string.verify_title, R.string.opinion_title, R.string.offline_list};

    private LinearLayout mTabBar;

    public static MainActivity getmInstance() {
        return mInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInstance = this;
        setContentView(R.layout.activity_main);
        mTabBar = findViewById(R.id.main_tab_bar);
        for (int i = 0; i < TABS.length; i++) {
            final int index = i;
            TextView tab = (TextView) getLayoutInflater().inflate(R.layout.item_main_tab, mTabBar, false);
            tab.setText(TAB_TITLES[i]);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
            mTabBar.addView(tab);
        }
        if (savedInstanceState == null) {
            showTab(0);
        }
    }

    public void showTab(int index) {
        for (int i = 0; i < mTabBar.getChildCount(); i++) {
            mTabBar.getChildAt(i).setSelected(i == index);
        }
        Fragment page = Fragment.instantiate(this, TABS[index].getName());
        getSupportFragmentManager().beginTransaction().replace(R.id.main_content, page).commitNow();
    }

    /**
     * The plain page: one button a screen.
     */
    public static class MorePage extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            LinearLayout page = (LinearLayout) inflater.inflate(R.layout.fragment_more, container, false);
            for (int i = 0; i < MORE_SCREENS.length; i++) {
                final Class<?> screen = MORE_SCREENS[i];
                Button button = new Button(getContext());
                button.setText(MORE_TITLES[i]);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new android.content.Intent(getContext(), screen));
                    }
                });
                page.addView(button);
            }
            return page;
        }
    }
}
