/*
 * Gives every screen a shared frame. onCreate() sets activity_base, wires the header and back
 * button, adds the subclass's getContentView() into base_content_fl, binds ButterKnife and then
 * calls onContentAdded(). A static sFront tracks the resumed screen, so the static onPush() can
 * route socket messages by their mid to that screen's overridable hooks, which are empty here. It
 * also keeps a lazily made loading dialog and reads the logged-in user's id and role from
 * AppManager, falling back to LocationUtils.
 */
package com.obvonor.chat.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obvonor.chat.R;
import com.obvonor.chat.bean.ChatUserInfo;
import com.obvonor.chat.helper.LocationUtils;
import com.obvonor.chat.socket.SocketClient;

/**
 * Base screen: a header (back, title, right text and right images) above the content the subclass
 * gives in getContentView(), a loading dialog, and the logged-in user's id and role. The room
 * screens override the socket hooks, which the socket's pushes call on the screen in front.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected BaseActivity mContext;
    protected View mHeadLayout;
    protected TextView mTitleTv;
    protected TextView mRightTv;
    protected ImageView mRightIm;
    protected ImageView right_so_img;
    private ProgressDialog mLoadingDialog;
    /** The screen in front (resumed and not paused since): the socket's pushes go to its hooks. */
    private static BaseActivity sFront;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Window features have to be requested before setContentView(), so this step comes first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        if (supportFullScreen()) {
            // Subclasses opt in by overriding supportFullScreen(); the flag is added before the
            // layout is set.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_base);
        mHeadLayout = findViewById(R.id.head_layout);
        mTitleTv = findViewById(R.id.head_title_tv);
        mRightTv = findViewById(R.id.right_text);
        mRightIm = findViewById(R.id.right_img);
        right_so_img = findViewById(R.id.right_so_img);
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        FrameLayout content = findViewById(R.id.base_content_fl);
        // getContentView() runs here, after setContentView(), so subclasses may call inflate()
        // inside it.
        content.addView(getContentView());
        // Binding after the content is added lets ButterKnife find the subclass's views;
        // onContentAdded() follows, so those views are ready there.
        ButterKnife.bind(this);
        onContentAdded();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sFront = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared only if it still points here, so a late pause does not erase a screen that has
        // since resumed.
        if (sFront == this) {
            sFront = null;
        }
    }

    /** A push of the socket (on the main thread): the hook of the screen in front that its mid names. */
    public static void onPush(com.alibaba.fastjson.JSONObject push) {
        // With no screen in front, the push is dropped; a mid not listed in the switch is ignored.
        if (sFront == null) {
            return;
        }
        switch (push.getIntValue("mid")) {
            case SocketClient.ROOM_COUNT:
                sFront.onBigRoomCountChange(push.getIntValue("totalNumber"), push.getString("nickName"));
                break;
            case SocketClient.INVITE_MIC:
                sFront.inviteMicro(push.getIntValue("id"), push.getIntValue("sex"), push.getIntValue("type"));
                break;
            case SocketClient.BREAK_MIC:
                sFront.breakMicro();
                break;
            case SocketClient.APPLY_COUNT:
                // The count arrives in the number field; this call passes an empty second
                // argument.
                sFront.RoomNumber(push.getIntValue("number"), "");
                break;
        }
    }

    protected abstract View getContentView();

    protected abstract void onContentAdded();

    protected boolean supportFullScreen() {
        return false;
    }

    protected View inflate(int layoutRes) {
        // The content frame supplies the layout parameters, but the view is not attached, so
        // getContentView() can return it for onCreate() to add.
        return getLayoutInflater().inflate(layoutRes, (ViewGroup) findViewById(R.id.base_content_fl), false);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        mTitleTv.setText(title);
    }

    protected void needHeader(boolean need) {
        mHeadLayout.setVisibility(need ? View.VISIBLE : View.GONE);
    }

    protected void setRightText(int strRes) {
        mRightTv.setText(strRes);
        mRightTv.setVisibility(View.VISIBLE);
    }

    protected void setRightImg() {
        mRightIm.setVisibility(View.VISIBLE);
    }

    protected void setRight_So_Img() {
        right_so_img.setVisibility(View.VISIBLE);
    }

    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            // Made once and reused; the user can't cancel it, so it closes only through
            // dismissLoadingDialog().
            mLoadingDialog.setCancelable(false);
        }
        if (!isFinishing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        // Does nothing if the dialog was never made or is not showing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * The logged-in user's id, "" when unknown. getUserId() itself can't be declared here: it
     * clashes with ContextWrapper.getUserId().
     */
    public String getUserIdString() {
        String result = "";
        if (AppManager.getInstance() != null) {
            ChatUserInfo user = AppManager.getInstance().getChatUserInfo();
            if (user != null) {
                // A negative t_id yields "", the same result as a missing AppManager; for example,
                // t_id 1024 gives "1024".
                if (user.t_id >= 0) {
                    result = String.valueOf(user.t_id);
                }
            } else {
                // Without a cached ChatUserInfo, the id comes from the info stored by
                // LocationUtils, and no negative check is applied.
                result = String.valueOf(LocationUtils.getUserInfo(getApplicationContext()).t_id);
            }
        }
        return result;
    }

    public int getUserRole() {
        int result = 0;
        if (AppManager.getInstance() != null) {
            ChatUserInfo user = AppManager.getInstance().getChatUserInfo();
            if (user != null) {
                result = user.t_role;
            } else {
                // Same fallback as getUserIdString(); the default 0 stays when
                // AppManager.getInstance() is null.
                result = LocationUtils.getUserInfo(getApplicationContext()).t_role;
            }
        }
        return result;
    }

    /**
     * Socket hooks that are empty here; room screens override the ones they handle.
     */
    protected void onBigRoomCountChange(int totalNumber, String nickname) {
    }

    protected void inviteMicro(int id, int sex, int type) {
    }

    protected void breakMicro() {
    }

    protected void refuseMicro() {
    }

    protected void RoomNumber(int onLineNumber, String apint) {
    }

    protected void inviteEnterRoom(int userId, int anthor, int type, int fromType) {
    }

    protected void beenShutDown() {
    }
}
