/*
 * Tests another user's profile screen as user 1002, reached through the 1-to-1 home's search,
 * against the local server. Gold balances are set directly in the wallets table, actions are
 * tapped, and both toasts and database rows are checked. Many targets sit in dialogs or in
 * recycler views that Robolectric never sizes, so laidOut measures them at a fixed width of 480
 * before any child is clicked. open depends on main, which setUp sets by logging in.
 */
package com.obvonor.chat.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obvonor.chat.R;
import com.obvonor.chat.UserSteps;

import localserver.Db;
import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.Callable;

import static com.obvonor.chat.activity.ApplyWomanActivityTest.click;
import static com.obvonor.chat.activity.ApplyWomanActivityTest.toastIs;
import static com.obvonor.chat.activity.OfflineListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActorInfoOneActivityTest {

    /**
     * Set by setUp's login; open starts from this screen.
     */
    private static MainActivity main;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        Db.reset();
        // 1002, not a VIP, looks at others' profiles.
        main = ApplyWomanActivityTest.login(1002);
        // setUp gives 1002 a balance of 50; giveGift and the first dialog waits expect exactly
        // this figure.
        gold(1002, 50);
    }

    /** Sets the user's gold balance. */
    public static void gold(int userId, int gold) {
        // The wallet row is looked up by user id and created if missing; t_gold is put after the
        // add, so a new row carries it too.
        JSONObject wallet = Db.find("wallets", "t_user_id", userId);
        if (wallet == null) {
            wallet = new JSONObject();
            wallet.put("t_user_id", userId);
            Db.table("wallets").add(wallet);
        }
        wallet.put("t_gold", gold);
    }

    static int gold(int userId) {
        // If the user has no wallet row, getIntValue is called on null and the test fails.
        return Db.find("wallets", "t_user_id", userId).getIntValue("t_gold");
    }

    /** The user's profile, found by its id (plus 10000) with the 1-to-1 home's search (Main's plain page). */
    static ActorInfoOneActivity open(int actorId) throws Exception {
        // Path: the main screen's last tab, the 1-to-1 home button, its search box, then a search
        // for the id plus 10000; for example, user 1003 is searched as 11003.
        OfflineListActivityTest.clickText((ViewGroup) UserSteps.tab(main, R.string.tab_more), main.getString(R.string.home_one));
        HomeOneActivity home = UserSteps.next(main, HomeOneActivity.class);
        UserSteps.click(home, R.id.search_et);
        SearchActivity search = UserSteps.next(home, SearchActivity.class);
        ((EditText) search.findViewById(R.id.search_et)).setText(String.valueOf(actorId + 10000));
        UserSteps.click(search, R.id.search_tv);
        final RecyclerView hits = search.findViewById(R.id.content_rv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Exactly one hit is required, so a search matching several users fails by timing
                // out.
                return hits.getAdapter().getItemCount() == 1;
            }
        });
        // The hit list is laid out by hand so its row views exist before the first row is tapped.
        click(laidOut(search.getWindow().getDecorView(), R.id.content_rv).getChildAt(0));
        final ActorInfoOneActivity page = UserSteps.next(search, ActorInfoOneActivity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Two tabs mean the profile has loaded; the gift list is waited for too, because
                // the gift dialog shows the list as it stood when opened.
                return page.mTabLayout.getTabCount() == 2;
            }
        });
        waitForGifts(page, "giftList");
        return page;
    }

    /** Waits for the screen's gift list (this field): its gift dialog shows the list as it stood when opened. */
    public static void waitForGifts(final Object screen, final String field) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The field is read by reflection by name and must hold a List; waitFor times out
                // if it stays empty.
                return !((List<?>) ReflectionHelpers.getField(screen, field)).isEmpty();
            }
        });
    }

    /**
     * Fakes a horizontal drag across the view's middle: down at x = 1, then a move and an up at
     * the right edge (width − 1), 50 ms apart.
     */
    static void slide(View view) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, view.getWidth() - 1, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, view.getWidth() - 1, y, 0));
    }

    /** In the gift dialog, once it shows the balance of 50 and its gifts, sends the gift at this place of the first page. */
    public static void giveGift(Dialog gifts, int place) throws Exception {
        final TextView goldTv = gifts.findViewById(R.id.gold_tv);
        final View decor = gifts.getWindow().getDecorView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Both conditions are needed: the balance text ending in 50 and at least one gift
                // page in the pager; any other balance makes this wait time out.
                return goldTv.getText().toString().endsWith("50") && laidOut(decor, R.id.gift_rv).getChildCount() > 0;
            }
        });
        // gift_rv holds pages of gifts, each itself a RecyclerView; the first page is measured and
        // laid out at width 480 so its children exist, and place indexes into it.
        RecyclerView page0 = (RecyclerView) laidOut(decor, R.id.gift_rv).getChildAt(0);
        page0.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        page0.layout(0, 0, 480, page0.getMeasuredHeight());
        click(page0.getChildAt(place));
        click(gifts.findViewById(R.id.reward_tv));
    }

    public static RecyclerView laidOut(View dialogRoot, int id) {
        RecyclerView rv = dialogRoot.findViewById(id);
        // Exactly 480 wide and at most 800 high, then laid out at the measured height, so the
        // recycler creates views for the rows that fit.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 480, rv.getMeasuredHeight());
        return rv;
    }

    @Test
    public void profileShowsTheUserTakesASlideGiftAndJoinsTheSinglesGroup() throws Exception {
        final ActorInfoOneActivity page = open(1003);
        // Values come from 1003's seeded profile: the nickname, one fan and a price of 30.
        assertEquals("红娘李姐", page.mNickTv.getText().toString());
        assertEquals("1", page.mFansNumberTv.getText().toString());
        assertEquals("30", page.mPriceTv.getText().toString());
        assertFalse(page.mFocusIv.isSelected());
        // The join button's text arrives with a later reply, hence the wait.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "加入单身团".equals(page.add_invite.getText().toString());
            }
        });

        // Slide to give the default rose (1 gold): then the slider turns to private chat.
        slide(page.fouce_lin_tt1);
        // The slide's result shows once the second layout turns visible; 50 − 1 leaves 49.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return page.fouce_lin_tt2.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(49, gold(1002));
        assertEquals(View.GONE, page.fouce_lin_tt1.getVisibility());

        // Nine roses (9 gold) are more than a balance of 5: not joined.
        gold(1002, 5);
        click(page.add_invite);
        // set_tv confirms the join in the dialog the button opened.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.set_tv));
        toastIs("玫瑰不足");
        // The balance still at 5 shows the refusal charged nothing.
        assertEquals(5, gold(1002));

        gold(1002, 200);
        click(page.add_invite);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.set_tv));
        toastIs("加入单身团成功");
        assertEquals("已加团", page.add_invite.getText().toString());
        // Joining with 200 costs the nine roses: 200 − 9 = 191.
        assertEquals(191, gold(1002));
        // Group member ids carry the same 10000 offset, so 1002 appears as "11002".
        assertTrue(Db.find("im_groups", "groupId", 5001).getJSONArray("members").contains("11002"));
    }

    @Test
    public void giftDialogChecksTheBalanceAndSendsGiftsAndRedEnvelopes() throws Exception {
        ActorInfoOneActivity page = open(1003);
        click(page.findViewById(R.id.gift_iv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        final TextView goldTv = dialog.findViewById(R.id.gold_tv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return goldTv.getText().toString().endsWith("50");
            }
        });
        // Nothing chosen.
        click(dialog.findViewById(R.id.reward_tv));
        // Checked without a wait, so the refusal happens on the device without a server reply.
        assertEquals("请选择礼物", ShadowToast.getTextOfLatestToast());
        // The sports car (1314 gold) is more than the 50 there are: refused before the server.
        final View decor = dialog.getWindow().getDecorView();
        // Gift pages appear only once the gift list has reached the dialog's pager.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return laidOut(decor, R.id.gift_rv).getChildCount() > 0;
            }
        });
        RecyclerView page0 = (RecyclerView) laidOut(decor, R.id.gift_rv).getChildAt(0);
        page0.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        page0.layout(0, 0, 480, page0.getMeasuredHeight());
        click(page0.getChildAt(5));
        click(dialog.findViewById(R.id.reward_tv));
        // Read at once with no wait, so the check happens before any request, and the balance
        // stays at 50.
        assertEquals("玫瑰不足", ShadowToast.getTextOfLatestToast());
        assertEquals(50, gold(1002));

        // A 5-gold gift goes through.
        click(page0.getChildAt(1));
        click(dialog.findViewById(R.id.reward_tv));
        // toastIs waits because the gift goes to the server; 50 − 5 leaves 45.
        toastIs("赠送成功");
        assertEquals(45, gold(1002));
        // The last received_gifts row is the gift just sent.
        assertEquals("棒棒糖", Db.table("received_gifts").getJSONObject(Db.table("received_gifts").size() - 1).getString("t_gift_name"));

        // A red envelope of 99 is more than the 45 left; none is sent.
        click(page.findViewById(R.id.gift_iv));
        // Each tap on gift_iv opens a new dialog, so the latest one is read again and its balance
        // must show 45.
        dialog = ShadowDialog.getLatestDialog();
        final TextView goldTv2 = dialog.findViewById(R.id.gold_tv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return goldTv2.getText().toString().endsWith("45");
            }
        });
        // red_tv switches the dialog to red envelopes; row 0 of red_rv is the amount the row check
        // below expects to be 99.
        click(dialog.findViewById(R.id.red_tv));
        RecyclerView golds = laidOut(dialog.getWindow().getDecorView(), R.id.red_rv);
        click(golds.getChildAt(0));
        click(dialog.findViewById(R.id.reward_tv));
        assertEquals("玫瑰不足", ShadowToast.getTextOfLatestToast());
        // After raising the balance to 100, a fresh dialog is opened and the wait checks that it
        // shows 100.
        gold(1002, 100);
        click(page.findViewById(R.id.gift_iv));
        dialog = ShadowDialog.getLatestDialog();
        final TextView goldTv3 = dialog.findViewById(R.id.gold_tv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return goldTv3.getText().toString().endsWith("100");
            }
        });
        click(dialog.findViewById(R.id.red_tv));
        golds = laidOut(dialog.getWindow().getDecorView(), R.id.red_rv);
        click(golds.getChildAt(0));
        // Toasts are cleared so toastIs cannot match the success toast left by the earlier gift.
        ShadowToast.reset();
        click(dialog.findViewById(R.id.reward_tv));
        toastIs("赠送成功");
        // 100 − 99 leaves 1, and the new red_packets row names receiver 1003 and amount 99.
        assertEquals(1, gold(1002));
        JSONObject red = Db.table("red_packets").getJSONObject(Db.table("red_packets").size() - 1);
        assertEquals(1003, red.getIntValue("t_receiver_id"));
        assertEquals(99, red.getIntValue("t_redpacket_gold"));
    }

    @Test
    public void noSinglesGroupOnAProfileThatIsNoAdviser() throws Exception {
        final ActorInfoOneActivity page = open(1001);
        // The wait passes as soon as add_invite is GONE, whether it was hidden from the start or
        // after a reply.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return page.add_invite.getVisibility() == View.GONE;
            }
        });
    }

    @Test
    public void privatePhotoUnlocksForItsPriceThenOpens() throws Exception {
        // 100 gold so the 30-gold unlock can be paid, leaving 70.
        gold(1002, 100);
        final ActorInfoOneActivity page = open(1003);
        // The pager's second page holds the album; idling lets it create content_rv before the
        // lookup.
        page.mContentVp.setCurrentItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        final RecyclerView album = page.findViewById(R.id.content_rv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return album.getAdapter().getItemCount() == 4;
            }
        });
        // Laid out at width 480 with up to 2000 of height, so all four album rows get views.
        album.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        album.layout(0, 0, 480, album.getMeasuredHeight());
        // The private photo (30 gold) asks first; confirmed, it is paid and opens.
        View locked = album.getChildAt(1);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.lock_fl).getVisibility());
        click(locked.findViewById(R.id.content_fl));
        // No activity has started yet, because the tap only asked for confirmation.
        assertNull(shadowOf(page).getNextStartedActivity());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity
                // below can still take it.
                return shadowOf(page).peekNextStartedActivity() != null;
            }
        });
        // One unlock row and 100 − 30 = 70.
        assertEquals(1, Db.table("album_unlocks").size());
        assertEquals(70, gold(1002));
        Intent photo = shadowOf(page).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("http://images.example/album/1003-2.png", photo.getStringExtra("image_url"));

        // The public video opens the player at once.
        click(album.getChildAt(2).findViewById(R.id.content_fl));
        // Read at once with no wait, so the player starts without a server step.
        Intent video = shadowOf(page).getNextStartedActivity();
        assertEquals(ActorVideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://images.example/album/1003-3.mp4", video.getStringExtra("video_url"));
    }

    @Test
    public void aCallWithTooLittleGoldOpensTheChargeScreen() throws Exception {
        // Balance set before open so the profile loads with 5.
        gold(1002, 5);
        final ActorInfoOneActivity page = open(1003);
        click(page.findViewById(R.id.video_chat_fl));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The wait requires a dialog that contains yes_tv, so an earlier dialog without
                // that button does not satisfy it.
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.findViewById(R.id.yes_tv) != null;
            }
        });
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yes_tv));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(page).peekNextStartedActivity() != null;
            }
        });
        // Accepting the dialog must start the charge screen, matched here by class name.
        assertEquals(ChargeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
