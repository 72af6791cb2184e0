/*
 * Tests the offline event list's paging against the local server and holds helpers that other
 * tests import. openFromNearby goes from the home tab's nearby page to the list activity.
 * clickText taps a labelled child of a page, and waitFor polls a condition while advancing the
 * main looper. The list test expects a first page of 10 events, then a pull-up at the bottom that
 * loads the remaining 3 and marks load-more as finished.
 */
package com.obvonor.chat.activity;

import android.os.SystemClock;
import android.view.MotionEvent;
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

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OfflineListActivityTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        Db.reset();
        main = UserSteps.logIn("13800000001");
    }

    @Test
    public void nearbyOpensTheListWhichPagesInTheServersEvents() throws Exception {
        // The list loads asynchronously after it is built, so its row count is polled rather than
        // read at once.
        final OfflineListActivity list = openFromNearby(main);

        // The first page: 10 of the 13 open events, more to come.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.mOffliRv.getAdapter().getItemCount() == 10;
            }
        });
        // After the first page, load-more must still be open, because the server holds more than
        // 10 events.
        assertFalse(list.mRefreshLayout.isLoadmoreFinished());

        // Pulled up at the bottom: the last page, marked as no more.
        list.mOffliRv.scrollToPosition(9);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 400 and lifts at y 100, an upward drag of 300 px at the list's
        // bottom, which asks for the next page.
        list.mRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        list.mRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // 13 = the first 10 + the remaining 3; after this page, load-more must report
                // finished.
                return list.mOffliRv.getAdapter().getItemCount() == 13;
            }
        });
        assertTrue(list.mRefreshLayout.isLoadmoreFinished());
    }

    /** The home tab's nearby page's link to the offline events. */
    static OfflineListActivity openFromNearby(MainActivity main) throws Exception {
        // The fragment in main_content is the home tab; clicking its city_btn switches it to the
        // nearby page.
        android.support.v4.app.Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        home.getView().findViewById(R.id.city_btn).performClick();
        android.support.v7.widget.RecyclerView near = null;
        // The loop keeps the last NearFragment among the child fragments. If there is none, near
        // stays null and the measure below throws.
        for (android.support.v4.app.Fragment page : home.getChildFragmentManager().getFragments()) {
            if (page instanceof com.obvonor.chat.fragment.near.NearFragment) {
                near = page.getView().findViewById(R.id.content_rv);
            }
        }
        // The looper is idled so the nearby page can fill its adapter. The list is then measured
        // and laid out at 1080 × 4000, because findViewHolderForAdapterPosition returns null for
        // rows that were never laid out.
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        near.measure(0, 0);
        near.layout(0, 0, 1080, 4000);
        near.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.more_blind).performClick();
        // The click on more_blind only records an intent, so the list activity is built from it by
        // hand.
        return Robolectric.buildActivity(OfflineListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Clicks the child of page that shows text. */
    public static void clickText(ViewGroup page, String text) {
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i) instanceof TextView && text.equals(((TextView) page.getChildAt(i)).getText().toString())) {
                page.getChildAt(i).performClick();
            }
        }
    }

    /**
     * The loop runs at most 3000 rounds of a 10 ms sleep plus 10 ms of looper time, about 30 s of
     * real time. The final assertTrue calls the condition once more, so a condition with side
     * effects, such as a click, runs one extra time.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 3000 && !condition.call(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.call());
    }
}
