/*
 * Runs one side of a one-to-one speed-dating room. getOther asks the server who is on the other
 * side: status 1 passes the result to showOther and queues the next check 3 s later through mWait,
 * while any other status closes the screen. showOther keeps the partner in mOther; a new id resets
 * and restarts the talk timer and opens an IM conversation, and null stops the timer. Text goes
 * out through that conversation and comes in through onEventMainThread, filtered to the partner.
 * leave and onDestroy both clear every pending callback on mHandler, which stops the polling and
 * the timer.
 */
package com.obvonor.chat.activity;

import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.adapter.BigRoomTextAdapter;
import com.obvonor.chat.base.AppManager;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.BigRoomTextBean;
import com.obvonor.chat.bean.NearBean;
import com.obvonor.chat.dialog.UserInfoDialogFragment;
import com.obvonor.chat.helper.ImageLoader;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.ParamEncoder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

/**
 * 速配: the 1-to-1 speed-dating room room_id. The host (from_type 1) waits in it until a user is put
 * in; the user (from_type 0) meets the host at once. Each side sees the other's card and the time
 * they have talked and text each other (IM single chat); leaving frees the room. The video itself goes
 * through the RTC stand-in.
 */
public class QuickVideoChatActivity extends BaseActivity {

    ConstraintLayout mContentFl;
    ConstraintLayout mRemoteFl;
    RelativeLayout asd;
    RelativeLayout qwe;
    TextView mStartQuickTv;
    View mBigCoverBlackV;
    View mSmallCoverBlackV;
    TextView mHaveOffCameraTv;
    LinearLayout mLittleLl;
    ImageView mCloseVideoIv;
    ImageView mCloseMicroIv;
    LinearLayout mInputLl;
    EditText mInputEt;
    RecyclerView mTextListRv;
    LinearLayout mGiftLl;
    ImageView mGiftHeadIv;
    TextView mGiftDesTv;
    ImageView mGiftIv;
    TextView mGiftNumberTv;
    ImageView mFinishIv;
    TextView mTimeTv;
    LinearLayout mInfoLl;
    ImageView mHeadIv;
    TextView mNickTv;
    ImageView mGoldIv;
    TextView mCityTv;
    TextView mFocusTv;
    ImageView mVerifyIv;
    TextView mAgeTv;
    TextView mJobTv;
    ImageView mMicroIv;
    LinearLayout mTimeLl;
    TextView mTodayTimeTv;
    TextView mMonthTimeTv;
    ImageView mChangeCameraIv;
    TextView mHintTv;
    FrameLayout view_quick;
    RelativeLayout gamr_room;
    ImageView end_up;
    ImageView header_iv;
    TextView live_tv;
    TextView pal_tv;
    ImageView start_up;
    TextView live_text;
    TextView beauty_text;
    TextView mess_text;
    ImageView beauty_up;
    ImageView mess_up;
    RelativeLayout root_room;

