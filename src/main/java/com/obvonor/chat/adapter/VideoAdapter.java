/*
 * Shows an actor's photos and videos in a list. Private items that have not been seen are hidden
 * behind a lock and a price. The adapter also handles opening or paying for them. setVideos stores
 * the list together with the actor id that later goes into play intents and purchase requests. A
 * tap either opens PhotoActivity or ActorVideoPlayActivity directly, or, for a locked item while
 * the activity's vip state is 1, opens a pay dialog. The dialog's confirm button calls
 * requestVipAccess or requestPurchase depending on the vip state. Each request opens the item when
 * the server answers with status 1 or 2, and sends the user to login on -1.
 */
package com.obvonor.chat.adapter;

import android.app.Dialog;
import com.zhy.http.okhttp.OkHttpUtils;
import android.content.Intent;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.activity.ActorInfoOneActivity;
import com.obvonor.chat.activity.ActorVideoPlayActivity;
import com.obvonor.chat.activity.PhotoActivity;
import com.obvonor.chat.activity.VipCenterActivity;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.VideoBean;
import com.obvonor.chat.helper.ImageLoader;
import com.obvonor.chat.helper.LoginNavigator;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.ParamEncoder;
import com.obvonor.chat.shop.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Typed as ActorInfoOneActivity because the adapter calls its getVipState and getUserIdString.
     */
    private ActorInfoOneActivity activity;
    private List<VideoBean> videos = new ArrayList<>();
    /**
     * Set only by setVideos. It goes into play intents as actor_id and into purchase requests as
     * coverConsumeUserId, so until setVideos runs it is 0.
     */
    private int actorId;

    public VideoAdapter(ActorInfoOneActivity activity){
        this.activity = activity;
    }

    public void setVideos(List<VideoBean> videos,int actorId) {
        this.videos = videos;
        this.actorId = actorId;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_info_video_recycler_layout,parent,false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the click listener below works on the bean from this bind.
        final VideoBean video = videos.get(position);
        VideoViewHolder viewHolder = (VideoViewHolder) holder;
        if (video != null){
            String title = video.t_title;
            if (!TextUtils.isEmpty(title)){
                viewHolder.titleText.setText(title);
                viewHolder.titleText.setVisibility(View.VISIBLE);
            }else {
                viewHolder.titleText.setVisibility(View.GONE);
            }

            String nickName = video.t_nickName;
            if (!TextUtils.isEmpty(nickName)){
                viewHolder.nickText.setText(nickName);
                viewHolder.nickText.setVisibility(View.VISIBLE);
            }else {
                viewHolder.nickText.setVisibility(View.GONE);
            }
            // Captured as finals for the click listener. In binding, fileType 0 is treated as an
            // image and any other value as a video when choosing the cover URL.
            final int fileType = video.t_file_type;
            final int isPrivate = video.t_is_private;//是否有私密
            final int isSee = video.is_see;
            // Locked means private and not yet seen. The lock overlay shows and the play icon
            // hides, even for videos. A cover is still loaded: the file URL for images, the video
            // cover image otherwise.
            if (isPrivate == 1 && isSee == 0){
                viewHolder.lockLayout.setVisibility(View.VISIBLE);
                viewHolder.playIcon.setVisibility(View.GONE);
                String imageUrl;
                if (fileType == 0){
                    imageUrl = video.t_addres_url;
                    ImageLoader.loadImage(activity,imageUrl,viewHolder.contentImage);
                }else {
                    imageUrl = video.t_video_img;
                    ImageLoader.loadImage(activity,imageUrl,viewHolder.contentImage);
                }

                int gold = video.t_money;
                // The price label appears only for a positive t_money. For example, 20 becomes
                // "20" followed by the gold_des_one string.
                if (gold > 0){
                    String des = String.valueOf(gold) + activity.getResources().getString(R.string.gold_des_one);
                    viewHolder.goldText.setText(des);
                    viewHolder.goldText.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.goldText.setVisibility(View.GONE);
                }
            }else {
                // Unlocked rows hide the lock and the price, and show the play icon only for
                // non-image files.
                viewHolder.lockLayout.setVisibility(View.GONE);
                viewHolder.goldText.setVisibility(View.GONE);
                String imageUrl;
                if (fileType == 0){
                    imageUrl = video.t_addres_url;
                    viewHolder.playIcon.setVisibility(View.GONE);
                }else {
                    imageUrl = video.t_video_img;
                    viewHolder.playIcon.setVisibility(View.VISIBLE);
                }
                ImageLoader.loadImage(activity,imageUrl,viewHolder.contentImage);
            }

            viewHolder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Vip state is read at tap time, not bind time, so the current state of the
                    // activity decides what a tap does.
                    int vipState = activity.getVipState();
                    // Only state 1 gets the pay dialog for a locked item. Any other state opens
                    // the file directly, just as for an unlocked one.
                    if (isPrivate == 1 && isSee == 0 && vipState == 1){
                        if (fileType == 0){
                            showPayDialog(0,video);
                        }else {
                            showPayDialog(1,video);
                        }
                    }else {
                        if (fileType == 0){
                            String url = video.t_addres_url;
                            if (!TextUtils.isEmpty(url)){
                                Intent intent = new Intent(activity,PhotoActivity.class);
                                intent.putExtra("image_url",url);
                                activity.startActivity(intent);
                            }
                        }else if (fileType == 1) {
                            Intent intent = new Intent(activity,ActorVideoPlayActivity.class);
                            // The same five extras are built again in both request callbacks, so a
                            // change to this intent has to be repeated there to keep all paths
                            // consistent.
                            intent.putExtra("from_where",4);
                            intent.putExtra("video_url",video.t_addres_url);
                            intent.putExtra("actor_id",actorId);
                            intent.putExtra("file_id",video.t_id);
                            intent.putExtra("cover_url",video.t_video_img);
                            activity.startActivity(intent);
                        }
                    }
                }

            });
        }
    }

    @Override
    public int getItemCount() {
        return videos != null ? videos.size() : 0;
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        View contentView;
        ImageView contentImage;
        TextView titleText;
        TextView nickText;
        TextView goldText;
        ImageView playIcon;
        FrameLayout lockLayout;

        VideoViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.content_fl);
            contentImage = (ImageView) itemView.findViewById(R.id.content_iv);
            titleText = (TextView) itemView.findViewById(R.id.title_tv);
            nickText = (TextView) itemView.findViewById(R.id.nick_tv);
            goldText = (TextView) itemView.findViewById(R.id.gold_tv);
            playIcon = (ImageView) itemView.findViewById(R.id.play_iv);
            lockLayout = (FrameLayout) itemView.findViewById(R.id.lock_fl);
        }
    }

    /**
     * Builds a dark-background dialog that spans the full screen width, centred, which touches
     * outside it do not dismiss. The display size is read from the window manager on each call.
     */
    private void showPayDialog(int type,VideoBean video){
        final Dialog dialog = new Dialog(activity,R.style.DialogStyle_Dark_Background);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_pay_video_layout,null);
        bindPayDialog(view,dialog,type,video);
        dialog.setContentView(view);
        //宽度
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        Window window = dialog.getWindow();
        if (window != null){
            window.getAttributes().width = point.x;
            window.setGravity(Gravity.CENTER);
        }
        dialog.setCanceledOnTouchOutside(false);
        // The dialog is shown only while the activity is not finishing. Showing a dialog on a
        // finishing activity can fail because its window is being torn down.
        if (!activity.isFinishing()){
            dialog.show();
        }
    }

    /**
     * type 0 selects the picture wording and any other type the video wording. The price line is
     * filled only when t_money is positive; otherwise the layout's own texts stay.
     */
    private void bindPayDialog(View view, final Dialog dialog,final int type,final VideoBean bean){
        TextView goldText = (TextView) view.findViewById(R.id.gold_tv);
        TextView desText = (TextView) view.findViewById(R.id.des_tv);
        int gold = bean.t_money;
        if (gold > 0){
            if (type == 0){
                desText.setText(R.string.see_picture_need);
            }else {
                desText.setText(R.string.see_video_need);
            }
            // The price is put before the gold string. For example, 30 coins becomes "30" followed
            // by the gold resource text.
            String des = gold + activity.getResources().getString(R.string.gold);
            goldText.setText(des);
        }

        ImageView updateImage = (ImageView) view.findViewById(R.id.update_iv);
        // The update button opens VipCenterActivity and closes the dialog.
        updateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity,VipCenterActivity.class);
                activity.startActivity(intent);
                dialog.dismiss();
            }
        });

        TextView cancelText = (TextView) view.findViewById(R.id.cancel_tv);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView confirmText = (TextView) view.findViewById(R.id.confirm_tv);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The vip state is read again on confirm. 0 goes to requestVipAccess and 1 to
                // requestPurchase; any other value sends nothing. The dialog closes in every case
                // right away, before any response arrives.
                int vip = activity.getVipState();
                if (vip == 0){//VIP用户
                    requestVipAccess(type,bean);
                }else if (vip == 1){//普通权限
                    requestPurchase(type,bean);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts the user id and the item id as sourceId, wrapped by ParamEncoder into a single "param"
     * field. On status 1 or 2 it shows the vip_free toast and opens the item the same way a tap on
     * an unlocked row does. Status -1 navigates to login. Any other status, or a null response,
     * leads to nothing visible.
     */
    private void requestVipAccess(final int type,final VideoBean bean){
        Map<String, String> map = new HashMap<>();
        map.put("userId", activity.getUserIdString());
        map.put("sourceId", String.valueOf(bean.t_id));
        OkHttpUtils.post()
                .url("https://app.xbcmjt.com/app/vipSeeData.html")
                .addParams("param", ParamEncoder.encode(map))
                .build()
                .execute(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        if (response != null){
                            if (response.m_istatus == 1 || response.m_istatus == 2){
                                ToastUtil.showToast(activity,R.string.vip_free);
                                //自动进入相册
                                if (type == 0){
                                    // type 0 opens the photo viewer with the file URL. Any other
                                    // type opens the player.
                                    String url = bean.t_addres_url;
                                    Intent intent = new Intent(activity,PhotoActivity.class);
                                    intent.putExtra("image_url",url);
                                    activity.startActivity(intent);
                                }else {
                                    Intent intent = new Intent(activity,ActorVideoPlayActivity.class);
                                    intent.putExtra("from_where",4);
                                    intent.putExtra("video_url",bean.t_addres_url);
                                    intent.putExtra("actor_id",actorId);
                                    intent.putExtra("file_id",bean.t_id);
                                    intent.putExtra("cover_url",bean.t_video_img);
                                    activity.startActivity(intent);
                                }
                            }else if (response.m_istatus == -1){//登录过期
                                LoginNavigator.navigate(activity);
                            }
                        }
                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        super.onError(call, e, id);

                    }
                });
    }

    /**
     * type 0 posts to the image purchase endpoint with the item id under photoId. Anything else
     * posts to the video endpoint under videoId. Both also send the user id and actorId as
     * coverConsumeUserId.
     */
    private void requestPurchase(final int type,final VideoBean bean){
        String url;
        String idStr;
        if (type == 0){
            url = "https://app.xbcmjt.com/app/seeImgConsume.html";
            idStr = "photoId";
        }else {
            url = "https://app.xbcmjt.com/app/seeVideoConsume.html";
            idStr = "videoId";
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId",activity.getUserIdString());
        map.put("coverConsumeUserId",String.valueOf(actorId));
        map.put(idStr,String.valueOf(bean.t_id));

        // The three fields are packed by ParamEncoder into a single "param" value, as in
        // requestVipAccess.
        OkHttpUtils.post()
                .url(url)
                .addParams("param", ParamEncoder.encode(map))
                .build()
                .execute(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        if (response != null){
                            if (response.m_istatus == 1 || response.m_istatus == 2){
                                //消息
                                String strMessage = response.m_strMessage;
                                // A non-empty server message takes precedence for the toast.
                                // Without one, status 2 shows vip_free and status 1 shows
                                // pay_success.
                                if (!TextUtils.isEmpty(strMessage)){
                                    ToastUtil.showToast(activity,strMessage);
                                }else {
                                    if (response.m_istatus == 2){
                                        ToastUtil.showToast(activity,R.string.vip_free);
                                    }else {
                                        ToastUtil.showToast(activity,R.string.pay_success);
                                    }
                                }

                                //自动进入相册
                                if (type == 0){
                                    // After either success status the item opens straight away,
                                    // with the same extras a tap on an unlocked row uses.
                                    String url = bean.t_addres_url;
                                    Intent intent = new Intent(activity,PhotoActivity.class);
                                    intent.putExtra("image_url",url);
                                    activity.startActivity(intent);
                                }else {
                                    Intent intent = new Intent(activity,ActorVideoPlayActivity.class);
                                    intent.putExtra("from_where",4);
                                    intent.putExtra("video_url",bean.t_addres_url);
                                    intent.putExtra("actor_id",actorId);
                                    intent.putExtra("file_id",bean.t_id);
                                    intent.putExtra("cover_url",bean.t_video_img);
                                    activity.startActivity(intent);
                                }

                            }else if (response.m_istatus == -1){
                                // Status -1 sends the user to login. Other statuses show nothing
                                // and open nothing.
                                LoginNavigator.navigate(activity);
                            }
                        }
                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        super.onError(call, e, id);

                    }
                });

    }
}
