/*
 * Lists live rooms as cards showing a cover, avatar, nickname, age, city, signature and viewer
 * count, and opens BlindActivity for the tapped room. A second card kind cycles through nine
 * images. switchFlashImage cross-fades from the image at currentIndex to a randomly chosen one,
 * then posts message 19 on FlashHandler with a three-second delay. FlashHandler calls
 * switchFlashImage again, so the cycle repeats until stopFlash clears the queue. The cycle only
 * draws once flashHolder has been created. Tapping that card either fetches a room id over HTTP
 * and opens QuickVideoChatActivity (role 1) or opens UserViewQuickActivity (other roles).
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
import com.obvonor.chat.activity.BlindActivity;
import com.obvonor.chat.activity.QuickVideoChatActivity;
import com.obvonor.chat.activity.UserViewQuickActivity;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.base.ClickGuard;
import com.obvonor.chat.bean.BlindBean;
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

public class BlindListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private BaseActivity activity;

    private List<BlindBean> blinds = new ArrayList<>();

    /**
     * View type for the image-cycling card; onCreateViewHolder compares viewType against it.
     */
    private final int typeFlash = 0;

    /**
     * View type for the room card layout.
     */
    private final int typeBlind = 1;

    /**
     * The what value of the cycle message. FlashHandler matches the literal 19, so both must
     * change together.
     */
    private final int switchMessage = 19;

    /**
     * Refers back to the adapter only through a WeakReference, so delayed messages waiting in the
     * queue do not keep the adapter reachable.
     */
    private FlashHandler handler = new FlashHandler(this);

    /**
     * Index into the drawables array of the image on screen. It starts at 0, so the first fade
     * begins from change_one.
     */
    private int currentIndex;

    /**
     * Set only when a flash holder is created, and switchFlashImage does nothing while it is null.
     * If several such holders were created, only the most recent is kept.
     */
    private QuickFlashViewHolder flashHolder;

    public BlindListAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the given list reference directly and refreshes every row; a null list shows zero
     * items through getItemCount.
     */
    public void setBlinds(List<BlindBean> blinds) {
        this.blinds = blinds;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports typeBlind, so onCreateViewHolder inflates the room card layout for
        // it.
        return typeBlind;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(viewType == typeFlash) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_big_house_quick_flash_layout,parent,false);
            flashHolder = new QuickFlashViewHolder(view);
            return flashHolder;
        }else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_blind_list_recycler_layout,parent,false);
            return new BlindViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The bean is read before the holder kind is checked; the flash branch does not use it.
        BlindBean bean = blinds.get(position);

        if(holder instanceof QuickFlashViewHolder) {
            ((QuickFlashViewHolder) holder).contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns early when ClickGuard reports a fast click, so a repeated tap does
                    // not open a second screen or send a second request.
                    if(ClickGuard.isFastClick()) {
                        return;
                    }
                    if(activity != null) {
                        // Role 1 asks the server for a room id through joinQuickRoom; any other
                        // role opens the viewer screen without a request.
                        if(activity.getUserRole() == 1) {
                            joinQuickRoom();
                        }else {
                            Intent intent1 = new Intent(activity, UserViewQuickActivity.class);
                            activity.startActivity(intent1);
                        }
                    }

                }
            });
            //开启快速闪聊的切换功能
            switchFlashImage();
        }else{
            BlindViewHolder viewHolder = (BlindViewHolder) holder;
            if(bean != null) {
                viewHolder.nickText.setText(bean.t_nickName);
                viewHolder.ageText.setText(bean.t_age);
                viewHolder.cityText.setText(bean.t_city);
                // A null signature is cleared to empty text so a recycled card does not keep the
                // previous room's signature.
                if(bean.t_autograph == null){
                    viewHolder.signText.setText("");
                }else {
                    viewHolder.signText.setText(bean.t_autograph);
                }
                //直播间封面照片
                final String url = bean.t_cover_img;
                //暂定一个头像展示
                String handUrl = bean.t_handImg;
                // The avatar loads at 40dp square. An empty url sets the default image, which also
                // replaces whatever a recycled card showed.
                if(!TextUtils.isEmpty(handUrl)) {
                    int width = DensityUtil.dp2px(activity, 40);
                    int height = DensityUtil.dp2px(activity, 40);
                    ImageLoader.loadHeadImage(activity, handUrl, viewHolder.photoIcon, width, height);
                }else {
                    viewHolder.photoIcon.setImageResource(R.drawable.default_head_img);
                }
                if (!TextUtils.isEmpty(url)) {
                    ImageLoader.loadImage(activity,url,viewHolder.contentImage);
                } else {
                    viewHolder.contentImage.setImageResource(R.drawable.default_head_img);
                }
                int count = bean.viewerCount;
                // Math.random() lies in [0,1), so the value spans 10 up to just under 100 before
                // the cast. For example, 0.5 gives (4.5 + 1) * 10 = 55.
                int countx = (int) ((Math.random() * 9 + 1) * 10);
                String number = "";
                // 不足50人时显示10到99之间的随机人数
                if(count < 10000) {
                    if(count < 50) {
                        number = number + countx;
                    }else {
                        number = number + count;
                    }
                }else {
                    // The count is divided by 10000 and rounded up to one decimal. For example,
                    // 12345 gives 1.2345, which becomes 1.3 followed by the number_ten_thousand
                    // string; exactly 10000 gives 1.0.
                    number = new BigDecimal(count).divide(new BigDecimal(10000),1,RoundingMode.UP) + activity.getString(R.string.number_ten_thousand);
                }
                viewHolder.numberText.setText(number);
                if(bean.t_is_debut == 0) {
                    viewHolder.statusText.setVisibility(View.GONE);
                }else {
                    viewHolder.statusText.setVisibility(View.GONE);
                }

                // The displayed string, random value included, is passed as "number", so
                // BlindActivity receives the same figure the card showed.
                final String number1 = number;
                viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(ClickGuard.isFastClick()) {
                            return;
                        }

                        // Nothing opens unless both ids are positive. The current user id string
                        // is parsed to an int and compared with t_user_id. If they match, the
                        // viewer's own room opens with from_type 1 and their own id. Otherwise the
                        // room opens with from_type 0 plus the room and chat room ids.
                        if(bean.t_user_id > 0 &&  bean.t_room_id > 0) {
                            if (Integer.parseInt(activity.getUserIdString()) == bean.t_user_id) {
                                Intent intent1 = new Intent(activity, BlindActivity.class);
                                intent1.putExtra("from_type", 1);
                                intent1.putExtra("actor_id", Integer.parseInt(activity.getUserIdString()));
                                intent1.putExtra("number", number1);
                                activity.startActivity(intent1);
                            } else {
                                Intent intent1 = new Intent(activity, BlindActivity.class);
                                intent1.putExtra("from_type", 0);
                                intent1.putExtra("actor_id", bean.t_user_id);
                                intent1.putExtra("room_id", bean.t_room_id);
                                intent1.putExtra("chat_room_id", bean.t_chat_room_id);
                                intent1.putExtra("number", number1);
                                activity.startActivity(intent1);
                            }
                        }
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        return blinds != null ? blinds.size() : 0;
    }

    class BlindViewHolder extends RecyclerView.ViewHolder{
        ImageView contentImage;
        TextView statusText,numberText,nickText;
        FrameLayout contentLayout;
        ImageView photoIcon,ageIcon;
        TextView cityText,ageText,signText;
        BlindViewHolder(View itemView) {
            super(itemView);
            contentImage = itemView.findViewById(R.id.content_iv);
            nickText = itemView.findViewById(R.id.nick_tv);
            numberText = itemView.findViewById(R.id.number_tv);
            contentLayout = itemView.findViewById(R.id.content_fl);
            statusText = itemView.findViewById(R.id.status_tv);
            ageIcon = itemView.findViewById(R.id.status_age);
            cityText = itemView.findViewById(R.id.status_city);
            photoIcon = itemView.findViewById(R.id.photo_icon);
            signText = itemView.findViewById(R.id.sign);
            ageText = itemView.findViewById(R.id.age_tv);
        }
    }

    class QuickFlashViewHolder extends RecyclerView.ViewHolder{
        ImageView contentImage;
        FrameLayout contentLayout;
        QuickFlashViewHolder(View itemView) {
            super(itemView);
            contentImage = itemView.findViewById(R.id.content_iv);
            contentLayout = itemView.findViewById(R.id.content_fl);
        }
    }

    /**
     * Runs on the thread whose Looper the Handler was created with, so the image switch happens
     * there. Only message 19 triggers anything.
     */
    private static class FlashHandler extends Handler {
        private WeakReference<BlindListAdapter> ownerRef;

        FlashHandler(BlindListAdapter owner) {
            this.ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the adapter has been collected, messages are ignored and the cycle stops.
            BlindListAdapter adapter = this.ownerRef.get();
            if(adapter != null) {
                switch (msg.what) {
                    case 19:
                        {
                            adapter.switchFlashImage();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 切换图片
     */
    private void switchFlashImage() {

        if(flashHolder != null && handler != null) {
            // Both currentIndex and newIndex index this array, so its length bounds every value
            // those fields can hold.
            int[] drawables = new int[] {
                    R.drawable.change_one,
                    R.drawable.change_two,
                    R.drawable.change_three,
                    R.drawable.change_four,
                    R.drawable.change_five,
                    R.drawable.change_six,
                    R.drawable.change_seven,
                    R.drawable.chang_eight,
                    R.drawable.change_nine
            };
            Random random = new Random();

            // newIndex can equal currentIndex; in that case the fade runs between two copies of
            // the same image.
            int newIndex = random.nextInt(drawables.length);
            Drawable[] arrayDrawable = new Drawable[2];
            arrayDrawable[0] = activity.getResources().getDrawable(drawables[currentIndex]);
            arrayDrawable[1] = activity.getResources().getDrawable(drawables[newIndex]);

            // The TransitionDrawable first shows layer 0 (the current image) and fades to layer 1
            // (the new one) over 230ms once startTransition is called.
            final TransitionDrawable transitionDrawable = new TransitionDrawable(arrayDrawable);
            //设置背景或者图片为新的可以实现过度的图片对象
            flashHolder.contentImage.setImageDrawable(transitionDrawable);
            transitionDrawable.startTransition(230);

            // Stored after both layers are built, so the next call fades from the image now on
            // screen.
            currentIndex = newIndex;

            // Clearing the queue before posting keeps at most one switch pending, so repeated
            // binds or calls do not stack timers and speed up the cycle.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(switchMessage,3000L);
        }
    }

    /**
     * 启动切换的动画
     */
    public void startFlash() {
        // Schedules the first switch three seconds out instead of switching at once, clearing
        // anything already queued first.
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(switchMessage,3000L);
        }
    }

    /**
     * 关闭切换功能
     */
    public void stopFlash() {
        // After this no switch runs until startFlash is called or the flash card is bound again.
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 进入快闪房间
     */
    private void joinQuickRoom() {
        // Only the user id is sent, encoded by ParamEncoder into the single "param" form field.
        Map<String,String> maps = new HashMap<String,String>();
        maps.put("userId", activity.getUserIdString());
        String mapString = ParamEncoder.encode(maps);
        OkHttpUtils.post().url("https://app.videochat.example/app/getSpeedDatingRoom.html")
                .addParams("param", mapString)
                .build()
                .execute(new ResponseCallback<BaseResponse<Integer>>() {
                    @Override
                    public void onResponse(BaseResponse<Integer> response, int i) {
                        // The room opens only when m_istatus is 1 and the returned id is positive;
                        // any other response leaves the screen as it is.
                        if (response != null && response.m_istatus == 1) {
                            Integer roomId = response.m_object;
                            if(roomId.intValue() > 0) {
                                Intent intent = new Intent(activity, QuickVideoChatActivity.class);
                                intent.putExtra("room_id",roomId);
                                intent.putExtra("from_type", 1);
                                activity.startActivity(intent);
                            }
                        }
                    }});



    }

}
