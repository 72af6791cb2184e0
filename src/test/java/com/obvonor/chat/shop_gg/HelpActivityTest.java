/*
 * Checks the help centre and its article screen against the local server. It also provides
 * openFromMain, which other screen tests use to reach their screen as the app does. setUp starts
 * the server, resets its data and logs in before each test. Each test then waits for a list or
 * title to match.
 */
package com.obvonor.chat.shop_gg;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.obvonor.chat.R;
import com.obvonor.chat.UserSteps;
import com.obvonor.chat.activity.MainActivity;
import com.obvonor.chat.activity.OfflineListActivityTest;

import localserver.Db;
import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.obvonor.chat.activity.OfflineListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        Db.reset();
        UserSteps.logIn("13800000001");
    }

    /** Opens the screen the main screen's plain page names with title. */
    public static Intent openFromMain(int title) {
        // A new main screen is built on each call. clickText taps the entry under the more tab
        // whose text equals the given title string.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup page = (ViewGroup) UserSteps.tab(main, R.string.tab_more);
        OfflineListActivityTest.clickText(page, main.getString(title));
        Intent next = shadowOf(main).getNextStartedActivity();
        // Fails at once if the tap started nothing, instead of returning null to the caller.
        assertNotNull(next);
        return next;
    }

    @Test
    public void helpCentreListsTheCategorysArticlesAndOpensOne() throws Exception {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, openFromMain(R.string.shop_help)).setup().get();
        final RecyclerView list = help.mRecyclerView;
        // Waits for the category's three articles.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 3;
            }
        });
        // A RecyclerView has no child views until it is measured and laid out. The fixed 480 by
        // 800 size gives it room to create rows, so child 1 can be tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.getChildAt(1).performClick();

        // The article screen is built from the intent that the tap started.
        final ArticleInfoActivity article = Robolectric
                .buildActivity(ArticleInfoActivity.class, shadowOf(help).getNextStartedActivity()).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "支付方式".equals(article.tvTitle.getText().toString());
            }
        });
    }

    @Test
    public void anUnknownArticleKeepsThePlainTitle() throws Exception {
        // An id of 99 is opened straight from an intent, without the help list, and the title
        // stays at its plain text.
        final ArticleInfoActivity article = Robolectric.buildActivity(ArticleInfoActivity.class,
                new Intent().putExtra("id", "99")).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "文章".equals(article.tvTitle.getText().toString());
            }
        });
    }
}
