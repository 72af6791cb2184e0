/*
 * Tests of the affiliate area built from WalletScreens helpers. User 1001, not yet an affiliate,
 * is sent to the introduction, applies, and lands on a dashboard with zero users. User 1003 sees
 * its totals and the users it brought in. Affiliate rows are checked both on screen and in the
 * cps_users table.
 */
package com.obvonor.chat.activity;

import android.widget.TextView;

import com.obvonor.chat.R;

import localserver.Db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.obvonor.chat.activity.OfflineListActivityTest.waitFor;
import static com.obvonor.chat.activity.WalletScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCpsActivityTest {

    @Test
    public void notYetAnAffiliateIsSentToTheIntroductionAppliesAndGetsTheDashboard() throws Exception {
        login(1001, 0);
        MyCpsActivity notYet = open(MyCpsActivity.class, fromMain(R.string.my_cps));
        CPSIntroduceActivity intro = open(CPSIntroduceActivity.class, started(notYet));
        // The dashboard finishes itself once it starts the introduction.
        assertTrue(notYet.isFinishing());
        click(intro, R.id.apply_tv);
        ApplyCPSActivity apply = open(ApplyCPSActivity.class, shadowOf(intro).getNextStartedActivity());

        // Missing fields are asked for before anything is sent.
        apply.mChannelNameEt.setText("小雨的频道");
        click(apply, R.id.apply_tv);
        // With only the channel name filled, applying just toasts. cps_users keeps its single
        // existing row, so nothing was written.
        toasted(apply.getString(R.string.please_fill_cps));
        assertEquals(1, Db.table("cps_users").size());

        apply.mChannelWebEt.setText("http://share.example/xiaoyu");
        apply.mActiveNumberEt.setText("200");
        click(apply, R.id.add_tv);
        click(apply, R.id.add_tv);
        click(apply, R.id.sub_tv);
        // Two steps up and one down leave the percent one step above its start, at 11%. The stored
        // t_percent of 11 matches it.
        assertEquals("11%", apply.mPercentTv.getText().toString());
        // Tapping the withdraw way sets it to Alipay.
        click(apply, R.id.withdraw_way_tv);
        assertEquals(apply.getString(R.string.alipay), apply.mWithdrawWayTv.getText().toString());
        apply.mRealNameEt.setText("王小雨");
        apply.mAccountEt.setText("xiaoyu@example.com");
        apply.mContactEt.setText("13800000001");
        click(apply, R.id.apply_tv);
        final MyCpsActivity mine = open(MyCpsActivity.class, started(apply));
        assertEquals(11, Db.find("cps_users", "t_user_id", 1001).getIntValue("t_percent"));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // A new affiliate has brought in no users yet, so waiting for "0" means the
                // dashboard has loaded.
                return "0".equals(mine.mUserTotalTv.getText().toString());
            }
        });
        assertEquals("小雨", mine.mNickTv.getText().toString());
        assertEquals("13800000001", mine.mContactTv.getText().toString());
    }

    @Test
    public void anAffiliateSeesItsTotalsAndTheUsersItBroughtIn() throws Exception {
        login(1003, 0);
        final MyCpsActivity mine = open(MyCpsActivity.class, fromMain(R.string.my_cps));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return mine.mAdapter.getItemCount() == 2;
            }
        });
        assertEquals("2", mine.mUserTotalTv.getText().toString());
        // The totals come from the server's affiliate data for 1003: 2 users, 48 earned, and 1 in
        // each of the two counts.
        assertEquals("48", mine.mEarnTotalTv.getText().toString());
        assertEquals("1", mine.mHaveCountTv.getText().toString());
        assertEquals("1", mine.mNotCountTv.getText().toString());
        // The first row's money label is the monthly prefix string followed by 36.
        assertEquals(mine.getString(R.string.month_every_one) + "36",
                ((TextView) row(mine.mContentRv, 0).findViewById(R.id.money_tv)).getText().toString());
    }
}
