package com.bribetix.wstechapi.internal;

import com.bribetix.utils.PviewLog;
import com.bribetix.wstechapi.inter.TTTInterSyncHepler;

/**
 * Runs the engine's API calls one at a time and logs each with its result.
 */
public class TTTInterSyncHeplerImpl {

    public synchronized int executeInter(String logLabel, TTTInterSyncHepler hepler) {
        int result = hepler.run();
        PviewLog.tttCall(logLabel, "result : " + result);
        return result;
    }
}
