package com.obvonor.chat;

import android.os.Looper;

import com.obvonor.chat.base.AppManager;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app under test (robolectric.properties): after each test it runs what the test left on the
 * main thread, such as ButterKnife re-enabling clicks after a tap, so the next test starts clean.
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
    }
}
