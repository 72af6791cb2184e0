/*
 * Contract pairing a presenter that loads pages of search results with a view that shows them or
 * refreshes.
 */
package com.obvonor.chat.shop;

import com.obvonor.chat.shop_gg.SearchBean;

import java.util.List;

public class SearchContract {

    public interface SearchPresenter extends Callback<SearchView> {
        public void loadPage(int page);
    }


    public interface SearchView extends Refreshable {

        public void showResults(List<SearchBean> records);
    }
}
