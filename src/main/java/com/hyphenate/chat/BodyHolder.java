package com.hyphenate.chat;

/**
 * Holds a message body; subclasses assign it.
 */
class BodyHolder<T> {
    protected T body;
}
