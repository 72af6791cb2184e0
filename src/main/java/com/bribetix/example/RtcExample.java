/*
 * Records each callback it overrides as a text line, both in a list and on standard output. join
 * must run before leave, because leave uses the engine that join creates; calling leave first
 * throws a NullPointerException.
 */
package com.bribetix.example;

import android.content.Context;

import com.bribetix.expansion.bean.RtcStats;
import com.bribetix.wstechapi.FensaNexEngine;
import com.bribetix.wstechapi.FensaNexEngineEventHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates the engine with itself as the handler, joins a channel and leaves it, and keeps the
 * callbacks that arrive.
 */
public class RtcExample extends FensaNexEngineEventHandler {

    /**
     * A plain ArrayList filled on whatever thread delivers the callbacks; getEvents returns this
     * same list, not a copy.
     */
    private final List<String> mEvents = new ArrayList<>();
    private FensaNexEngine mEngine;

    public int join(Context context, String appId, String uid, String channelId) {
        mEngine = FensaNexEngine.create(context, appId, false, this);
        // The int result of joinChannel is returned to the caller unchanged.
        return mEngine.joinChannel(uid, channelId, 0L);
    }

    public int leave() {
        return mEngine.leaveChannel();
    }

    public List<String> getEvents() {
        return mEvents;
    }

    @Override
    public void onJoinChannelSuccess(String channelId, long uid, int elapsed) {
        record("joined " + channelId + " as " + uid);
    }

    @Override
    public void onUserJoined(long uid, int identity, int elapsed) {
        record("user " + uid + " joined, identity " + identity);
    }

    @Override
    public void onLeaveChannel(RtcStats stats) {
        record("left");
    }

    private void record(String event) {
        mEvents.add(event);
        System.out.println("RtcExample: " + event);
    }
}
