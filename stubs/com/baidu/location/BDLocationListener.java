package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's listener (not served): where a location is handed.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
