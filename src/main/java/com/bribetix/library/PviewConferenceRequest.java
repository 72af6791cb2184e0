/*
 * Turns conference callbacks into updates of the shared GlobalHolder user and device registry,
 * native video calls and numbered messages on its JniWorkerThread. Member entry, video device
 * updates and anchor unlinks share one device path: initUserDevices parses the device XML and
 * stores the result, then reportUserDevices opens or closes each default device and posts the
 * per-device messages. That order matters because reporting and default-device lookups read what
 * initUserDevices just stored. In video mode, the count of identity-2 users decides whether H.264
 * content insertion is stopped or started. Network quality comes from audio and video statistics
 * while GlobalConfig.mIsInRoom is set, and from the callback's own value otherwise.
 */
package com.bribetix.library;

import android.text.TextUtils;
import android.util.LongSparseArray;

import com.bribetix.api.EnterConfApi;
import com.bribetix.api.EnterConfApiImpl;
import com.bribetix.api.ExternalAudioModule;
import com.bribetix.api.ExternalVideoModule;
import com.bribetix.api.JniWorkerThread;
import com.bribetix.expansion.bean.ChatInfo;
import com.bribetix.jni.VideoJni;
import com.bribetix.utils.PviewLog;
import com.bribetix.utils.XMLParseUtils;

import java.util.List;

public class PviewConferenceRequest {

    private static final String TAG = PviewConferenceRequest.class.getSimpleName();

    /**
     * confID, not userID, is the key used throughout: it identifies the User, its devices, the
     * default-device lookup and message 7.
     */
    public void OnConfMemberEnter(long userID, long confID, String s, int identity, int role, boolean timestampTrusted) {

        EnterConfApiImpl enterRoomApi = EnterConfApiImpl.getInstance();
        GlobalHolder holder = GlobalHolder.getInstance();

        if (1 == identity) {
            GlobalConfig.mAnchorID = confID;
        }
        User user = new User(confID, identity);
        user.setmTimestampTrusted(timestampTrusted);
        // The user is stored before the XML is parsed, so initUserDevices can find it to set the
        // dual-video flag.
        boolean isPut = holder.putOrUpdateUser(user);
        PviewLog.puwd(TAG, "Add new enter user, isPut : " + isPut);

        List<UserDeviceConfig> updateList = initUserDevices("OnConfMemberEnter", confID, s);
        // Runs after initUserDevices so the default device just stored is the one marked for this
        // user.
        EnterConfApiImpl.getInstance().updateVideoDefaultDevice(confID, true);

        JniWorkerThread worker = GlobalHolder.getInstance().getWorkerThread();
        if (GlobalConfig.mBranch == LocalSDKConstants.BRANCH_CLIENT_QUANMIN) {
            UserDeviceConfig defaultDevice = GlobalHolder.getInstance().getUserDefaultDevice(confID);
            boolean isUse;
            // With no stored default device, isUse falls back to true, so message 7 on this branch
            // always carries a usable flag.
            if (defaultDevice != null) {
                isUse = defaultDevice.isUse();
            } else {
                isUse = true;
            }
            worker.sendMessage(7, new Object[]{confID, identity, isUse});
        } else {
            worker.sendMessage(7, new Object[]{confID, identity});
        }

        // Opens or closes the entering user's default video only after message 7 has been queued.
        reportUserDevices("OnConfMemberEnter", confID, updateList);

        if (GlobalConfig.mIsEnableVideoMode) {
            // 统计观众人数，有观众时停止插入h264内容。
            int watcherNum = 0;
            LongSparseArray<User> allUser = holder.getUsers();
            // The entering user was stored above, so it is counted here: a user entering with
            // identity 2 makes watcherNum at least 1 and stops insertion.
            for (int i = 0; i < allUser.size(); i++) {
                User currenUser = allUser.valueAt(i);
                if (currenUser != null && currenUser.getUserIdentity() == 2) {
                    watcherNum++;
                }
            }

            if (watcherNum > 0) {
                PviewLog.d("insertH264Content watcher : new user coming , stop insert.......... ");
                enterRoomApi.pcrInsertH264Content(false);
            }
        }

        if (GlobalConfig.mIsEnableVideoMode) {
            // Anchor detection starts only for identity 1 and only in video mode, the same
            // identity that set GlobalConfig.mAnchorID above.
            if (identity == 1) {
                PviewLog.d("video cache -> ", "send detect anchor msg ...");
                enterRoomApi.pcrStartAnchorDetect();
            }
        }
    }

