// Stand-in for the RTC SDK's native room (conference) core and its media server. It has no
// network and no media: entering a room reports the local member through PviewConferenceRequest,
// as the native core does, and then the join; leaving reports the member's exit and the leave.
package com.bribetix.api;

import com.bribetix.expansion.bean.ChatInfo;
import com.bribetix.expansion.bean.RtcStats;
import com.bribetix.library.GlobalConfig;
import com.bribetix.library.GlobalHolder;
import com.bribetix.library.PviewConferenceRequest;
import com.bribetix.utils.PviewLog;
import com.bribetix.videocore.MyVideoApiImpl;

import java.util.HashSet;
import java.util.Set;

public class EnterConfApiImpl extends EnterConfApi {

    private static final EnterConfApiImpl mInstance = new EnterConfApiImpl();

    private final PviewConferenceRequest mConferenceRequest = new PviewConferenceRequest();
    private final Set<String> mOpenDevices = new HashSet<>();
    private MyVideoApiImpl mTTTVideoApiCallBack;
    private long mRoomID;
    private boolean mInsertH264Content = true;

    public static EnterConfApiImpl getInstance() {
        return mInstance;
    }

    public void enterRoom(long roomID, long uid, int identity, int role) {
        mRoomID = roomID;
        GlobalConfig.mLocalUserID = uid;
        GlobalConfig.mEnterRoomTime = System.currentTimeMillis();
        String devices = "<devices dual=\"0\"><device id=\"" + uid + "\" inuse=\"1\" default=\"1\"/></devices>";
        mConferenceRequest.OnConfMemberEnter(roomID, uid, devices, identity, role, true);
        GlobalConfig.mIsInRoom.set(true);
        GlobalHolder.getInstance().getWorkerThread().sendMessage(5, new Object[]{String.valueOf(roomID), uid});
    }

    public void exitRoom() {
        mConferenceRequest.OnConfMemberExitCallback(GlobalConfig.mLocalUserID);
        GlobalConfig.mIsInRoom.set(false);
        mOpenDevices.clear();
        GlobalHolder.getInstance().getWorkerThread().sendMessage(16, new Object[]{new RtcStats()});
    }

    public void sendChat(long uid, ChatInfo info) {
        mConferenceRequest.OnChatSend(info, GlobalConfig.mIsInRoom.get() ? 0 : -1);
    }

    public boolean isInsertH264Content() {
        return mInsertH264Content;
    }

    public long getmRoomID() {
        return mRoomID;
    }

    @Override
    public void openDeviceVideo(long uid, String deviceID) {
        mOpenDevices.add(deviceID);
    }

    @Override
    public void closeDeviceVideo(long uid, String deviceID) {
        mOpenDevices.remove(deviceID);
    }

    public void updateVideoDefaultDevice(long uid, boolean isDefault) {
        PviewLog.d("updateVideoDefaultDevice uid : " + uid + " | " + isDefault);
    }

    public void pcrInsertH264Content(boolean insert) {
        mInsertH264Content = insert;
    }

    public void pcrStartAnchorDetect() {
        PviewLog.d("pcrStartAnchorDetect");
    }

    public void pcrCloseVideoDecoder(String deviceID) {
        if (mTTTVideoApiCallBack != null) {
            mTTTVideoApiCallBack.closeVideoDeviceListener(deviceID);
        }
    }

    public void reportAudioEncodeParams(int codec, int bitrate, int channels) {
        PviewLog.d("reportAudioEncodeParams " + codec + " | " + bitrate + " | " + channels);
    }

    public void setmTTTVideoApiCallBack(MyVideoApiImpl callBack) {
        mTTTVideoApiCallBack = callBack;
    }
}
