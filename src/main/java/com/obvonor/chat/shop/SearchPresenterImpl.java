/*
 * Presenter that fetches a page of hot keywords with the stored token and hands the result list to
 * the attached view. setView has to be called before a successful response arrives, because
 * onSuccess uses the view directly. On error, the view is asked to refresh only if one is
 * attached.
 */
package com.obvonor.chat.shop;

import android.content.Context;

import com.obvonor.chat.shop_gg.SearchBean;

import java.util.List;

public class SearchPresenterImpl implements SearchContract.SearchPresenter {

    Context context;

    public SearchPresenterImpl(Context context){
        this.context = context;
    }

    /**
     * Set by setView; the error path checks it for null before use.
     */
    SearchContract.SearchView view;
    @Override
    public void loadPage(int page) {

        // An empty token is sent when none is stored. The success payload is cast to a List of
        // SearchBean.
        com.obvonor.chat.shop_gg.ShopApi.getHotKeywords(PreferenceUtil.getStringOrDefault(context, "token", ""), page,
                new SuccessCallback() {
                    @Override
                    public void onSuccess(String s, Object o) {
                        List<SearchBean> records = (List<SearchBean>) o;
                        view.showResults(records);
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(String s, int i) {
                        if (view != null) {
                            view.refresh();
                        }
                    }
                });
    }

    @Override
    public void setView(SearchContract.SearchView page) {
        this.view = page;
    }
}
