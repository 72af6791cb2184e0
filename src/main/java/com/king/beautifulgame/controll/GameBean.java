/*
 * Serializable bean pairing a type string with a TimeConfig; TimeConfig is Serializable too, so
 * the bean serializes together with its config.
 */
package com.king.beautifulgame.controll;

import java.io.Serializable;

public class GameBean implements Serializable{

    private String type;

    private TimeConfig config;

    public String getType() {
        return type;
    }


    public void setType(String type) {
        this.type = type;
    }

    public TimeConfig getConfig() {
        return config;
    }

    public void setConfig(TimeConfig config) {
        this.config = config;
    }

    /**
     * Immutable once built: endTime and betTime are set only in the constructor and have no
     * setters.
     */
    public static class TimeConfig implements Serializable{

        private int endTime;

        private int betTime;

        public TimeConfig(int endTime, int betTime){
            this.endTime = endTime;
            this.betTime = betTime;
        }

        public int getEndTime() {
            return endTime;
        }


        public int getBetTime() {
            return betTime;
        }
    }
}
