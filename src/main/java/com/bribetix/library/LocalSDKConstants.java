/*
 * Fixed codes: one client branch value and the phone network type that means no connection.
 */
package com.bribetix.library;

public class LocalSDKConstants {

    public static final int BRANCH_CLIENT_QUANMIN = 1;

    public static final int PHONE_NETWORK_NO_CONNECT = -1;
}
