/*
 * One engine call wrapped so TTTInterSyncHeplerImpl can run it and log its int result.
 */
package com.bribetix.wstechapi.inter;

public interface TTTInterSyncHepler {

    int run();
}
