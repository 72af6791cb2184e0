/*
 * Searches users by the text typed in the search field and lists the hits. search posts the
 * trimmed condition with the current user's id, replaces mBeans with the result and refreshes the
 * adapter. SearchAdapter reads mBeans on every call, so it always shows the latest result. The
 * empty label is updated only after a successful response. Tapping a row opens that user's profile
 * by id.
 */
package com.obvonor.chat.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obvonor.chat.R;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseListResponse;
import com.obvonor.chat.bean.SearchBean;
import com.obvonor.chat.helper.ImageLoader;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.shop.ToastUtil;
import com.obvonor.chat.util.ParamEncoder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * User search by nickname or id number; a hit opens the user's profile.
 */
public class SearchActivity extends BaseActivity {

    /**
     * These views are looked up in onContentAdded, so they are null until then.
     */
    EditText mSearchEt;
    RecyclerView mContentRv;
    TextView mEmptyTv;

    /**
     * Starts empty so the list shows no rows before the first search; each successful search
     * replaces the whole list rather than changing it in place.
     */
    private List<SearchBean> mBeans = new ArrayList<>();

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_search_user);
    }

    @Override
    protected void onContentAdded() {
        setTitle(R.string.search_user);
        mSearchEt = findViewById(R.id.search_et);
        mContentRv = findViewById(R.id.content_rv);
        mEmptyTv = findViewById(R.id.empty_tv);
        mContentRv.setLayoutManager(new LinearLayoutManager(this));
        mContentRv.setAdapter(new SearchAdapter());
        findViewById(R.id.search_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void search() {
        String condition = mSearchEt.getText().toString().trim();
        // A blank or whitespace-only field shows a prompt and sends no request.
        if (TextUtils.isEmpty(condition)) {
            ToastUtil.showToast(mContext, R.string.please_input_search);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", getUserIdString());
        params.put("condition", condition);
        OkHttpUtils.post().url("https://app.chat.example/app/getSearchList.html").addParams("param", ParamEncoder.encode(params))
                .build().execute(new ResponseCallback<BaseListResponse<SearchBean>>() {
            @Override
            public void onResponse(BaseListResponse<SearchBean> response, int id) {
                // A failed request keeps the previous results and the empty label as they were.
                if (response != null && response.m_istatus == 1 && response.m_object != null) {
                    mBeans = response.m_object;
                    mContentRv.getAdapter().notifyDataSetChanged();
                    // The empty label appears only after a successful search with zero hits.
                    mEmptyTv.setVisibility(mBeans.size() > 0 ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchHolder> {
        @Override
        public SearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SearchHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_user_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(SearchHolder holder, int position) {
            final SearchBean bean = mBeans.get(position);
            holder.nickText.setText(bean.t_nickName);
            holder.idText.setText(getString(R.string.search_id, bean.t_idcard));
            // A t_online of 1 shows online, and any other value shows offline.
            holder.onlineText.setText(bean.t_online == 1 ? R.string.online : R.string.offline);
            if (!TextUtils.isEmpty(bean.t_handImg)) {
                ImageLoader.loadHeadImage(mContext, bean.t_handImg, holder.headImage);
            } else {
                // Rows are recycled, so a pending Glide load for an earlier user is cleared before
                // the default image is set; otherwise the old avatar could appear late.
                Glide.clear(holder.headImage);
                holder.headImage.setImageResource(R.drawable.default_head_img);
            }
            // The listener is set on every bind so that it captures this row's bean and not the
            // one from an earlier position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //主播资料页
                    Intent intent = new Intent(mContext, ActorInfoOneActivity.class);
                    intent.putExtra("actor_id", bean.t_id);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mBeans.size();
        }

        class SearchHolder extends RecyclerView.ViewHolder {
            ImageView headImage;
            TextView nickText, idText, onlineText;

            SearchHolder(View item) {
                super(item);
                headImage = (ImageView) item.findViewById(R.id.head_iv);
                nickText = (TextView) item.findViewById(R.id.nick_tv);
                idText = (TextView) item.findViewById(R.id.id_tv);
                onlineText = (TextView) item.findViewById(R.id.online_tv);
            }
        }
    }
}
