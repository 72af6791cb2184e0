/*
 * Builds a three-page pager whose pages (YiDuiLineFragment, YiDuiSendFragment, YiDuiAllFragment)
 * all get this dialog's own argument bundle and report their item actions back here. Each page's
 * callbacks are forwarded to the single Listener: the first two pages turn their action into
 * onInvite and their extra action into onRemove, the third turns its action into onInviteAll, and
 * plain item clicks do nothing. onStart then stretches the window across the bottom of the screen.
 */
package com.obvonor.chat.dialog;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.obvonor.chat.R;
import com.obvonor.chat.bean.SendBean;
import com.obvonor.chat.fragment.YiDuiAllFragment;
import com.obvonor.chat.fragment.YiDuiLineFragment;
import com.obvonor.chat.fragment.YiDuiSendFragment;

/**
 * The host's mic sheet of a blind-date room (argument actor_id): the male and the female
 * applicants, who can be invited on mic or taken off it, and the users outside the room, who can
 * be invited in.
 */
public class YiDuiDialogFragment extends DialogFragment {

    /**
     * Receives the user chosen on a page; when no listener has been set, the page callbacks drop
     * the call.
     */
    public interface Listener {
        void onInvite(SendBean toUserBean);

        void onInviteAll(SendBean toUserBean);

        void onRemove(SendBean toUserBean);
    }

    private Listener mListener;

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_yidui_layout, container, false);
        // The same bundle is handed to all three pages, so each reads the same actor_id.
        final Bundle args = getArguments();

        YiDuiLineFragment line = new YiDuiLineFragment();
        line.setArguments(args);
        line.setOnItemClickListener(new YiDuiLineFragment.OnItemClickListener() {
            @Override
            public void onItemAction(SendBean bean) {
                if (mListener != null) {
                    mListener.onInvite(bean);
                }
            }

            // Plain taps on a row are ignored on every page; only the action buttons reach the
            // listener.
            @Override
            public void onItemClick(SendBean bean) {
            }

            @Override
            public void onItemExtraAction(SendBean bean) {
                if (mListener != null) {
                    mListener.onRemove(bean);
                }
            }
        });
        YiDuiSendFragment send = new YiDuiSendFragment();
        send.setArguments(args);
        // Wired the same way as the first page, so the Listener cannot tell which of the two pages
        // an invite or a removal came from.
        send.setOnItemClickListener(new YiDuiSendFragment.OnItemClickListener() {
            @Override
            public void onItemAction(SendBean bean) {
                if (mListener != null) {
                    mListener.onInvite(bean);
                }
            }

            @Override
            public void onItemClick(SendBean bean) {
            }

            @Override
            public void onItemExtraAction(SendBean bean) {
                if (mListener != null) {
                    mListener.onRemove(bean);
                }
            }
        });
        YiDuiAllFragment all = new YiDuiAllFragment();
        all.setArguments(args);
        // This page has no extra action, so users outside the room can only be invited, through
        // onInviteAll.
        all.setOnItemClickListener(new YiDuiAllFragment.OnItemClickListener() {
            @Override
            public void onItemAction(SendBean bean) {
                if (mListener != null) {
                    mListener.onInviteAll(bean);
                }
            }

            @Override
            public void onItemClick(SendBean bean) {
            }
        });

        // Pages and titles are matched by index: position 0 is the boy list, 1 the girl list, 2
        // everyone.
        final Fragment[] pages = {line, send, all};
        final String[] titles = {getString(R.string.yidui_boy), getString(R.string.yidui_girl), getString(R.string.yidui_all)};
        ViewPager pager = (ViewPager) view.findViewById(R.id.content_vp);
        // A limit of 3 keeps every page's view created while the user switches tabs.
        pager.setOffscreenPageLimit(pages.length);
        // The child fragment manager ties the pages to this dialog; getItem returns the prebuilt
        // instances, not new ones.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) view.findViewById(R.id.tab_layout)).setupWithViewPager(pager);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart, after the dialog has been built, so the full width and bottom gravity
        // override the theme's window layout.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }
}