    public void OnConfMemberExitCallback(long userID) {

        // 视频模式下，关闭该用户的默认视频设备及解码器，无观众时开始插入h264内容。
        if (GlobalConfig.mIsEnableVideoMode) {

            // This and the default-device lookup run while the user is still registered, because
            // delUser only comes at the end.
            EnterConfApiImpl.getInstance().updateVideoDefaultDevice(userID, false);
            UserDeviceConfig udc = GlobalHolder.getInstance().getUserDefaultDevice(userID);
            if (udc != null) {
                String deviceID = udc.getmDeviceID();
                // The video device and its decoder are closed only when the default device has a
                // non-empty ID.
                if (!TextUtils.isEmpty(deviceID)) {
                    EnterConfApiImpl.getInstance().closeDeviceVideo(userID, deviceID);
                    EnterConfApiImpl.getInstance().pcrCloseVideoDecoder(deviceID);
                }
            }

            // The departing user has not been removed yet (delUser comes last), so it is skipped
            // when counting watchers here.
            int watcherNum = 0;
            LongSparseArray<User> allUser = GlobalHolder.getInstance().getUsers();
            for (int i = 0; i < allUser.size(); i++) {
                User user = allUser.valueAt(i);
                // Example: with two identity-2 users where one of them is leaving, watcherNum ends
                // at 1 and insertion stays off.
                if (user != null && allUser.keyAt(i) != userID && user.getUserIdentity() == 2) {
                    watcherNum++;
                }
            }

            if (watcherNum == 0) {
                PviewLog.d("insertH264Content watcher : Only one broadcast left.......... ");
                EnterConfApiImpl.getInstance().pcrInsertH264Content(true);
            }
        }
        
        // Runs whether or not video mode is on, so the user is always removed from the registry.
        GlobalHolder.getInstance().delUser(userID);
    }

    public void OnUpdateVideoDev(long userID, String s) {
        // Both IDs start as empty strings and nulls are normalized, so the equals calls below
        // never run on null.
        String oldDeviceID = "";
        String oldDualDeviceID = "";
        //  获取主播之前的默认流。
        UserDeviceConfig udc = GlobalHolder.getInstance().getUserDefaultDevice(userID);
        if (udc != null) {
            oldDeviceID = udc.getmDeviceID();
            oldDualDeviceID = udc.getmDualDeviceID();
            if (oldDeviceID == null) {
                oldDeviceID = "";
            }

            if (oldDualDeviceID == null) {
                oldDualDeviceID = "";
            }
        }

        // This replaces the stored devices, which is why the old default IDs had to be read first.
        List<UserDeviceConfig> updateList = initUserDevices("OnUpdateVideoDev", userID, s);

        // 获取更新后的主播流。
        UserDeviceConfig newUdc = GlobalHolder.getInstance().getUserDefaultDevice(userID);

        PviewLog.pdw("DUAL_WATCH|OnUpdateVideoDev", "sync device, oldDevID : " + oldDeviceID + " | oldDualDevID : " + oldDualDeviceID);
        PviewLog.pdw("DUAL_WATCH|OnUpdateVideoDev", "sync device, udc is null? : " + (newUdc == null));
        if (newUdc != null) {
            String newDev = newUdc.getmDeviceID();
            String dualDev = newUdc.getmDualDeviceID();
            PviewLog.pdw("DUAL_WATCH|OnUpdateVideoDev", "sync device, new deviceID : " + newDev + " | dualDev : " + dualDev);

            // newDev may be null; equals then returns false and TextUtils.isEmpty skips it.
            // Example: old "A" and new "B" clears A and marks B; if both are equal, nothing is
            // called.
            if (!oldDeviceID.equals(newDev)) {
                if (!TextUtils.isEmpty(oldDeviceID)) {
                    VideoJni.getInstance().VideoUpdateDefaultDevice(oldDeviceID, false);
                }

                if (!TextUtils.isEmpty(newDev)) {
                    VideoJni.getInstance().VideoUpdateDefaultDevice(newDev, true);
                }
            }

            // The dual stream is compared separately, so the main and dual default flags can
            // change on their own.
            if (!oldDualDeviceID.equals(dualDev)) {
                if (!TextUtils.isEmpty(oldDualDeviceID)) {
                    VideoJni.getInstance().VideoUpdateDefaultDevice(oldDualDeviceID, false);
                }

                if (!TextUtils.isEmpty(dualDev)) {
                    VideoJni.getInstance().VideoUpdateDefaultDevice(dualDev, true);
                }
            }
        }

        reportUserDevices("OnUpdateVideoDev", userID, updateList);
    }

