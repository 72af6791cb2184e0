package com.obvonor.chat.fragment;

import android.support.v4.app.Fragment;

/**
 * The profile page's posts tab (argument actor_id); the page makes it but shows no posts tab.
 */
public class InfoActiveFragment extends Fragment {
}
