/*
 * Exercises the blind-date room screen as host and as viewer against the local server. The tests
 * hold the server's room objects and poll them as the server changes them. setUp seeds the wallets
 * of 1001 and 1002, so the costs of roses and gifts show as drops in the balance. Host tests log
 * in 1003 and reach the room through the home tab's open button. Viewer tests open a room through
 * BlindApiTest and build the screen from the extras a room card uses. engineEvents reaches the RTC
 * engine's listener by reflection, so a test can fire engine callbacks itself.
 */
package com.obvonor.chat.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.obvonor.chat.R;
import com.obvonor.chat.UserSteps;
import com.obvonor.chat.dialog.InputDialogFragment;
import com.obvonor.chat.shop_gg.SearchActivityTest;
import com.qiniu.droid.rtc.QNRTCEngine;
import com.qiniu.droid.rtc.QNRTCEngineEventListener;
import com.qiniu.droid.rtc.QNTrackInfo;

import localserver.BlindApiTest;
import localserver.Db;
import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import static com.obvonor.chat.activity.ApplyWomanActivityTest.click;
import static com.obvonor.chat.activity.ApplyWomanActivityTest.login;
import static com.obvonor.chat.activity.OfflineListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BlindActivityTest {

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        Db.reset();
        // Viewer 1002 starts with 30 gold. The rose test expects 29 after one rose, and the group
        // test expects 21 after joining for nine roses.
        Db.find("wallets", "t_user_id", 1001).put("t_gold", 100);
        Db.find("wallets", "t_user_id", 1002).put("t_gold", 30);
    }

    /** The host's own room, from the home tab's open button (it shows for an adviser). */
    private static BlindActivity hostRoom(MainActivity main) throws Exception {
        // The open button only becomes visible once the home tab has loaded, so the click waits
        // for that before tapping.
        final View open = main.findViewById(R.id.so_btn);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return open.getVisibility() == View.VISIBLE;
            }
        });
        click(open);
        return UserSteps.next(main, BlindActivity.class);
    }

    /** A viewer's entry, as a room card opens it. */
    private static BlindActivity enter(JSONObject room) {
        // These four extras mirror a room card's entry. from_type 0 takes the viewer path rather
        // than the host path, and the ids come straight from the server's room row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlindActivity.class);
        intent.putExtra("from_type", 0);
        intent.putExtra("actor_id", room.getIntValue("t_user_id"));
        intent.putExtra("room_id", room.getLongValue("t_room_id"));
        intent.putExtra("chat_room_id", room.getLongValue("t_chat_room_id"));
        return Robolectric.buildActivity(BlindActivity.class, intent).setup().get();
    }

    /** The seeded woman 1002 logged in and in the room, once the server counts her among its viewers. */
    private static BlindActivity viewerIn(final JSONObject room) throws Exception {
        login(1002);
        BlindActivity activity = enter(room);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The room passed in is the server's own object, so the join shows up in its
                // viewers array without any further request.
                return room.getJSONArray("viewers").contains(1002);
            }
        });
        return activity;
    }

    /** What the screen's RTC engine (its field mEngine, declared in owner) reports the room's events to. */
    static QNRTCEngineEventListener engineEvents(Object screen, Class<?> owner) throws Exception {
        // getDeclaredField only finds fields declared on the exact class given, which is why the
        // class holding mEngine is passed as owner. The listener field is then read from the
        // engine instance.
        Field engine = owner.getDeclaredField("mEngine");
        engine.setAccessible(true);
        Field events = QNRTCEngine.class.getDeclaredField("listener");
        events.setAccessible(true);
        return (QNRTCEngineEventListener) events.get(engine.get(screen));
    }

    @Test
    public void hostOpensARoomFromTheHomeTabAndClosesIt() throws Exception {
        final BlindActivity room = hostRoom(login(1003));
        // Before the host starts, only the start-live layer is shown. Starting swaps it for the
        // living layout and marks the room's t_is_debut as 1.
        assertEquals(View.VISIBLE, room.mStartLiveFl.getVisibility());

        click(room.findViewById(R.id.start_live_tv));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return room.mLivingLayoutFl.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, room.mStartLiveFl.getVisibility());
        final JSONObject opened = Db.find("blind_rooms", "t_user_id", 1003);
        assertEquals(1, opened.getIntValue("t_is_debut"));

        click(room.findViewById(R.id.close_top));
        assertTrue(room.isFinishing());
        // Closing finishes the screen at once, but the server is told afterwards. So the test
        // polls until t_is_debut drops back to 0.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return opened.getIntValue("t_is_debut") == 0;
            }
        });
    }

    @Test
    public void viewerEntersAppliesForTheMicAndLeaves() throws Exception {
        final JSONObject room = BlindApiTest.openRoom(1003);
        final BlindActivity activity = viewerIn(room);

        click(activity.findViewById(R.id.apply_lin));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // After applying for the mic, the applicant's entry for 1002 becomes 1. The host
                // test below later sees it move to 3 on acceptance.
                return room.getJSONObject("applicants").getIntValue("1002") == 1;
            }
        });

        click(activity.findViewById(R.id.close_top));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !room.getJSONArray("viewers").contains(1002);
            }
        });
    }

    @Test
    public void oneTapRoseIsPaidAndRaisesTheHostsRoses() throws Exception {
        final JSONObject room = BlindApiTest.openRoom(1003);
        final BlindActivity activity = viewerIn(room);

        click(activity.findViewById(R.id.girl1_rose));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.mFocusNumberTv.getText().toString().equals("玫瑰：1");
            }
        });
        // One tap on the rose costs one gold, 30 to 29, and adds one to the room's score. The
        // focus counter must read one rose.
        assertEquals(29, Db.find("wallets", "t_user_id", 1002).getIntValue("t_gold"));
        assertEquals(1, room.getIntValue("score"));
    }

    @Test
    public void goldGivenOnTheManOnTheMicGoesToHim() throws Exception {
        final JSONObject room = BlindApiTest.openRoom(1003);
        // Putting the man and woman on the mic before entry lets the screen read who is on the mic
        // when it joins.
        room.put("t_boy_id", 1005);
        room.put("t_girl_id", 1004);
        Db.find("wallets", "t_user_id", 1002).put("t_gold", 100);
        final BlindActivity activity = viewerIn(room);
        // the engine has subscribed to the man's video
        engineEvents(activity, BlindActivity.class).onSubscribed("1005", new ArrayList<QNTrackInfo>());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((ViewGroup) activity.findViewById(R.id.content_l)).getChildCount() > 0;
            }
        });

        click(activity.findViewById(R.id.boy_gift_rose));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The reward dialog's balance view appears only once the wallet has loaded. Until
                // then, the latest dialog may lack gold_tv entirely, hence the null check.
                View balance = ShadowDialog.getLatestDialog().findViewById(R.id.gold_tv);
                return balance != null && balance.getVisibility() == View.VISIBLE;
            }
        });
        Dialog reward = ShadowDialog.getLatestDialog();
        click(reward.findViewById(R.id.red_tv));
        // The gold list is laid out by hand so it has child views to tap. Its first option must
        // produce a received gift of 99 gold for 1005, the man on the mic, rather than for the
        // host.
        RecyclerView golds = SearchActivityTest.layout((RecyclerView) reward.findViewById(R.id.red_rv));
        click(golds.getChildAt(0));
        click(reward.findViewById(R.id.reward_tv));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Db.find("received_gifts", "t_gold", 99) != null;
            }
        });
        assertEquals(1005, Db.find("received_gifts", "t_gold", 99).getIntValue("t_receiver_id"));
    }

    @Test
    public void roomChatSendsTheTypedLine() throws Exception {
        final JSONObject room = BlindApiTest.openRoom(1003);
        login(1001);
        final BlindActivity activity = enter(room);
        // the room's notice, then the pushed line of his entry; the viewer is in the room's IM chat room
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Two items mean the room's notice and the pushed line announcing the entry.
                // Membership of the viewer's IM id in the chat room must also be in place, or the
                // send would not reach the room.
                return activity.mMessageRv.getAdapter().getItemCount() == 2 && Db.find("im_chatrooms", "roomId",
                        room.getLongValue("t_chat_room_id")).getJSONArray("members").contains("11001");
            }
        });
        click(activity.findViewById(R.id.input_tv));
        View input = ((InputDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tag")).getView();
        ((EditText) input.findViewById(R.id.input_et)).setText("  你好  ");
        click(input.findViewById(R.id.btn_send));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.mMessageRv.getAdapter().getItemCount() == 3;
            }
        });
        assertEquals("你好", Db.table("im_messages").getJSONObject(0).getString("text"));
    }

    @Test
    public void hostSeesAnApplicantInTheMicSheetAndInvitesHim() throws Exception {
        final JSONObject room = BlindApiTest.openRoom(1003);
        // The application is made through the API before the host opens the room, so the mic sheet
        // has an applicant as soon as it loads.
        BlindApiTest.call("applyMicro", "userId", 1002, "anchorId", 1003);
        BlindActivity activity = hostRoom(login(1003));
        click(activity.findViewById(R.id.apply_tv));
        final ViewGroup sheet = (ViewGroup) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("tag")).getView();
        final RecyclerView men = (RecyclerView) sheet.findViewById(R.id.content_rv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Measuring and laying out on each poll makes the RecyclerView create child views
                // for rows that have arrived, since its child count stays zero without a layout
                // pass.
                men.measure(0, 0);
                men.layout(0, 0, 480, 800);
                return men.getChildCount() == 1;
            }
        });
        Button invite = (Button) men.getChildAt(0).findViewById(R.id.invite_user);
        assertEquals("同意", invite.getText().toString());
        click(invite);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return room.getJSONObject("applicants").getIntValue("1002") == 3;
            }
        });
    }

    @Test
    public void viewerJoinsTheHostsSinglesGroupForNineRosesOnce() throws Exception {
        final JSONObject room = BlindApiTest.openRoom(1003);
        final BlindActivity activity = viewerIn(room);
        click(activity.findViewById(R.id.focus_tv));
        // Confirming in the dialog joins the host's singles group for nine roses. 30 gold becomes
        // 21, the label changes, and the viewer's IM id is added to the group owned by the host.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.set_tv));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.mFocusTv.getText().toString().equals("已加团");
            }
        });
        assertTrue(Db.find("im_groups", "owner", "11003").getJSONArray("members").contains("11002"));
        assertEquals(21, Db.find("wallets", "t_user_id", 1002).getIntValue("t_gold"));
    }

    @Test
    public void shareToQQReportsItsFailureAndBeautyPanelToggles() throws Exception {
        final JSONObject room = BlindApiTest.openRoom(1003);
        login(1001);
        BlindActivity activity = enter(room);
        click(activity.findViewById(R.id.qq_iv));
        // The test expects the QQ share to fail here, surfacing the share_fail string as a toast.
        assertEquals(activity.getString(R.string.share_fail), ShadowToast.getTextOfLatestToast());

        ViewGroup root = (ViewGroup) activity.findViewById(R.id.root_room);
        // The effects panel is the last child of the room's root. Each tap on the beauty button
        // flips it between visible and gone.
        View effects = root.getChildAt(root.getChildCount() - 1);
        click(activity.findViewById(R.id.beauty_my));
        assertEquals(View.VISIBLE, effects.getVisibility());
        click(activity.findViewById(R.id.beauty_my));
        assertEquals(View.GONE, effects.getVisibility());
    }
}
