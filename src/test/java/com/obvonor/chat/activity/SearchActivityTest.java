/*
 * Exercises the search screen against the local server: type a condition, tap search, then read
 * the result list. setUp starts the server, resets its data, logs in as 1001 and builds the
 * activity. It keeps the result RecyclerView in a field that both helpers and tests read. search
 * fills the input and taps the button, and waitForHits polls the adapter until it holds the
 * expected count. waitForHits then runs the main looper briefly so rows are bound before a test
 * reads child views or clicks them.
 */
package com.obvonor.chat.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static com.obvonor.chat.activity.OfflineListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private SearchActivity search;
    private RecyclerView results;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        Db.reset();
        HomeOneActivityTest.login(1001);
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        results = search.findViewById(R.id.content_rv);
    }

    private void search(String condition) {
        ((EditText) search.findViewById(R.id.search_et)).setText(condition);
        // performClick runs the click handler at once, but the server's answer comes later, so
        // callers must wait for the hits.
        search.findViewById(R.id.search_tv).performClick();
    }

    private void waitForHits(final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return results.getAdapter().getItemCount() == count;
            }
        });
        // The adapter count can change before the list has bound its rows. Idling the main looper
        // for 100 ms lets the list create its children, so getChildAt(0) has a row to return.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void findsUsersByNicknameOrByIdAndOpensTheProfile() throws Exception {
        search("小");
        // The condition matches two seeded nicknames, and the asserted one sits in the first row.
        waitForHits(2);
        assertEquals("小雨", ((TextView) results.getChildAt(0).findViewById(R.id.nick_tv)).getText().toString());

        // The id users see is the account id plus 10000.
        search("11004");
        waitForHits(1);
        assertEquals("晓晓", ((TextView) results.getChildAt(0).findViewById(R.id.nick_tv)).getText().toString());
        results.getChildAt(0).performClick();
        // getNextStartedActivity reads the intent that the row click started, without launching
        // the profile screen.
        Intent profile = shadowOf(search).getNextStartedActivity();
        assertEquals("com.obvonor.chat.activity.ActorInfoOneActivity", profile.getComponent().getClassName());
        assertEquals(1004, profile.getIntExtra("actor_id", 0));
    }

    @Test
    public void anEmptySearchIsNotSentAndNoHitSaysSo() throws Exception {
        // Blank input is refused right on the screen. The toast is read with no wait, because no
        // server round trip takes place.
        search("  ");
        assertEquals(search.getString(R.string.please_input_search), ShadowToast.getTextOfLatestToast());

        search("没有这个人");
        // With no hits, the empty view appears once the reply arrives. Waiting for that view is
        // how the test knows the search finished with an empty adapter.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return search.findViewById(R.id.empty_tv).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(0, results.getAdapter().getItemCount());
    }
}
