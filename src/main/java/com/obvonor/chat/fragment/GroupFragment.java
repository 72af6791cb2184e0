/*
 * Shows the chat groups the current user has joined. The group ID list is fetched first, then each
 * group's info is requested separately. Every successful result is appended to the shared
 * groupInfos list, and the whole list is handed to the adapter. Pulling to refresh clears the list
 * and runs the same fetch again. initView must create the adapter before the first fetch, because
 * the info callbacks write to it.
 */
package com.obvonor.chat.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetGroupIDListCallback;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.model.GroupInfo;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obvonor.chat.R;
import com.obvonor.chat.adapter.GroupListAdapter;
import com.obvonor.chat.base.BaseFragment;
import com.obvonor.chat.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

//已参加的群聊列表
public class GroupFragment extends BaseFragment {


    RecyclerView mContentRv;
    SmartRefreshLayout mRefreshLayout;
    private Long groupId;
    private GroupListAdapter mAdapter;
    /**
     * Accumulates results across all getGroupInfo callbacks, so clearing it is the only thing that
     * stops a refresh from duplicating entries.
     */
    private List<GroupInfo> groupInfos = new ArrayList<>();


    @Override
    protected int initLayout() {
        return R.layout.fragment_group;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        mContentRv = (RecyclerView) rootView.findViewById(R.id.content_rv);
        mRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        // Must run before getMyGroup because the info callbacks call mAdapter.setGroups, and
        // mAdapter is only assigned here.
        initRecycler();
        getMyGroup(mRefreshLayout, true, 1);
    }

    @Override
    protected void onFirstVisible() {
    }

    private void getMyGroup(RefreshLayout refreshLayout, boolean isClearAll, int page){
        // With isClearAll true the old entries are dropped before the request, so the list is
        // rebuilt from scratch.
        if (isClearAll){
            groupInfos.clear();
        }


        JMessageClient.getGroupIDList(new GetGroupIDListCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, List<Long> groupIdList) {
                // Only code 0 counts as success; anything else is logged and ends the refresh.
                if (responseCode == 0) {
                    LogUtil.log("获取群组列表成功");
                    for (Long groupId : groupIdList) {

                        // One request per ID; a group whose request fails is skipped silently, and
                        // the list order follows the order the callbacks arrive.
                        JMessageClient.getGroupInfo(groupId, new GetGroupInfoCallback() {
                            @Override
                            public void gotResult(int responseCode, String responseMessage, GroupInfo groupInfo) {
                                if (responseCode == 0){
                                    groupInfos.add(groupInfo);
                                    // The full list is passed again after each group, so the
                                    // adapter sees it grow one entry at a time.
                                    mAdapter.setGroups(groupInfos);

                                }
                            }
                        });
                    }

                    // Runs once the ID list arrives and does not wait for the per-group info
                    // callbacks.
                    refreshLayout.finishRefresh();
                    // The whole list comes from a single call, so load-more is marked as having no
                    // further data.
                    refreshLayout.finishLoadmoreWithNoMoreData();


                } else {
                    LogUtil.log("JGIM", responseMessage);
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    private void initRecycler(){
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getMyGroup(refreshlayout,true,1);

            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mContentRv.setLayoutManager(layoutManager);
        mAdapter = new GroupListAdapter(mContext);
        mContentRv.setAdapter(mAdapter);
    }
}
