/*
 * Tests the incoming video call screen and the call it leads to. The test plays the anchor's app
 * by posting API calls straight to the local server. setUp logs in 1001 and sets the wallets of
 * 1001, 1002 and 1003. ring asks the server for a room, launches the call as anchor 1003, and
 * waits for the push to start the wait screen, which the tests then build and tap. The results are
 * read back from the server's wallets, call_logs and video_calls tables. Income is cleared before
 * each test, so every charge shows up as a plain difference.
 */
package com.obvonor.chat.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obvonor.chat.R;

import localserver.Db;
import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.obvonor.chat.activity.OfflineListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        Db.reset();
        ApplyWomanActivityTest.login(1001);
        wallet(1001, 25);
        wallet(1002, 15);
        wallet(1003, 0);
    }

    /**
     * Sets the user's gold through the profile tests' helper and zeroes the income. After a call,
     * the anchor's income therefore equals exactly what the call paid.
     */
    private static void wallet(int userId, int gold) {
        ActorInfoOneActivityTest.gold(userId, gold);
        Db.find("wallets", "t_user_id", userId).put("t_income", 0);
    }

    /** A chat API call as another client (the anchor's app) makes it. */
    static JSONObject post(String name, String param) throws Exception {
        // Every API call posts a single form field named param that holds the JSON arguments. The
        // URL is built from the API name.
        Request request = new Request.Builder().url("http://api.example/app/" + name + ".html")
                .post(new FormBody.Builder().add("param", param).build()).build();
        // A fresh OkHttpClient runs the call synchronously, so the server has handled it before
        // post returns the parsed JSON reply.
        return JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    /** The anchor 1003 calls userId: the incoming-call screen as the push opens it. */
    private WaitActorActivity ring(int userId) throws Exception {
        // The room id comes from the first reply's m_object and is handed on to the launch, which
        // ties the push to that room.
        int roomId = post("getVideoChatAutograph", "{\"userId\":\"" + userId + "\",\"anthorId\":\"1003\"}")
                .getJSONObject("m_object").getIntValue("roomId");
        JSONObject launched = post("anchorLaunchVideoChat",
                "{\"anchorUserId\":\"1003\",\"userId\":\"" + userId + "\",\"roomId\":\"" + roomId + "\"}");
        // An m_istatus of 1 is what the test requires from the launch before it waits for any
        // push.
        assertEquals(1, launched.getIntValue("m_istatus"));
        // The push starts the screen from the application, not from an activity, so the
        // application's shadow is polled until an intent shows up.
        Intent intent = com.obvonor.chat.UserSteps.waitFor(new Callable<Intent>() {
            public Intent call() {
                return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        });
        assertEquals(WaitActorActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(roomId, intent.getIntExtra("room_id", 0));
        // The wait screen is built from the exact intent the push produced, so its room_id and
        // other extras are the real ones.
        return Robolectric.buildActivity(WaitActorActivity.class, intent).setup().get();
    }

    @Test
    public void acceptedCallIsTimedAndItsMinuteChargedAtHangUp() throws Exception {
        final WaitActorActivity wait = ring(1001);
        assertEquals("红娘李姐", wait.mNameTv.getText().toString());
        // Accepting finishes the wait screen and starts the chat screen. The test waits for the
        // finish before it reads the started intent.
        wait.findViewById(R.id.accept_tv).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return wait.isFinishing();
            }
        });
        Intent next = shadowOf(wait).getNextStartedActivity();
        assertEquals(VideoChatOneActivity.class.getName(), next.getComponent().getClassName());

        final VideoChatOneActivity chat = Robolectric.buildActivity(VideoChatOneActivity.class, next).setup().get();
        // Advancing the main looper by two seconds lets the call timer tick twice, which gives the
        // 00:02 asserted next.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("00:02", ((android.widget.TextView) chat.findViewById(R.id.time_tv)).getText().toString());
        chat.findViewById(R.id.hang_up_tv).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return chat.isFinishing();
            }
        });
        // One started minute: 10 gold from the user to the anchor's income.
        assertEquals(15, Db.find("wallets", "t_user_id", 1001).getIntValue("t_gold"));
        assertEquals(10, Db.find("wallets", "t_user_id", 1003).getIntValue("t_income"));
    }

    @Test
    public void callsThatCannotConnectStayOnTheWaitScreen() throws Exception {
        // The anchor talks with 1002 and rings 1001: 1001's accept is refused as busy.
        post("getVideoChatAutograph", "{\"userId\":\"1002\",\"anthorId\":\"1003\"}");
        // 1002 is put in a call with the anchor in room 1, so the anchor is busy when 1001 accepts
        // below.
        post("userVideoChat", "{\"userId\":\"1002\",\"coverLinkUserId\":\"1003\",\"roomId\":\"1\"}");
        final WaitActorActivity wait = ring(1001);
        // Clearing the toasts first means only a toast caused by this accept can end the wait.
        ShadowToast.reset();
        wait.findViewById(R.id.accept_tv).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "对方忙".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A refused accept leaves the wait screen open and starts no chat screen.
        assertFalse(wait.isFinishing());
        assertNull(shadowOf(wait).getNextStartedActivity());
        // 1002 gives up his call that still rang for the anchor: the log has it as his, made.
        post("userHangupLink", "{\"userId\":\"1002\"}");
        // The last row of call_logs is the newest log entry.
        assertEquals(1002, Db.table("call_logs").getJSONObject(Db.table("call_logs").size() - 1).getIntValue("t_caller_id"));
    }

    @Test
    public void userWithoutAMinutesGoldCannotAccept() throws Exception {
        // 1002 logs in so that the wait screen runs as the user who is being rung.
        ApplyWomanActivityTest.login(1002);
        final WaitActorActivity wait = ring(1002);
        // Spent meanwhile: less than a minute's gold left.
        Db.find("wallets", "t_user_id", 1002).put("t_gold", 5);
        ShadowToast.reset();
        wait.findViewById(R.id.accept_tv).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("您的余额不足，请充值后再通话", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(wait).getNextStartedActivity());
        // Hanging up ends the ringing call without a charge.
        wait.findViewById(R.id.hang_up_tv).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return wait.isFinishing();
            }
        });
        // The gold stays at the 5 set above, so hanging up from the wait screen charged nothing.
        assertEquals(5, Db.find("wallets", "t_user_id", 1002).getIntValue("t_gold"));
        assertEquals(3, Db.find("video_calls", "roomId", 1).getIntValue("t_state"));
    }
}
