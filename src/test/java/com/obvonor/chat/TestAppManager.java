package com.obvonor.chat;

import android.os.Looper;

import com.obvonor.chat.base.AppManager;
import com.obvonor.chat.shopdetails.UserPrefs;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app under test (robolectric.properties): after each test it runs what the test left on the
 * main thread, such as ButterKnife re-enabling clicks after a tap, and lets go of the preferences
 * that UserPrefs keeps statically, so the next test starts clean.
 */
public class TestAppManager extends AppManager implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        shadowOf(Looper.getMainLooper()).idle();
        ReflectionHelpers.setStaticField(UserPrefs.class, "prefs", null);
    }
}
