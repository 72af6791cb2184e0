/*
 * Video canvas type; it declares no fields or methods.
 */
package com.bribetix.wstechapi.model;

public class VideoCanvas {
}
