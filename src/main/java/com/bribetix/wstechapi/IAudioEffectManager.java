/*
 * Audio effect manager type; it declares no methods.
 */
package com.bribetix.wstechapi;

public interface IAudioEffectManager {
}
