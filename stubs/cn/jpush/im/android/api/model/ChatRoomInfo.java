package cn.jpush.im.android.api.model;

/** Stand-in for the JMessage IM SDK's ChatRoomInfo (not served): a chat room I am in. */
public class ChatRoomInfo {

    private final long roomID;

    public ChatRoomInfo(long roomID) {
        this.roomID = roomID;
    }

    public long getRoomID() {
        return roomID;
    }
}
