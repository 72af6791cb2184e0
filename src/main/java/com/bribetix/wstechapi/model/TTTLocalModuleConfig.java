package com.bribetix.wstechapi.model;

/**
 * A request to the video module: its code and arguments.
 */
public class TTTLocalModuleConfig {

    public int eventType;
    public Object[] objs;

    public TTTLocalModuleConfig(int eventType, Object[] objs) {
        this.eventType = eventType;
        this.objs = objs;
    }
}
