/*
 * Drives the "my invitations" screen against the local server as user 1001. The More tab's entry
 * starts MyInviteActivity, which the test builds from the recorded intent. It first checks the two
 * published invitations and their status texts. It then switches the same RecyclerView to the
 * joined list and checks that list's status texts. Last, it opens a pending application and checks
 * that the detail screen receives the invitation with t_id 2.
 */
package com.obvonor.chat.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.UserSteps;
import com.obvonor.chat.bean.InviteListBean;

import localserver.Db;
import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.obvonor.chat.activity.InviteDetaActivityTest.item;
import static com.obvonor.chat.activity.InviteDetaActivityTest.login;
import static com.obvonor.chat.activity.OfflineListActivityTest.clickText;
import static com.obvonor.chat.activity.OfflineListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyInviteActivityTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The server is started and its store reset before logging in, because the login below
        // already talks to that server.
        LocalServer.start();
        Db.reset();
        main = login(1001);
    }

    @Test
    public void mainPageShowsMyPublishedAndJoinedInvitationsWithTheirStates() throws Exception {
        clickText((ViewGroup) UserSteps.tab(main, R.string.tab_more),
                main.getString(R.string.my_invite));
        // The click only records the intent under Robolectric, so the activity is built by hand
        // from shadowOf(main)'s next started intent.
        final MyInviteActivity mine = Robolectric
                .buildActivity(MyInviteActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        // Published: the rejected one (newest) and the passed one.
        final RecyclerView list = mine.mVideoRv;
        // The rows arrive asynchronously, so the test polls until an adapter exists and holds
        // exactly 2 rows, not merely some rows.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
            }
        });
        assertEquals("审核不通过", status(list, 0));
        assertEquals("审核通过", status(list, 1));

        // Joined: a refused application (newest) and a pending one.
        mine.recommend_rl.performClick();
        // The joined list reuses the same RecyclerView, so the test waits for row 1 to show the
        // pending text; until then status returns the old text or null.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "审核中...".equals(status(list, 1));
            }
        });
        assertEquals("审核不通过", status(list, 0));

        // Row 1 is the pending application, and its click must start InviteDetaActivity with the
        // invitation serialized under the "invitebead" key.
        item(list, 1).performClick();
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(InviteDetaActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, ((InviteListBean) detail.getSerializableExtra("invitebead")).t_id);
    }

    /**
     * The method returns null rather than throwing while the adapter is missing or has too few
     * rows, so it can be polled inside waitFor.
     */
    static String status(RecyclerView list, int position) {
        if (list.getAdapter() == null || list.getAdapter().getItemCount() <= position) {
            return null;
        }
        return ((TextView) item(list, position).findViewById(R.id.check_tv)).getText().toString();
    }
}
