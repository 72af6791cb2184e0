/*
 * Tests the category screens: the category list, a category's goods with price sorting, and the
 * filter drawer. names reads the goods list while skipping its first child, the banner header, and
 * waitForNames waits until that reading matches. firstCategory reaches a category the way a user
 * does, through the main screen's more page and the category list. The sort test builds the same
 * screens from openFromMain's intent so it can check the extras passed on.
 */
package com.obvonor.chat.shop_menu;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.UserSteps;
import com.obvonor.chat.activity.MainActivity;
import com.obvonor.chat.activity.OfflineListActivityTest;
import com.obvonor.chat.shopdetails.SPProductDetailActivityTest;

import localserver.Db;
import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.obvonor.chat.shop_gg.HelpActivityTest.openFromMain;
import static com.obvonor.chat.activity.OfflineListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassifyActivityTest {

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        Db.reset();
    }

    /** Waits until the category list (after its banner header) shows these goods names, in order. */
    static void waitForNames(final RecyclerView goods, final String expected) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return expected.equals(names(goods));
            }
        });
    }

    static String names(RecyclerView list) {
        SPProductDetailActivityTest.layout(list);
        StringBuilder names = new StringBuilder();
        // Starts at 1 because child 0 is the banner header, not a goods row.
        for (int i = 1; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(R.id.m_ware_name)).getText()).append(";");
        }
        return names.toString();
    }

    /** Logs in and opens the first category from Main's plain page: its goods screen. */
    static ClassifyActivity firstCategory() throws Exception {
        MainActivity main = UserSteps.logIn("13800000001");
        OfflineListActivityTest.clickText((ViewGroup) UserSteps.tab(main, R.string.tab_more), main.getString(R.string.shop_categories));
        AllClassifyActivity all = UserSteps.next(main, AllClassifyActivity.class);
        final ListView categories = all.findViewById(R.id.m_listview);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Both categories must be listed before the first one is tapped.
                return categories.getAdapter() != null && categories.getAdapter().getCount() == 2;
            }
        });
        // Position 0 doubles as the id, so the first category is opened.
        categories.performItemClick(null, 0, 0);
        ClassifyActivity classify = UserSteps.next(all, ClassifyActivity.class);
        return classify;
    }

    @Test
    public void aBrandOnlyFilterFindsTheBrandsGoods() throws Exception {
        ClassifyActivity classify = firstCategory();
        RecyclerView goods = classify.mPullLoadMoreRecyclerView.getRecyclerView();
        waitForNames(goods, "玫瑰口红;保湿面霜;");
        // The filter leaves the names unchanged, so waiting on names alone could pass before any
        // reload. The observer sets this flag when the adapter reports a change.
        final boolean[] reloaded = {false};
        goods.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        // The drawer: brand 花漾 chosen, the spec groups (颜色, 规格) left as they are.
        classify.btnRight.performClick();
        classify.findViewById(R.id.relative_brand).performClick();
        View drawer = classify.findViewById(R.id.nav_view);
        // The drawer is laid out so its brand list has row views to tap.
        SPProductDetailActivityTest.layout(drawer);
        RecyclerView brands = classify.findViewById(R.id.select_brand);
        // Ticks the first brand only and leaves the spec groups as they are.
        brands.getChildAt(0).findViewById(R.id.item_frameRb).performClick();
        classify.findViewById(R.id.fram_ok_but).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return reloaded[0];
            }
        });
        waitForNames(goods, "玫瑰口红;保湿面霜;");
        // The goods list stays shown after filtering.
        assertEquals(View.VISIBLE, classify.mPullLoadMoreRecyclerView.getVisibility());
    }

    @Test
    public void theFilterTappedBeforeTheGoodsArriveLeavesTheScreenWorking() throws Exception {
        ClassifyActivity classify = firstCategory();
        // The filter is opened at once, before the goods arrive, and the list still fills in
        // afterwards.
        classify.btnRight.performClick();
        waitForNames(classify.mPullLoadMoreRecyclerView.getRecyclerView(), "玫瑰口红;保湿面霜;");
    }

    @Test
    public void aCategorysGoodsSortByPriceBothWaysAndOpenTheProduct() throws Exception {
        AllClassifyActivity all = Robolectric.buildActivity(AllClassifyActivity.class,
                openFromMain(R.string.shop_categories)).setup().get();
        final ListView categories = all.findViewById(R.id.m_listview);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return categories.getAdapter() != null && categories.getAdapter().getCount() == 2;
            }
        });
        categories.performItemClick(null, 0, 0);
        Intent intent = shadowOf(all).getNextStartedActivity();
        // The first category's id is passed on under useid.
        assertEquals("1", intent.getStringExtra("useid"));

        ClassifyActivity classify = Robolectric.buildActivity(ClassifyActivity.class, intent).setup().get();
        RecyclerView goods = classify.mPullLoadMoreRecyclerView.getRecyclerView();
        waitForNames(goods, "玫瑰口红;保湿面霜;");
        classify.findViewById(R.id.m_price).performClick();
        // The first price tap reverses the order.
        waitForNames(goods, "保湿面霜;玫瑰口红;");
        // Runs the main looper's queued tasks before the second tap.
        shadowOf(Looper.getMainLooper()).idle();
        classify.findViewById(R.id.m_price).performClick();
        waitForNames(goods, "玫瑰口红;保湿面霜;");

        // Child 0 is the banner, so child 2 is the second goods row, 保湿面霜, now that the first
        // order is back. Its goods id is 2.
        goods.getChildAt(2).findViewById(R.id.m_item).performClick();
        assertEquals("2", shadowOf(classify).getNextStartedActivity().getStringExtra("goodsID"));
    }
}
