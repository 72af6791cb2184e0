/*
 * Checks the flash sale screen opened from the shop tab, whose two fragment tabs are TimeFragment
 * for the current sale and TimeFragment2 for the one about to start. list finds a tab's
 * RecyclerView among the attached fragments by exact class. One test reads both tabs' rows and
 * opens a product from the first. The other empties shop_flash_sales before login and waits for
 * the second tab's empty page.
 */
package com.obvonor.chat.shop_time;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obvonor.chat.R;
import com.obvonor.chat.UserSteps;
import com.obvonor.chat.activity.MainActivity;
import com.obvonor.chat.shopdetails.SPProductDetailActivity_;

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
public class TimeLimitActivity2Test {

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        Db.reset();
    }

    static RecyclerView list(TimeLimitActivity2 sale, Class<? extends Fragment> tab) {
        for (Fragment f : sale.getSupportFragmentManager().getFragments()) {
            // Exact class match, so a subclass is not found; if no fragment matches, an
            // AssertionError names the class.
            if (f.getClass() == tab) {
                // Any class other than TimeFragment is cast to TimeFragment2, so tab must be one
                // of the two.
                return (f instanceof TimeFragment ? ((TimeFragment) f).pullLoadMoreRecyclerView
                        : ((TimeFragment2) f).pullLoadMoreRecyclerView).getRecyclerView();
            }
        }
        throw new AssertionError("no " + tab);
    }

    @Test
    public void theFlashSaleListsTheGoodsOfTheChosenTime() throws Exception {
        MainActivity main = UserSteps.logIn("13800000001");
        UserSteps.tab(main, R.string.tab_shop).findViewById(R.id.m_time_limit).performClick();
        TimeLimitActivity2 sale = UserSteps.next(main, TimeLimitActivity2.class);
        assertEquals("玫瑰口红;", texts(list(sale, TimeFragment.class), R.id.m_name));
        assertEquals("¥39.00;", texts(list(sale, TimeFragment.class), R.id.m_price1));
        list(sale, TimeFragment.class).getChildAt(0).findViewById(R.id.m_ll).performClick();
        // A tap on the first row opens the product page with goodsID "1".
        assertEquals("1", UserSteps.next(sale, SPProductDetailActivity_.class).getIntent().getStringExtra("goodsID"));

        UserSteps.click(sale, R.id.m_start);
        // The m_start click on the screen shows the second tab, whose rows carry a start label
        // instead.
        assertEquals("纯棉T恤;", texts(list(sale, TimeFragment2.class), R.id.m_name));
        assertEquals("即将开始;", texts(list(sale, TimeFragment2.class), R.id.m_start));
    }

    @Test
    public void nothingComingSoonShowsTheEmptyPage() throws Exception {
        // Cleared before login, so the server has no flash sale rows when the screen loads.
        Db.table("shop_flash_sales").clear();
        MainActivity main = UserSteps.logIn("13800000001");
        UserSteps.tab(main, R.string.tab_shop).findViewById(R.id.m_time_limit).performClick();
        TimeLimitActivity2 sale = UserSteps.next(main, TimeLimitActivity2.class);
        UserSteps.click(sale, R.id.m_start);
        // The second tab's fragment is found by its tag; its empty layout is taken from that
        // fragment's view.
        final View empty = sale.getSupportFragmentManager().findFragmentByTag("timeFragment2").getView().findViewById(R.id.layout_nodatas);
        UserSteps.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // isShown is true only when the view and all its ancestors are visible.
                return empty.isShown();
            }
        });
    }
}
