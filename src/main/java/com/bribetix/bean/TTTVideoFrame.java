/*
 * Frame type handed to the capture and decode callbacks of the event handler; it declares no
 * members.
 */
package com.bribetix.bean;

public class TTTVideoFrame {
}
