package com.obvonor.chat.fragment.offline;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.activity.InviteDetaActivity;
import com.obvonor.chat.activity.MainActivity;
import com.obvonor.chat.bean.ChatUserInfo;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static com.obvonor.chat.activity.OfflineListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InviteFragmentTest {

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        Db.reset();
        ChatUserInfo user = new ChatUserInfo();
        user.t_id = 1001;
        LocationUtils.saveUserInfo(RuntimeEnvironment.getApplication(), user);
    }

    @Test
    public void invitesTabBrowsesACategoryAndOpensAnInvitation() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView titles = main.findViewById(R.id.title_recy);
        final RecyclerView list = main.findViewById(R.id.content_rv);

        // The categories without the hidden one; the first page of the default category.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return titles.getAdapter() != null && titles.getAdapter().getItemCount() == 3
                        && list.getAdapter().getItemCount() == 10;
            }
        });

        // The third category holds two invitations.
        item(titles, 2).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 2;
            }
        });
        assertEquals("周五晚场电影", ((TextView) item(list, 0).findViewById(R.id.menu_title_tv)).getText().toString());

        item(list, 0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(InviteDetaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(14, ((InviteListBean) next.getSerializableExtra("invitebead")).t_id);
    }

    static android.view.View item(RecyclerView rv, int position) {
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
