package com.obvonor.chat.shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The shop pages' base fragment: the page's view comes from initView, then initData loads it.
 */
public abstract class BaseFragment extends Fragment {

    public abstract View initView(LayoutInflater inflater);

    protected void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater);
        initData();
        return view;
    }
}
