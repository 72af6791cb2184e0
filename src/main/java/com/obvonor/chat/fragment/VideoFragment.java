package com.obvonor.chat.fragment;

/**
 * The users with a public video (getHomePageList, queryType 1); a card opens the video.
 */
public class VideoFragment extends GirlFragment {

    @Override
    protected int queryType() {
        return 1;
    }
}
