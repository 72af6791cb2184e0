/*
 * Holds the one shared TimeConfig for the process, reached through static methods on a lazily
 * created singleton that starts with end time 36 and bet time 26.
 */
package com.king.beautifulgame.controll;

import android.util.Log;

import java.util.Observable;

public class GameConfig {

    private GameBean.TimeConfig config;

    private Observable observable = new Observable();

    private GameConfig() {
        //默认配置
        config = new GameBean.TimeConfig(36, 26);
    }

    protected static final class SingletonHolder {
        protected static final GameConfig INSTANCE = new GameConfig();
    }

    public static GameBean.TimeConfig getConfig() {
        return SingletonHolder.INSTANCE.config;
    }

    public static void setConfig(GameBean.TimeConfig config) {
        // Accepts only a config where both times are positive and end exceeds bet; for example
        // (30, 30) is silently ignored and the old config stays.
        if (config != null && config.getEndTime() > 0 && config.getBetTime() > 0 && config.getEndTime() > config.getBetTime()) {
            SingletonHolder.INSTANCE.updateConfig(config);
        }
    }

    /**
     * Does no validation itself; setConfig is the checked path.
     */
    public void updateConfig(GameBean.TimeConfig config) {
        this.config = config;
        observable.notifyObservers(config);
        Log.d("GameConfig", "end-time=" + config.getEndTime() + ",bet-time=" + config.getBetTime());
    }
}
