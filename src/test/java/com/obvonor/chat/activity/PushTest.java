package com.obvonor.chat.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obvonor.chat.R;

import localserver.Db;
import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static com.obvonor.chat.UserSteps.click;
import static com.obvonor.chat.UserSteps.logIn;
import static com.obvonor.chat.UserSteps.next;
import static com.obvonor.chat.UserSteps.tab;
import static com.obvonor.chat.UserSteps.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * The push socket's jobs. Two users share the one app of this JVM: the first logs in and does their
 * part, then the app logs in as the second (its socket now the second's) while the first one's
 * screen stays open.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        Db.reset();
    }

    /** Taps the button titled title on the main screen's plain page. */
    private static void more(MainActivity main, int title) {
        ViewGroup page = (ViewGroup) tab(main, R.string.tab_more);
        OfflineListActivityTest.clickText(page, main.getString(title));
    }

    /** The first man's button on the host's open mic sheet, once pulled down to refresh it shows this label. */
    private static Button micButton(final View sheet, final String label) throws Exception {
        View pull = sheet.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 400, 0));
        final RecyclerView men = sheet.findViewById(R.id.content_rv);
        return waitFor(new Callable<Button>() {
            public Button call() {
                men.measure(0, 0);
                men.layout(0, 0, 480, 800);
                Button button = men.getChildCount() == 1 ? (Button) men.getChildAt(0).findViewById(R.id.invite_user) : null;
                return button != null && label.equals(button.getText().toString()) ? button : null;
            }
        });
    }

    @Test
    public void hostAgreesToAGuestWhoTakesTheSeatThenTakesHimOff() throws Exception {
        // The host 1003 opens her room from the home tab's open button, and her mic sheet.
        MainActivity main = logIn("13800000003");
        final View open = main.findViewById(R.id.so_btn);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return open.getVisibility() == View.VISIBLE;
            }
        });
        click(main, R.id.so_btn);
        final BlindActivity host = next(main, BlindActivity.class);
        host.findViewById(R.id.start_live_tv).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return host.mLivingLayoutFl.getVisibility() == View.VISIBLE;
            }
        });
        click(host, R.id.apply_tv);
        View sheet = ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("tag")).getView();

        // The guest 1002 (a man) comes in as the home tab's room card opens it (BlockFragmentTest);
        // the push counts him in: the host and him.
        logIn("13800000002");
        JSONObject room = Db.find("blind_rooms", "t_user_id", 1003);
        Intent intent = new Intent(host, BlindActivity.class).putExtra("from_type", 0).putExtra("actor_id", 1003)
                .putExtra("room_id", room.getLongValue("t_room_id")).putExtra("chat_room_id", room.getLongValue("t_chat_room_id"));
        final BlindActivity guest = Robolectric.buildActivity(BlindActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "2".equals(guest.mTotalNumberTv.getText().toString());
            }
        });
        click(guest, R.id.apply_lin);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "申请成功，等待同意上麦".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        // The host agrees; the guest's screen asks him, he consents and pays 20 roses.
        micButton(sheet, "同意").performClick();
        TextView consent = waitFor(new Callable<TextView>() {
            public TextView call() {
                return ShadowDialog.getLatestDialog() == null ? null
                        : (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.set_up);
            }
        });
        consent.performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return guest.boy_info.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, guest.boy_apply_lin.getVisibility());
        assertEquals(30, Db.find("wallets", "t_user_id", 1002).getIntValue("t_gold"));

        // The host takes him off the mic (a tap half a second after the last: ClickGuard drops
        // quicker ones): his seat is empty again on his screen.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        micButton(sheet, "抱下麦").performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return guest.boy_info.getVisibility() == View.GONE;
            }
        });
        assertEquals(View.VISIBLE, guest.boy_apply_lin.getVisibility());
    }

    @Test
    public void aCallRingsForTheCalleeWhoAcceptsAndTheCallerPaysTheMinute() throws Exception {
        // 1001 calls 1003 from her profile (the top spender of the ranking).
        MainActivity main = logIn("13800000001");
        more(main, R.string.rank);
        RankActivity rank = next(main, RankActivity.class);
        rank.findViewById(R.id.cost_ll).performClick();
        final ViewGroup top = (ViewGroup) ((ViewGroup) rank.findViewById(R.id.content_vp)).getChildAt(1).findViewById(R.id.top_ll);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return top.getChildCount() > 0;
            }
        });
        top.getChildAt(0).performClick();
        final ActorInfoOneActivity profile = next(rank, ActorInfoOneActivity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return profile.mTabLayout.getTabCount() == 2;
            }
        });
        click(profile, R.id.video_chat_fl);
        View yes = waitFor(new Callable<View>() {
            public View call() {
                return ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.yes_tv);
            }
        });
        yes.performClick();
        assertEquals("红娘李姐", ((TextView) next(profile, VideoChatOneActivity.class).findViewById(R.id.nick_tv)).getText().toString());

        // 1003's app: the call still rings, so it opens the incoming call; she accepts, talks, hangs up.
        MainActivity callee = logIn("13800000003");
        WaitActorActivity wait = next(callee, WaitActorActivity.class);
        assertEquals("小雨", wait.mNameTv.getText().toString());
        click(wait, R.id.accept_tv);
        final VideoChatOneActivity chat = next(wait, VideoChatOneActivity.class);
        click(chat, R.id.hang_up_tv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return chat.isFinishing();
            }
        });
        // One started minute: 10 gold from the caller to the callee's income.
        assertEquals(110, Db.find("wallets", "t_user_id", 1001).getIntValue("t_gold"));
        assertEquals(1510, Db.find("wallets", "t_user_id", 1003).getIntValue("t_income"));
    }
}
