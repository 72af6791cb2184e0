package com.obvonor.chat.fragment;

/**
 * What each user has given in a video-live room, most first (args: actor_id, the host): the online
 * list's rows and taps.
 */
public class TotalSendFragment extends OnLineFragment {

    @Override
    protected String listUrl() {
        return "https://app.chat.example/app/getRoomDevoteList.html";
    }
}
