/*
 * A single process-wide instance. Room members and their device lists are kept in two maps keyed
 * by uid. Every method that touches those maps is synchronized on the instance, so membership
 * changes and lookups never interleave. Worker-thread messages go out only after setWorkerThread
 * has stored a thread; before that, the notify methods do nothing.
 */
package com.bribetix.library;

import android.util.LongSparseArray;

import com.bribetix.api.JniWorkerThread;
import com.bribetix.api.TTTCoreApiExpansionCallBack;
import com.bribetix.expansion.TTTCoreApiExpansionCallBackImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registry of the room's members and their video devices, and the hub that hands engine events
 * to the worker thread.
 */
public class GlobalHolder {

    /**
     * Built eagerly when the class loads, so getInstance never returns null.
     */
    private static final GlobalHolder mInstance = new GlobalHolder();

    private final LongSparseArray<User> mUsers = new LongSparseArray<>();
    /**
     * Holds the copies made by updateUserDevice, keyed by uid.
     */
    private final Map<Long, List<UserDeviceConfig>> mUserDevices = new HashMap<>();
    /**
     * Created together with the holder, so handleApiExpansion always has a target.
     */
    private final TTTCoreApiExpansionCallBack mCoreApiExpansion = new TTTCoreApiExpansionCallBackImpl();
    /**
     * Read and written without synchronization.
     */
    private JniWorkerThread mWorkerThread;

    public static GlobalHolder getInstance() {
        return mInstance;
    }

    /**
     * Returns true when the user was not in the room yet.
     */
    public synchronized boolean putOrUpdateUser(User user) {
        // The check runs before put overwrites the entry. A second call with the same id therefore
        // returns false and replaces the stored User.
        boolean isNew = mUsers.get(user.getmUserID()) == null;
        mUsers.put(user.getmUserID(), user);
        return isNew;
    }

    public synchronized User getUser(long uid) {
        return mUsers.get(uid);
    }

    public synchronized LongSparseArray<User> getUsers() {
        // Returns a clone so callers can iterate while other threads add or remove members; the
        // User objects inside the clone are the same instances.
        return mUsers.clone();
    }

    public synchronized void delUser(long uid) {
        mUsers.remove(uid);
        // Also drops the member's devices, so getUserByDeviceID and getUserDefaultDevice stop
        // finding them.
        mUserDevices.remove(uid);
    }

    /**
     * Replaces the user's device list with the one the room reported and returns it.
     */
    public synchronized List<UserDeviceConfig> updateUserDevice(long uid, List<UserDeviceConfig> devices) {
        // The list is copied, so later changes to the caller's list do not reach the registry. The
        // copy itself is returned, so edits made through it, such as setmDualDeviceID, do reach
        // the stored entries.
        List<UserDeviceConfig> stored = new ArrayList<>(devices);
        mUserDevices.put(uid, stored);
        return stored;
    }

    public synchronized UserDeviceConfig getUserDefaultDevice(long uid) {
        List<UserDeviceConfig> devices = mUserDevices.get(uid);
        if (devices != null) {
            for (UserDeviceConfig device : devices) {
                // The first device marked default, in list order, wins. The result is null when
                // the uid has no list or none of its devices is default.
                if (device.ismIsDef()) {
                    return device;
                }
            }
        }
        return null;
    }

    /**
     * Returns the owner of the device, or 0 when no member has it.
     */
    public synchronized long getUserByDeviceID(String deviceID) {
        // Scans every member's devices. HashMap order is unspecified, so if two members list the
        // same id, either owner may be returned.
        for (Map.Entry<Long, List<UserDeviceConfig>> entry : mUserDevices.entrySet()) {
            for (UserDeviceConfig device : entry.getValue()) {
                // Also matches the dual id, so a dual stream maps back to its owner. A null
                // deviceID throws here as soon as any device is stored.
                if (deviceID.equals(device.getmDeviceID()) || deviceID.equals(device.getmDualDeviceID())) {
                    return entry.getKey();
                }
            }
        }
        // 0 also means not found, so a member whose id is 0 cannot be told apart from no owner.
        return 0;
    }

    public JniWorkerThread getWorkerThread() {
        return mWorkerThread;
    }

    public void setWorkerThread(JniWorkerThread workerThread) {
        mWorkerThread = workerThread;
    }

    public TTTCoreApiExpansionCallBack getCoreApiExpansion() {
        return mCoreApiExpansion;
    }

    public Object handleApiExpansion(int param, Object... objects) {
        return mCoreApiExpansion.handleApiExpansion(param, objects);
    }

    public void notifyVideoBufferStart() {
        // Each notify method sends a fixed message code with its arguments; code 67 carries the
        // bitrate and then the fps, boxed as Integers.
        sendWorkerMessage(43, new Object[0]);
    }

    public void notifyVideoBufferEnd() {
        sendWorkerMessage(44, new Object[0]);
    }

    public void notifyVideoRequestIFrame() {
        sendWorkerMessage(66, new Object[0]);
    }

    public void notifyVideoEncParams(int bitrate, int fps) {
        sendWorkerMessage(67, new Object[]{bitrate, fps});
    }

    private void sendWorkerMessage(int what, Object[] objs) {
        // Reads the field once into a local, so a concurrent setWorkerThread(null) cannot land
        // between the null check and the send.
        JniWorkerThread worker = mWorkerThread;
        if (worker != null) {
            worker.sendMessage(what, objs);
        }
    }
}
