/*
 * Checks the wallet screen's figures against the local server, using the WalletScreens helpers to
 * log in and open it from the main page. User 1001 sees a balance of 120, an income block and two
 * red packets. Opening the packets adds 50 gold, which shows on screen and in the wallets row.
 * User 1002, logged in with 1 instead of 0 as the second argument, sees only a balance of 50 and
 * neither block.
 */
package com.obvonor.chat.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.obvonor.chat.R;

import localserver.Db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.obvonor.chat.activity.WalletScreens.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyMoneyActivityTest {

    @Test
    public void walletShowsTheServersBalanceAndOpensTheRedPackets() throws Exception {
        login(1001, 0);
        MyMoneyActivity money = open(MyMoneyActivity.class, fromMain(R.string.my_money));
        // Both texts are the server's figures with the currency suffix appended, so a formatting
        // change on the screen breaks these assertions.
        assertEquals("120玫瑰", money.balance_tv.getText().toString());
        assertEquals("300玫瑰", money.income_tv.getText().toString());
        assertEquals(View.VISIBLE, money.income_lin.getVisibility());
        assertEquals(View.VISIBLE, money.red_packet.getVisibility());

        money.red_packet.performClick();
        // The red packet click shows a plain Dialog, and ShadowDialog.getLatestDialog reaches it
        // without any reference from the activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("2", ((TextView) dialog.findViewById(R.id.count_tv)).getText().toString());
        dialog.findViewById(R.id.open_iv).performClick();
        // The screen shows the gold received and the new balance; the packets are gone.
        toasted("领取成功，获得50玫瑰");
        // 120 + 50 = 170 is checked on screen and in the wallets row, so both the client's update
        // and the server's write are covered.
        assertEquals("170玫瑰", money.balance_tv.getText().toString());
        assertEquals(View.GONE, money.red_packet.getVisibility());
        assertEquals(170, Db.find("wallets", "t_user_id", 1001).getIntValue("t_gold"));
    }

    @Test
    public void aManHasNoIncomeBlock() throws Exception {
        // Only the login differs from the first test, yet both the income block and the red
        // packets must be hidden.
        login(1002, 1);
        MyMoneyActivity money = open(MyMoneyActivity.class, fromMain(R.string.my_money));
        assertEquals("50玫瑰", money.balance_tv.getText().toString());
        assertEquals(View.GONE, money.income_lin.getVisibility());
        assertEquals(View.GONE, money.red_packet.getVisibility());
    }
}
