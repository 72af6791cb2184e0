/*
 * Holds one tracking result: two strings and a list of DataBean traces, each trace a context
 * string and a time string. It only stores and returns values and does no checks.
 */
package com.obvonor.chat.shopdetails;

import java.util.List;

/**
 * A shipment's tracking: its waybill number, its state (0 to 6) and its traces.
 */
public class Logistics implements java.io.Serializable {
    private String nu;
    private String state;
    /**
     * Null until setData is called, and getData returns this same list rather than a copy, so a
     * caller's edits show here. Because the class is Serializable, this list and every DataBean in
     * it must also serialize, or writing a Logistics with traces fails.
     */
    private List<DataBean> data;

    public String getNu() {
        return nu;
    }

    public void setNu(String nu) {
        this.nu = nu;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One trace: where the parcel was, and when.
     */
    public static class DataBean implements java.io.Serializable {
        private String context;
        private String time;

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
