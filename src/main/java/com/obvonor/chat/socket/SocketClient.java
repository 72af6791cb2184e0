package com.obvonor.chat.socket;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obvonor.chat.activity.WaitActorActivity;
import com.obvonor.chat.base.AppManager;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.bean.ChatUserInfo;
import com.obvonor.chat.socket.domain.UserLoginReq;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.future.IoFutureListener;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.textline.TextLineCodecFactory;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The push socket (MINA): one JSON line a message, each with its "mid". After a login it connects
 * to the push server, logs the user in (UserLoginReq, mid 30001) and keeps the session in
 * AppManager; the room pushes go to the screen in front (BaseActivity's hooks), a ringing call
 * opens WaitActorActivity.
 */
public class SocketClient {

    private static final String HOST = "app.example";
    private static final int PORT = 9093;

    public static final int LOGIN = 30001;
    /** The room's online count: totalNumber, nickName (who came in, "" when one left). */
    public static final int ROOM_COUNT = 30002;
    /** The host invites the user on mic, or agrees to the user's application: id, sex, type. */
    public static final int INVITE_MIC = 30003;
    /** The host took the user off mic. */
    public static final int BREAK_MIC = 30004;
    /** The host's applicants: number. */
    public static final int APPLY_COUNT = 30005;
    /** A call rings for the user: roomId, actorId (the caller), nickName, handImg. */
    public static final int CALL_RING = 30006;

    private static NioSocketConnector sConnector;
    /** The connection of the app that connected last (one app, one session). */
    private static ConnectFuture sFuture;
    private static AppManager sApp;

    /** Connects (a later login reuses the app's session) and logs the user in. */
    public static synchronized void connect(final ChatUserInfo user) {
        final AppManager app = AppManager.getInstance();
        if (sFuture == null || sApp != app || (sFuture.isDone() && !(sFuture.isConnected() && sFuture.getSession().isConnected()))) {
            if (sConnector == null) {
                sConnector = new NioSocketConnector();
                sConnector.getFilterChain().addLast("codec", new ProtocolCodecFilter(new TextLineCodecFactory(StandardCharsets.UTF_8)));
                sConnector.setHandler(new IoHandlerAdapter() {
                    @Override
                    public void messageReceived(IoSession session, Object message) {
                        onPush(session, JSON.parseObject(message.toString()));
                    }
                });
            }
            if (sFuture != null && sFuture.isConnected()) {
                sFuture.getSession().closeNow();
            }
            sApp = app;
            sFuture = sConnector.connect(new InetSocketAddress(HOST, PORT));
            sFuture.addListener(new IoFutureListener<ConnectFuture>() {
                @Override
                public void operationComplete(ConnectFuture future) {
                    if (future.isConnected()) {
                        app.setSession(future.getSession());
                    } else {
                        Log.e("SocketClient", "push socket not connected", future.getException());
                    }
                }
            });
        }
        sFuture.addListener(new IoFutureListener<ConnectFuture>() {
            @Override
            public void operationComplete(ConnectFuture future) {
                if (future.isConnected()) {
                    login(future.getSession(), user);
                }
            }
        });
    }

    private static void login(IoSession session, ChatUserInfo user) {
        UserLoginReq sr = new UserLoginReq();
        sr.setUserId(user.t_id);
        sr.setT_is_vip(user.t_is_vip);
        sr.setT_role(user.t_role);
        sr.setT_sex(user.t_sex);
        sr.setMid(LOGIN);
        session.write(JSON.toJSONString(sr));
    }

    private static void onPush(IoSession session, final JSONObject push) {
        final AppManager app = sApp;
        if (app != AppManager.getInstance() || app.getSession() != session) {
            // the session of an app that is gone
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (push.getIntValue("mid") == CALL_RING) {
                    Context context = app.getApplicationContext();
                    Intent intent = new Intent(context, WaitActorActivity.class);
                    intent.putExtra("actor_id", push.getIntValue("actorId"));
                    intent.putExtra("room_id", push.getIntValue("roomId"));
                    intent.putExtra("nick_name", push.getString("nickName"));
                    intent.putExtra("user_head_url", push.getString("handImg"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    BaseActivity.onPush(push);
                }
            }
        });
    }
}
