/*
 * Tests posting moments as seeded users logged in through ApplyWomanActivityTest.login. A post is
 * started from the posts tab's button and the dialog it opens, and the checks are made against the
 * local database and the lists the app shows. main is static and replaced on each login, so open
 * and openPost act on whoever logged in last. Sending is asynchronous, so a post counts as done
 * once its screen finishes.
 */
package com.obvonor.chat.activity;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obvonor.chat.R;
import com.obvonor.chat.UserSteps;

import localserver.Db;
import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.obvonor.chat.activity.OfflineListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ActiveTest {

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        Db.reset();
        login(1001);
    }

    /**
     * Static and reassigned by login; after a second login, the helpers work on the new user's
     * main screen.
     */
    private static MainActivity main;

    private static void login(int userId) throws Exception {
        main = ApplyWomanActivityTest.login(userId);
    }

    /** Opens the screen through the plain page's (last tab's) button titled title. */
    private static <T extends android.app.Activity> T open(Class<T> screen, int title) throws Exception {
        OfflineListActivityTest.clickText((ViewGroup) UserSteps.tab(main, R.string.tab_more), main.getString(title));
        return UserSteps.next(main, screen);
    }

    /** The posts tab's post button, then the dialog's text post. */
    private static PostActiveActivity openPost() throws Exception {
        // focus_ll is tapped before dragImg; the dragImg tap opens the dialog whose other_tv
        // starts the text post screen.
        android.view.View bbs = UserSteps.tab(main, R.string.tab_invite);
        bbs.findViewById(R.id.focus_ll).performClick();
        bbs.findViewById(R.id.dragImg).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.other_tv).performClick();
        return UserSteps.next(main, PostActiveActivity.class);
    }

    private static void post(String text) throws Exception {
        final PostActiveActivity post = openPost();
        ((EditText) post.findViewById(R.id.content_et)).setText(text);
        post.findViewById(R.id.submit_tv).performClick();
        // The post goes to the server, and the screen finishing is the sign it was stored.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return post.isFinishing();
            }
        });
    }

    @Test
    public void aPostedMomentShowsInThePostsOfEveryoneAndOfItsFollowers() throws Exception {
        post("周末去爬山");
        // The second post is made after switching to user 1002, so the list below should hold one
        // post from each user.
        login(1002);
        post("新人报到");

        final InfoActiveActivity list = open(InfoActiveActivity.class, R.string.my_active);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // A count of 2 means both posts have arrived; the recycler is then laid out by
                // hand, as Robolectric gives it no size, and row 0 is expected to be the newer
                // post.
                return list.mContentRv.getAdapter().getItemCount() == 2;
            }
        });
        list.mContentRv.measure(0, 0);
        list.mContentRv.layout(0, 0, 1000, 2000);
        TextView nick = list.mContentRv.getChildAt(0).findViewById(R.id.nick_tv);
        TextView content = list.mContentRv.getChildAt(0).findViewById(R.id.content_tv);
        assertEquals("阿杰", nick.getText().toString());
        assertEquals("新人报到", content.getText().toString());

        // 1002 follows 1001 only: the focus tab holds 1001's post.
        JSONObject follow = new JSONObject();
        follow.put("t_user_id", 1002);
        follow.put("t_cover_user_id", 1001);
        // The follow row goes straight into the Db table, not through the app, so the focus tab's
        // next load sees it.
        Db.table("follows").add(follow);
        list.findViewById(R.id.focus_ll).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.mContentRv.getAdapter().getItemCount() == 1;
            }
        });
        // Laid out again so the recycler binds the single row it now holds.
        list.mContentRv.layout(0, 0, 1000, 2000);
        content = list.mContentRv.getChildAt(0).findViewById(R.id.content_tv);
        assertEquals("周末去爬山", content.getText().toString());
    }

    @Test
    public void aPhotoFromTheAlbumIsUploadedBeforeThePost() throws Exception {
        // A three-byte temp file plays the picked photo; the test checks only that the served file
        // has the same length.
        java.io.File photo = java.io.File.createTempFile("active", ".png");
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The posts tab's post button, the dialog's album, a picked photo: the main screen posts it.
        android.view.View bbs = UserSteps.tab(main, R.string.tab_invite);
        bbs.findViewById(R.id.focus_ll).performClick();
        bbs.findViewById(R.id.dragImg).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.album_tv).performClick();
        // The album intent the main screen started is answered with RESULT_OK and a file URI, and
        // the main screen then opens the post screen with that photo.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
        final PostActiveActivity post = UserSteps.next(main, PostActiveActivity.class);
        post.findViewById(R.id.submit_tv).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return post.isFinishing();
            }
        });
        // URL of the first file of the first stored post; fetching it from the local server shows
        // the upload happened before the post was saved.
        String url = Db.table("actives").getJSONObject(0).getJSONArray("files").getJSONObject(0).getString("t_file_url");
        okhttp3.Response served = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute();
        assertEquals(3, served.body().bytes().length);
    }

    @Test
    public void anEmptyPostIsNotSent() throws Exception {
        PostActiveActivity post = openPost();
        ((EditText) post.findViewById(R.id.content_et)).setText("   ");
        post.findViewById(R.id.submit_tv).performClick();
        assertEquals("说点什么吧", ShadowToast.getTextOfLatestToast());
        assertFalse(post.isFinishing());
        assertEquals(0, Db.table("actives").size());
    }
}
