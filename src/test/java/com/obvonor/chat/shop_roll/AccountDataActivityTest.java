/*
 * Checks the shop tab's coupon, points and banner entries for user 1009, whose rows each test
 * seeds into the local server's tables before logging in. holds adds one coupon per call in a
 * given state; the tests then switch the coupon screen between its unused, used and expired tabs.
 * After each switch they poll the list's coupon names until they match, then read the state
 * labels.
 */
package com.obvonor.chat.shop_roll;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obvonor.chat.R;
import com.obvonor.chat.UserSteps;
import com.obvonor.chat.activity.InviteEarnActivity;
import com.obvonor.chat.activity.MainActivity;

import localserver.Db;
import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.obvonor.chat.shop_gg.SearchActivityTest.texts;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AccountDataActivityTest {

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        Db.reset();
    }

    /** A coupon user 1009 (婷婷) holds, in a state (0 unused, 1 used, 2 expired). */
    static void holds(String name, int status) {
        JSONObject coupon = new JSONObject();
        coupon.put("user_id", 1009);
        coupon.put("status", status);
        coupon.put("name", name);
        coupon.put("money", "10");
        coupon.put("condition", "99");
        coupon.put("send_time", "2026-01-01");
        coupon.put("use_end_time", "2026-12-31");
        coupon.put("cat_name", "全场通用");
        Db.table("shop_user_coupons").add(coupon);
    }

    static String text(View screen, int id) {
        // Reads a TextView's text under screen; the id must belong to a TextView or the cast
        // throws.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void couponsByStatePointsAndThePromoBannerFromTheShopTab() throws Exception {
        holds("新人券", 0);
        holds("满减券", 1);
        // One coupon in each state: unused, used and expired.
        holds("节日券", 2);
        JSONObject account = new JSONObject();
        account.put("user_id", 1009);
        account.put("pay_points", "80");
        // A points balance for the same user id as the coupons, read on the points screen.
        Db.table("shop_users").add(account);
        // Logs in as the account the seeded rows name.
        MainActivity main = UserSteps.logIn("13800001009");
        View shop = UserSteps.tab(main, R.string.tab_shop);
        shop.findViewById(R.id.m_coupon).performClick();
        final AccountDataActivity coupons = UserSteps.next(main, AccountDataActivity.class);
        final RecyclerView list = coupons.mPullLoadMoreRecyclerView.getRecyclerView();
        // Checked without waiting: the first list holds all three coupons in the order they were
        // added.
        assertEquals("新人券;满减券;节日券;", texts(list, R.id.m_coupon_name));
        // The unused tab's label counts only the status-0 coupon.
        assertEquals("未使用(1)", text(coupons.getWindow().getDecorView(), R.id.m_unused));

        UserSteps.click(coupons, R.id.m_used);
        // The list changes only after the tab click is handled, so the names are polled.
        UserSteps.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return "满减券;".equals(texts(list, R.id.m_coupon_name));
            }
        });
        // The state label of the used row.
        assertEquals("已使用;", texts(list, R.id.m_coupon_use));
        UserSteps.click(coupons, R.id.m_expire);
        UserSteps.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return "节日券;".equals(texts(list, R.id.m_coupon_name));
            }
        });
        assertEquals("已过期;", texts(list, R.id.m_coupon_use));

        shop.findViewById(R.id.m_integral).performClick();
        IntegralActivity points = UserSteps.next(main, IntegralActivity.class);
        assertEquals("80", text(points.getWindow().getDecorView(), R.id.m_jf_num));

        shop.findViewById(R.id.m_banner).performClick();
        BannerMenuActivity banner = UserSteps.next(main, BannerMenuActivity.class);
        banner.findViewById(R.id.view_img).performClick();
        // The banner page's image starts the invite screen.
        assertEquals(InviteEarnActivity.class.getName(), UserSteps.started(banner).getComponent().getClassName());
    }

    @Test
    public void anUnusedCouponAfterTheUsedTabKeepsItsUseNowLook() throws Exception {
        holds("新人券", 0);
        holds("满减券", 1);
        MainActivity main = UserSteps.logIn("13800001009");
        UserSteps.tab(main, R.string.tab_shop).findViewById(R.id.m_coupon).performClick();
        AccountDataActivity coupons = UserSteps.next(main, AccountDataActivity.class);
        final RecyclerView list = coupons.mPullLoadMoreRecyclerView.getRecyclerView();
        UserSteps.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return "新人券;满减券;".equals(texts(list, R.id.m_coupon_name));
            }
        });
        UserSteps.click(coupons, R.id.m_used);
        UserSteps.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return "满减券;".equals(texts(list, R.id.m_coupon_name));
            }
        });
        UserSteps.click(coupons, R.id.m_unused);
        UserSteps.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return "新人券;".equals(texts(list, R.id.m_coupon_name));
            }
        });
        // After the used tab, the unused coupon's row must show its use_back view again.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.use_back).getVisibility());
    }
}
