/*
 * Checks the start-up routing. The application Robolectric creates is the AppManager singleton,
 * and the splash screen sends the user to the login landing when no login is stored. When user
 * info was saved through LocationUtils, it sends the user to the main screen instead, whose last
 * tab shows the plain page fragment.
 */
package com.obvonor.chat;

import android.content.Intent;
import android.widget.TextView;

import com.obvonor.chat.activity.MainActivity;
import com.obvonor.chat.activity.ScrollLoginActivity;
import com.obvonor.chat.activity.SplashActivity;
import com.obvonor.chat.base.AppManager;
import com.obvonor.chat.bean.ChatUserInfo;
import com.obvonor.chat.helper.LocationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void applicationThenSplashThenLoginLanding() {
        AppManager app = AppManager.getInstance();
        // assertSame checks that getInstance returns the very application object, not a copy.
        assertSame(RuntimeEnvironment.getApplication(), app);
        assertFalse(app.loggedIn);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // getNextStartedActivity reads the intent the splash started during setup without
        // launching it.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ScrollLoginActivity.class.getName(), next.getComponent().getClassName());
        assertSame(app, SplashActivity.getmInstance());
    }

    @Test
    public void aStoredLoginStartsTheMainScreenWithItsTabs() throws Exception {
        // The main screen's first tab asks the server at once.
        localserver.LocalServer.start();
        // A saved user carrying an id is what makes the splash treat the login as stored.
        ChatUserInfo user = new ChatUserInfo();
        user.t_id = 1001;
        user.nickName = "小雨";
        LocationUtils.saveUserInfo(AppManager.getInstance(), user);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertSame(main, MainActivity.getmInstance());
        android.view.ViewGroup tabs = main.findViewById(R.id.main_tab_bar);
        // The last child of the tab bar is taken as the more tab; asserting its text makes a
        // reordered bar fail here.
        TextView more = (TextView) tabs.getChildAt(tabs.getChildCount() - 1);
        assertEquals(main.getString(R.string.tab_more), more.getText().toString());
        // The click swaps the fragment in main_content, and the assertion reads it straight after,
        // with no looper idle in between.
        more.performClick();
        assertEquals(MainActivity.MorePage.class,
                main.getSupportFragmentManager().findFragmentById(R.id.main_content).getClass());
    }
}
