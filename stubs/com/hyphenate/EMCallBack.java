package com.hyphenate;

/**
 * Stand-in for the Easemob IM SDK's callback type (not served): only named as a field's type.
 */
public interface EMCallBack {
}
