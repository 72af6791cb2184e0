package com.obvonor.chat.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvonor.chat.R;

import localserver.Db;
import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static com.obvonor.chat.activity.OfflineListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The top three of a ranking page, once its first reads nick and gold. */
    private static ViewGroup first(RankActivity rank, int page, final String nick, final String gold) throws Exception {
        final ViewGroup top = ((ViewPager) rank.findViewById(R.id.content_vp)).getChildAt(page).findViewById(R.id.top_ll);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return top.getChildCount() > 0 && nick.equals(text(top.getChildAt(0), R.id.nick_tv))
                        && gold.equals(text(top.getChildAt(0), R.id.earn_tv));
            }
        });
        return top;
    }

    @Test
    public void theRankingsSumTheRecordedGoldAndAGiftMovesThem() throws Exception {
        LocalServer.start();
        Db.reset();
        HomeOneActivityTest.login(1002);
        RankActivity rank = Robolectric.buildActivity(RankActivity.class, HomeOneActivityTest.openFromMain(R.string.rank)).setup().get();
        String earn = rank.getString(R.string.earn_rank), cost = rank.getString(R.string.cost_des);

        // Charm: gold received (小雨's two red envelopes); spending, labelled as cost: their senders.
        ViewGroup charm = first(rank, 0, "小雨", earn + 50);
        rank.findViewById(R.id.cost_ll).performClick();
        assertEquals(1, ((ViewPager) rank.findViewById(R.id.content_vp)).getCurrentItem());
        assertEquals(View.VISIBLE, rank.findViewById(R.id.cost_big_tv).getVisibility());
        first(rank, 1, "红娘李姐", cost + 30);

        // 阿杰 gives 小雨 a rose (1 gold) on her profile, opened from the ranking, with the gift button: his red
        // envelope to her has turned its slide to give into the slide to chat.
        charm.getChildAt(0).performClick();
        final ActorInfoOneActivity profile = Robolectric.buildActivity(ActorInfoOneActivity.class,
                shadowOf(rank).getNextStartedActivity()).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return profile.mTabLayout.getTabCount() == 2;
            }
        });
        ActorInfoOneActivityTest.waitForGifts(profile, "giftList");
        ApplyWomanActivityTest.click(profile.findViewById(R.id.gift_iv));
        ActorInfoOneActivityTest.giveGift(ShadowDialog.getLatestDialog(), 0);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Db.find("wallets", "t_user_id", 1002).getIntValue("t_gold") == 49;
            }
        });

        // Her charm grows; the gift page counts 阿杰's gift, not his red envelope.
        rank = Robolectric.buildActivity(RankActivity.class, HomeOneActivityTest.openFromMain(R.string.rank)).setup().get();
        first(rank, 0, "小雨", earn + 51);
        first(rank, 2, "阿杰", cost + 1);
    }
}
