/*
 * Checks what the order screen shows and what the buyer can change before paying: goods rows,
 * freight, balance and points deductions, the delivery choice and the chosen address. checkout and
 * waitForPayable are shared with the address test. checkout needs a logged-in user with goods in
 * the cart, so callers run loginAndFillCart first. Each test waits for the payable text before
 * other checks, so the order screen has filled in its figures.
 */
package com.obvonor.chat.shop_addsite;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.obvonor.chat.R;
import com.obvonor.chat.UserSteps;
import com.obvonor.chat.shop_cart.PackageCommodity;
import com.obvonor.chat.shopdetails.SPProductDetailActivityTest;
import com.obvonor.chat.shopdetails.SPProductDetailActivity_;
import com.obvonor.chat.shop_cart.CartActivity;

import com.alibaba.fastjson.JSONObject;

import localserver.Db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.obvonor.chat.shop_cart.CartActivityTest.loginAndFillCart;
import static com.obvonor.chat.shop_gg.HelpActivityTest.openFromMain;
import static com.obvonor.chat.activity.OfflineListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SPConfirmOrderActivityTest {

    /** From the main screen to the cart, then to checkout. */
    static SPConfirmOrderActivity checkout() throws Exception {
        // The cart is reached from the main screen's page, so it gets the same intent as in the
        // app.
        CartActivity cart = Robolectric.buildActivity(CartActivity.class, openFromMain(R.string.shop_cart)).setup().get();
        final View buy = cart.findViewById(R.id.buy_btn);
        final View list = cart.findViewById(R.id.cart_lstv);
        // The buy click is held back until the cart list has rows, so checkout starts from the
        // loaded cart.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((android.widget.ListView) list).getAdapter().getCount() > 0;
            }
        });
        buy.performClick();
        // The order screen is built from the intent the cart last started, so it gets whatever the
        // cart packed for checkout.
        return Robolectric.buildActivity(SPConfirmOrderActivity_.class, shadowOf(cart).getNextStartedActivity())
                .setup().get();
    }

    /**
     * Compares the whole text, including the ¥ sign and two decimals, as in ¥69.00. The same
     * amount in another format keeps it waiting.
     */
    static void waitForPayable(final SPConfirmOrderActivity order, final String payable) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return payable.equals(order.payfeeTxtv.getText().toString());
            }
        });
    }

    @Test
    public void checkoutShowsTheCartsGoodsAndWhatBalanceLeavesToPay() throws Exception {
        // Lipstick 59.00 x2 plus T-shirt 39.90 x1 gives 118.00 + 39.90 = 157.90. The two goods
        // show as two rows.
        loginAndFillCart("1", "2", "3", "1");
        SPConfirmOrderActivity order = checkout();
        waitForPayable(order, "¥157.90");
        assertEquals(2, order.mListview.getAdapter().getCount());
        // This total pays no freight, unlike the 49.90 order in the next test.
        assertEquals("¥0.00", order.feeShopping.getText().toString());
        // 500.00 balance covers it all.
        order.cbMoney.setChecked(true);
        waitForPayable(order, "¥0.00");
        // The balance line shows the whole 157.90 taken, leaving ¥0.00 to pay.
        assertEquals("-¥157.90", order.feeBalance.getText().toString());
        // No address yet: the order can't be sent.
        assertEquals(View.VISIBLE, order.layoutAddAddress.getVisibility());
        // While the add-address row is shown, paying is refused with a toast.
        order.findViewById(R.id.pay_btn).performClick();
        assertEquals("请先添加收货地址", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smallOrdersPayFreightAndPointsCountAHundredAYuan() throws Exception {
        // One T-shirt: 39.90 + 10.00 freight = 49.90.
        loginAndFillCart("3", "1");
        SPConfirmOrderActivity order = checkout();
        waitForPayable(order, "¥49.90");
        assertEquals("¥10.00", order.feeShopping.getText().toString());
        // 120 points take 1.20 off.
        order.cbIntegral.setChecked(true);
        // 49.90 - 1.20 = 48.70.
        waitForPayable(order, "¥48.70");
    }

    @Test
    public void theDeliveryPickerSetsTheOrdersDeliveryAndItsFreight() throws Exception {
        // This test skips loginAndFillCart, so it resets the server data itself and buys from the
        // product page.
        Db.reset();
        SPProductDetailActivity_ product = SPProductDetailActivityTest.openLipstick(UserSteps.logIn("13800000001"));
        // Buy now: 正红 3.5g at 59.00.
        UserSteps.click(product, R.id.m_purchase);
        PackageCommodity specs = UserSteps.next(product, PackageCommodity.class);
        SPProductDetailActivityTest.layout(specs.findViewById(R.id.lv));
        UserSteps.click(specs, R.id.m_close);
        SPConfirmOrderActivity order = UserSteps.next(specs, SPConfirmOrderActivity_.class);
        // 59.00 plus 10.00 freight for the default courier.
        waitForPayable(order, "¥69.00");
        assertEquals("普通快递", order.mFare.getText().toString());
        order.llFare.performClick();
        Intent request = shadowOf(order).getNextStartedActivityForResult().intent;
        SPChooseLogisticActivity picker = Robolectric.buildActivity(SPChooseLogisticActivity_.class, request).setup().get();
        ListView list = picker.logisticListView;
        assertEquals(2, list.getAdapter().getCount());
        // Tapping the second of the two couriers closes the picker at once. Its data intent is not
        // read, so null is handed back.
        list.performItemClick(null, 1, 1);
        assertTrue(picker.isFinishing());
        shadowOf(order).receiveResult(request, shadowOf(picker).getResultCode(), null);
        assertEquals("顺丰速运", order.mFare.getText().toString());
        // The second courier's 20.00 freight replaces the 10.00: 59.00 + 20.00 = 79.00.
        waitForPayable(order, "¥79.00");
        assertEquals("¥20.00", order.feeShopping.getText().toString());
    }

    @Test
    public void theAddressBookPicksTheOrdersAddressAndSetsTheDefault() throws Exception {
        loginAndFillCart("1", "1");
        // Two addresses of user 1001 on the server.
        for (int i = 1; i <= 2; i++) {
            JSONObject row = new JSONObject();
            row.put("address_id", i);
            row.put("user_id", 1001);
            row.put("consignee", "收货人" + i);
            row.put("mobile", "1380000000" + i);
            row.put("address", "北京市朝阳区" + i + "号");
            row.put("specific_address", "");
            row.put("is_default", 0);
            Db.table("shop_addresses").add(row);
        }
        SPConfirmOrderActivity order = checkout();
        waitForPayable(order, "¥69.00");
        order.layoutAddAddress.performClick();
        Intent request = shadowOf(order).getNextStartedActivityForResult().intent;
        final SPConsigneeAddressListActivity book = Robolectric
                .buildActivity(SPConsigneeAddressListActivity_.class, request).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return book.addressListView.getAdapter().getCount() == 2;
            }
        });
        // Making the second address the default must also clear the first, as checked below.
        book.onSetDefault(book.addresses.get(1));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return book.addresses.get(1).getIs_default().equals("1");
            }
        });
        assertEquals("0", book.addresses.get(0).getIs_default());

        // Tapping row 0 picks the first address for this order only. The default stays with the
        // second, as the next checkout shows.
        book.addressListView.performItemClick(null, 0, 1);
        // The book's result intent carries the picked address back to the order screen.
        shadowOf(order).receiveResult(request, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        assertEquals("收货人1", order.orderConsigneeTxtv.getText().toString());
        assertEquals(View.GONE, order.layoutAddAddress.getVisibility());

        // A new checkout starts from the default address.
        SPConfirmOrderActivity next = checkout();
        waitForPayable(next, "¥69.00");
        assertEquals("收货人2", next.orderConsigneeTxtv.getText().toString());
    }
}
