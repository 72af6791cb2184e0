/*
 * Base fragment that inflates a layout id supplied by the subclass, passes the view to initView,
 * then sets the inherited flags that LazyFragment uses around the subclass's first-visible loading
 * hook; it also resolves the current user id as a string.
 */
package com.obvonor.chat.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvonor.chat.bean.ChatUserInfo;
import com.obvonor.chat.helper.LocationUtils;

public abstract class BaseCompactFragment extends LazyFragment {
    public Activity mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = LayoutInflater.from(getContext()).inflate(initLayout(), container, false);
        initView(view, savedInstanceState);
        // Set only after initView returns.
        mIsViewPrepared = true;
        return view;
    }

    /**
     * 初始化布局 view 返回给 onCreateView()
     */
    protected abstract int initLayout();

    /**
     * 初始化 View
     *
     * @param savedInstanceState
     */
    protected abstract void initView(View view, Bundle savedInstanceState);

    /**
     * 懒加载：第一次可见的时候调用此方法
     */
    protected abstract void onFirstVisible();

    @Override
    protected void onFirstVisibleToUser() {
        onFirstVisible();
        // Marked complete only after onFirstVisible returns.
        mIsDataLoadCompleted = true;
    }

    /**
     * Returns "" when AppManager has no instance or the cached t_id is negative (e.g. -1 gives
     * ""); with no cached user it reads the stored info, which needs mContext, so onCreateView
     * must have run.
     */
    public String getUserId() {
        String t_id = "";
        if (AppManager.getInstance() != null) {
            ChatUserInfo chatUserInfo = AppManager.getInstance().getChatUserInfo();
            if (chatUserInfo != null) {
                if (chatUserInfo.t_id >= 0) {
                    t_id = String.valueOf(chatUserInfo.t_id);
                }
            } else {
                t_id = String.valueOf(LocationUtils.getUserInfo(mContext.getApplicationContext()).t_id);
            }
        }
        return t_id;
    }
}
