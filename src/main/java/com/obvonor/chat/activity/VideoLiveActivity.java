/*
 * Extends the PK room screen with two guest seats, an applicant count and a host invite dialog.
 * The host (mFromType 1) sees the add-user button, and viewers see the apply strip. A viewer's tap
 * on an empty seat applies for the mic, and a tap on a filled seat shows that guest's card. Seat
 * state lives in girlId and boyId. getSeats rebuilds it from the server's room user list whenever
 * room info arrives, this viewer is invited, or an invite succeeds. Gifts, sharing, beauty and
 * text input reuse the base class's dialogs and handlers.
 */
package com.obvonor.chat.activity;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.obvonor.chat.R;
import com.obvonor.chat.banner.FiveTextView;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.BigRoomInfoBean;
import com.obvonor.chat.bean.BigRoomUserBean;
import com.obvonor.chat.bean.PageBean;
import com.obvonor.chat.bean.SendBean;
import com.obvonor.chat.dialog.VideoLiveDialog;
import com.obvonor.chat.helper.ImageLoader;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.shop.ToastUtil;
import com.obvonor.chat.util.ParamEncoder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The video live room: the PK room's flow (BigHouseActivity) plus two guest seats (women's
 * house1, men's house2) that viewers apply for and the host fills from the room's users
 * (VideoLiveDialog), and the invite strip.
 */
public class VideoLiveActivity extends BigHouseActivity {

    LinearLayout content_lin;
    LinearLayout mContentPK;
    LinearLayout mContentPK1;
    ConstraintLayout mContentL1;
    ConstraintLayout mContentR1;
    LinearLayout apply_lin;
    LinearLayout apply_live;
    FiveTextView tv_scoll;
    TextView add_user;
    ConstraintLayout content_f2;
    ImageView girl_trumpet_tv;
    ImageView boy_trumpet_tv;
    ImageView boy_rose;
    ImageView share_girl;
    ImageView girl_rose;
    TextView girl_friend_tv;
    TextView girl_age_info;
    TextView name_tv;
    ImageView head_img;
    RelativeLayout girl_info;
    SVGAImageView mGiftAnimSIV;
    TextView edit_text;
    ImageView gift_gg;
    ImageView beauty_gg;
    ImageView share_gg;
    ImageView share_boy;
    RecyclerView invite_user_rv;
    TextView add_invite;
    TextView girl_line;
    RelativeLayout boy_info;
    ImageView boy_head_img;
    TextView boy_name_tv;
    TextView boy_age_info;
    TextView boy_friend_tv;

