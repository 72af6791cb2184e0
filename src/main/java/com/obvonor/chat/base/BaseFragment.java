/*
 * Inflates initLayout(), lets the subclass set up its views in initView(), then marks the view
 * prepared. LazyFragment's check can then call onFirstVisible() once the fragment is also visible.
 */
package com.obvonor.chat.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lazy fragment of a BaseActivity; the model is BaseCompactFragment.
 */
public abstract class BaseFragment extends LazyFragment {
    public BaseActivity mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = (BaseActivity) getActivity();
        View view = LayoutInflater.from(getContext()).inflate(initLayout(), container, false);
        initView(view, savedInstanceState);
        mIsViewPrepared = true;
        return view;
    }

    protected abstract int initLayout();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract void onFirstVisible();

    @Override
    protected void onFirstVisibleToUser() {
        onFirstVisible();
        // Marked after onFirstVisible() returns, so LazyFragment does not call it again.
        mIsDataLoadCompleted = true;
    }
}
