package com.obvonor.chat.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvonor.chat.R;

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

@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        Db.reset();
        HomeOneActivityTest.login(1001);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void mainPageOpensTheRankingsTopThreeThenTheRestByGold() throws Exception {
        RankActivity rank = Robolectric.buildActivity(RankActivity.class, HomeOneActivityTest.openFromMain(R.string.rank)).setup().get();
        final ViewPager pages = rank.findViewById(R.id.content_vp);

        // Charm: gold received, summed over the log.
        final ViewGroup beauty = (ViewGroup) pages.getChildAt(0);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((ViewGroup) beauty.findViewById(R.id.top_ll)).getChildCount() == 3;
            }
        });
        View first = ((ViewGroup) beauty.findViewById(R.id.top_ll)).getChildAt(0);
        assertEquals("小美", text(first, R.id.nick_tv));
        assertEquals(rank.getString(R.string.earn_rank) + 620, text(first, R.id.earn_tv));
        final RecyclerView rest = beauty.findViewById(R.id.content_rv);
        assertEquals(3, rest.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("4", text(rest.getChildAt(0), R.id.number_tv));

        // Spending: by the payer, labelled as cost.
        rank.findViewById(R.id.cost_ll).performClick();
        assertEquals(1, pages.getCurrentItem());
        assertEquals(View.VISIBLE, rank.findViewById(R.id.cost_big_tv).getVisibility());
        assertEquals(View.GONE, rank.findViewById(R.id.beauty_big_tv).getVisibility());
        final ViewGroup cost = (ViewGroup) pages.getChildAt(1);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((ViewGroup) cost.findViewById(R.id.top_ll)).getChildCount() == 3;
            }
        });
        first = ((ViewGroup) cost.findViewById(R.id.top_ll)).getChildAt(0);
        assertEquals("阿杰", text(first, R.id.nick_tv));
        assertEquals(rank.getString(R.string.cost_des) + 550, text(first, R.id.earn_tv));
    }

    @Test
    public void theGiftPageCountsGiftsOnly() throws Exception {
        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        final ViewPager pages = rank.findViewById(R.id.content_vp);
        final ViewGroup gift = (ViewGroup) pages.getChildAt(2);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((ViewGroup) gift.findViewById(R.id.top_ll)).getChildCount() == 3;
            }
        });
        // 阿杰's 30 of video time doesn't count; 1010's 60 is the last one.
        View top = ((ViewGroup) gift.findViewById(R.id.top_ll)).getChildAt(0);
        assertEquals("阿杰", text(top, R.id.nick_tv));
        assertEquals(rank.getString(R.string.cost_des) + 520, text(top, R.id.earn_tv));
        assertEquals(0, ((RecyclerView) gift.findViewById(R.id.content_rv)).getAdapter().getItemCount());
    }
}
