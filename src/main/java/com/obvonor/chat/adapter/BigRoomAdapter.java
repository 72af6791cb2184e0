/*
 * Lists live rooms as cover cards showing viewer count, host avatar, nickname, age, city and
 * signature, and opens the matching live screen when a card is tapped. onCreateViewHolder chooses
 * between a quick-flash layout and the room layout by view type. A quick-flash holder, once
 * created, is kept in quickHolder and animated by switchImage, which RoomHandler calls again every
 * 3 seconds through a delayed message. startAutoSwitch and stopAutoSwitch schedule and clear that
 * cycle. Tapping the quick-flash card either requests a speed-dating room from the server or opens
 * the viewer screen, depending on the user role.
 */
package com.obvonor.chat.adapter;

import android.content.Intent;
import com.zhy.http.okhttp.OkHttpUtils;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.activity.QuickVideoChatActivity;
import com.obvonor.chat.activity.UserViewQuickActivity;
import com.obvonor.chat.activity.VideoLiveActivity;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.BigRoomListBean;
import com.obvonor.chat.helper.ImageLoader;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.DensityUtil;
import com.obvonor.chat.util.ParamEncoder;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 大房间
 */
public class BigRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private BaseActivity activity;
    private List<BigRoomListBean> rooms=new ArrayList<>();
    /**
     * View type codes compared in onCreateViewHolder: 0 selects the quick-flash layout and 1 the
     * room card.
     */
    private final int quickType=0;
    private final int roomType=1;
    /**
     * The most recently created quick-flash holder; switchImage does nothing while it is null.
     */
    private QuickFlashViewHolder quickHolder;
    /**
     * Message code for the image-switch cycle; RoomHandler checks the literal 19, so both values
     * must stay equal.
     */
    private final int switchWhat=19;
    /**
     * Index of the drawable currently shown, used as the start frame of the next transition; it
     * starts at 0.
     */
    private int lastIndex;
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the adapter, so
     * switchImage runs on that thread.
     */
    private RoomHandler handler=new RoomHandler(this);

    public BigRoomAdapter(BaseActivity activity) {
        this.activity=activity;
    }
    public void setRooms(List<BigRoomListBean> rooms){
        this.rooms=rooms;
        notifyDataSetChanged();
    }
    @Override
    public int getItemViewType(int position) {
        // Every position reports roomType, so each row is inflated from the room card layout.
        return roomType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder;
        if (i==quickType){
            View view=LayoutInflater.from(activity).inflate(R.layout.item_big_house_quick_flash_layout,viewGroup,false);
            quickHolder=new QuickFlashViewHolder(view);
            viewHolder=quickHolder;
        }else{
            View view=LayoutInflater.from(activity).inflate(R.layout.item_big_house_recycler_layout,viewGroup,false);
            viewHolder=new RoomViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The bean is fetched before the holder type check, so the position must be inside rooms
        // for both kinds of row.
        final BigRoomListBean room=rooms.get(position);
        if (viewHolder instanceof QuickFlashViewHolder){
            final QuickFlashViewHolder quickHolder=(QuickFlashViewHolder)viewHolder;
            quickHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (activity!=null){
                        // Role 1 asks the server for a speed-dating room; any other role opens
                        // UserViewQuickActivity directly.
                        if (activity.getUserRole()==1){
                            requestSpeedDatingRoom();
                        }else{
                            Intent intent=new Intent(activity,UserViewQuickActivity.class);
                            activity.startActivity(intent);
                        }
                    }
                }
            });
            // Binding the quick-flash row shows a new picture at once and schedules the next
            // switch.
            switchImage();
        }else{
            final RoomViewHolder holder=(RoomViewHolder)viewHolder;
            if (room!=null){
                /*昵称*/
                holder.nickText.setText(room.t_nickName);
                holder.ageText.setText(room.t_age);
                holder.statusCity.setText(room.t_city);

                // A null signature sets empty text, so a recycled card does not keep the previous
                // room's signature.
                if(room.t_autograph==null){
                    holder.signText.setText("");
                }else{
                    holder.signText.setText(room.t_autograph);
                }

                /*封面*/
                String cover=room.t_cover_img;
                /*头像*/
                String imagePath=room.t_handImg;
                // The avatar is loaded at 40dp, or replaced by the default head image when the URL
                // is empty.
                if (!TextUtils.isEmpty(imagePath)){
                    int headWidth=DensityUtil.dp2px(activity,40);
                    int headHeight=DensityUtil.dp2px(activity,40);
                    ImageLoader.loadHeadImage(activity,imagePath,holder.photoIcon,headWidth,headHeight);
                }else{
                    int headWidth=DensityUtil.dp2px(activity,40);
                    int headHeight=DensityUtil.dp2px(activity,40);
                    holder.photoIcon.setImageResource(R.drawable.default_head_img);
                }
                /*封面*/
                if (!TextUtils.isEmpty(cover)){
                    ImageLoader.loadImage(activity,cover,holder.contentImage);
                }else{
                    holder.contentImage.setImageResource(R.drawable.default_head_img);
                }
                /*人数*/
                int viewerCount=room.viewerCount;
                String number=String.valueOf(viewerCount);
                double random = Math.random();
                double finalNumber=(random*9+1)*10;
                // Counts under 50 show a random two-digit value: (random*9+1)*10 lies in 10 to
                // 100, so random 0.5 gives 55. Counts from 50 to 9999 show the real number. Counts
                // of 10000 and above are divided by 10000.
                if (viewerCount<10000){
                    if (viewerCount<50){
                        number=""+String.valueOf((int)finalNumber);
                    }else{
                        number=""+viewerCount;
                    }
                }else{
                    BigDecimal dd=new BigDecimal(viewerCount);
                    BigDecimal dd1=new BigDecimal(10000);
                    // One decimal place, always rounded up, then the ten-thousand unit string:
                    // 12345 gives 1.3 and 10000 gives 1.0.
                    number=dd.divide(dd1,1,RoundingMode.UP)+activity.getString(R.string.number_ten_thousand);
                }
                holder.numberText.setText(number+"人正在观看");
                /*状态*/
                if (room.t_is_debut==0){
                    holder.statusText.setVisibility(View.GONE);
                }else{
                    holder.statusText.setVisibility(View.GONE);
                }
                // The exact text shown on the card, including any random value, is handed to
                // VideoLiveActivity as number.
                final String finalNumber1 = number;
                holder.contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cards without both a positive user id and a positive room id ignore
                        // taps.
                        if (room.t_user_id>0&&room.t_room_id>0){
                            // The stored user id string is parsed and compared with the host. A
                            // host tapping their own room gets from_type 1 with their own id.
                            // Anyone else gets from_type 0 plus the host, room and chat room ids.
                            if(Integer.parseInt(activity.getUserIdString())==room.t_user_id){
                                Intent intent=new Intent(activity, VideoLiveActivity.class);
                                intent.putExtra("from_type",1);
                                intent.putExtra("actor_id",Integer.parseInt(activity.getUserIdString()));
                                intent.putExtra("number", finalNumber1);
                                activity.startActivity(intent);
                            }else{
                                Intent intent=new Intent(activity, VideoLiveActivity.class);
                                intent.putExtra("from_type",0);
                                intent.putExtra("actor_id",room.t_user_id);
                                intent.putExtra("room_id",room.t_room_id);
                                intent.putExtra("chat_room_id", room.t_chat_room_id);
                                intent.putExtra("number", finalNumber1);
                                activity.startActivity(intent);
                            }
                        }
                    }
                });
            }
        }
    }
    @Override
    public int getItemCount() {
        return rooms!=null?rooms.size():0;
    }
    /*快速约会*/
    class QuickFlashViewHolder extends RecyclerView.ViewHolder{
        ImageView contentImage;
        FrameLayout contentLayout;
        QuickFlashViewHolder(View itemView) {
            super(itemView);
            contentImage=(ImageView)itemView.findViewById(R.id.content_iv);
            contentLayout=(FrameLayout)itemView.findViewById(R.id.content_fl);
        }
    }
    /*房间*/
    class RoomViewHolder extends RecyclerView.ViewHolder{
        ImageView contentImage;
        TextView nickText;
        TextView numberText;
        FrameLayout contentLayout;
        TextView statusText;
        TextView ageText;
        ImageView photoIcon, statusAge;
        TextView statusCity;
        TextView signText;
        RoomViewHolder(View itemView) {
            super(itemView);
            contentImage=(ImageView)itemView.findViewById(R.id.content_iv);
            nickText=(TextView)itemView.findViewById(R.id.nick_tv);
            numberText=(TextView) itemView.findViewById(R.id.number_tv);
            contentLayout=(FrameLayout)itemView.findViewById(R.id.content_fl);
            statusText=(TextView)itemView.findViewById(R.id.status_tv);

            statusAge=(ImageView)itemView.findViewById(R.id.status_age);
            statusCity=(TextView)itemView.findViewById(R.id.status_city);
            photoIcon=(ImageView)itemView.findViewById(R.id.photo_icon);
            signText=(TextView)itemView.findViewById(R.id.sign);
            ageText=itemView.findViewById(R.id.age_tv);

        }
    }

    private void switchImage(){
        // Each call cross-fades from the drawable at lastIndex to a randomly chosen one of the
        // nine, then schedules the next call.
        if (quickHolder!=null&&handler!=null){
            int[] arrayInt=new int[]{R.drawable.change_one,R.drawable.change_two,R.drawable.change_three,R.drawable.change_four,
                    R.drawable.change_five,R.drawable.change_six,R.drawable.change_seven,R.drawable.chang_eight,R.drawable.change_nine,};
            /*获取下一个要显示的位置*/
            int index= new Random().nextInt(arrayInt.length);
            Drawable[] drawables=new Drawable[2];
            drawables[0]=activity.getResources().getDrawable(arrayInt[lastIndex]);
            drawables[1]=activity.getResources().getDrawable(arrayInt[index]);
            TransitionDrawable transitionDrawable=new TransitionDrawable(drawables);
            quickHolder.contentImage.setImageDrawable(transitionDrawable);
            // The cross-fade lasts 230 ms, well inside the 3-second gap before the next switch.
            transitionDrawable.startTransition(230);
            lastIndex=index;
            // Clearing pending messages first leaves exactly one scheduled switch, so repeated
            // binds or start calls do not stack several timers.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(switchWhat,3000);
        }
    }
    private static class RoomHandler extends Handler{
        /**
         * Only a weak reference is held, so a queued message does not keep the adapter reachable.
         */
        private WeakReference<BigRoomAdapter> holderRef;
        RoomHandler(BigRoomAdapter adapter){
            holderRef=new WeakReference<>(adapter);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BigRoomAdapter adapter=holderRef.get();
            // Once the adapter has been collected, or for any other message code, the message is
            // dropped and the cycle ends.
            if (adapter!=null&&msg.what==19){
                adapter.switchImage();
            }
        }
    }

    /**
     * Clears pending messages and schedules the first switch 3 seconds later. The cycle continues
     * only while quickHolder is non-null, since switchImage reschedules itself only in that case.
     */
    public void startAutoSwitch(){
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(switchWhat,3000);
        }
    }
    /**
     * Removes every pending message, so no switch runs until startAutoSwitch is called or a
     * quick-flash row is bound again.
     */
    public void stopAutoSwitch(){
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
    }
    /*返回快速约会房间*/
    private void requestSpeedDatingRoom(){
        // The user id is put in a map, encoded by ParamEncoder and sent as the single form field
        // named param.
        Map<String,String> param=new HashMap<>();
        param.put("userId",activity.getUserIdString());
        OkHttpUtils.post().url("https://app.chatserver.example/app/getSpeedDatingRoom.html").addParams("param", ParamEncoder.encode(param)).build().execute(new ResponseCallback<BaseResponse<Integer>>() {
            @Override
            public void onResponse(BaseResponse<Integer> response, int id) {
                // Only status 1 with a positive room id opens QuickVideoChatActivity with
                // from_type 1; any other response is ignored without feedback.
                if (response!=null&&response.m_istatus==1){
                    Integer room_id=response.m_object;
                    if(room_id>0){
                        Intent intent=new Intent(activity,QuickVideoChatActivity.class);
                        intent.putExtra("room_id",room_id);
                        intent.putExtra("from_type",1);
                        activity.startActivity(intent);
                    }
                }
            }
        });
    }
}
