package com.obvonor.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.obvonor.chat.R;
import com.obvonor.chat.UserSteps;

import localserver.Db;
import localserver.LocalServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static com.obvonor.chat.activity.OfflineListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the wallet tests share: the logged-in user, the server, and walking the real screens.
 */
class WalletScreens {

    private static MainActivity main;

    /** The seeded user (of this sex) logs in through the login screens. */
    static void login(int userId, int sex) throws Exception {
        LocalServer.start();
        Db.reset();
        main = ApplyWomanActivityTest.login(userId);
    }

    /** Main's plain page (its tab tapped), its button titled title tapped: the intent it starts. */
    static Intent fromMain(int title) throws Exception {
        ViewGroup page = (ViewGroup) UserSteps.tab(main, R.string.tab_more);
        OfflineListActivityTest.clickText(page, main.getString(title));
        return started(main);
    }

    /** The next activity a started, waiting for it (a screen may ask the server first). */
    static Intent started(final Activity a) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                if (next[0] == null) {
                    next[0] = shadowOf(a).getNextStartedActivity();
                }
                return next[0] != null;
            }
        });
        return next[0];
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Row position of a list, laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    static void toasted(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    static void idle() {
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
    }
}
