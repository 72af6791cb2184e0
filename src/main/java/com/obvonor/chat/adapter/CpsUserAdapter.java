package com.obvonor.chat.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.bean.CpsUserBean;
import com.obvonor.chat.helper.ImageLoader;
import com.obvonor.chat.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter with one row per CpsUserBean, showing nickname, avatar and devote value.
 */
public class CpsUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private BaseActivity activity;
    private List<CpsUserBean> items = new ArrayList<>();

    public CpsUserAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps a reference to the given list, not a copy. Null is accepted and shows no rows, because
     * getItemCount treats null as empty.
     */
    public void setItems(List<CpsUserBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_my_cps_user_recycler_layout, parent, false);
        return new CpsUserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CpsUserBean user = items.get(position);
        CpsUserViewHolder cpsUserViewHolder = (CpsUserViewHolder) holder;
        // A null entry skips all binding. An empty nickname leaves whatever text the view showed
        // before.
        if (user != null) {
            String nick = user.t_nickName;
            if (!TextUtils.isEmpty(nick)) {
                cpsUserViewHolder.nickText.setText(nick);
            }
            String headImage = user.t_handImg;
            if (!TextUtils.isEmpty(headImage)) {
                // The avatar is requested at 40dp on each side, converted to pixels for this
                // screen's density.
                int width = DensityUtil.dp2px(activity, 40f);
                int height = DensityUtil.dp2px(activity, 40f);
                ImageLoader.loadSizedImage(activity, headImage, cpsUserViewHolder.headImage, width, height);
            } else {
                cpsUserViewHolder.headImage.setImageResource(R.drawable.default_head_img);
            }
            // The label string comes first and t_devote_value is appended as is, with no
            // formatting.
            String money = activity.getResources().getString(R.string.month_every_one) + user.t_devote_value;
            cpsUserViewHolder.moneyText.setText(money);
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    class CpsUserViewHolder extends RecyclerView.ViewHolder {

        ImageView headImage;
        TextView nickText;
        TextView timeText;
        TextView moneyText;

        CpsUserViewHolder(View itemView) {
            super(itemView);
            headImage = (ImageView) itemView.findViewById(R.id.head_iv);
            nickText = (TextView) itemView.findViewById(R.id.nick_tv);
            timeText = (TextView) itemView.findViewById(R.id.time_tv);
            moneyText = (TextView) itemView.findViewById(R.id.money_tv);
        }
    }
}
