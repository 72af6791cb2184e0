package com.obvonor.chat.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Calls onFirstVisibleToUser once, the first time the view is prepared and the fragment is
 * visible to the user.
 */
public abstract class LazyFragment extends Fragment {
    public boolean mIsViewPrepared;
    public boolean mIsDataLoadCompleted;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        if (getUserVisibleHint() && mIsViewPrepared && !mIsDataLoadCompleted) {
            onFirstVisibleToUser();
        }
    }

    protected abstract void onFirstVisibleToUser();
}
