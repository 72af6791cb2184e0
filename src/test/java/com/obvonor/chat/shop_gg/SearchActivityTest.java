/*
 * Follows the search path from the shop tab: hot keywords, the goods a keyword finds, and a typed
 * topic search with its empty result. texts is the shared way to read a RecyclerView's rows. It
 * lays the list out, gathers one text view per row, and its callable returns null while there are
 * no rows, so the wait does not settle on an empty reading.
 */
package com.obvonor.chat.shop_gg;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.UserSteps;
import com.obvonor.chat.activity.MainActivity;
import com.obvonor.chat.shop_menu.SeachGoodFragment;
import com.obvonor.chat.shop_menu.SearchSayFragment;
import com.obvonor.chat.shopdetails.SPProductDetailActivityTest;

import localserver.Db;
import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        Db.reset();
    }

    /** The list laid out on a phone-sized screen. */
    public static RecyclerView layout(RecyclerView list) {
        // Returns the same list so a call can be chained, as in layout(list).getChildCount().
        SPProductDetailActivityTest.layout(list);
        return list;
    }

    /** The texts of the view id in each row of the list, once it has rows, ";"-joined. */
    public static String texts(final RecyclerView list, final int id) throws Exception {
        return UserSteps.waitFor(new Callable<String>() {
            public String call() {
                StringBuilder texts = new StringBuilder();
                // Laying out inside the wait creates row views again on each try, so rows that
                // arrive after the first try are seen.
                layout(list);
                for (int i = 0; i < list.getChildCount(); i++) {
                    // Each row gets a trailing ";". Two rows read as "美妆;服饰;", and no rows leave
                    // the builder empty.
                    texts.append(((TextView) list.getChildAt(i).findViewById(id)).getText()).append(";");
                }
                return texts.length() == 0 ? null : texts.toString();
            }
        });
    }

    @Test
    public void aHotKeywordFromTheShopTabFindsItsGoods() throws Exception {
        MainActivity main = UserSteps.logIn("13800000001");
        UserSteps.tab(main, R.string.tab_shop).findViewById(R.id.m_search).performClick();
        SearchActivity search = UserSteps.next(main, SearchActivity.class);
        RecyclerView hot = search.findViewById(R.id.recycle_search);
        assertEquals("美妆;服饰;", texts(hot, R.id.search_item_text));

        // Tapping the first keyword opens the results screen.
        hot.getChildAt(0).performClick();
        SearchInfoActivity found = UserSteps.next(search, SearchInfoActivity.class);
        SeachGoodFragment goods = null;
        // Fragments are scanned for the goods page. goods stays null if none is found.
        for (Fragment f : found.getSupportFragmentManager().getFragments()) {
            if (f instanceof SeachGoodFragment) {
                goods = (SeachGoodFragment) f;
            }
        }
        // The pull-to-load view wraps a plain RecyclerView, and that is what texts reads.
        RecyclerView list = goods.getView().<com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView>findViewById(R.id.pullLoadMoreRecyclerView).getRecyclerView();
        assertEquals("玫瑰口红;保湿面霜;", texts(list, R.id.m_ware_name));

        // A pull empties the list at once: until the answer comes the list shows no row that is gone.
        goods.onRefresh();
        // Right after onRefresh, a fresh layout shows no rows. texts then waits for the same two
        // goods to come back.
        assertEquals(0, layout(list).getChildCount());
        assertEquals("玫瑰口红;保湿面霜;", texts(list, R.id.m_ware_name));
    }

    @Test
    public void aWordTypedOnTheTopicsPageSearchesTopics() throws Exception {
        MainActivity main = UserSteps.logIn("13800000001");
        UserSteps.tab(main, R.string.tab_shop).findViewById(R.id.m_search).performClick();
        SearchActivity search = UserSteps.next(main, SearchActivity.class);
        // m_say switches the search to topics before the word is typed, and the search action of
        // the input method submits it.
        UserSteps.click(search, R.id.m_say);
        ((EditText) search.findViewById(R.id.tv_edit)).setText("穿搭");
        ((EditText) search.findViewById(R.id.tv_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchInfoActivity found = UserSteps.next(search, SearchInfoActivity.class);
        View page = null;
        for (Fragment f : found.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchSayFragment) {
                page = f.getView();
            }
        }
        // A final copy lets the anonymous Callable below read it.
        final View topics = page;
        assertEquals("夏日穿搭;", texts(topics.<com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView>findViewById(R.id.pullLoadMoreRecyclerView).getRecyclerView(), R.id.m_info));

        ((EditText) found.findViewById(R.id.tv_edit)).setText("口红");
        ((EditText) found.findViewById(R.id.tv_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The second word, typed on the results screen, finds no topics, so the no-data view shows
        // on the topics page found earlier.
        UserSteps.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return topics.findViewById(R.id.layout_nodatas).getVisibility() == View.VISIBLE;
            }
        });
    }
}
