/*
 * Loads the help questions for the current user once the content is added and lists them in a
 * RecyclerView whose rows show a title with the answer hidden until the row is tapped. getHelpList
 * posts the user id, encoded by ParamEncoder. On a success status with a non-null list it swaps
 * that list into the adapter and redraws the whole list; any other reply leaves the current list,
 * empty at first, in place.
 */
package com.obvonor.chat.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.obvonor.chat.R;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseListResponse;
import com.obvonor.chat.bean.HelpBean;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.ParamEncoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The help centre: the server's questions; a tap shows or hides the answer.
 */
public class HelpCenterActivity extends BaseActivity {

    @BindView(R.id.content_rv)
    RecyclerView mContentRv;

    /**
     * Created with the activity so it can be attached before any data arrives; its empty list
     * gives a count of zero until a reply replaces it.
     */
    private HelpAdapter mAdapter = new HelpAdapter();

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_help_center);
    }

    @Override
    protected void onContentAdded() {
        setTitle(R.string.help_center);
        mContentRv.setLayoutManager(new LinearLayoutManager(this));
        mContentRv.setAdapter(mAdapter);
        getHelpList();
    }

    private void getHelpList() {
        Map<String, String> param = new HashMap<>();
        param.put("userId", getUserIdString());
        OkHttpUtils.post()
                .url("https://app.service.example/app/getHelpList.html")
                .addParams("param", ParamEncoder.encode(param))
                .build()
                .execute(new ResponseCallback<BaseListResponse<HelpBean>>() {
                    @Override
                    public void onResponse(BaseListResponse<HelpBean> response, int id) {
                        // Status 1 with a list is the only case that changes the screen; a null
                        // reply, another status or a null list is ignored without any message.
                        if (response != null && response.m_istatus == 1 && response.m_object != null) {
                            // The adapter's list is replaced, not appended to, so a repeated call
                            // would show only the latest reply.
                            mAdapter.mHelps = response.m_object;
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    static class HelpAdapter extends RecyclerView.Adapter<HelpAdapter.HelpHolder> {
        List<HelpBean> mHelps = new ArrayList<>();

        @Override
        public HelpHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HelpHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_help_center_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(final HelpHolder holder, int position) {
            HelpBean bean = mHelps.get(position);
            holder.titleTv.setText(bean.t_title);
            holder.contentTv.setText(bean.t_content);
            // Collapsing on every bind matters because holders are recycled: a row scrolled back
            // in would otherwise keep the open state of whichever question last used its holder.
            holder.contentTv.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles between VISIBLE and GONE, so the row's height follows the answer
                    // instead of leaving an empty gap.
                    holder.contentTv.setVisibility(holder.contentTv.getVisibility() == View.VISIBLE
                            ? View.GONE : View.VISIBLE);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mHelps.size();
        }

        static class HelpHolder extends RecyclerView.ViewHolder {
            TextView titleTv;
            TextView contentTv;

            HelpHolder(View itemView) {
                super(itemView);
                titleTv = itemView.findViewById(R.id.title_tv);
                contentTv = itemView.findViewById(R.id.content_tv);
            }
        }
    }
}
