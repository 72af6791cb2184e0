/*
 * Walks the product page reached from the shop tab and the screens it opens: the spec picker and
 * cart, attributes and reviews, goods coupons, the brand page, and adds to the cart that are
 * refused. openLipstick, openSpecs and pick are shared steps. openLipstick and openSpecs build the
 * next activity by hand from the intent just started, so a test holds both screens. After a tap,
 * tests poll for the toast, a text or a count and then read the server's tables through Db.
 */
package com.obvonor.chat.shopdetails;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obvonor.chat.R;
import com.obvonor.chat.UserSteps;
import com.obvonor.chat.activity.MainActivity;
import com.obvonor.chat.shop_cart.BrandListCommodity;
import com.obvonor.chat.shop_cart.GoodsCouponActivity;
import com.obvonor.chat.shop_cart.MoreListNoteActivity;
import com.obvonor.chat.shop_cart.PackageCommodity;
import com.obvonor.chat.shop_cart.SpecificationsActivity;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import localserver.Db;
import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.obvonor.chat.activity.OfflineListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SPProductDetailActivityTest {

    MainActivity main;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        Db.reset();
        main = UserSteps.logIn("13800000001");
    }

    /**
     * Measures the view at exactly 480 by 1600 and lays it out, so lists create child views;
     * public so other tests, such as ClassifyMoreActivityTest, reuse it.
     */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
    }

    /** From this main screen's shop tab to the product page of 玫瑰口红. */
    public static SPProductDetailActivity_ openLipstick(MainActivity main) throws Exception {
        // Shows the shop tab; its brand list is then found from main.
        UserSteps.tab(main, R.string.tab_shop);
        final RecyclerView brands = main.findViewById(R.id.rv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The two brand rows must be loaded before layout, or the first row's goods list
                // would not exist.
                return brands.getAdapter().getItemCount() == 2;
            }
        });
        layout(brands);
        RecyclerView goods = brands.getChildAt(0).findViewById(R.id.m_recyclerview);
        layout(goods);
        goods.getChildAt(0).findViewById(R.id.m_item).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        // The tapped good is the one with goodsID "1".
        assertEquals("1", detail.getStringExtra("goodsID"));
        final SPProductDetailActivity_ product = Robolectric.buildActivity(SPProductDetailActivity_.class, detail).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The page loads its details after setup, so the name is polled before the page is
                // returned.
                return "玫瑰口红".equals(product.nameText.getText().toString());
            }
        });
        return product;
    }

    /** Opens the spec picker from the product page, with its grid laid out. */
    static PackageCommodity openSpecs(SPProductDetailActivity_ product) {
        product.findViewById(R.id.m_group).performClick();
        // Builds the picker from the intent the m_group tap started.
        PackageCommodity specs = Robolectric.buildActivity(PackageCommodity.class,
                shadowOf(product).getNextStartedActivity()).setup().get();
        // Only the outer list of spec groups is laid out here; pick lays out each group's grid.
        layout(specs.findViewById(R.id.lv));
        return specs;
    }

    /** Taps a value of a spec group (row) of the picker. */
    static void pick(PackageCommodity specs, int group, int value) {
        RecyclerView rows = specs.findViewById(R.id.lv);
        // group selects the spec row and value the cell in that row's grid, e.g. pick(specs, 1, 1)
        // taps the second value of the second group.
        RecyclerView grid = rows.getChildAt(group).findViewById(R.id.m_gv);
        layout(grid);
        grid.getChildAt(value).findViewById(R.id.m_name).performClick();
    }

    static String text(PackageCommodity specs, int id) {
        return ((TextView) specs.findViewById(id)).getText().toString();
    }

    @Test
    public void aGoodsFromTheShopTabGoesToTheCartWithItsSpec() throws Exception {
        SPProductDetailActivity_ product = openLipstick(main);
        assertEquals("已售120件", product.salesText.getText().toString());
        PackageCommodity specs = openSpecs(product);
        // Each group's first value is chosen: 正红 3.5g.
        assertEquals("￥59.00", text(specs, R.id.m_jp_price));
        pick(specs, 1, 1);
        // Picking the second value of group 1 changes the spec price from 59.00 to 79.00; m_price,
        // which the test expects at ¥109.00, differs from it.
        assertEquals("￥79.00", text(specs, R.id.m_jp_price));
        assertEquals("¥109.00", text(specs, R.id.m_price));
        specs.findViewById(R.id.m_close).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "加入购物车成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertTrue(specs.isFinishing());
        // The newest cart row is the one just added; it holds the chosen spec key, its price and
        // one piece.
        JSONObject row = (JSONObject) Db.table("shop_carts").get(Db.table("shop_carts").size() - 1);
        assertEquals("11_22", row.getString("spec_key"));
        assertEquals("79.00", row.getString("member_goods_price"));
        assertEquals(1, row.getIntValue("goods_num"));
    }

    @Test
    public void theProductPageShowsItsAttributesAndReviews() throws Exception {
        SPProductDetailActivity_ product = openLipstick(main);
        // Two reviews are counted on the page.
        assertEquals("(2)", product.commentCountText.getText().toString());
        // The attribute panel lists them too.
        UserSteps.click(product, R.id.product_attr_aview);
        assertEquals(3, product.reviewListView.getAdapter().getCount());
        UserSteps.click(product, R.id.product_spec_aview);
        SpecificationsActivity attrs = UserSteps.next(product, SpecificationsActivity.class);
        RecyclerView rows = ((PullLoadMoreRecyclerView) attrs.findViewById(R.id.pullLoadMoreRecyclerView)).getRecyclerView();
        layout(rows);
        // Three attribute rows after layout.
        assertEquals(3, rows.getChildCount());
        assertEquals("产地", ((TextView) rows.getChildAt(0).findViewById(R.id.m_name)).getText().toString());
        assertEquals("上海", ((TextView) rows.getChildAt(0).findViewById(R.id.m_info)).getText().toString());
        // All reviews.
        UserSteps.click(product, R.id.m_more_note);
        final PullLoadMoreRecyclerView reviews = UserSteps.next(product, MoreListNoteActivity.class)
                .findViewById(R.id.pullLoadMoreRecyclerView);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The all-reviews list polls until its two reviews arrive.
                return reviews.getRecyclerView().getAdapter().getItemCount() == 2;
            }
        });
    }

    @Test
    public void aClaimedCouponBecomesTheUsersOnce() throws Exception {
        SPProductDetailActivity_ product = openLipstick(main);
        UserSteps.click(product, R.id.m_coupon);
        final ListView coupons = UserSteps.next(product, GoodsCouponActivity.class).findViewById(R.id.m_listview);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The adapter is null until the coupons load, so it is checked first.
                return coupons.getAdapter() != null && coupons.getAdapter().getCount() == 2;
            }
        });
        // getView with no convertView builds a fresh row, whose claim button is clicked.
        View claim = coupons.getAdapter().getView(0, null, coupons).findViewById(R.id.m_coupon_use);
        JSONArray held = Db.table("shop_user_coupons");
        // The new claim is expected at index before; held must be the live table for the server's
        // append to show there.
        int before = held.size();
        claim.performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "领取成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        JSONObject mine = (JSONObject) held.get(before);
        assertEquals("1001", mine.getString("user_id"));
        assertEquals("1", mine.getString("coupon_id"));
        assertEquals("5.00", mine.getString("money"));
        assertEquals(0, mine.getIntValue("status"));
        // Its row, bound again, shows it claimed.
        assertEquals("已领取", ((TextView) coupons.getAdapter().getView(0, null, coupons)
                .findViewById(R.id.m_coupon_use)).getText().toString());
        // A second claim is refused.
        claim.performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The refused claim added no row: still one more than before.
        assertEquals(before + 1, held.size());
    }

    @Test
    public void theBrandPageShowsTheBrandsGoodsAndTakesAFollow() throws Exception {
        SPProductDetailActivity_ product = openLipstick(main);
        UserSteps.click(product, R.id.m_brand_list);
        BrandListCommodity brand = UserSteps.next(product, BrandListCommodity.class);
        final TextView follows = brand.findViewById(R.id.m_follow_num);
        final RecyclerView goods = brand.findViewById(R.id.pullLoadMoreRecyclerView);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Both the follower label and the brand's two goods must be loaded before the
                // follow tap.
                return "关注  0".equals(follows.getText().toString()) && goods.getAdapter().getItemCount() == 2;
            }
        });
        assertEquals("花漾", ((TextView) brand.findViewById(R.id.m_goods)).getText().toString());
        UserSteps.click(brand, R.id.m_follow);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "关注  1".equals(follows.getText().toString());
            }
        });
        // Following raises the count to 1 and relabels the button.
        assertEquals("已关注", ((TextView) brand.findViewById(R.id.m_follow)).getText().toString());
    }

    @Test
    public void aSpecOutOfStockAndLessThanOneAreRefused() throws Exception {
        PackageCommodity specs = openSpecs(openLipstick(main));
        // Minus at one piece is refused with a toast.
        specs.findViewById(R.id.cart_minus_btn).performClick();
        assertEquals("不能少于一件", ShadowToast.getTextOfLatestToast());
        // Runs what is queued on the main looper before the next step.
        shadowOf(Looper.getMainLooper()).idle();
        // 豆沙 3.5g has no stock.
        pick(specs, 0, 1);
        specs.findViewById(R.id.m_close).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "商品库存不足".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The refused add left the cart table empty.
        assertTrue(Db.table("shop_carts").isEmpty());
    }

    @Test
    public void theChosenSpecValueShowsTicked() throws Exception {
        PackageCommodity specs = openSpecs(openLipstick(main));
        pick(specs, 1, 1);
        RecyclerView grid = ((RecyclerView) specs.findViewById(R.id.lv)).getChildAt(1).findViewById(R.id.m_gv);
        layout(grid);
        // Only the picked value's checkbox is checked; the group's first value is unchecked.
        assertTrue(((CheckBox) grid.getChildAt(1).findViewById(R.id.m_name)).isChecked());
        assertFalse(((CheckBox) grid.getChildAt(0).findViewById(R.id.m_name)).isChecked());
    }

    @Test
    public void aClearedQuantityStillAddsOne() throws Exception {
        PackageCommodity specs = openSpecs(openLipstick(main));
        ((TextView) specs.findViewById(R.id.cart_count_dtxtv)).setText("");
        specs.findViewById(R.id.m_close).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "加入购物车成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        JSONObject row = (JSONObject) Db.table("shop_carts").get(Db.table("shop_carts").size() - 1);
        assertEquals(1, row.getIntValue("goods_num"));
    }
}
