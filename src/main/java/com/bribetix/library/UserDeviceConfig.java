/*
 * One device entry, built from the room's XML by XMLParseUtils. Every field except the dual id is
 * final. The dual id is filled in afterwards by parseDeviceDualInfos and stays null when the XML
 * names none. GlobalHolder.getUserByDeviceID matches against both ids, and getUserDefaultDevice
 * picks the entry whose default flag is set.
 */
package com.bribetix.library;

/**
 * A video device of a room member, as the room lists it.
 */
public class UserDeviceConfig {

    private final long mUerID;
    private final String mDeviceID;
    /**
     * The only mutable field; it is also included in toString.
     */
    private String mDualDeviceID;
    private final boolean mIsUse;
    private final boolean mIsDef;

    public UserDeviceConfig(long uerID, String deviceID, boolean isUse, boolean isDef) {
        mUerID = uerID;
        mDeviceID = deviceID;
        mIsUse = isUse;
        mIsDef = isDef;
    }

    public long getUerID() {
        return mUerID;
    }

    public String getmDeviceID() {
        return mDeviceID;
    }

    public String getmDualDeviceID() {
        return mDualDeviceID;
    }

    public void setmDualDeviceID(String dualDeviceID) {
        mDualDeviceID = dualDeviceID;
    }

    public boolean isUse() {
        return mIsUse;
    }

    public boolean ismIsDef() {
        return mIsDef;
    }

    @Override
    public String toString() {
        return "UserDeviceConfig{uid=" + mUerID + ", deviceID=" + mDeviceID + ", dualDeviceID=" + mDualDeviceID
                + ", isUse=" + mIsUse + ", isDef=" + mIsDef + "}";
    }
}