    /**
     * Room from the room_id extra; 0 when it is missing.
     */
    private int mRoomId;
    /**
     * 1 for the host, who sees the start button; 0, also the default, for the user.
     */
    private int mFromType;
    /**
     * Current partner, null while nobody else is in the room; its t_id tells a new partner from
     * the same one between checks.
     */
    private NearBean mOther;
    /**
     * Single IM conversation with the partner, created again for each new partner.
     */
    private Conversation mConversation;
    private BigRoomTextAdapter mTextAdapter;
    /**
     * Seconds spent talking with the current partner; reset to 0 when a new partner appears.
     */
    private int mSeconds;
    private final Handler mHandler = new Handler();
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mSeconds++;
            // Shows mm:ss, so 125 s reads "02:05". Minutes are not capped, so 6000 s reads
            // "100:00".
            mTimeTv.setText(String.format(Locale.CHINA, "%02d:%02d", mSeconds / 60, mSeconds % 60));
            // Posts itself again, so it keeps running until it is removed from mHandler.
            mHandler.postDelayed(this, 1000);
        }
    };
    /** The next look at the other side. */
    private final Runnable mWait = new Runnable() {
        @Override
        public void run() {
            getOther();
        }
    };

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_quick_video_chat_layout);
    }

    @Override
    protected boolean supportFullScreen() {
        return true;
    }

    @Override
    protected void onContentAdded() {
        // Full screen with the base header hidden.
        needHeader(false);
        mRoomId = getIntent().getIntExtra("room_id", 0);
        mFromType = getIntent().getIntExtra("from_type", 0);
        mStartQuickTv.setVisibility(mFromType == 1 ? View.VISIBLE : View.GONE);
        mTextListRv.setLayoutManager(new LinearLayoutManager(this));
        mTextAdapter = new BigRoomTextAdapter(this);
        mTextListRv.setAdapter(mTextAdapter);
        // Registers for JMessage events so that onEventMainThread receives incoming texts;
        // onDestroy undoes this.
        JMessageClient.registerEventReceiver(this);
        getOther();
    }

    /**
     * The other side of the room, looked at every 3 s: the host waits while there is none, the
     * room closed by the host ends the user's screen.
     */
    private void getOther() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", getUserIdString());
        params.put("roomId", String.valueOf(mRoomId));
        OkHttpUtils.post().url("https://app.videochat.example/app/getSpeedDatingUser.html")
                .addParams("param", ParamEncoder.encode(params)).build()
                .execute(new ResponseCallback<BaseResponse<NearBean>>() {
                    @Override
                    public void onResponse(BaseResponse<NearBean> response, int id) {
                        // A reply that arrives after finishing is dropped, which also ends the
                        // polling chain.
                        if (isFinishing() || response == null) {
                            return;
                        }
                        // Any status other than 1 closes this screen without calling leave.
                        if (response.m_istatus != 1) {
                            finish();
                        } else {
                            showOther(response.m_object);
                            // The next check is queued only after a usable reply, so a null reply
                            // stops the polling.
                            mHandler.postDelayed(mWait, 3000);
                        }
                    }
                });
    }

    private void showOther(NearBean other) {
        boolean met = other != null;
        mHintTv.setVisibility(met ? View.GONE : View.VISIBLE);
        mInfoLl.setVisibility(met ? View.VISIBLE : View.GONE);
        if (!met) {
            // the user left: the host waits for the next one
            mOther = null;
            // Stops the timer; mSeconds keeps its value until the next partner resets it.
            mHandler.removeCallbacks(mTick);
            return;
        }
        // Same partner as at the last check: nothing is redrawn and the timer keeps running.
        if (mOther != null && mOther.t_id == other.t_id) {
            return;
        }
        mSeconds = 0;
        mOther = other;
        // The IM name is t_id plus 10000, the same name that onEventMainThread compares senders
        // against.
        mConversation = Conversation.createSingleConversation(String.valueOf(other.t_id + 10000));
        // Once a partner is there, the host's start button is hidden.
        mStartQuickTv.setVisibility(View.GONE);
        mNickTv.setText(other.t_nickName);
        mAgeTv.setText(String.valueOf(other.t_age));
        mCityTv.setText(other.t_city);
        mJobTv.setText(other.t_vocation);
        // An empty head image leaves whatever picture the view already shows.
        if (!TextUtils.isEmpty(other.t_handImg)) {
            ImageLoader.loadHeadImage(this, other.t_handImg, mHeadIv);
        }
        // Removed before posting so that only one tick chain runs.
        mHandler.removeCallbacks(mTick);
        mHandler.postDelayed(mTick, 1000);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_quick_tv:
                // Checks at once instead of waiting for the queued check.
                mHandler.removeCallbacks(mWait);
                getOther();
                break;
            case R.id.focus_tv:
                follow();
                break;
            case R.id.micro_iv:
            case R.id.close_micro_iv:
                // 静音: the RTC stand-in has no audio; the buttons show the state
                mMicroIv.setSelected(!mMicroIv.isSelected());
                // The two microphone buttons mirror one selected state.
                mCloseMicroIv.setSelected(mMicroIv.isSelected());
                break;
            case R.id.close_video_iv:
                mCloseVideoIv.setSelected(!mCloseVideoIv.isSelected());
                // Turning off one's own video only covers the small view with black.
                mSmallCoverBlackV.setVisibility(mCloseVideoIv.isSelected() ? View.VISIBLE : View.GONE);
                break;
            case R.id.message_iv:
                mInputLl.setVisibility(View.VISIBLE);
                break;
            case R.id.text_cover_v:
                mInputLl.setVisibility(View.GONE);
                break;
            case R.id.btn_send:
                sendText();
                break;
            case R.id.reward_iv:
                // the other side's card: gifts, red envelopes, follow
                if (mOther != null) {
                    android.os.Bundle arguments = new android.os.Bundle();
                    arguments.putInt("actor_id", mOther.t_id);
                    UserInfoDialogFragment card = new UserInfoDialogFragment();
                    card.setArguments(arguments);
                    card.show(getSupportFragmentManager(), "tag");
                }
                break;
            case R.id.hang_up_iv:
            case R.id.finish_iv:
            case R.id.end_up:
            case R.id.pal_tv:
                leave();
                break;
        }
    }

    private void sendText() {
        String text = mInputEt.getText().toString().trim();
        // Nothing is sent before a partner has appeared, and blank text is never sent.
        if (mConversation == null || TextUtils.isEmpty(text)) {
            return;
        }
        Message message = mConversation.createSendTextMessage(text);
        JMessageClient.sendMessage(message);
        mInputEt.setText("");
        // The sent text is added to the list locally, under the user's own nickname from
        // AppManager.
        addText(AppManager.getInstance().getChatUserInfo().nickName, text);
    }

    private void addText(String nick, String text) {
        BigRoomTextBean bean = new BigRoomTextBean();
        // Every line, whether one's own or the partner's, uses type 1.
        bean.type = 1;
        bean.nickName = nick;
        bean.content = text;
        mTextAdapter.addBean(bean);
        // Keeps the newest line in view.
        mTextListRv.scrollToPosition(mTextAdapter.getLastIndex());
    }

    /** A text from the other side of the room. */
    public void onEventMainThread(MessageEvent event) {
        Message message = event.getMessage();
        // Only text from the current partner is shown. Other senders, other content types, and
        // messages that arrive while nobody is in the room are ignored.
        if (mOther != null && message.getContentType() == ContentType.text
                && message.getFromUser().getUserName().equals(String.valueOf(mOther.t_id + 10000))) {
            addText(mOther.t_nickName, ((TextContent) message.getContent()).getText());
        }
    }

    private void follow() {
        if (mOther == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", getUserIdString());
        params.put("coverFollowUserId", String.valueOf(mOther.t_id));
        OkHttpUtils.post().url("https://app.service.example/app/saveFollow.html")
                .addParams("param", ParamEncoder.encode(params)).build()
                .execute(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        if (response != null && response.m_istatus == 1) {
                            // Only a status-1 reply changes the label.
                            mFocusTv.setText(R.string.quick_followed);
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back does not finish directly; it goes through leave so that the server is told.
        leave();
    }

    /** 挂断: the user's seat is freed, the host's room closed. */
    private void leave() {
        // Polling and the timer stop first, so no queued check or tick runs while the end request
        // is pending.
        mHandler.removeCallbacksAndMessages(null);
        Map<String, String> params = new HashMap<>();
        params.put("userId", getUserIdString());
        params.put("roomId", String.valueOf(mRoomId));
        OkHttpUtils.post().url("https://app.videochat.example/app/endSpeedDating.html")
                .addParams("param", ParamEncoder.encode(params)).build()
                .execute(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        // Finishes whatever the reply, including a null or failed one.
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Also covers exits that skip leave, such as finishing after a failed check.
        mHandler.removeCallbacksAndMessages(null);
        JMessageClient.unRegisterEventReceiver(this);
        super.onDestroy();
    }
}
