package com.obvonor.chat;

import android.os.Looper;

import com.obvonor.chat.base.AppManager;
import com.obvonor.chat.shopdetails.UserPrefs;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app under test (robolectric.properties): after each test it runs what the test left on the
 * main thread, such as ButterKnife re-enabling clicks after a tap, and the replies still coming
 * until it has been quiet for a fifth of a second (else they would land in the next test's start),
 * then lets go of the preferences that UserPrefs keeps statically, so the next test starts clean.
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
        for (int quietMillis = 0; quietMillis < 200; quietMillis += 10) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quietMillis = 0;
            }
            LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(10));
        }
        ReflectionHelpers.setStaticField(UserPrefs.class, "prefs", null);
    }
}
