/*
 * Robolectric tests of the user card dialog for user 1003, run against the local server with the
 * database reset and user 1002 logged in and given 50 gold before each test. showCard puts
 * actor_id into the fragment's arguments and queues the show on the main activity, so each test
 * first lets the transaction run and then polls the card's views until the server's answers have
 * filled them. The first test goes in a fixed order because the gift button changes label and
 * target once a gift is given. The second dismisses the card before its data arrives.
 */
package com.obvonor.chat.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.activity.ActorInfoOneActivity;
import com.obvonor.chat.activity.ApplyWomanActivityTest;
import com.obvonor.chat.activity.MainActivity;
import com.obvonor.chat.activity.ReportActivity;

import localserver.Db;
import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static com.obvonor.chat.activity.ActorInfoOneActivityTest.gold;
import static com.obvonor.chat.activity.ActorInfoOneActivityTest.giveGift;
import static com.obvonor.chat.activity.ActorInfoOneActivityTest.waitForGifts;
import static com.obvonor.chat.activity.ApplyWomanActivityTest.click;
import static com.obvonor.chat.activity.ApplyWomanActivityTest.toastIs;
import static com.obvonor.chat.activity.OfflineListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserInfoDialogFragmentTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The server starts before the reset and the login, so the login and the gold top-up of
        // 1002 land in freshly seeded tables.
        LocalServer.start();
        Db.reset();
        main = ApplyWomanActivityTest.login(1002);
        // The wallet holds 50 gold so a gift can be paid; the gift test expects 49 afterwards, so
        // the first gift costs 1.
        gold(1002, 50);
    }

    /** The user card of user 1003, shown over the main screen. */
    private UserInfoDialogFragment showCard() {
        UserInfoDialogFragment card = new UserInfoDialogFragment();
        Bundle args = new Bundle();
        // The card takes the user to show from "actor_id"; 1003 is also the id that the report and
        // profile intents are later checked to carry.
        args.putInt("actor_id", 1003);
        card.setArguments(args);
        // show only queues a fragment transaction, so callers must idle the main looper or run
        // pending transactions before getView returns a view.
        card.show(main.getSupportFragmentManager(), "card");
        return card;
    }

    @Test
    public void cardFollowsGivesAGiftThenOpensChatReportAndProfile() throws Exception {
        UserInfoDialogFragment card = showCard();
        shadowOf(Looper.getMainLooper()).idle();
        final View root = card.getView();
        final TextView focus = root.findViewById(R.id.focus);
        final TextView giving = root.findViewById(R.id.giving_gift);
        // Polls until the card's data has arrived: the gift button reads "送礼物加好友", the follow
        // button reads "关注" (not yet followed), and the nick is non-empty.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "送礼物加好友".equals(giving.getText().toString()) && "关注".equals(focus.getText().toString())
                        && ((TextView) root.findViewById(R.id.nick_tv)).length() > 0;
            }
        });
        assertEquals("红娘李姐", ((TextView) root.findViewById(R.id.nick_tv)).getText().toString());
        assertEquals("1", ((TextView) root.findViewById(R.id.fan_tv)).getText().toString());

        // Following must show the success toast, relabel the button "已关注", and write a follows row
        // whose t_cover_user_id is 1003, proving the request reached the server.
        click(focus);
        toastIs("关注成功");
        assertEquals("已关注", focus.getText().toString());
        assertEquals(1003, Db.table("follows").getJSONObject(0).getIntValue("t_cover_user_id"));

        // A gift: then the button opens the private chat.
        waitForGifts(card, "giftList");
        // The first click, while the button still offers a gift, opens the gift dialog; giveGift
        // picks the gift at index 0 in the latest dialog.
        click(giving);
        giveGift(ShadowDialog.getLatestDialog(), 0);
        toastIs("赠送成功");
        // After the gift the same button reads "私聊", and a second click starts ChatActivity, which
        // is compared by its class name string.
        assertEquals("私聊", giving.getText().toString());
        assertEquals(49, Db.find("wallets", "t_user_id", 1002).getIntValue("t_gold"));
        click(giving);
        assertEquals("com.obvonor.chat.activity.ChatActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // getNextStartedActivity takes the started intents in order, so each one is read right
        // after its own click.
        click(root.findViewById(R.id.report_tv));
        Intent report = shadowOf(main).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(1003, report.getIntExtra("actor_id", 0));
        // The private_chat view opens the profile screen (ActorInfoOneActivity), not a chat.
        click(root.findViewById(R.id.private_chat));
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(ActorInfoOneActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(1003, profile.getIntExtra("actor_id", 0));
    }

    @Test
    public void cardClosedBeforeItLoadsDoesNotCrash() throws Exception {
        UserInfoDialogFragment card = showCard();
        // Running the pending transactions creates the view, so nick can be captured before the
        // card is dismissed.
        main.getSupportFragmentManager().executePendingTransactions();
        final TextView nick = card.getView().findViewById(R.id.nick_tv);
        // The card is dismissed while its load may still be in flight.
        card.dismiss();
        main.getSupportFragmentManager().executePendingTransactions();
        // Waiting until nick is filled means the late answer reached the detached view without
        // throwing; afterwards the fragment must be gone from the manager.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return nick.length() > 0;
            }
        });
        assertNull(main.getSupportFragmentManager().findFragmentByTag("card"));
    }
}
