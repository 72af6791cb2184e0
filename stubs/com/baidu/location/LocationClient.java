package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's LocationClient (not served): a plain stand-in for the
 * device's location service; there is no device, so it reports nothing and stopping does nothing.
 */
public class LocationClient {

    public void stop() {
    }
}
