/*
 * Robolectric test of commenting on a post in the invitations tab, run against the local server. A
 * post by user 1002 is created through the API before login, and the ActiveFragment page is found
 * among the tab's child fragments. row lays out the post list and returns its first row. comments
 * polls that row's nested comment list until it holds an expected count, so writing, showing and
 * deleting a comment are each checked only after the server answers.
 */
package com.obvonor.chat.fragment;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.UserSteps;
import com.obvonor.chat.activity.MainActivity;

import localserver.BlindApiTest;
import localserver.Db;
import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.obvonor.chat.UserSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The posts page of the invitations tab: comments under a post. */
@RunWith(RobolectricTestRunner.class)
public class BbsFragmentTest {

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        Db.reset();
    }

    /** The post's row in the list, laid out. */
    private static View row(RecyclerView list) {
        // Idling delivers pending main-thread work, and the explicit measure and layout with fixed
        // bounds make the RecyclerView create view holders. Without a holder,
        // findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // Position 0 is the only post in this test.
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static RecyclerView comments(final RecyclerView list, final int count) throws Exception {
        return waitFor(new Callable<RecyclerView>() {
            public RecyclerView call() {
                // The row is looked up anew on each poll so a rebinding after the server answers
                // is seen; the list is returned only when its count matches, otherwise null.
                RecyclerView comments = row(list).findViewById(R.id.comment_rv);
                return comments.getAdapter().getItemCount() == count ? comments : null;
            }
        });
    }

    @Test
    public void aCommentOnAPostShowsUnderItAndItsWriterMayDeleteIt() throws Exception {
        // releaseActive is called directly on the API, so the post exists before the user logs in
        // and opens the list.
        BlindApiTest.call("releaseActive", "userId", 1002, "content", "周末去爬山");
        MainActivity main = UserSteps.logIn("13800000001");
        // focus_ll switches the invitations tab to its posts page.
        UserSteps.tab(main, R.string.tab_invite).findViewById(R.id.focus_ll).performClick();
        View posts = null;
        // The page is picked by type; if none matches, posts stays null and the next lookup
        // throws.
        for (Fragment page : main.getSupportFragmentManager().findFragmentById(R.id.main_content)
                .getChildFragmentManager().getFragments()) {
            if (page instanceof ActiveFragment) {
                posts = page.getView();
            }
        }
        final RecyclerView list = posts.findViewById(R.id.content_rv);
        // Exactly one post is expected: the one created above.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 1;
            }
        });

        ((EditText) row(list).findViewById(R.id.comment_et)).setText("一起去");
        // The row is laid out and fetched again before the send, because setText may trigger a
        // rebind.
        row(list).findViewById(R.id.comment_send_tv).performClick();
        // comments(list, 1) waits for one comment, and row of that nested list yields the
        // comment's view; "小雨" is the nick of the logged-in account.
        View comment = row(comments(list, 1));
        assertEquals("一起去", ((TextView) comment.findViewById(R.id.content_tv)).getText().toString());
        assertEquals("小雨", ((TextView) comment.findViewById(R.id.nick_tv)).getText().toString());

        // Deleting must empty both the shown comment list and the active_comments table.
        comment.findViewById(R.id.delete_tv).performClick();
        comments(list, 0);
        assertEquals(0, Db.table("active_comments").size());
    }
}
