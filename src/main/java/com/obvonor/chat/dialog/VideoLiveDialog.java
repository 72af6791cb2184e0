/*
 * Uses the same two-header bottom dialog layout, but the pager holds a single page with an
 * OnVideoFragment that receives this dialog's arguments. Tapping an item opens a
 * UserInfoDialogFragment for the item's t_id and closes this dialog. A long press hands the item
 * to the OnVideoItemListener and leaves the dialog open. selectTab keeps the headers in step with
 * the pager and refuses the second header, because the adapter has only one page.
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
import com.obvonor.chat.fragment.OnVideoFragment;

import java.util.ArrayList;
import java.util.List;

public class VideoLiveDialog extends DialogFragment implements View.OnClickListener {


    TextView totalTv;
    TextView totalBigTv;
    View totalIndicator;
    TextView onlineTv;
    TextView onlineBigTv;
    View onlineIndicator;
    ViewPager contentPager;

    private final int TAB_TOTAL = 0;
    private final int TAB_ONLINE = 1;
    /**
     * Set through setOnItemSelectListener; a long press while no listener is set is ignored.
     */
    private OnVideoItemListener listener;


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
        Bundle arguments = getArguments();
        OnVideoFragment onVideoFragment = new OnVideoFragment();
        onVideoFragment.setArguments(arguments);
        onVideoFragment.setOnItemClickListener(new OnVideoFragment.OnItemClickListener() {
            @Override
            public void onItemClick(SendBean data) {
                // The flow matches the tap path in the user list dialog: the profile dialog is
                // shown if a fragment manager exists, and this dialog is then dismissed.
                Bundle arguments = new Bundle();
                arguments.putInt("actor_id", data.t_id);
                UserInfoDialogFragment fragment = new UserInfoDialogFragment();
                fragment.setArguments(arguments);
                if (getFragmentManager() != null) {
                    fragment.show(getFragmentManager(), "tag");
                }
                dismiss();
            }

            @Override
            public void onItemLongClick(SendBean bean) {
                // Unlike a tap, a long press does not dismiss this dialog.
                if (listener != null) listener.onSelect(bean);
            }
        });
        final List<Fragment> fragments = new ArrayList<>();
        // Only index 0 is filled, so getCount returns 1 and the pager has exactly one page.
        fragments.add(TAB_TOTAL, onVideoFragment);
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

            // With a single page, only position 0 can arrive here from a swipe.
            @Override
            public void onPageSelected(int position) {
                selectTab(position, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        contentPager.setOffscreenPageLimit(1);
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
     * The visible indicator marks the current tab, and selecting the tab already shown does
     * nothing. A header tap passes false and moves the pager as well, while a page change passes
     * true.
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
            // The count check blocks the second header. With one fragment, getCount is 1 and 1 < 1
            // is false, so tapping online_fl changes neither the pager nor the headers. Adding a
            // fragment at index 1 would let this branch run.
            if (onlineIndicator.getVisibility() != View.VISIBLE
                    && TAB_ONLINE < contentPager.getAdapter().getCount()) {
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

    /**
     * Replaces any earlier listener; passing null turns long-press selection off again.
     */
    public void setOnItemSelectListener(OnVideoItemListener listener) {
        this.listener = listener;
    }

    public interface OnVideoItemListener {
        void onSelect(SendBean bean);
    }

}
