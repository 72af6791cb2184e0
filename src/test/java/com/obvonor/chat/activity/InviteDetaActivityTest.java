package com.obvonor.chat.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obvonor.chat.R;
import com.obvonor.chat.bean.ChatUserInfo;
import com.obvonor.chat.fragment.offline.InviteFragmentTest;
import com.obvonor.chat.bean.InviteListBean;
import com.obvonor.chat.helper.LocationUtils;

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
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static com.obvonor.chat.activity.OfflineListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InviteDetaActivityTest {

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        Db.reset();
        login(1001);
    }

    @Test
    public void aViewerAppliesAndTheCreatorAgrees() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView list = InviteFragmentTest.invites(main).findViewById(R.id.content_rv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 10;
            }
        });
        item(list, 0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();

        // The viewer applies through the dialog.
        InviteDetaActivity viewer = open(detail, "感兴趣");
        viewer.interest_tv.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.set_tv).performClick();
        waitForText(viewer.interest_tv, "申请中");

        // The creator agrees in the applicant list.
        login(1002);
        InviteDetaActivity creator = Robolectric.buildActivity(InviteDetaActivity.class, detail).setup().get();
        assertEquals(View.GONE, creator.interest_tv.getVisibility());
        final RecyclerView applicants = creator.content_rv;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return applicants.getAdapter().getItemCount() == 1;
            }
        });
        TextView agree = item(applicants, 0).findViewById(R.id.myenable_tv);
        assertEquals("同意", agree.getText().toString());
        agree.performClick();
        waitForText(agree, "已同意，请按时赴约");

        login(1001);
        open(detail, "已加入,请按时赴约");
    }

    @Test
    public void anAppliedOrRefusedViewerCannotApplyAgain() throws Exception {
        // Applied before: the label reads as the tap expects, and the tap only explains.
        InviteDetaActivity pending = open(new Intent().putExtra("invitebead", invite(2)), "申请中");
        Dialog before = ShadowDialog.getLatestDialog();
        pending.interest_tv.performClick();
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals("已经申请，等待对方同意", ShadowToast.getTextOfLatestToast());

        InviteDetaActivity refused = open(new Intent().putExtra("invitebead", invite(3)), "已拒绝");
        refused.interest_tv.performClick();
        assertEquals("已被拒绝，不能再申请", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCreatorDeclinesAPendingApplicant() throws Exception {
        InviteDetaActivity creator = Robolectric.buildActivity(InviteDetaActivity.class,
                new Intent().putExtra("invitebead", invite(1))).setup().get();
        final RecyclerView applicants = creator.content_rv;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return applicants.getAdapter().getItemCount() == 2;
            }
        });
        View agreed = item(applicants, 1);
        assertEquals("已同意，请按时赴约", ((TextView) agreed.findViewById(R.id.myenable_tv)).getText().toString());
        assertEquals(View.GONE, agreed.findViewById(R.id.mydeny_tv).getVisibility());

        View pending = item(applicants, 0);
        pending.findViewById(R.id.mydeny_tv).performClick();
        waitForText((TextView) pending.findViewById(R.id.myenable_tv), "已拒绝");
        assertEquals(View.GONE, pending.findViewById(R.id.mydeny_tv).getVisibility());
        assertEquals(2, Db.table("invite_joins").getJSONObject(0).getIntValue("t_enable"));
    }

    /** Opens the detail screen of intent and waits for the join state label. */
    static InviteDetaActivity open(Intent intent, String label) throws Exception {
        InviteDetaActivity activity = Robolectric.buildActivity(InviteDetaActivity.class, intent).setup().get();
        waitForText(activity.interest_tv, label);
        return activity;
    }

    static InviteListBean invite(int id) {
        return JSON.parseObject(Db.find("invites", "t_id", id).toJSONString(), InviteListBean.class);
    }

    static void waitForText(final TextView view, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        });
    }

    static void login(int id) {
        ChatUserInfo user = new ChatUserInfo();
        user.t_id = id;
        LocationUtils.saveUserInfo(RuntimeEnvironment.getApplication(), user);
    }

    static View item(RecyclerView rv, int position) {
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
