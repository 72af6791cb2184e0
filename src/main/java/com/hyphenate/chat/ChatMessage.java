package com.hyphenate.chat;

import android.os.Parcelable;

import com.hyphenate.chat.core.body.BodyCore;

/**
 * 所有消息类型的父类
 */
public abstract class ChatMessage extends BodyHolder<BodyCore> implements Parcelable {
}