    public void OnAnchorUnlinked(long userID, long confID) {

        // Removes the link, clears the default-device mark and closes the decoder, all keyed by
        // confID, before the user is deleted.
        InstantRequest.getInstance().removeLinkAnchor(confID);

        EnterConfApiImpl.getInstance().updateVideoDefaultDevice(confID, false);
        UserDeviceConfig udc = GlobalHolder.getInstance().getUserDefaultDevice(confID);
        if (udc != null) {
            String deviceID = udc.getmDeviceID();
            if (!TextUtils.isEmpty(deviceID)) {
                EnterConfApiImpl.getInstance().pcrCloseVideoDecoder(deviceID);
            }
        }

        GlobalHolder.getInstance().delUser(confID);
        // Message 37 is queued after delUser, carrying both the given userID and confID.
        GlobalHolder.getInstance().getWorkerThread().sendMessage(37, new Object[]{userID, confID});
    }

    public void OnNetTestCallback(int netType) {
        // 4 is the fallback result, and it is what netType 2 leaves in place below.
        int netTypeHandle = 4;
        if (GlobalConfig.mIsInRoom.get()) {
            PviewLog.fd(TAG, "net watch, net type : " + GlobalConfig.mPhoneNetType);
            if (GlobalConfig.mPhoneNetType == LocalSDKConstants.PHONE_NETWORK_NO_CONNECT) {
                // With no phone connection the level is 6 at once, with no statistics read.
                GlobalHolder.getInstance().getWorkerThread().sendMessage(50, new Object[]{6});
            } else {
                // 网络质量由音视频统计的lost与rtt结合判定。
                Object videoData = GlobalHolder.getInstance().handleApiExpansion(102);
                // If either statistics object is null, no message is sent on this call.
                if (videoData != null) {
                    ExternalVideoModule.LocalVideoStatistics vls = (ExternalVideoModule.LocalVideoStatistics) videoData;
                    
                    Object audioData = GlobalHolder.getInstance().handleApiExpansion(103);
                    if (audioData != null) {
                        ExternalAudioModule.LocalAudioStatistics als = (ExternalAudioModule.LocalAudioStatistics) audioData;
                        
                        int a_rtt = als.rttMs;
                        int v_rtt = vls.V_RTT;
                        
                        // fractionLost is divided by 255 to get a fraction; 13 gives about 0.051.
                        float a_lost = (float) (als.fractionLost / 255.0);
                        float v_lost = (float) (vls.V_SENDFRACTIONLOST / 255.0);
                        PviewLog.fd(TAG, "net watch, a_rtt : " + a_rtt + " | v_rtt : " + v_rtt + " | a_lost : " + a_lost + " | v_lost : " + v_lost);
                        
                        // The worse (larger) of the two RTTs is used, and a negative value on
                        // either side forces -1, which rates as level 5.
                        int rtt = -1;
                        if (v_rtt < 0 || a_rtt < 0) {
                            rtt = -1;
                        } else if (a_rtt >= v_rtt) {
                            rtt = a_rtt;
                        } else {
                            rtt = v_rtt;
                        }
                        
                        int rtt_Quality = 1;         // 0-100 1级;101-200 2级;201-500 3级;501-1000 4级;>1000 或 <0 5级
                        if (rtt < 0 || rtt > 1000) {
                            rtt_Quality = 5;
                        } else if (rtt <= 100) {
                            rtt_Quality = 1;
                        } else if (rtt <= 200) {
                            rtt_Quality = 2;
                        } else if (rtt <= 500) {
                            rtt_Quality = 3;
                        } else if (rtt <= 1000) {
                            rtt_Quality = 4;
                        }
                        
                        int lost_Quality = 1;       // <=2% 1级;<=5% 2级;<=10% 3级;<=20% 4级;>20% 5级
                        float lost;
                        if (a_lost >= v_lost) {
                            lost = a_lost;
                        } else {
                            lost = v_lost;
                        }
                        
                        // The 0.2 check comes first so every higher loss lands in level 5 before
                        // the smaller bounds are tried.
                        if (lost > 0.2) {
                            lost_Quality = 5;
                        } else if (lost <= 0.02) {
                            lost_Quality = 1;
                        } else if (lost <= 0.05) {
                            lost_Quality = 2;
                        } else if (lost <= 0.1) {
                            lost_Quality = 3;
                        } else if (lost <= 0.2) {
                            lost_Quality = 4;
                        }
                        PviewLog.fd(TAG, "net watch, rttNetQuality : " + rtt_Quality + " | lostNetQuality : " + lost_Quality);
                        // The worse of the two levels wins. Example: a_rtt 120 and v_rtt 80 give
                        // level 2, and a loss of 13/255 gives level 3, so 3 is sent.
                        if (rtt_Quality > lost_Quality) {
                            netTypeHandle = rtt_Quality;
                        } else {
                            netTypeHandle = lost_Quality;
                        }
                        
                        GlobalHolder.getInstance().getWorkerThread().sendMessage(50, new Object[]{netTypeHandle});
                    }
                }
            }
        } else {
            PviewLog.fd(TAG, "net watch, net quality : " + netType);
            // Outside a room the scale is inverted: 5 becomes 1 and 1 becomes 5, while 0 and any
            // unknown value become 6.
            switch (netType) {
                case 0:
                    netTypeHandle = 6;
                    break;
                case 1:
                    netTypeHandle = 5;
                    break;
                case 2:
                    break;
                case 3:
                    netTypeHandle = 3;
                    break;
                case 4:
                    netTypeHandle = 2;
                    break;
                case 5:
                    netTypeHandle = 1;
                    break;
                default:
                    netTypeHandle = 6;
                    break;
            }

            GlobalHolder.getInstance().getWorkerThread().sendMessage(50, new Object[]{netTypeHandle});
        }
    }

