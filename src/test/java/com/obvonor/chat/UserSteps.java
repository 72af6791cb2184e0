package com.obvonor.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obvonor.chat.activity.MainActivity;
import com.obvonor.chat.activity.PhoneLoginActivity;
import com.obvonor.chat.activity.ScrollLoginActivity;
import com.obvonor.chat.activity.SplashActivity;
import com.obvonor.chat.base.AppManager;
import com.obvonor.chat.bean.ChatUserInfo;
import com.obvonor.chat.helper.LocationUtils;
import com.obvonor.chat.layoutmanager.PickerLayoutManager;

import localserver.LocalServer;
import localserver.Sms;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a user does first in the job tests: start the app, log in through its screens (the SMS-code tab,
 * with the code the SMS service got) and reach the main screen; open a tab of it by its title.
 */
public class UserSteps {

    /** Runs the main looper until the value is there (replies come on other threads). */
    public static <T> T waitFor(Callable<T> value) throws Exception {
        for (int i = 0; i < 3000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.call();
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** The next activity that a started, waited for. */
    public static Intent started(final Activity a) throws Exception {
        return waitFor(new Callable<Intent>() {
            public Intent call() {
                return shadowOf(a).getNextStartedActivity();
            }
        });
    }

    /** The next activity that from started, checked to be screen, and set up. */
    public static <A extends Activity> A next(Activity from, Class<A> screen) throws Exception {
        Intent intent = started(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the view (ButterKnife takes the next tap once the main looper has run). */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** In the picker dialog just opened, settles the list (its id) on the row this far down and confirms it. */
    public static void pick(int listId, int rows) {
        scroll(listId, rows);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
    }

    /** In the picker dialog just opened, settles the list (its id) on the row this far down. */
    public static void scroll(int listId, int rows) {
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView options = picker.findViewById(listId);
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        options.measure(0, 0);
        options.layout(0, 0, 1080, 1000);
        int row = options.getChildAt(0).getHeight();
        options.layout(0, 0, 1080, 5 * row);
        options.scrollBy(0, rows * row);
        ((PickerLayoutManager) options.getLayoutManager()).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** Logs the user with this phone in from the app's start and returns the main screen it reaches. */
    public static MainActivity logIn(String phone) throws Exception {
        LocalServer.start();
        LocationUtils.saveUserInfo(AppManager.getInstance(), new ChatUserInfo());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ScrollLoginActivity landing = next(splash, ScrollLoginActivity.class);
        click(landing, R.id.phone_login_tv);
        PhoneLoginActivity login = next(landing, PhoneLoginActivity.class);
        click(login, R.id.verify_code_ll);
        ((EditText) login.findViewById(R.id.mobile_et)).setText(phone);
        ShadowToast.reset();
        click(login, R.id.send_verify_tv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.showedToast("发送成功");
            }
        });
        ((EditText) login.findViewById(R.id.code_et)).setText(Sms.lastCode(phone));
        click(login, R.id.login_tv);
        return next(login, MainActivity.class);
    }

    /** Taps the main screen's tab titled title and returns the page it shows. */
    public static View tab(MainActivity main, int title) {
        ViewGroup tabs = main.findViewById(R.id.main_tab_bar);
        String text = main.getString(title);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            if (tab instanceof TextView && text.equals(((TextView) tab).getText().toString())) {
                tab.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return main.getSupportFragmentManager().findFragmentById(R.id.main_content).getView();
            }
        }
        throw new AssertionError("no tab " + text);
    }
}
