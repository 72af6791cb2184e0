/*
 * Checks that the follow screen shows the logged-in user's follows on its first ViewPager page and
 * fans on its second. setUp starts the local server, resets Db and logs in user 1001 before each
 * test. Each list fills from the server after opening, so the test polls its adapter count.
 */
package com.obvonor.chat.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obvonor.chat.R;

import localserver.Db;
import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.obvonor.chat.activity.ApplyWomanActivityTest.click;
import static com.obvonor.chat.activity.ApplyWomanActivityTest.login;
import static com.obvonor.chat.activity.OfflineListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FocusActivityTest {

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        Db.reset();
        login(1001);
    }

    @Test
    public void followsAndFansOfTheUserOnTheirTabs() throws Exception {
        FocusActivity focus = Robolectric.buildActivity(FocusActivity.class).setup().get();
        final ViewPager pager = focus.findViewById(R.id.content_vp);
        // 1001 follows 1003.
        final RecyclerView follows = pager.getChildAt(0).findViewById(R.id.content_rv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return follows.getAdapter().getItemCount() == 1;
            }
        });
        // 1002 follows 1001.
        click(focus.findViewById(R.id.focus_ll));
        final RecyclerView fans = pager.getChildAt(1).findViewById(R.id.content_rv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return fans.getAdapter().getItemCount() == 1;
            }
        });
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.GONE, pager.getChildAt(1).findViewById(R.id.no_focus_tv).getVisibility());
    }
}
