/*
 * Robolectric tests of the invitations page in the main screen's tab, run against the local server
 * after logging in a user. invites opens the tab only if it is not already shown and returns the
 * InviteFragment page's view. item lays out a list and returns one row, and pull sends a single
 * down and up touch pair to the SmartRefreshLayout. The first test covers categories, distance
 * text, a category switch and opening an invitation. The second test covers loading more and then
 * refreshing back to the first page.
 */
package com.obvonor.chat.fragment.offline;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.UserSteps;
import com.obvonor.chat.fragment.BbsFragment;
import com.obvonor.chat.activity.InviteDetaActivity;
import com.obvonor.chat.activity.MainActivity;
import com.obvonor.chat.bean.InviteListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import localserver.Db;
import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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
public class InviteFragmentTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        Db.reset();
        main = UserSteps.logIn("13800000001");
    }

    @Test
    public void invitesTabBrowsesACategoryAndOpensAnInvitation() throws Exception {
        final RecyclerView titles = invites(main).findViewById(R.id.title_recy);
        final RecyclerView list = invites(main).findViewById(R.id.content_rv);

        // The categories without the hidden one; the first page of the default category.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The titles list may have no adapter until the categories arrive. The wait needs
                // 3 shown categories and a first page of 10 invitations.
                return titles.getAdapter() != null && titles.getAdapter().getItemCount() == 3
                        && list.getAdapter().getItemCount() == 10;
            }
        });

        // The newest is 13 km away, the distance sent in metres.
        assertEquals("13.34Km", ((TextView) item(list, 0).findViewById(R.id.distance_tv)).getText().toString());

        // The third category holds two invitations.
        item(titles, 2).performClick();
        // Clicking the third title replaces the list with that category's 2 invitations.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 2;
            }
        });
        assertEquals("周五晚场电影", ((TextView) item(list, 0).findViewById(R.id.menu_title_tv)).getText().toString());

        item(list, 0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(InviteDetaActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen receives the whole InviteListBean as the serializable "invitebead"
        // extra; the first invitation of the category has t_id 14.
        assertEquals(14, ((InviteListBean) next.getSerializableExtra("invitebead")).t_id);
    }

    @Test
    public void aRefreshAfterLoadingMoreStartsAgainFromTheFirstPage() throws Exception {
        View page = invites(main);
        final RecyclerView list = page.findViewById(R.id.content_rv);
        final SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 10;
            }
        });
        // The list is scrolled to the last row of the first page and idled for 100 ms so the
        // scroll settles before the gesture.
        list.scrollToPosition(9);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // An upward drag from y 400 to 100 at the bottom loads more: 10 + 2 = 12 rows. A second
        // page of only 2 rows leaves load-more marked finished.
        pull(refresh, 400, 100);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 12;
            }
        });
        assertTrue(refresh.isLoadmoreFinished());

        // At the top, a downward drag from y 100 to 400 refreshes. The list must return to the
        // first page of 10, newest "一起吃饭 12" first, and clear the finished flag.
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        pull(refresh, 100, 400);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 10;
            }
        });
        assertEquals("一起吃饭 12", ((TextView) item(list, 0).findViewById(R.id.menu_title_tv)).getText().toString());
        assertFalse(refresh.isLoadmoreFinished());
    }

    /** The invitations: the first page of the main screen's invitations tab (opened once). */
    public static View invites(MainActivity main) {
        // main_content holds the shown tab's fragment; the tab is switched only when it is not a
        // BbsFragment, so repeated calls do not click the tab again.
        Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        if (!(tab instanceof BbsFragment)) {
            UserSteps.tab(main, R.string.tab_invite);
            tab = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        }
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            if (page instanceof InviteFragment) {
                return page.getView();
            }
        }
        throw new AssertionError("no invitations page");
    }

    static void pull(SmartRefreshLayout layout, int fromY, int toY) {
        // Both events share the down time t, with the up 100 ms later at a fixed x of 100; no move
        // events are sent between them.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    static android.view.View item(RecyclerView rv, int position) {
        // A 10 ms idle delivers pending updates, and the fixed layout binds holders for the
        // visible positions.
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
