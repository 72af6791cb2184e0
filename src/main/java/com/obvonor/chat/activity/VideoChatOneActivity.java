/*
 * Runs one video call. It shows the peer's nickname, or actor_id when the nickname is empty, and
 * the peer's head, and starts a mm:ss timer that ticks every second, beginning one second after
 * start. It also creates an RTC engine that joins the room once the server returns a room token.
 * Hanging up, by button or back key, stops the timer, leaves the room, tells the server, and
 * finishes whether that request succeeds or fails. onDestroy then stops the timer again and
 * destroys the engine. The token callback, hang-up and onDestroy all use the engine, so each
 * checks it for null.
 */
package com.obvonor.chat.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.helper.ImageLoader;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.rtc.RoomEventListener;
import com.obvonor.chat.util.ParamEncoder;
import com.qiniu.droid.rtc.QNRTCEngine;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

/**
 * 一对一视频通话: the call in room room_id with actor_id (from_type 0 the user's side, 2 the
 * anchor's), counting its time until hang up. It joins the call's room through the RTC engine, as
 * the blind-date room does, and leaves it on hang up.
 */
public class VideoChatOneActivity extends BaseActivity implements View.OnClickListener {

    TextView mTimeTv;
    private QNRTCEngine mEngine;
    private int mSeconds;
    private final Handler mHandler = new Handler();
    /**
     * Rescheduling itself every 1000 ms keeps the timer running until removeCallbacks. mSeconds
     * counts whole ticks, so 125 ticks show 02:05 (125 / 60 = 2, 125 % 60 = 5). Minutes do not
     * roll over into hours, so past 99 minutes the first field grows beyond two digits.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mSeconds++;
            mTimeTv.setText(String.format(Locale.CHINA, "%02d:%02d", mSeconds / 60, mSeconds % 60));
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_video_chat_one_layout);
    }

    @Override
    protected boolean supportFullScreen() {
        return true;
    }

    @Override
    protected void onContentAdded() {
        needHeader(false);
        mTimeTv = findViewById(R.id.time_tv);
        TextView nickTv = findViewById(R.id.nick_tv);
        ImageView headIv = findViewById(R.id.head_iv);
        String nick = getIntent().getStringExtra("nick_name");
        nickTv.setText(TextUtils.isEmpty(nick) ? String.valueOf(getIntent().getIntExtra("actor_id", 0)) : nick);
        String head = getIntent().getStringExtra("user_head_url");
        if (!TextUtils.isEmpty(head)) {
            ImageLoader.loadHeadImage(this, head, headIv);
        }
        findViewById(R.id.hang_up_tv).setOnClickListener(this);
        mHandler.postDelayed(mTick, 1000);
        // The engine is created before joinRoom so the token callback finds it; the callback drops
        // the token if the engine has already been cleared.
        mEngine = QNRTCEngine.createEngine(getApplicationContext(), new RoomEventListener());
        joinRoom();
    }

    private void joinRoom() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", getUserIdString());
        params.put("roomId", String.valueOf(getIntent().getIntExtra("room_id", 0)));
        // The token request sends type 3 with the room id, which defaults to 0 when the extra is
        // missing.
        params.put("type", "3");
        OkHttpUtils.post().url("https://app.chat.example/app/getRoomToken.html")
                .addParams("param", ParamEncoder.encode(params)).build()
                .execute(new ResponseCallback<BaseResponse<String>>() {
                    @Override
                    public void onResponse(BaseResponse<String> response, int id) {
                        if (response != null && response.m_istatus == 1 && response.m_object != null && mEngine != null) {
                            mEngine.joinRoom(response.m_object);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.hang_up_tv) {
            hangUp();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not simply close the screen. It takes the same hang-up path so the server
        // learns the call ended.
        hangUp();
    }

    /**
     * 挂断: the server ends the call and charges its minutes.
     */
    private void hangUp() {
        // Stopping the tick first freezes the shown time at the moment of hang-up.
        mHandler.removeCallbacks(mTick);
        if (mEngine != null) {
            mEngine.leaveRoom();
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", getUserIdString());
        OkHttpUtils.post().url("https://api.example/app/userHangupLink.html")
                .addParams("param", ParamEncoder.encode(params)).build()
                .execute(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        finish();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Finishing on error too means the screen closes even when the hang-up
                        // request fails.
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mTick);
        if (mEngine != null) {
            mEngine.destroy();
            mEngine = null;
        }
        super.onDestroy();
    }
}
