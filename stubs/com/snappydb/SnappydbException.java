package com.snappydb;

/**
 * Stand-in for SnappyDB's checked exception.
 */
public class SnappydbException extends Exception {

    public SnappydbException(String message) {
        super(message);
    }
}