    /**
     * The three chat callbacks only forward their arguments to the worker thread, as messages 27,
     * 28 and 29.
     */
    public void OnChatSend(ChatInfo info, int value) {
        GlobalHolder.getInstance().getWorkerThread().sendMessage(27, new Object[]{info, value});
    }

    public void OnChatRecv(long userID, ChatInfo info) {
        GlobalHolder.getInstance().getWorkerThread().sendMessage(28, new Object[]{userID, info});
    }

    public void onPlayChatAudioCompletion(String path) {
        GlobalHolder.getInstance().getWorkerThread().sendMessage(29, new Object[]{path});
    }

    private List<UserDeviceConfig> initUserDevices(String sourceLabel, long userID, String xml) {
        String tag = "DUAL_WATCH|" + sourceLabel + "|initUserDevices";

        // A null result means parsing failed; the dual-video flag below is still read from the
        // same XML.
        List<UserDeviceConfig> deviceUpdateBeans = XMLParseUtils.inflateUserDeviceConfig(userID, xml);
        if (deviceUpdateBeans != null) {
            // Dual-stream details are merged into the parsed entries before the list is stored,
            // and the list GlobalHolder returns is what the caller gets back.
            XMLParseUtils.parseDeviceDualInfos(deviceUpdateBeans, xml);
            deviceUpdateBeans = GlobalHolder.getInstance().updateUserDevice(userID, deviceUpdateBeans);
        } else {
            deviceUpdateBeans = null;
            PviewLog.pdwe(tag, "parse xml failed! get UserDeviceConfig of List is null! " + xml);
        }

        if (deviceUpdateBeans != null) {
            // This check only logs: a list without a default device is still returned and
            // reported.
            boolean isFindDefDev = false;
            for (int i = 0; i < deviceUpdateBeans.size(); i++) {
                UserDeviceConfig udc = deviceUpdateBeans.get(i);
                if (udc != null) {
                    PviewLog.pdw(tag, "update device: " + udc.toString());

                    if (udc.ismIsDef()) {
                        isFindDefDev = true;
                    }
                }
            }

            if (!isFindDefDev) {
                PviewLog.pdww(tag, "Not find def device!, xml : " + xml);
            }
        } else {
            PviewLog.pdw(tag, "deviceUpdateBeans size is zero ! , xml : " + xml);
        }

        // Applied to the registered user even when device parsing failed; if the user is not in
        // the registry, it is only logged.
        boolean isEnableDualVideo = XMLParseUtils.parseDeviceDualStatus(xml);
        User user = GlobalHolder.getInstance().getUser(userID);
        if (user != null) {
            user.setEnableDualVideo(isEnableDualVideo);
            PviewLog.pdw("DUAL_WATCH|USER_WATCH", "update user dual status successfully! : " + user.toString());
        } else {
            PviewLog.pdww("DUAL_WATCH|USER_WATCH", "update user dual status failed! ");
        }

        // May be null, which reportUserDevices treats as nothing to report.
        return deviceUpdateBeans;
    }

