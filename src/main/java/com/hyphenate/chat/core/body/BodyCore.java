package com.hyphenate.chat.core.body;

/**
 * Base of every message body.
 */
public abstract class BodyCore {
}
