/*
 * Tests an offline event's detail screen, whose sign-up starts with a drag across a slider rather
 * than a tap. The open helper builds the screen and waits until max_players_tv is filled, which is
 * taken as the sign that the event has loaded. The slide helper synthesizes down, move and up
 * events. A long drag on an open event starts EntryActivity with the event id and price, and
 * submitting that form pays the fee from the wallet. Full, closed and repeated sign-ups are
 * refused with a toast and start nothing, and a short drag does nothing at all.
 */
package com.obvonor.chat.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.UserSteps;

import localserver.Db;
import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static com.obvonor.chat.activity.ApplyWomanActivityTest.click;
import static com.obvonor.chat.activity.ApplyWomanActivityTest.toastIs;
import static com.obvonor.chat.activity.InviteDetaActivityTest.item;
import static com.obvonor.chat.activity.InviteDetaActivityTest.login;
import static com.obvonor.chat.activity.InviteDetaActivityTest.waitForText;
import static com.obvonor.chat.activity.OfflineListActivityTest.clickText;
import static com.obvonor.chat.activity.OfflineListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OfflineActivityTest {

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        Db.reset();
        login(1001);
    }

    @Test
    public void anEventsDetailOpensTheSignUpFormOnASlideWhichPaysTheFee() throws Exception {
        // The event list is reached through the home tab's nearby page, the same path a user
        // takes, instead of building the detail screen from a hand-made intent.
        final OfflineListActivity list = OfflineListActivityTest.openFromNearby(UserSteps.logIn("13800000001"));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.mOffliRv.getAdapter().getItemCount() == 10;
            }
        });
        // Row 0 is event 1; open waits for its detail to load before the counters are read.
        item(list.mOffliRv, 0).performClick();
        OfflineActivity detail = open(shadowOf(list).getNextStartedActivity());

        // One boy and one girl of at most 20 signed up.
        assertEquals("单身交友 · 第1期", text(detail, R.id.title_tv));
        assertEquals("2", text(detail, R.id.number_total_tv));
        assertEquals("1", text(detail, R.id.number_man_tv));
        assertEquals("/20人", text(detail, R.id.max_players_tv));

        slide(detail, 0.9f);
        // Anonymous classes can only capture final locals, so the polled intent is passed out
        // through a one-element array and the activity through a final copy.
        final Intent[] form = new Intent[1];
        final OfflineActivity screen = detail;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // peekNextStartedActivity leaves the intent in the queue, so polling it repeatedly
                // does not consume it.
                form[0] = shadowOf(screen).peekNextStartedActivity();
                return form[0] != null;
            }
        });
        // The form's class is compared by name, so the assertion does not depend on a class
        // reference.
        assertEquals("com.obvonor.chat.activity.EntryActivity", form[0].getComponent().getClassName());
        assertEquals(1, form[0].getIntExtra("TID", 0));
        assertEquals("20.0", form[0].getStringExtra("PRICE"));

        // Filled in and agreed to: the fee of 20 is paid from the balance of 120.
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class, form[0]).setup().get();
        // The two arrays are parallel: answers[i] goes into fields[i], 16 of each. A shorter
        // answers array would throw inside the loop, while a longer one would leave its extra
        // entries unused.
        int[] fields = {R.id.nick_et, R.id.idnumber_et, R.id.phonenumber_et, R.id.wxnumber_et, R.id.age_tv,
                R.id.high_tv, R.id.job_tv, R.id.education_tv, R.id.city_tv, R.id.income_tv, R.id.car_tv,
                R.id.zodiac_tv, R.id.constellation_tv, R.id.weight_tv, R.id.marriage_tv, R.id.looks_tv};
        String[] answers = {"王小雨", "110101199001011234", "13800000001", "13800000001", "25", "165", "教师",
                "本科", "北京", "6000以上", "有房", "鼠", "白羊座", "50", "未婚", "漂亮"};
        for (int i = 0; i < fields.length; i++) {
            ((TextView) entry.findViewById(fields[i])).setText(answers[i]);
        }
        // Both tojo_iv and xy_iv are clicked before go_pay_tv; the payment step comes last.
        click(entry.findViewById(R.id.tojo_iv));
        click(entry.findViewById(R.id.xy_iv));
        click(entry.findViewById(R.id.go_pay_tv));
        toastIs("报名成功");
        // 120 - 20 = 100 in the wallets row shows the fee was taken on the server, not only
        // announced by the toast.
        assertEquals(100, Db.find("wallets", "t_user_id", 1001).getIntValue("t_gold"));
    }

    @Test
    public void theSignUpCheckTurnsAwayFullClosedAndRepeatedSignUps() throws Exception {
        // The events and toasts arrays are parallel: event 2 must be refused as full, 14 as failed
        // and 3 as already signed up.
        int[] events = {2, 14, 3};
        String[] toasts = {"人数已经足够,停止报名", "报名失败", "已报名，请勿重复报名"};
        for (int i = 0; i < events.length; i++) {
            // Each detail is opened directly with the lowercase "tid" extra, not the "TID" that
            // the form intent carries.
            final OfflineActivity detail = open(new Intent().putExtra("tid", events[i]));
            // Clearing the toasts before each slide makes the wait below see this event's reply,
            // not the previous iteration's toast.
            ShadowToast.reset();
            slide(detail, 0.9f);
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return ShadowToast.getTextOfLatestToast() != null;
                }
            });
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            // The refusal must start no sign-up form at all.
            assertNull(shadowOf(detail).getNextStartedActivity());
        }
    }

    @Test
    public void aShortSlideSignsNothingUp() throws Exception {
        OfflineActivity detail = open(new Intent().putExtra("tid", 1));
        slide(detail, 0.3f);
        // A real sleep plus a looper idle gives any asynchronous reply time to arrive, because
        // waitFor cannot wait for something to stay absent.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /**
     * The screen counts as loaded once max_players_tv has text, so callers may read the other
     * counters right after open returns.
     */
    static OfflineActivity open(Intent intent) throws Exception {
        OfflineActivity detail = Robolectric.buildActivity(OfflineActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !text(detail, R.id.max_players_tv).isEmpty();
            }
        });
        return detail;
    }

    /**
     * The view behind id must be a TextView, or the cast throws.
     */
    static String text(OfflineActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Drags the slider from its start across part of its width and lets go. */
    static void slide(OfflineActivity activity, float part) {
        // The drag goes down at x 1, then moves and lifts at width × part, all at y 10 and 50 ms
        // apart. For example, a width of 1000 and a part of 0.9 end the drag at x 900. With a
        // width of 0, every part ends at x 0.
        View slider = activity.findViewById(R.id.fouce_lin_t);
        float to = slider.getWidth() * part;
        long t = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 10, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to, 10, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, 10, 0));
    }
}
