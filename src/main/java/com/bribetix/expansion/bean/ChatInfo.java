package com.bribetix.expansion.bean;

/**
 * A room chat message or signal; chatType 5 marks a signal.
 */
public class ChatInfo {

    public int chatType;
    public String seqID;
    public String chatData;

    public ChatInfo(int chatType, String seqID, String chatData) {
        this.chatType = chatType;
        this.seqID = seqID;
        this.chatData = chatData;
    }

    @Override
    public String toString() {
        return "ChatInfo{chatType=" + chatType + ", seqID=" + seqID + ", chatData=" + chatData + "}";
    }
}
