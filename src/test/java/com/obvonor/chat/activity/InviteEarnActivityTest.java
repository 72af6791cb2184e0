/*
 * From the lipstick product page, a logged-in user opens the invite-earn screen through the
 * m_search view. The test checks the invited count, the gold earned and a one-row ranking, and
 * that the invite button leads to the QR code screen. With no @Before, it starts the local server
 * and resets Db itself.
 */
package com.obvonor.chat.activity;

import com.obvonor.chat.R;
import com.obvonor.chat.UserSteps;
import com.obvonor.chat.shopdetails.SPProductDetailActivityTest;
import com.obvonor.chat.shopdetails.SPProductDetailActivity_;

import localserver.Db;
import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class InviteEarnActivityTest {

    @Test
    public void theProductPagesInviteShowsWhatTheUserEarnedAndTheInvitersRanking() throws Exception {
        LocalServer.start();
        Db.reset();
        // 1003 invited two users, who brought 50 and 30 gold.
        SPProductDetailActivity_ product = SPProductDetailActivityTest.openLipstick(UserSteps.logIn("13800000003"));
        UserSteps.click(product, R.id.m_search);
        final InviteEarnActivity earn = UserSteps.next(product, InviteEarnActivity.class);
        UserSteps.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waits for both the earned text and the ranking, since they fill separately.
                // mEarnTv.length() is the length of its text.
                return earn.mEarnTv.length() > 0 && earn.mAdapter.getItemCount() == 1;
            }
        });
        assertEquals("2", earn.mCountTv.getText().toString());
        // 80 is the sum of the two invitees' 50 and 30 gold, followed by the gold unit string.
        assertEquals("80" + earn.getString(R.string.gold), earn.mEarnTv.getText().toString());

        UserSteps.click(earn, R.id.invite_tv);
        UserSteps.next(earn, ErWeiCodeActivity.class);
    }
}
