/*
 * Wraps a TextBodyCore as a parcelable chat message. The parcel carries only the text string,
 * written by writeToParcel and read back through CREATOR into the private constructor.
 */
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.hyphenate.chat.core.body.TextBodyCore;

public class TextMessage extends ChatMessage implements Parcelable{
	public static final Creator<TextMessage> CREATOR = new Creator<TextMessage>() {
        public TextMessage createFromParcel(Parcel in) {
            return new TextMessage(in);
        }

        public TextMessage[] newArray(int size) {
            return new TextMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    private TextMessage(Parcel in) {
        // Reads the single string writeToParcel wrote; any new field must be written and read in
        // the same order.
        body = new TextBodyCore(in.readString());
    }

    public TextMessage(String text) {
        body = new TextBodyCore(text);
    }

    TextMessage(TextBodyCore content) {
        body = content;
    }

    public String getText() {
        return ((TextBodyCore) body).getText();
    }

    @Override
    public String toString() {
        // For example, text hi gives txt:"hi".
        return "txt:\"" + ((TextBodyCore) body).getText() + "\"";
    }

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(((TextBodyCore) body).getText());
	}
}
