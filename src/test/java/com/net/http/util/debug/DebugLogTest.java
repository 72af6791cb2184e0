package com.net.http.util.debug;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DebugLogTest {

    @Test
    public void writesNothingWhileOff() {
        DebugLog.log("request");
        assertTrue(ShadowLog.getLogsForTag("OkHttp").isEmpty());
    }
}
