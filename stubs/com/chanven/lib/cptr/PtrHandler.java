package com.chanven.lib.cptr;

/**
 * Stand-in for chanven cptr's refresh handler (not served): told when a pull-to-refresh begins.
 */
public interface PtrHandler {
    void onRefreshBegin(PtrFrameLayout frame);
}
