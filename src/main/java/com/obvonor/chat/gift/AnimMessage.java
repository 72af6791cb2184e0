package com.obvonor.chat.gift;

/**
 * One gift or red-envelope banner: who sent what to whom.
 */
public class AnimMessage {
    public String userName;
    public String headUrl;
    public String giftImgUrl;
    public String recename;
    public int giftNum;
    public String giftName;
    /** "1" a gift, otherwise gold. */
    public String giftType;
}
