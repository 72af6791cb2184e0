/*
 * Opens the one-to-one home from the main screen's more tab and checks its paged grid of users
 * served by the local server. A pull-up gesture loads the last page, and the search field opens
 * search. setUp starts the server, resets Db and logs in 1001, which stores the main screen in a
 * static field. openFromMain reads that field, so a login must come before it.
 */
package com.obvonor.chat.activity;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.UserSteps;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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

import static com.obvonor.chat.activity.OfflineListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeOneActivityTest {

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        Db.reset();
        login(1001);
    }

    /**
     * Each login overwrites this field. openFromMain always works on the most recent login's
     * screen.
     */
    private static MainActivity main;

    /** The seeded user logs in through the login screens. */
    static void login(int userId) throws Exception {
        main = ApplyWomanActivityTest.login(userId);
    }

    /** Main's plain page → the screen behind the button with this title. */
    static android.content.Intent openFromMain(int title) {
        ViewGroup page = (ViewGroup) UserSteps.tab(main, R.string.tab_more);
        // tab returns the more page's view, and clickText taps the button whose text matches the
        // title.
        OfflineListActivityTest.clickText(page, main.getString(title));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void mainPageOpensTheOneToOneHomeWhichPagesInTheOtherUsersAndOpensSearch() throws Exception {
        HomeOneActivity home = Robolectric.buildActivity(HomeOneActivity.class, openFromMain(R.string.home_one)).setup().get();
        final RecyclerView grid = home.findViewById(R.id.content_rv);
        SmartRefreshLayout refresh = home.findViewById(R.id.refreshLayout);

        // The header, then the first 10 of the 12 other users, newest first.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Eleven items means the header plus the first 10 of the 12 other users. Load-more
                // is not finished yet because 2 remain.
                return grid.getAdapter().getItemCount() == 11;
            }
        });
        assertFalse(refresh.isLoadmoreFinished());
        // Idles the main looper so the posted layout runs before child 1 is read. Child 0 is the
        // header, so child 1 is the newest user.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("雪儿", ((TextView) grid.getChildAt(1).findViewById(R.id.name_tv)).getText().toString());
        // The header's strip (its own reply, which may come after the grid's): its title and the three hosts.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                RecyclerView recommend = grid.getChildAt(0).findViewById(R.id.recommend_rv);
                // The strip fills from its own reply, which may come after the grid's, so it is
                // polled separately. It holds 4 items: its title and three hosts.
                return recommend.getAdapter().getItemCount() == 4;
            }
        });

        // Pulled up at the bottom: the last 2, and no more.
        grid.scrollToPosition(10);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return grid.getAdapter().getItemCount() == 13;
            }
        });
        // Thirteen items means the header plus all 12 users. With nothing left to load, load-more
        // reports finished.
        assertTrue(refresh.isLoadmoreFinished());

        home.findViewById(R.id.search_et).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
