/*
 * Shortcut returning the bet time from GameConfig's current shared configuration.
 */
package com.king.beautifulgame.controll;

public final class GameConfigHelper {

    public static final int getBetTime() {
        return GameConfig.getConfig().getBetTime();
    }

}
