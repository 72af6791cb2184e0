/*
 * Tests of the invitation detail's join flow against the local server. A viewer applies and the
 * creator agrees, the creator declines a pending applicant, and a pending or refused viewer cannot
 * apply again. login stores the reached main screen in a static field, and newest and mine both
 * read it, so a login must come first; setUp logs in 1001. newest returns the intent for the first
 * item on the invitations tab. mine returns the intent for an item in My invitations, on the
 * joined tab when asked. open builds a detail screen and waits for its join label. item lays a
 * list out so a row's view can be fetched.
 */
package com.obvonor.chat.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.UserSteps;
import com.obvonor.chat.fragment.offline.InviteFragmentTest;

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

import static com.obvonor.chat.activity.OfflineListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InviteDetaActivityTest {

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        Db.reset();
        login(1001);
    }

    @Test
    public void aViewerAppliesAndTheCreatorAgrees() throws Exception {
        // The detail intent is taken as 1001, before the logins switch users.
        Intent detail = newest();

        // The viewer applies through the dialog.
        InviteDetaActivity viewer = open(detail, "感兴趣");
        viewer.interest_tv.performClick();
        // The tap opens a dialog, and its set_tv button confirms the application.
        ShadowDialog.getLatestDialog().findViewById(R.id.set_tv).performClick();
        waitForText(viewer.interest_tv, "申请中");

        // The creator agrees in the applicant list.
        login(1002);
        // The creator reaches the same newest invitation from their own main screen. The interest
        // label is hidden there.
        InviteDetaActivity creator = Robolectric.buildActivity(InviteDetaActivity.class, newest()).setup().get();
        assertEquals(View.GONE, creator.interest_tv.getVisibility());
        final RecyclerView applicants = creator.content_rv;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return applicants.getAdapter().getItemCount() == 1;
            }
        });
        TextView agree = item(applicants, 0).findViewById(R.id.myenable_tv);
        assertEquals("同意", agree.getText().toString());
        agree.performClick();
        // After agreeing, the row's label changes in place to the confirmation text.
        waitForText(agree, "已同意，请按时赴约");

        login(1001);
        // Back as 1001, the detail now reads as joined, so the agreement reached the server.
        open(newest(), "已加入,请按时赴约");
    }

    @Test
    public void anAppliedOrRefusedViewerCannotApplyAgain() throws Exception {
        // Applied before: the label reads as the tap expects, and the tap only explains.
        InviteDetaActivity pending = open(mine(true, 1), "申请中");
        Dialog before = ShadowDialog.getLatestDialog();
        pending.interest_tv.performClick();
        // The same latest dialog shows that the tap opened no new one. It only toasted.
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals("已经申请，等待对方同意", ShadowToast.getTextOfLatestToast());

        // Position 0 on the joined tab is an invitation whose application was refused.
        InviteDetaActivity refused = open(mine(true, 0), "已拒绝");
        refused.interest_tv.performClick();
        assertEquals("已被拒绝，不能再申请", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCreatorDeclinesAPendingApplicant() throws Exception {
        // The second of the user's published invitations has two applicants: a pending one at
        // position 0 and an agreed one at position 1.
        InviteDetaActivity creator = Robolectric.buildActivity(InviteDetaActivity.class, mine(false, 1)).setup().get();
        final RecyclerView applicants = creator.content_rv;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return applicants.getAdapter().getItemCount() == 2;
            }
        });
        View agreed = item(applicants, 1);
        assertEquals("已同意，请按时赴约", ((TextView) agreed.findViewById(R.id.myenable_tv)).getText().toString());
        // Once an applicant is agreed, the row hides its decline button.
        assertEquals(View.GONE, agreed.findViewById(R.id.mydeny_tv).getVisibility());

        View pending = item(applicants, 0);
        pending.findViewById(R.id.mydeny_tv).performClick();
        waitForText((TextView) pending.findViewById(R.id.myenable_tv), "已拒绝");
        assertEquals(View.GONE, pending.findViewById(R.id.mydeny_tv).getVisibility());
        // The decline is stored as t_enable 2 in the first invite_joins row.
        assertEquals(2, Db.table("invite_joins").getJSONObject(0).getIntValue("t_enable"));
    }

    @Test
    public void aDeclinedApplicantStaysDeclinedWhenItsLabelIsTapped() throws Exception {
        InviteDetaActivity creator = Robolectric.buildActivity(InviteDetaActivity.class, mine(false, 1)).setup().get();
        final RecyclerView applicants = creator.content_rv;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return applicants.getAdapter().getItemCount() == 2;
            }
        });
        TextView label = item(applicants, 0).findViewById(R.id.myenable_tv);
        item(applicants, 0).findViewById(R.id.mydeny_tv).performClick();
        waitForText(label, "已拒绝");
        // The label is looked up again after the update, in case the row was rebound.
        label = item(applicants, 0).findViewById(R.id.myenable_tv);
        // Clearing toasts first means the assertion sees only the toast from this tap.
        ShadowToast.reset();
        label.performClick();
        assertEquals("你已经拒绝Ta", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the detail screen of intent and waits for the join state label. */
    static InviteDetaActivity open(Intent intent, String label) throws Exception {
        InviteDetaActivity activity = Robolectric.buildActivity(InviteDetaActivity.class, intent).setup().get();
        waitForText(activity.interest_tv, label);
        return activity;
    }

    /** The invitations tab of the logged-in user's main screen: its newest invitation's detail. */
    static Intent newest() throws Exception {
        // Waits for a full first page of 10 items, taps the first one and returns the intent it
        // started without launching it.
        final RecyclerView list = InviteFragmentTest.invites(main).findViewById(R.id.content_rv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 10;
            }
        });
        item(list, 0).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** My invitations (Main's plain page), published or joined: the detail of the one at position. */
    static Intent mine(boolean joined, int position) throws Exception {
        OfflineListActivityTest.clickText((ViewGroup) UserSteps.tab(main, R.string.tab_more), main.getString(R.string.my_invite));
        final MyInviteActivity mine = UserSteps.next(main, MyInviteActivity.class);
        if (joined) {
            mine.recommend_rl.performClick();
        }
        // The text expected in the second row tells the tabs apart: "审核中..." on the joined tab and
        // "审核通过" on the published one. Polling for it shows the right tab's data has loaded before
        // a row is tapped.
        final String second = joined ? "审核中..." : "审核通过";
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return second.equals(MyInviteActivityTest.status(mine.mVideoRv, 1));
            }
        });
        item(mine.mVideoRv, position).performClick();
        return shadowOf(mine).getNextStartedActivity();
    }

    static void waitForText(final TextView view, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Compares the full text, so a label that only contains the expected text keeps
                // the wait going.
                return text.equals(view.getText().toString());
            }
        });
    }

    /**
     * Shared by every helper here. Each login overwrites it.
     */
    private static MainActivity main;

    /** The seeded user logs in through the login screens: the main screen it reaches. */
    static MainActivity login(int id) throws Exception {
        main = ApplyWomanActivityTest.login(id);
        return main;
    }

    static View item(RecyclerView rv, int position) {
        // Runs posted work for 10 ms, then lays the list out at 1080×4000 so holders exist for the
        // rows tests use. A position outside that area has no holder, and the call throws
        // NullPointerException.
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
