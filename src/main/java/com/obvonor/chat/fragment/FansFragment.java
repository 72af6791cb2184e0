package com.obvonor.chat.fragment;

/**
 * The caller's fans: the follow list's page on the fans endpoint.
 */
public class FansFragment extends MyfocusFragment {

    @Override
    protected String listUrl() {
        return "https://app.service.example/app/getFansList.html";
    }
}
