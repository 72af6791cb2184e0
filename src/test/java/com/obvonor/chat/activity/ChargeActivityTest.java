/*
 * Robolectric tests that drive the recharge screen from the wallet and from the gold-not-enough
 * sheet, then check both the screen and the rows the local server's Db recorded. chargeFromWallet
 * walks from the main screen to the wallet and then to recharge. It waits until the package list
 * and the balance are filled. Each test logs in, picks a package and a pay way, taps charge, and
 * then compares the toast with the first row of the orders table. Login, open, click and toast
 * helpers come from WalletScreens, and the polling waitFor comes from OfflineListActivityTest.
 */
package com.obvonor.chat.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.obvonor.chat.R;
import com.obvonor.chat.pay.PayHelper;

import localserver.Db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.obvonor.chat.activity.OfflineListActivityTest.waitFor;
import static com.obvonor.chat.activity.WalletScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChargeActivityTest {

    /**
     * Taps the wallet's balance button and opens the activity it started. It returns only once the
     * adapter holds 4 packages and the balance text is non-empty, because both can still be empty
     * right after opening. Callers can therefore read them at once.
     */
    static ChargeActivity chargeFromWallet() throws Exception {
        MyMoneyActivity money = open(MyMoneyActivity.class, fromMain(R.string.my_money));
        money.balance_bt.performClick();
        final ChargeActivity charge = open(ChargeActivity.class, shadowOf(money).getNextStartedActivity());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return charge.mAdapter.getItemCount() == 4 && charge.mBalanceTv.getText().length() > 0;
            }
        });
        return charge;
    }

    @Test
    public void rechargeOrdersThePackageWithAlipayWhichAnswersUnpaid() throws Exception {
        login(1001, 0);
        ChargeActivity charge = chargeFromWallet();
        // The label joins the wallet's 120 gold with its unit. A later check shows the wallet
        // still holds 120 after the attempt, so an unpaid order moves no gold.
        assertEquals("120玫瑰", charge.mBalanceTv.getText().toString());

        // Row 1 is the second package, and the order records it as t_setmeal_id 2.
        row((android.support.v7.widget.RecyclerView) charge.findViewById(R.id.content_rv), 1)
                .findViewById(R.id.content_ll).performClick();
        click(charge, R.id.alipay_rl);
        assertTrue(charge.mAlipayIv.isSelected());
        // With Alipay selected the payment does not complete here. The failure toast shows, the
        // order stays at t_state 0 with t_pay_type "1", and the screen stays open.
        click(charge, R.id.charge_tv);
        toasted(charge.getString(R.string.pay_vip_fail));

        JSONObject order = Db.table("orders").getJSONObject(0);
        assertEquals(2, order.getIntValue("t_setmeal_id"));
        assertEquals("1", order.getString("t_pay_type"));
        assertEquals(0, order.getIntValue("t_state"));
        assertEquals(120, Db.find("wallets", "t_user_id", 1001).getIntValue("t_gold"));
        assertFalse(charge.isFinishing());
    }

    @Test
    public void noPackageChosenOrdersNothingAndWeChatAbsentLeavesTheOrderUnpaid() throws Exception {
        login(1001, 0);
        ChargeActivity charge = chargeFromWallet();
        // Charging before a package is chosen only toasts. The empty orders table proves this
        // check runs before any request.
        click(charge, R.id.charge_tv);
        toasted(charge.getString(R.string.please_choose_charge));
        assertEquals(0, Db.table("orders").size());

        row((android.support.v7.widget.RecyclerView) charge.findViewById(R.id.content_rv), 0)
                .findViewById(R.id.content_ll).performClick();
        // Choosing row 0 also selects WeChat, which the next assertion checks. idle() lets the
        // posted selection run first.
        idle();
        assertTrue(charge.mWeChatIv.isSelected());
        click(charge, R.id.charge_tv);
        // The order is written before the WeChat check fails, which leaves exactly one unpaid row.
        toasted(charge.getString(R.string.not_install_we_chat));
        assertEquals(1, Db.table("orders").size());
        assertEquals(0, Db.table("orders").getJSONObject(0).getIntValue("t_state"));
    }

    @Test
    public void goldNotEnoughLeadsToRechargeWithItsPayWayAndToAnUnpaidVip() throws Exception {
        login(1002, 1);
        GoldNotEnoughActivity sheet = open(GoldNotEnoughActivity.class, fromMain(R.string.gold_not_enough));
        click(sheet, R.id.alipay_rl);
        click(sheet, R.id.charge_tv);
        Intent next = shadowOf(sheet).getNextStartedActivity();
        // The sheet passes its chosen pay way on as the "pay_type" extra, and the recharge screen
        // opened with that intent preselects Alipay.
        assertEquals(PayHelper.PAY_ALIPAY, next.getIntExtra("pay_type", -1));
        assertTrue(open(ChargeActivity.class, next).mAlipayIv.isSelected());

        sheet = open(GoldNotEnoughActivity.class, fromMain(R.string.gold_not_enough));
        click(sheet, R.id.upgrade_tv);
        final VipCenterActivity vip = open(VipCenterActivity.class, shadowOf(sheet).getNextStartedActivity());
        // The VIP center lists three packages. Its third row becomes an order of kind "vip" with
        // t_setmeal_id 3, left unpaid at t_state 0.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return vip.mContentRv.getAdapter().getItemCount() == 3;
            }
        });
        row(vip.mContentRv, 2).findViewById(R.id.content_ll).performClick();
        idle();
        click(vip, R.id.alipay_rl);
        click(vip, R.id.charge_tv);
        toasted(vip.getString(R.string.pay_vip_fail));
        JSONObject order = Db.table("orders").getJSONObject(0);
        assertEquals("vip", order.getString("t_kind"));
        assertEquals(3, order.getIntValue("t_setmeal_id"));
        assertEquals(0, order.getIntValue("t_state"));
    }
}
