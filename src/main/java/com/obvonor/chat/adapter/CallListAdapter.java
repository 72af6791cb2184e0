/*
 * Shows call history rows with the other party's avatar, nickname and time, plus an icon and a
 * line of text describing the call. The icon comes from two values per call: whether t_call_time
 * is positive, and whether callType is "1", which selects the call_out icons (any other value
 * selects call_in). Tapping the avatar opens ActorInfoOneActivity for that entry's t_id.
 */
package com.obvonor.chat.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.activity.ActorInfoOneActivity;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.bean.CallListBean;
import com.obvonor.chat.helper.ImageLoader;
import com.obvonor.chat.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class CallListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private BaseActivity activity;

    private List<CallListBean> calls = new ArrayList<>();

    public CallListAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the list reference and rebinds every row; a null list shows nothing.
     */
    public void setCalls(List<CallListBean> calls) {
        this.calls = calls;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_call_list_recycler_layout, parent, false);
        return new CallListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CallListBean call = calls.get(position);
        CallListViewHolder viewHolder = (CallListViewHolder) holder;
        if(call != null) {

            //名称
            if(!(TextUtils.isEmpty(call.t_nickName))) {
                viewHolder.nameText.setText(call.t_nickName);
            }else {
                viewHolder.nameText.setText("");
            }

            //头像
            String headUrl = call.t_handImg;
            if(!(TextUtils.isEmpty(headUrl))) {
                // The avatar is requested at 50dp square, converted to pixels.
                int width = DensityUtil.dp2px(activity, 50);
                int height = DensityUtil.dp2px(activity, 50);
                ImageLoader.loadHeadImage(activity, headUrl, viewHolder.headIcon, width, height);
            }else {
                viewHolder.headIcon.setImageResource(R.drawable.default_head_img);
            }

            //时间
            if(!(TextUtils.isEmpty(call.t_create_time))) {
                viewHolder.timeText.setText(call.t_create_time);
            }else {
                viewHolder.timeText.setText("");
            }


            //时间
            String type = call.callType;
            int dura = call.t_call_time;
            // Each combination picks one icon. For example, callType "1" with t_call_time 3 shows
            // call_out and gray text, while callType "2" with t_call_time 0 shows call_in_fail and
            // the not_answer string in red. A zero or negative time counts as unanswered.
            if(dura > 0) {
                if(type.equals("1")) {
                    //拨出电话
                    viewHolder.desIcon.setImageResource(R.drawable.call_out);
                }else {
                    //接听电话
                    viewHolder.desIcon.setImageResource(R.drawable.call_in);
                }
                // The duration is printed as the raw integer between the call_time and minute
                // strings; 3 becomes call_time + "3" + minute.
                String callTime = activity.getResources().getString(R.string.call_time) + dura + activity.getResources().getString(R.string.minute);
                viewHolder.desText.setText(callTime);
                viewHolder.desText.setTextColor(activity.getResources().getColor(R.color.gray_868686));

            }else {
                //没有接听
                if(type.equals("1")) {
                    //取消
                    viewHolder.desIcon.setImageResource(R.drawable.call_out_fail);
                }else {
                    //未接听
                    viewHolder.desIcon.setImageResource(R.drawable.call_in_fail);
                }
                String callStatus = activity.getResources().getString(R.string.not_answer);
                viewHolder.desText.setText(callStatus);
                viewHolder.desText.setTextColor(activity.getResources().getColor(R.color.red_fe2947));
            }



            // A new listener is attached on every bind and captures this row's call. A t_id of
            // zero or less makes the tap do nothing.
            viewHolder.headIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(call.t_id > 0) {
                        Intent intent = new Intent(activity, ActorInfoOneActivity.class);
                        intent.putExtra("actor_id",call.t_id);
                        activity.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty.
        return calls != null ? calls.size() : 0;
    }


    class CallListViewHolder extends RecyclerView.ViewHolder{
        ImageView headIcon,desIcon;
        TextView nameText,timeText,desText;
        CallListViewHolder(View itemView) {
            super(itemView);
            headIcon = itemView.findViewById(R.id.head_iv);
            nameText = itemView.findViewById(R.id.name_tv);
            timeText = itemView.findViewById(R.id.time_tv);
            desIcon = itemView.findViewById(R.id.des_iv);
            desText = itemView.findViewById(R.id.des_tv);
        }
    }
}
