/*
 * Shows a full-width bottom dialog with two tabs, a total-sent list and an online list, each held
 * as a child fragment in a ViewPager. Both child fragments receive this dialog's arguments.
 * Picking an item in either list opens a UserInfoDialogFragment for that item's t_id and then
 * closes this dialog. The tab headers and the pager are kept in step through selectTab: a header
 * tap moves the pager, while a swipe only updates the headers. The starting header state is
 * whatever the layout defines.
 */
package com.obvonor.chat.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.bean.SendBean;
import com.obvonor.chat.fragment.OnLineFragment;
import com.obvonor.chat.fragment.TotalSendFragment;

import java.util.ArrayList;
import java.util.List;

public class UserDialogFragment extends DialogFragment implements View.OnClickListener {


    TextView totalTv;
    TextView totalBigTv;
    View totalIndicator;
    TextView onlineTv;
    TextView onlineBigTv;
    View onlineIndicator;
    ViewPager contentPager;

    /**
     * These constants serve as list indices, pager positions and tab ids, so the fragments list
     * must follow the same order.
     */
    private final int TAB_TOTAL = 0;
    private final int TAB_ONLINE = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_online_user_layout, container, false);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        FrameLayout totalFl = (FrameLayout) rootView.findViewById(R.id.total_fl);
        totalTv = (TextView) rootView.findViewById(R.id.total_tv);
        totalBigTv = (TextView) rootView.findViewById(R.id.total_big_tv);
        totalIndicator = rootView.findViewById(R.id.total_v);


        FrameLayout onlineFl = (FrameLayout) rootView.findViewById(R.id.online_fl);
        onlineTv = (TextView) rootView.findViewById(R.id.online_tv);
        onlineBigTv = (TextView) rootView.findViewById(R.id.online_big_tv);
        onlineIndicator = rootView.findViewById(R.id.online_v);

        contentPager = (ViewPager) rootView.findViewById(R.id.content_vp);
        totalFl.setOnClickListener(this);
        onlineFl.setOnClickListener(this);
        // The same Bundle instance is given to both child fragments.
        Bundle arguments = getArguments();
        TotalSendFragment totalSendFragment = new TotalSendFragment();
        totalSendFragment.setArguments(arguments);
        OnLineFragment onLineFragment = new OnLineFragment();
        onLineFragment.setArguments(arguments);
        totalSendFragment.setOnItemClickListener(new TotalSendFragment.OnItemClickListener() {
            @Override
            public void onItemClick(SendBean data) {
                // The profile dialog is shown on this dialog's fragment manager before dismiss
                // runs; if there is no manager, this dialog is only dismissed.
                Bundle arguments = new Bundle();
                arguments.putInt("actor_id", data.t_id);
                UserInfoDialogFragment fragment = new UserInfoDialogFragment();
                fragment.setArguments(arguments);
                if (getFragmentManager() != null) {
                    fragment.show(getFragmentManager(), "tag");
                }
                dismiss();
            }
        });

        onLineFragment.setOnItemClickListener(new OnLineFragment.OnItemClickListener() {
            @Override
            public void onItemClick(SendBean data) {
                Bundle arguments = new Bundle();
                arguments.putInt("actor_id", data.t_id);
                UserInfoDialogFragment fragment = new UserInfoDialogFragment();
                fragment.setArguments(arguments);
                if (getFragmentManager() != null) {
                    fragment.show(getFragmentManager(), "tag");
                }
                dismiss();
            }
        });
        // Calling add with an index needs the indices to arrive in order, 0 and then 1; adding at
        // index 1 into an empty list would throw IndexOutOfBoundsException.
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(TAB_TOTAL, totalSendFragment);
        fragments.add(TAB_ONLINE, onLineFragment);
        // The child fragment manager makes the pages belong to this dialog, and getItem returns
        // the two prebuilt instances rather than creating new ones.
        FragmentStatePagerAdapter pagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

        };
        contentPager.setAdapter(pagerAdapter);
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Passing true tells selectTab that the pager already shows this page, so it only
                // updates the headers.
                selectTab(position, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // between tabs.
        contentPager.setOffscreenPageLimit(2);
    }

    @Override
    public void onStart() {
        super.onStart();
        android.view.Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() == null) {
                return;
            }
            WindowManager windowManager = getActivity().getWindowManager();
            if (windowManager == null) {
                return;
            }
            windowManager.getDefaultDisplay().getMetrics(dm);
            android.view.WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.total_fl:
                selectTab(TAB_TOTAL, false);
                break;
            case R.id.online_fl:
                selectTab(TAB_ONLINE, false);
                break;
        }
    }

    /**
     * The visible indicator marks the current tab, so selecting the tab that is already shown does
     * nothing. A header tap passes false, which also moves the pager to that page. A swipe passes
     * true, because the pager has already moved.
     */
    private void selectTab(int position, boolean isPagerChanged) {
        if (position == TAB_TOTAL) {
            if (totalIndicator.getVisibility() != View.VISIBLE) {
                if (!isPagerChanged) contentPager.setCurrentItem(TAB_TOTAL);
                totalTv.setVisibility(View.GONE);
                totalBigTv.setVisibility(View.VISIBLE);
                totalIndicator.setVisibility(View.VISIBLE);
                onlineTv.setVisibility(View.VISIBLE);
                onlineBigTv.setVisibility(View.GONE);
                onlineIndicator.setVisibility(View.GONE);
            }
        } else if (position == TAB_ONLINE) {
            if (onlineIndicator.getVisibility() != View.VISIBLE) {
                if (!isPagerChanged) contentPager.setCurrentItem(TAB_ONLINE);
                onlineTv.setVisibility(View.GONE);
                onlineBigTv.setVisibility(View.VISIBLE);
                onlineIndicator.setVisibility(View.VISIBLE);
                totalTv.setVisibility(View.VISIBLE);
                totalBigTv.setVisibility(View.GONE);
                totalIndicator.setVisibility(View.GONE);
            }

        }
    }


}
