/*
 * Follows the gold-not-enough sheet's get-gold button as user 1002 to the invite code screen. It
 * checks that the QR image shown, the copied text and the shared text all carry the same share
 * link with userId=1002. The QR check decodes the displayed bitmap with ZXing instead of trusting
 * any field, so it tests what a scanner would actually read.
 */
package com.obvonor.chat.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.obvonor.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.obvonor.chat.activity.OfflineListActivityTest.waitFor;
import static com.obvonor.chat.activity.WalletScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ErWeiCodeActivityTest {

    @Test
    public void getGoldShowsTheInviteQrCodeOfTheShareLinkToCopyAndShare() throws Exception {
        login(1002, 1);
        GoldNotEnoughActivity sheet = open(GoldNotEnoughActivity.class, fromMain(R.string.gold_not_enough));
        click(sheet, R.id.get_gold_tv);
        final ErWeiCodeActivity code = open(ErWeiCodeActivity.class, shadowOf(sheet).getNextStartedActivity());
        // The image is set after opening, so the test polls until the view holds a BitmapDrawable.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return code.mContentIv.getDrawable() instanceof BitmapDrawable;
            }
        });
        String link = "http://share.example/share/jumpShare.html?userId=1002";
        Bitmap qr = ((BitmapDrawable) code.mContentIv.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // Copies the pixels as ARGB ints row by row, with the stride equal to the width, which is
        // the layout RGBLuminanceSource expects. HybridBinarizer then turns them to black and
        // white for QRCodeReader, and decode throws if no code is found.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals(link, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

        click(code, R.id.copy_tv);
        ClipboardManager clipboard = (ClipboardManager) code.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(code, R.id.share_tv);
        Intent chooser = shadowOf(code).getNextStartedActivity();
        // Share starts a chooser whose wrapped intent is in EXTRA_INTENT. The link is that
        // intent's EXTRA_TEXT.
        assertEquals(link, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }
}
