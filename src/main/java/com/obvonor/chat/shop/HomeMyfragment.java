/*
 * Builds and refreshes the shop tab. onCreateView wires the brand list, a horizontal flash-sale
 * strip, a headline marquee and four header entries, then calls loadBrands. loadBrands first calls
 * loadHeader, which starts three independent requests for headlines, flash-sale goods and user
 * points, and then starts the brand request. Only the brand request ends the pull-to-refresh
 * spinner, on success or failure. Taps on header entries and search or message views all go
 * through onViewClicked, which picks the target activity by view id.
 */
package com.obvonor.chat.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.shop_gg.ArticleInfoActivity;
import com.obvonor.chat.shop_gg.HelpBean;
import com.obvonor.chat.shop_gg.SearchActivity;
import com.obvonor.chat.shop_gg.User;
import com.obvonor.chat.shop_roll.AccountDataActivity;
import com.obvonor.chat.shop_roll.BannerMenuActivity;
import com.obvonor.chat.shop_roll.IntegralActivity;
import com.obvonor.chat.shop_roll.MessageActivity;
import com.obvonor.chat.shop_time.TimeLimitActivity2;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The shop tab: the headline ticker (the help articles), the flash-sale strip, the promo banner,
 * coupons and points, and the brand rows (HomeAdapter), refreshed by pulling down; the search box
 * and icons open the search, the message icons the shop messages.
 */
public class HomeMyfragment extends Fragment {

    RecyclerView rv;
    SwipeRefreshLayout ptr;
    ImageView mMesage1;
    ImageView mServiceMesage1;
    ImageView mSearch1;
    TextView mName;
    ImageView mMesage;
    ImageView mServiceMesage;
    ImageView mSearch;
    RelativeLayout toprela;
    EditText editText;
    EditText editText1;

    private Unbinder unbinder;
    private HomeAdapter adapter;
    private TimeLimitAdapter timeLimitAdapter;
    private MarqueeView headlines;
    /**
     * Replaced in full by each headline load, so its order must stay the same as the titles given
     * to the marquee; the click handler indexes into it.
     */
    private List<HelpBean> articles = new ArrayList<>();
    /**
     * Null until the user-info call succeeds; it is passed on when the points entry is tapped.
     */
    private String points;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_home_my, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Starts empty; the rows come later from the brand request in loadBrands.
        adapter = new HomeAdapter(new ArrayList<GroomBrandBean>());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(rv);
        timeLimitAdapter = new TimeLimitAdapter(new ArrayList<TimeLimitBean>());
        RecyclerView timeLimits = view.findViewById(R.id.m_time_rv);
        // A horizontal layout, so the flash-sale goods scroll sideways within the header.
        timeLimits.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        timeLimitAdapter.bindToRecyclerView(timeLimits);
        headlines = view.findViewById(R.id.m_marquee);
        // index is a position in the titles list built in loadHeader, and that list was built in
        // the same order as articles, so articles.get(index) is the tapped headline.
        headlines.setListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int index, TextView textView) {
                Intent intent = new Intent(getContext(), ArticleInfoActivity.class);
                intent.putExtra("id", articles.get(index).getArticle_id());
                startActivity(intent);
            }
        });
        // One shared listener sends every header entry to onViewClicked, which chooses the
        // activity by view id.
        View.OnClickListener entries = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        // Only these four ids get the shared listener here; each maps to a case in onViewClicked.
        for (int id : new int[]{R.id.m_time_limit, R.id.m_banner, R.id.m_coupon, R.id.m_integral}) {
            view.findViewById(id).setOnClickListener(entries);
        }
        // A pull-down reruns the whole load, header calls included, not just the brand rows.
        ptr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadBrands();
            }
        });
        // The first load runs at view creation, so the tab shows data without a pull.
        loadBrands();
        return view;
    }

    /** The headlines, the goods on sale now and the user's points. */
    private void loadHeader() {
        // Uses the stored token, which is "" when none was saved, and asks for page 1 of the
        // articles.
        com.obvonor.chat.shop_gg.ShopApi.getArticleList(PreferenceUtil.getString(getContext(), "token"), 1, new SuccessCallback() {
            @Override
            public void onSuccess(String message, Object content) {
                // Replaces the list the marquee click handler reads; titles below are built from
                // it in the same order.
                articles = (List<HelpBean>) content;
                List<String> titles = new ArrayList<>();
                for (HelpBean article : articles) {
                    titles.add(article.getTitle());
                }
                headlines.showTexts(titles);
            }
        }, new ErrorCallback() {
            // Failures are ignored, so the marquee keeps whatever it showed before.
            @Override
            public void onError(String message, int code) {
            }
        });
        // Page 1 with type 0, which ShopApi documents as the goods on sale now.
        ShopApi.getLimitGoods(1, 0, new SuccessCallback() {
            @Override
            public void onSuccess(String message, Object content) {
                // getLimitGoods turns an empty page into "", so an empty page clears the strip
                // instead of failing the cast.
                timeLimitAdapter.setNewData("".equals(content) ? new ArrayList<TimeLimitBean>() : (List<TimeLimitBean>) content);
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String message, int code) {
            }
        });
        // Only pay_points is taken from the user info; a failed call leaves points as it was.
        com.obvonor.chat.shop_gg.ShopApi.getUserInfo(PreferenceUtil.getString(getContext(), "token"), "", new SuccessCallback() {
            @Override
            public void onSuccess(String message, Object content) {
                points = ((User) content).getPay_points();
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String message, int code) {
            }
        });
    }

    /**
     * Calls loadHeader first, so every refresh also starts the three header requests, and their
     * results may arrive in any order.
     */
    private void loadBrands() {
        loadHeader();
        ShopApi.getGroomBrand(getContext(), new SuccessCallback() {
            @Override
            public void onSuccess(String message, Object content) {
                // When ptr is null the whole update is skipped, so a late reply neither stops the
                // spinner nor fills the list.
                if (ptr == null) {
                    return;
                }
                // The spinner is stopped here and in the error branch only, so header requests
                // never end a refresh.
                ptr.setRefreshing(false);
                // Replaces all brand rows with the new list instead of appending, so a pull does
                // not duplicate rows.
                adapter.setNewData((List<GroomBrandBean>) content);
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String message, int code) {
                if (ptr == null) {
                    return;
                }
                ptr.setRefreshing(false);
                // Shows the failure message; the rows from the last successful load stay in place.
                ToastUtil.showToast(getContext(), message);
            }
        });
    }

    /** The search box and icons, the message icons and the header's entries. */
    public void onViewClicked(View view) {
        // The target class is set by the switch below, and search and message views share cases by
        // id.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_search:
            case R.id.m_search1:
            case R.id.editText:
            case R.id.editText1:
                intent.setClass(getContext(), SearchActivity.class);
                break;
            case R.id.m_mesage:
            case R.id.m_mesage1:
                intent.setClass(getContext(), MessageActivity.class);
                break;
            case R.id.m_time_limit:
                intent.setClass(getContext(), TimeLimitActivity2.class);
                break;
            case R.id.m_banner:
                intent.setClass(getContext(), BannerMenuActivity.class);
                break;
            case R.id.m_coupon:
                intent.setClass(getContext(), AccountDataActivity.class);
                break;
            case R.id.m_integral:
                intent.setClass(getContext(), IntegralActivity.class);
                // The points text goes to IntegralActivity as "num"; it is null when tapped before
                // the user-info call succeeds.
                intent.putExtra("num", points);
                break;
        }
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView when the view is torn down.
        unbinder.unbind();
    }
}
