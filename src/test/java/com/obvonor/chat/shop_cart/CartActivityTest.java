/*
 * Tests the shopping cart fragment against the local server: totals as quantities and ticks
 * change, the quantity limits, and delete mode. loginAndFillCart is the shared way to start from a
 * known cart. It starts the server, resets its data and logs in, then adds each id and count pair
 * through the app's own cart call. It waits for each add before making the next. setUp opens the
 * cart from the main screen and keeps its fragment in the cart field for the tests.
 */
package com.obvonor.chat.shop_cart;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.obvonor.chat.R;
import com.obvonor.chat.UserSteps;
import com.obvonor.chat.shop.ErrorCallback;
import com.obvonor.chat.shop.SuccessCallback;
import com.obvonor.chat.shopdetails.ShopApi;
import com.obvonor.chat.shopdetails.SPProductDetailActivityTest;

import localserver.Db;
import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.obvonor.chat.shop_gg.HelpActivityTest.openFromMain;
import static com.obvonor.chat.activity.OfflineListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {

    SPShopCartFragment cart;

    /** Logs 1001 in through the screens and puts the goods (id, count pairs) into the cart with the app's own call. */
    public static void loginAndFillCart(String... goods) throws Exception {
        LocalServer.start();
        // Resetting after the server starts throws away what earlier tests changed.
        Db.reset();
        UserSteps.logIn("13800000001");
        // Arguments come in id and count pairs, and the loop steps by two, so the count of
        // arguments must be even.
        for (int i = 0; i < goods.length; i += 2) {
            // A one-element array lets the anonymous callback set a flag that the enclosing method
            // can read.
            final boolean[] done = {false};
            ShopApi.addToCart(RuntimeEnvironment.getApplication(), goods[i], goods[i + 1], new SuccessCallback() {
                @Override
                public void onSuccess(String message, Object content) {
                    done[0] = true;
                }
            }, new ErrorCallback() {
                @Override
                public void onError(String message, int code) {
                    // A refused add fails the test at once with the server's message.
                    throw new AssertionError(message);
                }
            });
            // Waiting here keeps the adds in order, one at a time.
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return done[0];
                }
            });
        }
    }

    @Before
    public void setUp() throws Exception {
        // Lipstick 59.00 x2 and T-shirt 39.90 x1.
        loginAndFillCart("1", "2", "3", "1");
        CartActivity activity = Robolectric.buildActivity(CartActivity.class, openFromMain(R.string.shop_cart)).setup().get();
        // The loop keeps the last fragment found. The cast needs every fragment there to be the
        // cart fragment.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            cart = (SPShopCartFragment) f;
        }
        // 59.00 x2 + 39.90 = 157.90. Waiting for it means the cart has loaded before any test taps
        // a row.
        waitForTotal("¥157.90");
    }

    void waitForTotal(final String total) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return total.equals(cart.totalFeeText.getText().toString());
            }
        });
    }

    View row(int position, int id) {
        ListView list = cart.cartListView;
        // Laying out the list first creates its row views, so getChildAt finds the row at
        // position.
        SPProductDetailActivityTest.layout(list);
        return list.getChildAt(position).findViewById(id);
    }

    @Test
    public void cartTotalsFollowQuantityAndSelection() throws Exception {
        assertEquals(2, cart.cartListView.getAdapter().getCount());
        // A second T-shirt: 118.00 + 79.80 = 197.80.
        row(1, R.id.cart_plus_btn).performClick();
        waitForTotal("¥197.80");
        // Unticking the lipstick row leaves only the T-shirts' 79.80.
        row(0, R.id.check_btn).performClick();
        waitForTotal("¥79.80");
        // The first tick-all ticks every row again, and the second unticks them all, down to
        // ¥0.00.
        cart.checkAllView.performClick();
        waitForTotal("¥197.80");
        cart.checkAllView.performClick();
        waitForTotal("¥0.00");
    }

    @Test
    public void quantityStaysWithinOneAndTheStock() throws Exception {
        // The T-shirt row has count 1, so the minus tap is refused with a toast.
        row(1, R.id.cart_minus_btn).performClick();
        assertEquals("不能再减少了", ShadowToast.getTextOfLatestToast());
        // The jeans' stock is 0: the server refuses them.
        final String[] refused = {null};
        // No success callback is given; only the refusal message is recorded.
        ShopApi.addToCart(RuntimeEnvironment.getApplication(), "4", "1", null, new ErrorCallback() {
            @Override
            public void onError(String message, int code) {
                refused[0] = message;
            }
        });
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "商品库存不足".equals(refused[0]);
            }
        });
    }

    @Test
    public void deleteModeRemovesTheTickedGoods() throws Exception {
        // In delete mode the buy button removes the ticked rows, and row 0 is the lipstick.
        cart.editText.performClick();
        row(0, R.id.check_btn).performClick();
        cart.buyButton.performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return cart.cartListView.getAdapter().getCount() == 1;
            }
        });
        // Only the T-shirt at 39.90 remains.
        assertEquals("¥39.90", cart.totalFeeText.getText().toString());
    }
}
