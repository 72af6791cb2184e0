/*
 * Writes a TextMessage into a Parcel, rewinds it and reads it back through CREATOR, checking that
 * the text and its quoted "txt:" string form both survive.
 */
package com.hyphenate.chat;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TextMessageTest {

    @Test
    public void textSurvivesParcel() {
        Parcel parcel = Parcel.obtain();
        new TextMessage("hi").writeToParcel(parcel, 0);
        // Reading starts at the current position, which is at the end after the write; without the
        // rewind nothing is read back.
        parcel.setDataPosition(0);
        TextMessage read = TextMessage.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("hi", read.getText());
        assertEquals("txt:\"hi\"", read.toString());
    }
}
