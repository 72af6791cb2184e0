// Stand-in for the RTC SDK's native room API (device video open/close in the room).
package com.bribetix.api;

public abstract class EnterConfApi {

    public static EnterConfApi getInstance() {
        return EnterConfApiImpl.getInstance();
    }

    public abstract void openDeviceVideo(long uid, String deviceID);

    public abstract void closeDeviceVideo(long uid, String deviceID);
}
