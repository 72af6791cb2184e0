package com.bribetix.bean;

/**
 * An engine event held back until the channel is joined.
 */
public class TTTDelayMessageBean {

    public int messageType;
    public Object[] objs;

    public TTTDelayMessageBean(int messageType, Object[] objs) {
        this.messageType = messageType;
        this.objs = objs;
    }
}
