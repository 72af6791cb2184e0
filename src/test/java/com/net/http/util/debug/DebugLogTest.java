/*
 * With debug logging off, DebugLog.log writes nothing under the OkHttp tag, as Robolectric's
 * captured log shows.
 */
package com.net.http.util.debug;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DebugLogTest {

    @Test
    public void writesNothingWhileOff() {
        DebugLog.log("request");
        assertTrue(ShadowLog.getLogsForTag("OkHttp").isEmpty());
    }
}
