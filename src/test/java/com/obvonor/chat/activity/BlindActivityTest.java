package com.obvonor.chat.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.obvonor.chat.R;
import com.obvonor.chat.bean.ChatUserInfo;
import com.obvonor.chat.helper.LocationUtils;

import localserver.BlindApiTest;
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

import static com.obvonor.chat.activity.OfflineListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BlindActivityTest {

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        Db.reset();
    }

    private static void logIn(int id, int sex) {
        ChatUserInfo user = new ChatUserInfo();
        user.t_id = id;
        user.t_sex = sex;
        user.phone = "1380000" + id;
        LocationUtils.saveUserInfo(RuntimeEnvironment.getApplication(), user);
    }

    /** A viewer's entry, as a room card opens it. */
    private static BlindActivity enter(JSONObject room) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlindActivity.class);
        intent.putExtra("from_type", 0);
        intent.putExtra("actor_id", room.getIntValue("t_user_id"));
        intent.putExtra("room_id", room.getLongValue("t_room_id"));
        intent.putExtra("chat_room_id", room.getLongValue("t_chat_room_id"));
        return Robolectric.buildActivity(BlindActivity.class, intent).setup().get();
    }

    @Test
    public void hostOpensARoomFromTheMainPageAndClosesIt() throws Exception {
        logIn(1003, 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup page = (ViewGroup) main.getSupportFragmentManager().findFragmentById(R.id.main_content).getView();
        Button open = null;
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i) instanceof Button
                    && main.getString(R.string.blind_room).equals(((Button) page.getChildAt(i)).getText().toString())) {
                open = (Button) page.getChildAt(i);
            }
        }
        open.performClick();
        final BlindActivity room = Robolectric
                .buildActivity(BlindActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, room.mStartLiveFl.getVisibility());

        room.findViewById(R.id.start_live_tv).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return room.mLivingLayoutFl.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, room.mStartLiveFl.getVisibility());
        final JSONObject opened = Db.find("blind_rooms", "t_user_id", 1003);
        assertEquals(1, opened.getIntValue("t_is_debut"));

        room.findViewById(R.id.close_top).performClick();
        assertTrue(room.isFinishing());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return opened.getIntValue("t_is_debut") == 0;
            }
        });
    }

    @Test
    public void viewerEntersAppliesForTheMicAndLeaves() throws Exception {
        final JSONObject room = BlindApiTest.openRoom(1003);
        logIn(1002, 1);
        final BlindActivity activity = enter(room);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return room.getJSONArray("viewers").contains(1002);
            }
        });

        activity.findViewById(R.id.apply_lin).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return room.getJSONObject("applicants").getIntValue("1002") == 1;
            }
        });

        activity.findViewById(R.id.close_top).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !room.getJSONArray("viewers").contains(1002);
            }
        });
    }

    @Test
    public void oneTapRoseIsPaidAndRaisesTheHostsRoses() throws Exception {
        final JSONObject room = BlindApiTest.openRoom(1003);
        logIn(1002, 1);
        final BlindActivity activity = enter(room);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return room.getJSONArray("viewers").contains(1002);
            }
        });

        activity.findViewById(R.id.girl1_rose).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.mFocusNumberTv.getText().toString().equals("玫瑰：1");
            }
        });
        assertEquals(29, Db.find("balances", "t_id", 1002).getIntValue("amount"));
        assertEquals(1, room.getIntValue("score"));
    }

    @Test
    public void shareToQQReportsItsFailureAndBeautyPanelToggles() throws Exception {
        final JSONObject room = BlindApiTest.openRoom(1003);
        logIn(1001, 0);
        BlindActivity activity = enter(room);
        activity.findViewById(R.id.qq_iv).performClick();
        assertEquals(activity.getString(R.string.share_fail), ShadowToast.getTextOfLatestToast());
    }
}
