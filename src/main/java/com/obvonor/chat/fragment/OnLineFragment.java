/*
 * Reuses OnVideoFragment's room list for a video-live room but draws it with an OnlineListAdapter,
 * and the overridden setItems puts the given items into that adapter. A tapped row's SendBean goes
 * to whoever registered through setOnItemClickListener.
 */
package com.obvonor.chat.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obvonor.chat.R;
import com.obvonor.chat.adapter.OnlineListAdapter;
import com.obvonor.chat.bean.SendBean;

import java.util.List;

/**
 * The users in a video-live room (args: actor_id, the host): OnVideoFragment's list in the plain
 * online rows, a tap on one to the listener.
 */
public class OnLineFragment extends OnVideoFragment {

    private OnlineListAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The parent's view setup runs first; this then sets its own adapter on the same
        // content_rv.
        super.initView(view, savedInstanceState);
        mAdapter = new OnlineListAdapter(mContext);
        ((RecyclerView) view.findViewById(R.id.content_rv)).setAdapter(mAdapter);
        mAdapter.setListener(new OnlineListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(SendBean bean) {
                // Taps are dropped while no listener is set.
                if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(bean);
            }
        });
    }

    @Override
    protected void setItems(List<SendBean> items) {
        mAdapter.setItems(items);
    }

    public interface OnItemClickListener {
        void onItemClick(SendBean bean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
