/*
 * Shows an incoming call from an anchor with the caller's name and head; the head image also fills
 * the large content image. Accepting posts the call start to the server. On success it opens
 * VideoChatOneActivity with the same room, actor and caller extras as the user's side and closes.
 * Status -4 sends the user to login, and other failures toast the message, closing only on -1.
 * Hang-up tells the server and closes once any reply arrives. The camera row changes only its own
 * icon and label.
 */
package com.obvonor.chat.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.helper.ImageLoader;
import com.obvonor.chat.helper.LoginNavigator;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.shop.ToastUtil;
import com.obvonor.chat.util.ParamEncoder;
import com.pili.pldroid.player.widget.PLVideoView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import butterknife.OnClick;

/**
 * 被叫等待界面: an anchor's incoming video call (extras actor_id, room_id, nick_name,
 * user_head_url). Accept connects the call and opens VideoChatOneActivity; hang up ends it.
 */
public class WaitActorActivity extends BaseActivity {

    TextView mInviteByTv;
    ImageView mHeadIv;
    TextView mNameTv;
    ImageView mContentIv;
    LinearLayout mCameraLl;
    ImageView mCameraIv;
    TextView mCameraTv;
    PLVideoView mVideoView;

    /**
     * Both ids are read once from the intent in onContentAdded and are 0 when an extra is missing.
     * They are sent to the server as they are.
     */
    private int mActorId;
    private int mRoomId;
    /**
     * The camera starts on. The toggle changes this flag, the icon's selected state (selected
     * meaning off) and the label.
     */
    private boolean mCameraOn = true;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_wait_actor_layout);
    }

    @Override
    protected boolean supportFullScreen() {
        return true;
    }

    @Override
    protected void onContentAdded() {
        needHeader(false);
        mActorId = getIntent().getIntExtra("actor_id", 0);
        mRoomId = getIntent().getIntExtra("room_id", 0);
        String nick = getIntent().getStringExtra("nick_name");
        String head = getIntent().getStringExtra("user_head_url");
        mNameTv.setText(nick);
        mInviteByTv.setText(R.string.invite_you_video);
        if (!TextUtils.isEmpty(head)) {
            ImageLoader.loadHeadImage(this, head, mHeadIv);
            // The same head url is loaded twice, once into the head view and once into the large
            // content image.
            ImageLoader.loadImage(this, head, mContentIv);
        }
    }

    @OnClick({R.id.camera_ll, R.id.hang_up_tv, R.id.accept_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_ll: {
                mCameraOn = !mCameraOn;
                mCameraIv.setSelected(!mCameraOn);
                mCameraTv.setText(mCameraOn ? R.string.close_camera : R.string.open_camera);
                break;
            }
            case R.id.hang_up_tv: {
                hangUp();
                break;
            }
            case R.id.accept_tv: {
                acceptVideoChat();
                break;
            }
        }
    }

    /**
     * 接听: the user's side of the call starts here, as when the user calls.
     */
    private void acceptVideoChat() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", getUserIdString());
        params.put("coverLinkUserId", String.valueOf(mActorId));
        params.put("roomId", String.valueOf(mRoomId));
        OkHttpUtils.post().url("https://api.example/app/userVideoChat.html")
                .addParams("param", ParamEncoder.encode(params)).build()
                .execute(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        // A null reply does nothing, leaving the call screen up so the user can
                        // accept again or hang up.
                        if (response == null) return;
                        if (response.m_istatus == 1) {
                            Intent intent = new Intent(getApplicationContext(), VideoChatOneActivity.class);
                            intent.putExtra("room_id", mRoomId);
                            intent.putExtra("from_type", 0);
                            intent.putExtra("actor_id", mActorId);
                            // Name and head are copied from this screen's own intent, so the call
                            // screen shows the same caller.
                            intent.putExtra("nick_name", getIntent().getStringExtra("nick_name"));
                            intent.putExtra("user_head_url", getIntent().getStringExtra("user_head_url"));
                            startActivity(intent);
                            finish();
                        } else if (response.m_istatus == -4) {
                            LoginNavigator.navigate(WaitActorActivity.this);
                        } else {
                            String message = response.m_strMessage;
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtil.showToast(getApplicationContext(), message);
                            }
                            // Other failures only toast and keep the screen, except -1, which also
                            // closes it after the toast.
                            if (response.m_istatus == -1) {
                                finish();
                            }
                        }
                    }
                });
    }

    private void hangUp() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", getUserIdString());
        OkHttpUtils.post().url("https://api.example/app/userHangupLink.html")
                .addParams("param", ParamEncoder.encode(params)).build()
                .execute(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        finish();
                    }
                });
    }
}
