package com.obvonor.chat.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obvonor.chat.R;
import com.obvonor.chat.layoutmanager.PickerLayoutManager;

import localserver.Db;
import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static com.obvonor.chat.activity.InviteDetaActivityTest.login;
import static com.obvonor.chat.activity.OfflineListActivityTest.clickText;
import static com.obvonor.chat.activity.OfflineListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnnounceInviteActivityTest {

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        Db.reset();
        login(1001);
    }

    @Test
    public void aCategoryAPlaceAndADescriptionArePublished() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.main_tab_bar);
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        clickText((ViewGroup) main.getSupportFragmentManager().findFragmentById(R.id.main_content).getView(),
                main.getString(R.string.publish_invite));
        final AnnounceInviteActivity announce = Robolectric
                .buildActivity(AnnounceInviteActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return announce.catIds.size() == 4;
            }
        });

        // The category picker settles on one of the server's categories.
        announce.job_ll.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView options = picker.findViewById(R.id.content_rv);
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        options.measure(0, 0);
        options.layout(0, 0, 1080, 1000);
        int row = options.getChildAt(0).getHeight();
        options.layout(0, 0, 1080, 5 * row);
        options.scrollBy(0, 2 * row);
        ((PickerLayoutManager) options.getLayoutManager()).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        picker.findViewById(R.id.confirm_tv).performClick();
        String category = announce.job_tv.getText().toString();
        JSONObject cat = Db.find("invite_cats", "t_name", category);
        assertEquals(3, cat.getIntValue("t_id"));

        // The place comes back from its screen.
        announce.nick_et.performClick();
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
        JSONObject invite = Db.table("invites").getJSONObject(Db.table("invites").size() - 1);
        assertEquals(cat.getIntValue("t_id"), invite.getIntValue("t_cat_id"));
        assertEquals(category, invite.getString("t_title"));
        assertEquals("三里屯", invite.getString("t_invite_site"));
        assertEquals("新片首映一起去", invite.getString("t_description"));
        assertEquals(1001, invite.getIntValue("t_user_id"));
    }
}
