/*
 * Tests withdrawing income through the wallet screens. WalletScreens handles the login, opens
 * screens from main, and waits for toasts and started activities. withdrawFromWallet is the shared
 * path: the money screen, its income button, then the withdraw screen once its adapter holds one
 * item. The tests check what the server stores in wallets and withdraws. They also check that a
 * refused request leaves both tables unchanged and starts no screen.
 */
package com.obvonor.chat.activity;

import android.widget.TextView;

import com.obvonor.chat.R;

import localserver.Db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.obvonor.chat.activity.OfflineListActivityTest.waitFor;
import static com.obvonor.chat.activity.WalletScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WithDrawActivityTest {

    static WithDrawActivity withdrawFromWallet() throws Exception {
        // fromMain taps the money entry on main's more tab and returns the intent it starts. open
        // checks that the intent targets MyMoneyActivity and then builds that screen.
        MyMoneyActivity money = open(MyMoneyActivity.class, fromMain(R.string.my_money));
        money.income_bt.performClick();
        final WithDrawActivity withdraw = open(WithDrawActivity.class, shadowOf(money).getNextStartedActivity());
        // The withdraw screen is ready only once its adapter holds the single item it loads from
        // the server.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return withdraw.mAdapter.getItemCount() == 1;
            }
        });
        return withdraw;
    }

    @Test
    public void withdrawToTheAccountSetFirstThenShownInTheRecords() throws Exception {
        login(1001, 0);
        WithDrawActivity withdraw = withdrawFromWallet();
        // User 1001 starts with an income of 300.
        assertEquals("300玫瑰", withdraw.mIncomeTv.getText().toString());

        // No account yet: the request is refused and the account screen opens.
        withdraw.mMoneyEt.setText("100");
        // Without an account the request is refused, and the account screen is started. started
        // waits until that intent appears.
        click(withdraw, R.id.withdraw_tv);
        toasted("请先设置提现账户");
        WeChatAccountActivity account = open(WeChatAccountActivity.class, started(withdraw));
        account.mWeChatAccountEt.setText("xiaoyu_wx");
        account.mRealNameEt.setText("王小雨");
        click(account, R.id.submit_tv);
        toasted("保存成功");
        // The account is saved to the wallet row before any money moves.
        assertEquals("xiaoyu_wx", Db.find("wallets", "t_user_id", 1001).getString("t_account_number"));

        // The same withdraw screen still holds the 100 typed earlier, so this second request goes
        // through.
        click(withdraw, R.id.withdraw_tv);
        toasted("提现申请已提交");
        // 300 - 100 = 200, so the amount leaves the income at once. The withdraw row keeps the
        // 100, with t_order_state 0.
        assertEquals(200, Db.find("wallets", "t_user_id", 1001).getIntValue("t_income"));
        assertEquals(100, Db.table("withdraws").getJSONObject(0).getIntValue("t_money"));
        assertEquals(0, Db.table("withdraws").getJSONObject(0).getIntValue("t_order_state"));

        // A freshly opened money screen reads the income again and shows the lowered amount.
        MyMoneyActivity money = open(MyMoneyActivity.class, fromMain(R.string.my_money));
        assertEquals("200玫瑰", money.income_tv.getText().toString());
        money.findViewById(R.id.right_text).performClick();
        final AccountBalanceActivity records = open(AccountBalanceActivity.class, shadowOf(money).getNextStartedActivity());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The records screen lists three entries, and row 0 is this withdrawal, shown as
                // -100.
                return records.mAdapter.getItemCount() == 3;
            }
        });
        // row lays the list out at 1080 by 1920 so that position 0 has a bound view holder.
        assertEquals("-100" + records.getString(R.string.gold),
                ((TextView) row(records.mContentRv, 0).findViewById(R.id.gold_tv)).getText().toString());
    }

    @Test
    public void moreThanTheIncomeOrNothingIsRefused() throws Exception {
        login(1003, 0);
        WithDrawActivity withdraw = withdrawFromWallet();
        // 1501 is one more than user 1003's income of 1500.
        withdraw.mMoneyEt.setText("1501");
        click(withdraw, R.id.withdraw_tv);
        toasted("余额不足");
        // An empty amount is refused with a different toast.
        withdraw.mMoneyEt.setText("");
        click(withdraw, R.id.withdraw_tv);
        toasted("请输入提现数量");
        // Neither refusal changes the income, adds a withdraw row, or starts another screen.
        assertEquals(1500, Db.find("wallets", "t_user_id", 1003).getIntValue("t_income"));
        assertEquals(0, Db.table("withdraws").size());
        assertEquals(null, shadowOf(withdraw).getNextStartedActivity());
    }

    @Test
    public void anAccountNeedsBothFields() throws Exception {
        login(1001, 0);
        WithDrawActivity withdraw = withdrawFromWallet();
        // right_text opens the account screen straight from the withdraw screen.
        click(withdraw, R.id.right_text);
        WeChatAccountActivity account = open(WeChatAccountActivity.class, started(withdraw));
        account.mWeChatAccountEt.setText("xiaoyu_wx");
        click(account, R.id.submit_tv);
        toasted("请填写完整的账号信息");
        // Only the account field is filled, so the save is refused and the wallet's account number
        // does not change.
        assertEquals("", Db.find("wallets", "t_user_id", 1001).getString("t_account_number"));
    }
}
