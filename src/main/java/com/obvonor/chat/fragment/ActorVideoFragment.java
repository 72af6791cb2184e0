/*
 * Fills a two-column grid with the profile user's photos and videos, fetched once when the page
 * first becomes visible to the user. Both the adapter and the request need the host to be
 * ActorInfoOneActivity, which the casts require.
 */
package com.obvonor.chat.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.http.okhttp.OkHttpUtils;
import com.obvonor.chat.R;
import com.obvonor.chat.activity.ActorInfoOneActivity;
import com.obvonor.chat.adapter.VideoAdapter;
import com.obvonor.chat.base.BaseListResponse;
import com.obvonor.chat.base.LazyFragment;
import com.obvonor.chat.bean.VideoBean;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.ParamEncoder;

import java.util.HashMap;
import java.util.Map;

/**
 * The profile page's photos and videos of the user of argument actor_id; private ones unlock
 * through VideoAdapter.
 */
public class ActorVideoFragment extends LazyFragment {

    RecyclerView mContentRv;
    private VideoAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_actor_video, container, false);
        mContentRv = view.findViewById(R.id.content_rv);
        mContentRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdapter = new VideoAdapter((ActorInfoOneActivity) getActivity());
        mContentRv.setAdapter(mAdapter);
        // Set only after the adapter is attached, since the reply handler writes into mAdapter.
        mIsViewPrepared = true;
        return view;
    }

    @Override
    protected void onFirstVisibleToUser() {
        // Set before the request goes out, not in the reply, so a request that fails still counts
        // as the load.
        mIsDataLoadCompleted = true;
        // actor_id is the profile's user; the caller's own id comes from the activity, and both go
        // into the encoded param.
        final int actorId = getArguments().getInt("actor_id");
        Map<String, String> params = new HashMap<>();
        params.put("userId", ((ActorInfoOneActivity) getActivity()).getUserIdString());
        params.put("coverUserId", String.valueOf(actorId));
        OkHttpUtils.post()
                .url("https://api.example/app/getActorVideoList.html")
                .addParams("param", ParamEncoder.encode(params))
                .build()
                .execute(new ResponseCallback<BaseListResponse<VideoBean>>() {
                    @Override
                    public void onResponse(BaseListResponse<VideoBean> response, int id) {
                        // Only a success status with a list updates the grid; a failed reply
                        // leaves it as it was.
                        if (response != null && response.m_istatus == 1 && response.m_object != null) {
                            mAdapter.setVideos(response.m_object, actorId);
                        }
                    }
                });
    }
}
