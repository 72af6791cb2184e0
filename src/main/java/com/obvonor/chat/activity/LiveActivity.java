package com.obvonor.chat.activity;

import android.support.v4.app.Fragment;

import com.obvonor.chat.fragment.LiveFragment;

/**
 * The video-live room list on a screen of its own (the nearby page's header opens it):
 * BlindHomeActivity's single-page screen on LiveFragment.
 */
public class LiveActivity extends BlindHomeActivity {

    @Override
    protected Fragment page() {
        return new LiveFragment();
    }
}