    private void reportUserDevices(String sourceLabel, long userID, List<UserDeviceConfig> deviceUpdateBeans) {
        String tag = "[DUAL_WATCH][" + sourceLabel + "|reportUserDevices]";
        // A null list or a missing user leads to a log only, with no device opened or closed and
        // no message sent.
        if (deviceUpdateBeans == null) {
            PviewLog.pdwe(tag, sourceLabel + "deviceUpdateBeans is null!");
        } else {
            User user = GlobalHolder.getInstance().getUser(userID);
            if (user != null) {
                boolean isFindDefDev = false;
                for (int i = 0; i < deviceUpdateBeans.size(); i++) {
                    UserDeviceConfig udc = deviceUpdateBeans.get(i);
                    if (udc != null) {
                        PviewLog.pdw(tag, sourceLabel + " reprot device info: " + udc.toString());

                        if (udc.ismIsDef()) {
                            isFindDefDev = true;

                            // Video opens only for a usable default device in video mode and for a
                            // user whose identity is not 3; every other case closes it.
                            if (udc.isUse() && user.getUserIdentity() != 3 &&
                                    GlobalConfig.mIsEnableVideoMode) {
                                EnterConfApi.getInstance().openDeviceVideo(userID, udc.getmDeviceID());
                            } else {
                                EnterConfApi.getInstance().closeDeviceVideo(userID, udc.getmDeviceID());
                            }

                            // Message 15 is sent once per default device and uses the user ID
                            // stored in the entry, not the userID parameter.
                            GlobalHolder.getInstance().getWorkerThread().sendMessage(15, new Object[]{udc
                                    .getUerID(), udc.isUse()});
                        }

                        // Message 59 goes out for every non-null entry, default or not, with the
                        // device ID and its use flag.
                        GlobalHolder.getInstance().getWorkerThread().sendMessage(59, new Object[]{userID,
                                udc.getmDeviceID(), udc.isUse()});
                    }
                }

                if (!isFindDefDev) {
                    PviewLog.pdwe(tag, "reportUserDevices , not find def device!");
                }
            } else {
                PviewLog.pdwe(tag, "reportUserDevices , user is null! , uid : " + userID);
            }
        }
    }
}
