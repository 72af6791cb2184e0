/*
 * Opens the gift pack from the main screen as user 1001 and waits for its two rows. It then checks
 * the total shown in the header and the first row's giver and count.
 */
package com.obvonor.chat.activity;

import android.widget.TextView;

import com.obvonor.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.obvonor.chat.activity.OfflineListActivityTest.waitFor;
import static com.obvonor.chat.activity.WalletScreens.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GiftPackActivityTest {

    @Test
    public void giftPackListsTheReceivedGiftsAndCountsThem() throws Exception {
        login(1001, 0);
        final GiftPackActivity pack = open(GiftPackActivity.class, fromMain(R.string.gift_pack));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return pack.mContentRv.getAdapter().getItemCount() == 2;
            }
        });
        // The header shows the total received, 10. Each row shows its own count prefixed with "x",
        // as the first row's x9 shows.
        assertEquals("10", pack.mGiftNumberTv.getText().toString());
        assertEquals("阿杰", ((TextView) row(pack.mContentRv, 0).findViewById(R.id.nick_tv)).getText().toString());
        assertEquals("x9", ((TextView) row(pack.mContentRv, 0).findViewById(R.id.number_tv)).getText().toString());
    }
}
