/*
 * Drives the invitation-publishing screen against an in-process local server and its table store,
 * then checks the rows that posting leaves in the invites table. Each test starts the server and
 * resets the store. The screen is reached through the invitations tab after logging in seeded user
 * 1001, or is built directly. pickPhoto writes a real PNG and feeds it back as the album's answer.
 * publish posts a description and reads back the newest invites row once the screen finishes.
 */
package com.obvonor.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static com.obvonor.chat.activity.InviteDetaActivityTest.item;
import static com.obvonor.chat.activity.InviteDetaActivityTest.login;
import static com.obvonor.chat.activity.OfflineListActivityTest.clickText;
import static com.obvonor.chat.activity.OfflineListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnnounceInviteActivityTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        // The store is reset after the server starts so that rows posted by an earlier test cannot
        // shift counts such as the before value in the picture test.
        Db.reset();
        main = login(1001);
    }

    @Test
    public void aCategoryAPlaceAndADescriptionArePublished() throws Exception {
        // the invitations tab's publish button
        UserSteps.tab(main, R.string.tab_invite).findViewById(R.id.dragImg1).performClick();
        // The tab's click only records an intent, so the screen is built from that started intent
        // and gets the extras the tab put on it.
        final AnnounceInviteActivity announce = Robolectric
                .buildActivity(AnnounceInviteActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The category list loads asynchronously. Picking before all four ids have arrived would
        // race the load and could pick from a shorter list.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return announce.catIds.size() == 4;
            }
        });

        // A category picker given up, then another picker given up: the categories stay.
        UserSteps.click(announce, R.id.job_ll);
        // Cancelling the first picker must not clear the loaded categories. Idling the main looper
        // afterwards runs the work both dismissals posted before the real pick starts.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv).performClick();
        UserSteps.click(announce, R.id.income_rl);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The category picker settles on one of the server's categories.
        announce.job_ll.performClick();
        // Row 2 of the picker is its third entry. The label it writes is looked up by name in the
        // seeded table and must carry t_id 3, which ties the shown text to the id that is posted
        // later.
        UserSteps.pick(R.id.content_rv, 2);
        String category = announce.job_tv.getText().toString();
        JSONObject cat = Db.find("invite_cats", "t_name", category);
        assertEquals(3, cat.getIntValue("t_id"));

        // The place comes back from its screen.
        announce.nick_et.performClick();
        // The place field opens another screen and waits for its result. The test builds that
        // screen from the same intent, types a place, confirms, and hands the resulting intent
        // back as RESULT_OK.
        Intent select = shadowOf(announce).getNextStartedActivity();
        SelectPositionActivity position = Robolectric.buildActivity(SelectPositionActivity.class, select).setup().get();
        ((EditText) position.findViewById(R.id.position_et)).setText("三里屯");
        position.findViewById(R.id.right_text).performClick();
        shadowOf(announce).receiveResult(select, Activity.RESULT_OK, shadowOf(position).getResultIntent());
        assertEquals("三里屯", announce.nick_et.getText().toString());

        announce.count_ed.setText("新片首映一起去");
        announce.findViewById(R.id.right_text).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return announce.isFinishing();
            }
        });
        // New invitations are appended, so the last row is the one this post created.
        JSONObject invite = Db.table("invites").getJSONObject(Db.table("invites").size() - 1);
        assertEquals(cat.getIntValue("t_id"), invite.getIntValue("t_cat_id"));
        assertEquals(category, invite.getString("t_title"));
        assertEquals("三里屯", invite.getString("t_invite_site"));
        assertEquals("新片首映一起去", invite.getString("t_description"));
        assertEquals(1001, invite.getIntValue("t_user_id"));
    }

    @Test
    public void anInvitationWithAPictureIsPublishedOnceWithItsUploadedUrl() throws Exception {
        final AnnounceInviteActivity announce = Robolectric.buildActivity(AnnounceInviteActivity.class).setup().get();
        pickPhoto(announce);
        final int before = Db.table("invites").size();

        announce.count_ed.setText("带一张照片");
        announce.findViewById(R.id.right_text).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return announce.isFinishing();
            }
        });
        // The wait after finishing gives a late second post time to land. Without it, a duplicate
        // insert could still pass the count check below.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(before + 1, Db.table("invites").size());
        String picture = Db.table("invites").getJSONObject(before).getString("t_picture");
        // The stored value is the uploaded object's URL, which must end in the PNG suffix followed
        // by a trailing semicolon.
        assertTrue(picture, picture.startsWith("https://images.example/cos/") && picture.endsWith(".png;"));
    }

    @Test
    public void aPictureDeletedFromTheGridIsNotAttached() throws Exception {
        AnnounceInviteActivity announce = Robolectric.buildActivity(AnnounceInviteActivity.class).setup().get();
        pickPhoto(announce);
        // After a pick, cell 0 holds the picture instead of the add cell, so tapping its delete
        // icon removes the only attachment.
        item((RecyclerView) announce.findViewById(R.id.content_rv1), 0).findViewById(R.id.delete_iv).performClick();

        JSONObject invite = publish(announce, "照片删了");
        assertEquals("照片删了", invite.getString("t_description"));
        assertEquals("", invite.getString("t_picture"));
    }

    @Test
    public void anInvitationWhosePictureFileIsGoneIsPublishedWithoutIt() throws Exception {
        AnnounceInviteActivity announce = Robolectric.buildActivity(AnnounceInviteActivity.class).setup().get();
        // The picked file is removed from the phone before posting.
        assertTrue(pickPhoto(announce).delete());

        JSONObject invite = publish(announce, "照片没了");
        assertEquals("照片没了", invite.getString("t_description"));
        assertEquals("", invite.getString("t_picture"));
    }

    /** Types the description, posts, and returns the invitation stored once the screen closes. */
    private static JSONObject publish(final AnnounceInviteActivity announce, String description) throws Exception {
        announce.count_ed.setText(description);
        announce.findViewById(R.id.right_text).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return announce.isFinishing();
            }
        });
        // The newest row is returned only after isFinishing turns true, so the read happens after
        // the server has stored the post.
        return Db.table("invites").getJSONObject(Db.table("invites").size() - 1);
    }

    /** Picks a new picture through the add cell and the album; returns the picked file. */
    private static File pickPhoto(AnnounceInviteActivity announce) throws Exception {
        // A real 20×20 PNG is written and closed before the pick, so the uploader reads a
        // complete, decodable image.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The add cell, the album, which answers with the picked file.
        item((RecyclerView) announce.findViewById(R.id.content_rv1), 0).findViewById(R.id.content_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.album_tv).performClick();
        // The picker's started intent is answered with RESULT_OK and the file's URI as data, as an
        // album app would reply.
        shadowOf(announce).receiveResult(shadowOf(announce).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        return photo;
    }
}
