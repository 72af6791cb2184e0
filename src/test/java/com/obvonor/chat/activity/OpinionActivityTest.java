/*
 * Covers the feedback screen, the help centre and the plain web page against the local server,
 * with user 1001 logged in. Feedback is refused on the screen when the content is empty or the
 * phone number is malformed, leaving the feedbacks table empty. A valid submission stores content
 * and phone, then closes the page. A second test submits while a picked picture is still uploading
 * and expects the stored row to carry the uploaded picture's path. The help centre lists three
 * answers that expand on tap, and the web page loads the URL and title passed in its intent.
 */
package com.obvonor.chat.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.UserSteps;

import localserver.Db;
import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.obvonor.chat.activity.ApplyWomanActivityTest.click;
import static com.obvonor.chat.activity.ApplyWomanActivityTest.login;
import static com.obvonor.chat.activity.ApplyWomanActivityTest.toastIs;
import static com.obvonor.chat.activity.OfflineListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OpinionActivityTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        Db.reset();
        main = login(1001);
    }

    @Test
    public void feedbackFromTheMainPageReachesTheServer() throws Exception {
        // The feedback screen is reached from the More tab's labelled entry, and UserSteps.next
        // builds the activity that the click started.
        OfflineListActivityTest.clickText((ViewGroup) UserSteps.tab(main, R.string.tab_more), main.getString(R.string.opinion_title));
        OpinionActivity opinion = UserSteps.next(main, OpinionActivity.class);

        // Nothing written: refused on the spot.
        click(opinion.findViewById(R.id.submit_tv));
        // Empty content is refused by a toast before any request is sent.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // A wrong phone number: refused on the spot.
        ((EditText) opinion.findViewById(R.id.input_et)).setText("视频经常卡顿");
        ((EditText) opinion.findViewById(R.id.mobile_et)).setText("12345");
        click(opinion.findViewById(R.id.submit_tv));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // The feedbacks table is still empty, which proves that both refusals happened on the
        // client.
        assertEquals(0, Db.table("feedbacks").size());

        ((EditText) opinion.findViewById(R.id.mobile_et)).setText("13800000001");
        click(opinion.findViewById(R.id.submit_tv));
        // toastIs is the helper that waits for the success toast, since the reply arrives
        // asynchronously.
        toastIs("提交成功，感谢您的反馈");
        assertEquals("视频经常卡顿", Db.table("feedbacks").getJSONObject(0).getString("t_content"));
        assertEquals("13800000001", Db.table("feedbacks").getJSONObject(0).getString("t_phone"));
        // After a successful submission the page finishes itself.
        assertTrue(opinion.isFinishing());
    }

    @Test
    public void aPictureStillUploadingIsSentWithTheFeedback() throws Exception {
        OfflineListActivityTest.clickText((ViewGroup) UserSteps.tab(main, R.string.tab_more), main.getString(R.string.opinion_title));
        final OpinionActivity opinion = UserSteps.next(main, OpinionActivity.class);
        ((EditText) opinion.findViewById(R.id.input_et)).setText("视频经常卡顿");
        // pickPhoto starts the picture upload for upload_iv, and the submit below is meant to run
        // before that upload has finished.
        ApplyWomanActivityTest.pickPhoto(opinion, R.id.upload_iv);
        // Submitted at once, while the picture is still uploading, then again until the page closes.
        opinion.findViewById(R.id.submit_tv).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                click(opinion.findViewById(R.id.submit_tv));
                return opinion.isFinishing();
            }
        });
        // A stored t_img_url containing "/feedback/" shows that the uploaded picture's path was
        // attached to the feedback row.
        assertTrue(Db.table("feedbacks").getJSONObject(0).getString("t_img_url").contains("/feedback/"));
    }

    @Test
    public void helpCentreShowsTheServersAnswersOnTap() throws Exception {
        // The help centre is built directly, with no intent extras.
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        final RecyclerView rv = help.findViewById(R.id.content_rv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rv.getAdapter().getItemCount() == 3;
            }
        });
        // Without measure and layout the RecyclerView has no child views, and findViewByPosition
        // would return null.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        View row = rv.getLayoutManager().findViewByPosition(0);
        assertEquals("如何成为婚恋顾问？", ((TextView) row.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.content_tv).getVisibility());
        // Tapping the row must expand its answer from GONE to VISIBLE.
        click(row);
        assertEquals(View.VISIBLE, row.findViewById(R.id.content_tv).getVisibility());
    }

    @Test
    public void webPageLoadsTheUrlItIsGiven() {
        // Both the title and the URL come only from the intent extras "title" and "url".
        CommonWebViewActivity web = Robolectric.buildActivity(CommonWebViewActivity.class, new Intent()
                .putExtra("title", "协议").putExtra("url", "file:///android_asset/deal.html")).setup().get();
        // ShadowWebView records the URL passed to the WebView, so the check needs no real page
        // loading.
        assertEquals("file:///android_asset/deal.html", shadowOf(web.mWebView).getLastLoadedUrl());
        assertEquals("协议", ((TextView) web.findViewById(R.id.head_title_tv)).getText().toString());
    }
}
