/*
 * Robolectric tests of the RTC engine as the app uses it. RtcExample joins and leaves a channel, a
 * QM handler receives the extended user-joined callback, and the engine's extension switches the
 * system audio mode. Engine callbacks are posted to the main looper, so each test calls deliver
 * before it checks the recorded events.
 */
package com.bribetix.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import com.bribetix.wstechapi.FensaNexEngine;
import com.bribetix.wstechapi.FensaNexEngineEventHandlerQM;
import com.bribetix.wstechapi.FensaNexEngineExtend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The RTC library island runs on a plain Application: nothing of the app is needed. */
@RunWith(RobolectricTestRunner.class)
public class RtcExampleTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs the tasks queued on the main looper; without it, the callbacks posted by join and leave
     * are not yet recorded and the event lists come up short.
     */
    private static void deliver() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The local user is reported before the join succeeds: it is cached and replayed after it. */
    @Test
    public void joinReportsSuccessThenCachedUserAndLeaveReportsLeave() {
        RtcExample example = new RtcExample();
        // 0 is the success result for join, and leave returns the same below.
        assertEquals(0, example.join(context, "app", "1001", "500"));
        deliver();
        // The cached local-user event is replayed only after the join success, so the order of the
        // list is part of what is checked.
        assertEquals(Arrays.asList("joined 500 as 1001", "user 1001 joined, identity 2"), example.getEvents());

        assertEquals(0, example.leave());
        deliver();
        // Events accumulate across calls, so the leave event is the third entry, after the two
        // from the join.
        assertEquals("left", example.getEvents().get(2));

        // A second join starts from an empty cache: nothing from the first one is replayed twice.
        assertEquals(0, example.join(context, "app", "1001", "501"));
        deliver();
        // Entries 3 and 4 belong to the second join, after the three left by the first join and
        // leave; exactly two new ones shows the first user was not replayed again.
        assertEquals(Arrays.asList("joined 501 as 1001", "user 1001 joined, identity 2"), example.getEvents().subList(3, 5));
        assertEquals(0, example.leave());
        deliver();
    }

    @Test
    public void qmHandlerGetsTheQmUserJoinedWithTheDeviceInUse() {
        final List<String> events = new ArrayList<>();
        FensaNexEngine engine = FensaNexEngine.create(context, "app", new FensaNexEngineEventHandlerQM() {
            @Override
            public void onJoinChannelSuccess(String channel, long uid, int elapsed) {
                events.add("joined " + uid);
            }

            @Override
            public void onUserJoined(long uid, int identity, boolean isUse) {
                events.add("user " + uid + " " + isUse);
            }
        });
        engine.setClientRole(1);
        assertEquals(0, engine.joinChannel("7", "9", 0L));
        deliver();
        // The QM callback adds isUse, true here for the local user, next to the uid 7 that the
        // join reported.
        assertEquals(Arrays.asList("joined 7", "user 7 true"), events);
        engine.leaveChannel();
        deliver();
    }

    @Test
    public void audioModeTypeSwitchesTheSystemModeAndRejectsOthers() {
        FensaNexEngineExtend extend = FensaNexEngine.create(context, "app", false, new RtcExample()).getFensaNexEngineExtend();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // 16003 is refused with -5. The two accepted types set the system mode: 16001 sets
        // MODE_IN_COMMUNICATION and 16002 goes back to MODE_NORMAL, each returning 0.
        assertEquals(-5, extend.setAudioModeType(16003));
        assertEquals(0, extend.setAudioModeType(16001));
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audioManager.getMode());
        assertEquals(0, extend.setAudioModeType(16002));
        assertEquals(AudioManager.MODE_NORMAL, audioManager.getMode());
        assertTrue(extend.getAudioSpeakers() == null);
    }
}
