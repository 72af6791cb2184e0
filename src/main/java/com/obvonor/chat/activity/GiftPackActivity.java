/*
 * Lists the gifts the user has received and shows their total count. The adapter reads mGifts
 * directly, so getGiftList only has to swap in the server's list and call notifyDataSetChanged.
 * The total is summed from that same list at the same moment, so the count and the rows come from
 * one load.
 */
package com.obvonor.chat.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseListResponse;
import com.obvonor.chat.bean.ReceiveListBean;
import com.obvonor.chat.helper.ImageLoader;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.ParamEncoder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The gifts the user received and how many in all.
 */
public class GiftPackActivity extends BaseActivity {

    RecyclerView mContentRv;
    TextView mGiftNumberTv;
    /**
     * Starts empty, so no rows show until the server answers; each successful load replaces it
     * rather than adding to it.
     */
    private List<ReceiveListBean> mGifts = new ArrayList<>();

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_gift_pack);
    }

    @Override
    protected void onContentAdded() {
        setTitle(R.string.gift_pack);
        mContentRv.setLayoutManager(new LinearLayoutManager(this));
        // An anonymous adapter is enough because it only reads mGifts by position and keeps no
        // state of its own.
        mContentRv.setAdapter(new RecyclerView.Adapter<GiftViewHolder>() {
            @Override
            public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new GiftViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_gift_pack_recycler_layout, parent, false));
            }

            @Override
            public void onBindViewHolder(GiftViewHolder holder, int position) {
                ReceiveListBean gift = mGifts.get(position);
                ImageLoader.loadImage(mContext, gift.t_gift_still_url, holder.giftIv);
                holder.nickTv.setText(gift.t_nickName);
                // Shown as a multiplier, e.g. an amount of 3 reads "x3".
                holder.numberTv.setText("x" + gift.t_amount);
                holder.timeTv.setText(gift.t_create_time);
            }

            @Override
            public int getItemCount() {
                return mGifts.size();
            }
        });
        getGiftList();
    }

    static class GiftViewHolder extends RecyclerView.ViewHolder {
        ImageView giftIv;
        TextView nickTv, numberTv, timeTv;

        GiftViewHolder(View itemView) {
            super(itemView);
            giftIv = itemView.findViewById(R.id.gift_iv);
            nickTv = itemView.findViewById(R.id.nick_tv);
            numberTv = itemView.findViewById(R.id.number_tv);
            timeTv = itemView.findViewById(R.id.time_tv);
        }
    }

    private void getGiftList() {
        Map<String, String> param = new HashMap<>();
        param.put("userId", getUserIdString());
        OkHttpUtils.post().url("https://app.example/app/getReceiveGiftList.html").addParams("param", ParamEncoder.encode(param))
                .build().execute(new ResponseCallback<BaseListResponse<ReceiveListBean>>() {
            @Override
            public void onResponse(BaseListResponse<ReceiveListBean> response, int id) {
                // On failure, or on any status other than 1, both the list and the count stay as
                // they were.
                if (response != null && response.m_istatus == 1 && response.m_object != null) {
                    mGifts = response.m_object;
                    // The total counts units, not rows: two rows with amounts 2 and 5 show 7.
                    int total = 0;
                    for (ReceiveListBean gift : mGifts) {
                        total += gift.t_amount;
                    }
                    mGiftNumberTv.setText(String.valueOf(total));
                    // Notified after the list is swapped, so getItemCount reports the new size.
                    mContentRv.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }
}
