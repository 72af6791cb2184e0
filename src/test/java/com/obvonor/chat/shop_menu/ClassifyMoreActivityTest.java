/*
 * Drives, under Robolectric, the themes screen reached from the main screen's more tab and checks
 * where a tap on each of its two banners leads. Each test starts the local server, resets its
 * data, logs in, taps the themes entry and keeps the ClassifyMoreActivity that starts. `tap` waits
 * for the server's banners, lays the list out and clicks one row, then returns the intent that
 * click started. One test checks the category list's extras; the other builds the video player
 * from its intent and checks the URL the player loaded.
 */
package com.obvonor.chat.shop_menu;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.jzvd.JZVideoPlayer;

import com.obvonor.chat.R;
import com.obvonor.chat.UserSteps;
import com.obvonor.chat.activity.MainActivity;
import com.obvonor.chat.activity.OfflineListActivityTest;
import com.obvonor.chat.shop_video.PlayVideoActivity;
import com.obvonor.chat.shopdetails.SPProductDetailActivityTest;

import localserver.Db;
import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop's theme banners (ClassifyMoreActivity, from the main screen's plain page) and where a tap
 * on one leads: a theme's category list, or the video player.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassifyMoreActivityTest {

    /**
     * The screen under test, set fresh by setUp before each test.
     */
    private ClassifyMoreActivity themes;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        // Resetting after start gives each test the same seeded rows, whatever an earlier test
        // wrote.
        Db.reset();
        MainActivity main = UserSteps.logIn("13800000001");
        OfflineListActivityTest.clickText((ViewGroup) UserSteps.tab(main, R.string.tab_more), main.getString(R.string.shop_themes));
        themes = UserSteps.next(main, ClassifyMoreActivity.class);
    }

    /** Taps the banner at position, once the server's banners are shown: the screen it starts. */
    private Intent tap(int position) throws Exception {
        final RecyclerView rv = themes.rv;
        // The banners reach the adapter only after the screen has started, so the count is polled
        // until it is exactly 2 before any row is touched.
        UserSteps.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rv.getAdapter().getItemCount() == 2;
            }
        });
        // A RecyclerView creates its child views only once measured and laid out; without this,
        // getChildAt would return null.
        SPProductDetailActivityTest.layout(rv);
        rv.getChildAt(position).performClick();
        // Null if the click started nothing, and the test then fails on the null intent.
        return shadowOf(themes).getNextStartedActivity();
    }

    @Test
    public void aThemeBannerOpensItsCategoryList() throws Exception {
        Intent list = tap(0);
        assertEquals(ClassifyActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("1", list.getStringExtra("useid"));
        assertEquals("美妆专题", list.getStringExtra("tittle"));
    }

    @Test
    public void aVideoBannerPlaysItsVideo() throws Exception {
        Intent video = tap(1);
        assertEquals(PlayVideoActivity.class.getName(), video.getComponent().getClassName());
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, video).setup().get();
        JZVideoPlayer view = player.findViewById(R.id.videocontroller1);
        assertEquals("http://images.example/video/1.mp4", view.getCurrentUrl());
    }
}