    /**
     * Zero means the seat is empty. getSeats resets both ids to 0 before filling them from the
     * user list.
     */
    private int girlId;    //女嘉宾id
    private int boyId;    //男嘉宾id
    /**
     * Both trumpet buttons share this local mute flag, so toggling either one flips the same
     * state.
     */
    private boolean isMuted;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_video_live_layout);
    }

    @Override
    protected String roomType() {
        return "1";
    }

    @Override
    protected void onContentAdded() {
        super.onContentAdded();
        // Scrolls a fixed notice across the top. init is given the window manager, the text and
        // the speed factor before scrolling starts.
        tv_scoll.init(getWindowManager(), "谨慎添加陌生人微信好友，不与陌生人发生钱财往来，谨防诈骗", 1.0F);
        tv_scoll.startScroll();
        // the host fills the seats; a viewer applies for one
        apply_lin.setVisibility(mFromType == 1 ? View.GONE : View.VISIBLE);
        add_user.setVisibility(mFromType == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Handles this screen's own ids and hands every other id to BigHouseActivity.onClick, so
        // the base buttons keep working here.
        switch (view.getId()) {
            case R.id.apply_lin:
            case R.id.apply_live:
                applyMic();
                break;
            case R.id.add_user:
            case R.id.add_invite:
                showInviteDialog();
                break;
            case R.id.house1:
            case R.id.girl_friend_tv:
                // The seat area and its friend text act the same. With girlId 0, a viewer applies
                // for the mic and the host gets nothing.
                onSeat(girlId);
                break;
            case R.id.house2:
            case R.id.boy_friend_tv:
                onSeat(boyId);
                break;
            case R.id.girl_rose:
                // A gift goes to a seat guest only when that seat is filled, while the gift_gg
                // button always targets the room's actor.
                if (girlId > 0) {
                    showRewardDialog(girlId);
                }
                break;
            case R.id.boy_rose:
                if (boyId > 0) {
                    showRewardDialog(boyId);
                }
                break;
            case R.id.gift_gg:
                showRewardDialog(mActorId);
                break;
            case R.id.girl_trumpet_tv:
            case R.id.boy_trumpet_tv:
                // Both trumpets flip one shared flag and the engine's local audio with it, and
                // only the tapped icon is redrawn.
                isMuted = !isMuted;
                mEngine.muteLocalAudio(isMuted);
                ((ImageView) view).setImageResource(isMuted ? R.drawable.trumpet_no : R.drawable.trumpet_yes);
                break;
            case R.id.share_gg:
            case R.id.share_girl:
            case R.id.share_boy:
                showShareDialog();
                break;
            case R.id.beauty_gg:
                // Forwards the base class's own beauty view, so the inherited handler treats this
                // tap as that button.
                super.onClick(beauty_iv);
                break;
            case R.id.edit_text:
                showInputDialog();
                break;
            default:
                super.onClick(view);
        }
    }

    /** A seat's guest shows their card; an empty seat takes a viewer's application. */
    private void onSeat(int guestId) {
        if (guestId > 0) {
            showUserInfoDialog(guestId);
        } else if (mFromType != 1) {
            applyMic();
        }
    }

    private void applyMic() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserIdString());
        map.put("anchorId", String.valueOf(mActorId));
        // The viewer asks the host in mActorId for the mic, and any server message is toasted.
        // Seats change only when a later room event calls getSeats.
        OkHttpUtils.post().url("https://app.service.example/app/applyLiveMic.html").addParams("param", ParamEncoder.encode(map)).build().execute(new ResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response, int id) {
                if (response != null && !TextUtils.isEmpty(response.m_strMessage)) {
                    ToastUtil.showToast(getApplicationContext(), response.m_strMessage);
                }
            }
        });
    }

    /** The room's users with their mic state; the host invites one, or takes an applicant on mic. */
    private void showInviteDialog() {
        Bundle bundle = new Bundle();
        bundle.putInt("actor_id", mActorId);
        // The dialog gets the host id through its arguments. Picking a user there invites that
        // user to the mic.
        VideoLiveDialog dialog = new VideoLiveDialog();
        dialog.setArguments(bundle);
        dialog.setOnItemSelectListener(new VideoLiveDialog.OnVideoItemListener() {
            @Override
            public void onSelect(SendBean bean) {
                inviteMic(bean.t_id);
            }
        });
        dialog.show(getSupportFragmentManager(), "tag");
    }

    private void inviteMic(int userId) {
        Map<String, String> map = new HashMap<>();
        // Here userId is the invited user, not the current one, unlike the other requests in this
        // screen.
        map.put("userId", String.valueOf(userId));
        map.put("anchorId", String.valueOf(mActorId));
        OkHttpUtils.post().url("https://app.service.example/app/inviteLiveMic.html").addParams("param", ParamEncoder.encode(map)).build().execute(new ResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response, int id) {
                if (response != null && !TextUtils.isEmpty(response.m_strMessage)) {
                    ToastUtil.showToast(getApplicationContext(), response.m_strMessage);
                }
                // Seats reload only on success, so a refused invite leaves them as they were.
                if (response != null && response.m_istatus == 1) {
                    getSeats();
                }
            }
        });
    }

    @Override
    protected void onRoomInfo(BigRoomInfoBean<BigRoomUserBean> bean) {
        // Room info only triggers a seat reload; the bean itself is not read here.
        getSeats();
    }

    /** The host seated (or invited) this viewer: the seats as the room has them now. */
    @Override
    protected void inviteMicro(int id, int sex, int type) {
        getSeats();
    }

    /** The host's count of mic applicants, pushed on an application, beside the online count. */
    @Override
    protected void RoomNumber(int onLineNumber, String apint) {
        // onLineNumber here is the applicant count, shown beside the online text already in
        // mTotalNumberTv. For example, 3 and a total of "12" read 申请3/在线12.
        girl_line.setText("申请" + onLineNumber + "/" + "在线" + mTotalNumberTv.getText().toString().trim());
    }

    /** The guests on mic (state 2) in the host's room take the women's or the men's seat. */
    private void getSeats() {
        Map<String, String> map = new HashMap<>();
        // The list belongs to the host's room, so userId carries the actor id. Only the first page
        // is requested.
        map.put("userId", String.valueOf(mActorId));
        map.put("page", "1");
        OkHttpUtils.post().url("https://app.chat.example/app/getRoomUserList.html").addParams("param", ParamEncoder.encode(map)).build().execute(new ResponseCallback<BaseResponse<PageBean<SendBean>>>() {
            @Override
            public void onResponse(BaseResponse<PageBean<SendBean>> response, int id) {
                // A finished screen, or a failed or empty reply, leaves the seats untouched rather
                // than clearing them.
                if (isFinishing() || response == null || response.m_istatus != 1 || response.m_object == null
                        || response.m_object.data == null) {
                    return;
                }
                // Both seats are cleared before the scan so guests who left the mic disappear. If
                // two on-mic guests share a sex, the later one in the list takes the seat.
                girlId = 0;
                boyId = 0;
                for (SendBean guest : response.m_object.data) {
                    if (guest.t_is_micro != 2) {
                        continue;
                    }
                    // Sex 1 goes to the men's seat; any other value goes to the women's seat.
                    if (guest.t_sex == 1) {
                        boyId = guest.t_id;
                        showGuest(guest, boy_head_img, boy_name_tv);
                    } else {
                        girlId = guest.t_id;
                        showGuest(guest, head_img, name_tv);
                    }
                }
                // Visibility follows the ids, so an empty seat hides both its card and its gift
                // button.
                boy_info.setVisibility(boyId > 0 ? View.VISIBLE : View.GONE);
                boy_rose.setVisibility(boyId > 0 ? View.VISIBLE : View.GONE);
                girl_info.setVisibility(girlId > 0 ? View.VISIBLE : View.GONE);
                girl_rose.setVisibility(girlId > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void showGuest(SendBean guest, ImageView head, TextView name) {
        name.setText(guest.t_nickName);
        // An empty image url falls back to the default head, so a reused seat does not keep the
        // previous guest's picture.
        if (!TextUtils.isEmpty(guest.t_handImg)) {
            ImageLoader.loadImage(this, guest.t_handImg, head);
        } else {
            head.setImageResource(R.drawable.default_head_img);
        }
    }
}
