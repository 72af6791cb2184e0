/*
 * Drives the report screen and the user video player under Robolectric against the local server,
 * then checks both what the screens show and what the server stored. Before each test, setUp
 * starts the server, resets its data and logs in as user 1001, so every test begins from the same
 * seeded rows. The report test submits twice, first with no reason and then with a reason and
 * text, and reads the complaints table after each submit. The video test polls until the player
 * has a data source and only then reads its URL. The click, login and wait helpers are borrowed
 * from the other activity tests.
 */
package com.obvonor.chat.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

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

import static com.obvonor.chat.activity.ApplyWomanActivityTest.click;
import static com.obvonor.chat.activity.ApplyWomanActivityTest.login;
import static com.obvonor.chat.activity.ApplyWomanActivityTest.toastIs;
import static com.obvonor.chat.activity.OfflineListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        // The reset comes before the login so that the logged-in session sees only the seeded rows
        // and nothing left over from an earlier test.
        Db.reset();
        login(1001);
    }

    @Test
    public void reportNeedsAReasonThenReachesTheServer() throws Exception {
        // The reported user arrives as the actor_id extra. setup() takes the activity through
        // create, start and resume so that its views can be looked up.
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("actor_id", 1002)).setup().get();
        // With no reason chosen the submit is refused on the screen itself. The asserts that
        // follow see a toast and an empty complaints table, so nothing reached the server.
        click(report.findViewById(R.id.submit_tv));
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Db.table("complaints").size());

        ((RadioButton) report.findViewById(R.id.reason_two)).setChecked(true);
        ((EditText) report.findViewById(R.id.content_et)).setText("半夜连续发消息");
        // This second submit has reason_two checked and text typed, so it passes the check that
        // stopped the first one.
        click(report.findViewById(R.id.submit_tv));
        toastIs("举报成功，我们会尽快处理");
        assertEquals(1002, Db.table("complaints").getJSONObject(0).getIntValue("t_cover_user_id"));
        // The stored comment joins the chosen reason's label, a full-width colon and the typed
        // text, in that order.
        assertEquals("骚扰谩骂：半夜连续发消息", Db.table("complaints").getJSONObject(0).getString("t_comment"));
        // A successful report closes the screen by itself.
        assertTrue(report.isFinishing());
    }

    @Test
    public void publicVideoOfAUserPlaysItsFirstVisibleVideo() throws Exception {
        // from_where 3 together with actor_id 1003 opens the player on that user's videos instead
        // of a single given video.
        final ActorVideoPlayActivity play = Robolectric.buildActivity(ActorVideoPlayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ActorVideoPlayActivity.class)
                        .putExtra("from_where", 3).putExtra("actor_id", 1003)).setup().get();
        // The private video (4) is not unlocked: the public one (3) plays.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The data source is set only after the server's reply comes back, so the test
                // polls here instead of reading it right away.
                return play.mPlayer.dataSourceObjects != null;
            }
        });
        // String.valueOf turns whatever getCurrentUrl returns into text, so the comparison works
        // whatever type that value has.
        assertEquals("http://images.example/album/1003-3.mp4", String.valueOf(play.mPlayer.getCurrentUrl()));
    }
}
