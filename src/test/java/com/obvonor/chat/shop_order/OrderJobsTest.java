package com.obvonor.chat.shop_order;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obvonor.chat.R;
import com.obvonor.chat.UserSteps;
import com.obvonor.chat.activity.MainActivity;
import com.obvonor.chat.activity.OfflineListActivityTest;
import com.obvonor.chat.shop_addsite.OrderActivity;
import com.obvonor.chat.shop_addsite.SPAvailableCouponActivity2;
import com.obvonor.chat.shop_addsite.SPConfirmOrderActivity_;
import com.obvonor.chat.shop_cart.CartActivity;
import com.obvonor.chat.shop_cart.PackageCommodity;
import com.obvonor.chat.shopdetails.SPProductDetailActivity_;
import com.obvonor.chat.shopdetails.UserPrefs;

import localserver.Db;
import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static com.obvonor.chat.UserSteps.click;
import static com.obvonor.chat.UserSteps.next;
import static com.obvonor.chat.UserSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order jobs from the shop tab and Main's plain page: placing an order with a coupon, paying
 * it, the orders' logistics, return and review with photos, against the local server.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * Logged-in main screen, set by logIn before each test; `more` and addLipstick start from it.
     */
    MainActivity main;

    @Before
    public void logIn() throws Exception {
        // UserPrefs keeps the first preferences it opened; each test has an application of its own.
        Field prefs = UserPrefs.class.getDeclaredField("prefs");
        // The field is opened by reflection from this package; set with a null target works only
        // because the field is static.
        prefs.setAccessible(true);
        prefs.set(null, null);
        LocalServer.start();
        Db.reset();
        main = UserSteps.logIn("13800000001");
    }

    /**
     * Measures the view at exactly 480 by 4000 and lays it out, so a list creates child views for
     * its rows; the height is larger than SPProductDetailActivityTest's 1600, so longer lists get
     * all their rows.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
    }

    /**
     * Polls through UserSteps.waitFor until the view's text equals text; the view must be a
     * TextView, or the cast throws inside the poll.
     */
    static void waitForText(final View view, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(((TextView) view).getText().toString());
            }
        });
    }

    static void waitForCount(final Object list, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // A RecyclerView with no adapter yet counts as -1, so the poll keeps waiting
                // instead of throwing; anything that is not a RecyclerView is cast to AbsListView
                // and must already have its adapter.
                return (list instanceof RecyclerView ? ((RecyclerView) list).getAdapter() == null ? -1
                        : ((RecyclerView) list).getAdapter().getItemCount()
                        : ((AbsListView) list).getAdapter().getCount()) == count;
            }
        });
    }

    /**
     * Looks an order up in the shop_orders table by order_id, so assertions check what the server
     * stored rather than what a screen shows.
     */
    static JSONObject order(int id) {
        return Db.find("shop_orders", "order_id", id);
    }

    /** Opens the screen that the plain page's button of this title starts. */
    <A extends Activity> A more(int title, Class<A> screen) throws Exception {
        // Clicks the plain page's button by its visible text, so title must be the string resource
        // of one of that page's labels.
        ViewGroup page = (ViewGroup) UserSteps.tab(main, R.string.tab_more);
        OfflineListActivityTest.clickText(page, main.getString(title));
        return next(main, screen);
    }

    /** Puts the shop tab's lipstick into the cart in the size of this spec value. */
    void addLipstick(int size) throws Exception {
        RecyclerView brands = UserSteps.tab(main, R.string.tab_shop).findViewById(R.id.rv);
        // Two brand rows must be present before layout, or the first row's nested goods list would
        // not exist yet.
        waitForCount(brands, 2);
        layout(brands);
        // The nested goods list gets its own layout pass; laying out the outer list does not give
        // it child views here.
        RecyclerView goods = brands.getChildAt(0).findViewById(R.id.m_recyclerview);
        layout(goods);
        goods.getChildAt(0).findViewById(R.id.m_item).performClick();
        SPProductDetailActivity_ product = next(main, SPProductDetailActivity_.class);
        waitForText(product.findViewById(R.id.details_name_txtv), "玫瑰口红");
        product.findViewById(R.id.m_group).performClick();
        PackageCommodity specs = next(product, PackageCommodity.class);
        RecyclerView rows = specs.findViewById(R.id.lv);
        layout(rows);
        // Row 1 of the picker is the second spec group, and size indexes that group's values: 0
        // gives the 59.00 lipstick and 1 the 79.00 one, as placeOrder's totals and
        // SPProductDetailActivityTest's prices show.
        RecyclerView values = rows.getChildAt(1).findViewById(R.id.m_gv);
        layout(values);
        values.getChildAt(size).findViewById(R.id.m_name).performClick();
        // The first lipstick's toast is no sign of the second one's reply.
        ShadowToast.reset();
        // The close button is the add-to-cart action; the waitFor below blocks until its success
        // toast appears, so callers see the cart row.
        specs.findViewById(R.id.m_close).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "加入购物车成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * Two lipsticks (59.00 and 79.00) from the shop tab, checkout from the cart with the 满100减10
     * coupon, to the pay screen of the placed order 2.
     */
    ActivityController<SPPayListActivity2> placeOrder() throws Exception {
        addLipstick(0);
        // A different size gives a second cart row, which the cart screen's wait for 2 rows relies
        // on.
        addLipstick(1);
        JSONObject address = new JSONObject();
        address.put("address_id", 1);
        address.put("user_id", 1001);
        address.put("consignee", "小雨");
        address.put("mobile", "13800000001");
        address.put("address", "建国路1号");
        address.put("specific_address", "北京市朝阳区");
        address.put("is_default", 1);
        // Checkout needs an address of the logged-in user 1001; the placed order's address is
        // later expected as specific_address followed by address.
        Db.table("shop_addresses").add(address);
        CartActivity cart = more(R.string.shop_cart, CartActivity.class);
        waitForCount(cart.findViewById(R.id.cart_lstv), 2);
        cart.findViewById(R.id.buy_btn).performClick();
        SPConfirmOrderActivity_ checkout = next(cart, SPConfirmOrderActivity_.class);
        View payable = checkout.findViewById(R.id.payfee_txtv);
        // Before any coupon the payable sum is the two lipsticks: 59.00 + 79.00 = 138.00.
        waitForText(payable, "¥138.00");
        checkout.findViewById(R.id.order_coupon_aview).performClick();
        // The coupon screen is built by hand from the started intent, so its result has to be fed
        // back by hand with receiveResult below.
        Intent request = UserSteps.started(checkout);
        SPAvailableCouponActivity2 coupons = Robolectric.buildActivity(SPAvailableCouponActivity2.class, request)
                .setup().get();
        // 满300减50 needs more; the used and the expired ones are not offered.
        AbsListView list = coupons.findViewById(R.id.order_coupon_listv);
        assertEquals(1, list.getAdapter().getCount());
        // Selects the only offered coupon; the use button then sets the coupon screen's result.
        list.performItemClick(null, 0, 0);
        click(coupons, R.id.coupon_use_btn);
        // Robolectric does not pass a result between activities built apart, so the coupon
        // screen's result code and intent are delivered to checkout here.
        shadowOf(checkout).receiveResult(request, shadowOf(coupons).getResultCode(),
                shadowOf(coupons).getResultIntent());
        // The 满100减10 coupon applies since 138.00 is at least 100: 138.00 − 10 = 128.00.
        waitForText(payable, "¥128.00");
        checkout.findViewById(R.id.pay_btn).performClick();
        Intent pay = UserSteps.started(checkout);
        assertEquals(SPPayListActivity2.class.getName(), pay.getComponent().getClassName());
        // Returns the controller, not the activity, so a test can drive the pay screen's
        // lifecycle.
        return Robolectric.buildActivity(SPPayListActivity2.class, pay).setup();
    }

    /** Types a pay password on the pad the balance row opens. */
    static void payWithPassword(SPPayListActivity2 pay, String password) {
        // Once a pay password exists, the balance row opens the keypad dialog read just below.
        click(pay, R.id.pay_balance);
        Dialog pad = ShadowDialog.getLatestDialog();
        int[] keys = {R.id.pay_keyboard_zero, R.id.pay_keyboard_one, R.id.pay_keyboard_two, R.id.pay_keyboard_three,
                R.id.pay_keyboard_four, R.id.pay_keyboard_five, R.id.pay_keyboard_sex, R.id.pay_keyboard_seven,
                R.id.pay_keyboard_eight, R.id.pay_keyboard_nine};
        for (char digit : password.toCharArray()) {
            // digit - '0' maps '0'..'9' to 0..9 as indexes into keys, e.g. '6' presses keys[6]; a
            // non-digit character goes out of range and throws.
            pad.findViewById(keys[digit - '0']).performClick();
        }
    }

    @Test
    public void anOrderFromTheCartUsesItsCoupon() throws Exception {
        placeOrder();
        // Order 2 is the one just placed; order 1 comes with the reset data, as the return and
        // review tests see it alone.
        assertEquals("WAITPAY", order(2).getString("order_status_code"));
        assertEquals("128.00", order(2).getString("order_amount"));
        assertEquals("北京市朝阳区建国路1号", order(2).getString("address"));
        assertEquals(2, order(2).getJSONArray("goods_list").size());
        // Status 1 marks the coupon used, with the states listed at AccountDataActivityTest.holds.
        assertEquals(1, Db.find("shop_user_coupons", "id", 1).getIntValue("status"));
        // Placing the order emptied the cart table.
        assertEquals(0, Db.table("shop_carts").size());
    }

    @Test
    public void theBalancePaysWithThePayPasswordOnly() throws Exception {
        ActivityController<SPPayListActivity2> pay = placeOrder();
        // No pay password yet: it is set first.
        click(pay.get(), R.id.pay_balance);
        // With no pay password set, the balance row starts the password setting screen instead of
        // the keypad.
        final SettingPayPWDActivity setting = next(pay.get(), SettingPayPWDActivity.class);
        ((EditText) setting.findViewById(R.id.pay_pwd_edtv)).setText("654321");
        ((EditText) setting.findViewById(R.id.pay_pwd_again_edtv)).setText("654321");
        setting.findViewById(R.id.pay_pwd_submit_btn).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return setting.isFinishing();
            }
        });
        // Once the setting screen has finished, the pay screen is cycled through stop and restart,
        // as when it comes back to the front.
        pay.pause().stop().restart().start().resume();

        // A wrong password first: the server must refuse it and leave the order unpaid.
        payWithPassword(pay.get(), "111111");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "支付密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("WAITPAY", order(2).getString("order_status_code"));

        payWithPassword(pay.get(), "654321");
        SuccessfulPaymentActivity paid = next(pay.get(), SuccessfulPaymentActivity.class);
        // The balance drops by the order's 128.00, so the expected value is the seeded balance
        // less 128.00, e.g. 500.00 − 128.00 = 372.00.
        assertEquals("372.00", Db.find("shop_users", "user_id", 1001).getString("user_money"));
        click(paid, R.id.successful_orders_btn);
        OrderActivity orders = next(paid, OrderActivity.class);
        AbsListView list = orders.findViewById(R.id.order_listv);
        // Two orders: order 1 from the reset data and order 2 just paid.
        waitForCount(list, 2);
        layout(list);
        assertEquals("待发货", ((TextView) list.getChildAt(0).findViewById(R.id.order_status)).getText().toString());
    }

    @Test
    public void alipayLeavesTheOrderUnpaidAndCancellingGivesTheCouponBack() throws Exception {
        ActivityController<SPPayListActivity2> pay = placeOrder();
        // The Alipay row is expected to end in the 支付失败 toast, leaving the order unpaid.
        click(pay.get(), R.id.pay_alipay_aview);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "支付失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("WAITPAY", order(2).getString("order_status_code"));

        OrderActivity orders = more(R.string.my_orders, OrderActivity.class);
        AbsListView list = orders.findViewById(R.id.order_listv);
        waitForCount(list, 2);
        layout(list);
        // On the unpaid order's row the left button cancels it, once the dialog's positive button
        // confirms.
        list.getChildAt(0).findViewById(R.id.button_left).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "CANCEL".equals(order(2).getString("order_status_code"));
            }
        });
        // Cancelling returns the coupon to status 0, unused.
        assertEquals(0, Db.find("shop_user_coupons", "id", 1).getIntValue("status"));
    }

    /** The device's one album: a photo in the media store. */
    public static class Media extends ContentProvider {
        /**
         * Static, because Robolectric creates the provider instance itself; pickPhoto sets it
         * before registering the provider.
         */
        static String photo;

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Whatever the uri or selection, the cursor has one row whose three values fill the
            // projection's columns by position, so the projection must name exactly three columns
            // or addRow throws.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"1", photo, "Camera"});
            return cursor;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Adds the album's photo to the screen's photos through the photo popup and the album pickers. */
    static void pickPhoto(Activity screen) throws Exception {
        // An 8 by 8 PNG is written to the cache dir so the path the provider hands out is a real
        // file.
        File photo = new File(screen.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Media.photo = photo.getPath();
        // Registers Media under the authority "media", which media store queries use, so the album
        // screens read the one photo row.
        Robolectric.setupContentProvider(Media.class, "media");
        // The storage permission is granted ahead so no permission request interrupts the clicks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((AbsListView) screen.findViewById(R.id.custom_gridview)).performItemClick(null, 0, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_popupwindows_Photo).performClick();
        // The bucket chooser is started for a result; it is built by hand from that intent so its
        // views can be clicked.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        ImageBucketChooseActivity albums = Robolectric.buildActivity(ImageBucketChooseActivity.class, request.intent)
                .setup().get();
        ((AbsListView) albums.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        ImageChooseActivity album = next(albums, ImageChooseActivity.class);
        ((AbsListView) album.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
        album.findViewById(R.id.finish_btn).performClick();
        // The pickers' own result is not forwarded; the screen is only told its request ended,
        // with RESULT_CANCELED and no data.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
    }

    @Test
    public void aReturnRequestWithAPhotoReachesTheServer() throws Exception {
        OrderActivity orders = more(R.string.my_orders, OrderActivity.class);
        AbsListView list = orders.findViewById(R.id.order_listv);
        // Only order 1 exists, since no order is placed in this test.
        waitForCount(list, 1);
        layout(list);
        list.getChildAt(0).findViewById(R.id.m_ll).performClick();
        OrderDeteiledActivity detail = next(orders, OrderDeteiledActivity.class);
        RecyclerView rows = detail.findViewById(R.id.m_RecyclerView);
        // The order detail shows three rows once loaded.
        waitForCount(rows, 3);
        layout(rows);
        // The first row must stay shorter than half the laid-out list, not stretched to fill it.
        assertTrue(rows.getChildAt(0).getHeight() < rows.getHeight() / 2);
        rows.getChildAt(0).findViewById(R.id.m_return_goods).performClick();
        final ReturnGoodsActivity ret = next(detail, ReturnGoodsActivity.class);
        ((EditText) ret.findViewById(R.id.edit_content)).setText("尺码不合适");
        pickPhoto(ret);
        click(ret, R.id.m_release);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Both conditions: the return row reached the server and the return screen closed.
                return Db.table("shop_returns").size() == 1 && ret.isFinishing();
            }
        });
        JSONObject request = Db.table("shop_returns").getJSONObject(0);
        assertEquals("尺码不合适", request.getString("reason"));
        assertEquals(1, request.getJSONArray("imgs").size());
        // Asking for a return marks the order's first good with apply_return 1.
        assertEquals(1, order(1).getJSONArray("goods_list").getJSONObject(0).getIntValue("apply_return"));
    }

    @Test
    public void aReceivedOrderIsTrackedThenReviewedWithAPhoto() throws Exception {
        OrderActivity orders = more(R.string.my_orders, OrderActivity.class);
        AbsListView list = orders.findViewById(R.id.order_listv);
        waitForCount(list, 1);
        layout(list);
        list.getChildAt(0).findViewById(R.id.button_left).performClick();
        LogisticsActivity logistics = next(orders, LogisticsActivity.class);
        waitForText(logistics.findViewById(R.id.tv_no), "快递单号: SF1234567890");
        // Three tracking entries for the shipment.
        assertEquals(3, ((AbsListView) logistics.findViewById(R.id.order_listv)).getAdapter().getCount());

        // On the shipped order the right button confirms receipt after the dialog, which moves the
        // order to WAITCCOMMENT.
        list.getChildAt(0).findViewById(R.id.button_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "WAITCCOMMENT".equals(order(1).getString("order_status_code"));
            }
        });
        // The same row's right button is looked up again and waited on until its label turns to
        // the review action.
        final View review = list.getChildAt(0).findViewById(R.id.button_right);
        waitForText(review, "前往评价");
        review.performClick();
        final PostMessageActivityTwo post = next(orders, PostMessageActivityTwo.class);
        // The fourth star gives goods_rank 4.
        click(post, R.id.m_star4);
        ((EditText) post.findViewById(R.id.edit_content)).setText("面霜很好用，保湿效果不错");
        pickPhoto(post);
        post.findViewById(R.id.m_release).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Db.table("shop_comments").size() == 1 && post.isFinishing();
            }
        });
        JSONObject comment = Db.table("shop_comments").getJSONObject(0);
        assertEquals(4, comment.getIntValue("goods_rank"));
        assertEquals(1, comment.getJSONArray("img").size());
        // Posting the review finishes the order.
        assertEquals("FINISH", order(1).getString("order_status_code"));
    }
}
