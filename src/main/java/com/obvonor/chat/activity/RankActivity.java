/*
 * Shows three ranking pages (charm, spending and gifts) in a ViewPager, with a tab header that
 * follows the selected page. The pager adapter inflates each page and passes the page position to
 * getRankList as the queryType. getRankList posts that type and puts up to three of the top
 * entries into the page's top_ll header and the rest into a BeautyRankAdapter list. Page swipes
 * and tab clicks both end in switchTab, which toggles three parallel arrays of views. initPages
 * and switchTab are static and take their views as arguments, so they do not depend on this
 * activity's bound fields.
 */
package com.obvonor.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obvonor.chat.R;
import com.obvonor.chat.adapter.BeautyRankAdapter;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseListResponse;
import com.obvonor.chat.bean.RankBean;
import com.obvonor.chat.helper.ImageLoader;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.ParamEncoder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rankings: charm (gold received), spending and gifts, one page each; the top three above the
 * list of the rest.
 */
public class RankActivity extends BaseActivity {

    @BindView(R.id.content_vp)
    ViewPager mContentVp;
    @BindView(R.id.beauty_tv)
    TextView mBeautyTv;
    @BindView(R.id.beauty_v)
    View mBeautyV;
    @BindView(R.id.cost_tv)
    TextView mCostTv;
    @BindView(R.id.cost_v)
    View mCostV;
    @BindView(R.id.gift_tv)
    TextView mGiftTv;
    @BindView(R.id.gift_v)
    View mGiftV;
    @BindView(R.id.beauty_big_tv)
    TextView mBeautyBigTv;
    @BindView(R.id.cost_big_tv)
    TextView mCostBigTv;
    @BindView(R.id.gift_big_tv)
    TextView mGiftBigTv;

    //魅力榜 消费榜 礼物榜
    private static final int BEAUTY = 0;
    /**
     * These values are used both as pager positions and as the queryType sent to the server, so
     * they must stay 0, 1 and 2 in page order.
     */
    private static final int COST = 1;
    private static final int GIFT = 2;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_rank);
    }

    @Override
    protected void onContentAdded() {
        needHeader(false);
        // The adapter is set before the listener is added; the first page's selection is not
        // reported through onPageSelected, which is why switchTab(BEAUTY) is called by hand below.
        initPages(this, mContentVp, getUserIdString());
        mContentVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switchTab(position);
            }
        });
        switchTab(BEAUTY);
    }

    /**
     * The three ranking pages, each loaded as it is made.
     */
    public static void initPages(final Activity activity, ViewPager contentVp, final String userId) {
        contentVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // This fixed count has to match the three-element arrays that switchTab walks.
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's own view is returned from instantiateItem as its key, so identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = activity.getLayoutInflater().inflate(R.layout.page_rank_layout, container, false);
                // The position doubles as the query type, so the request starts as soon as the
                // page is created and fills the page when the response arrives.
                getRankList(activity, userId, page, position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // With three pages and a limit of 2, every page stays within range of the current one, so
        // pages are not destroyed on swipes and each ranking request runs once per adapter.
        contentVp.setOffscreenPageLimit(2);
    }

    /**
     * Tab clicks only move the pager; the page-change listener then calls switchTab, so the header
     * is not updated here directly.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.beauty_ll:
                mContentVp.setCurrentItem(BEAUTY);
                break;
            case R.id.cost_ll:
                mContentVp.setCurrentItem(COST);
                break;
            case R.id.gift_ll:
                mContentVp.setCurrentItem(GIFT);
                break;
            case R.id.back_fl:
                finish();
                break;
        }
    }

    private void switchTab(int position) {
        switchTab(position, new TextView[]{mBeautyTv, mCostTv, mGiftTv},
                new TextView[]{mBeautyBigTv, mCostBigTv, mGiftBigTv}, new View[]{mBeautyV, mCostV, mGiftV});
    }

    //选中的标签显示大字和指示条
    public static void switchTab(int position, TextView[] small, TextView[] big, View[] line) {
        // The arrays must hold at least three views each. For position 1, the cost small label is
        // hidden, its big label and line are shown, and the other two tabs get the opposite; lines
        // use INVISIBLE so they keep their space, while the labels use GONE so the big and small
        // labels swap in place.
        for (int i = 0; i < 3; i++) {
            small[i].setVisibility(i == position ? View.GONE : View.VISIBLE);
            big[i].setVisibility(i == position ? View.VISIBLE : View.GONE);
            line[i].setVisibility(i == position ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Sets up the page's list and adapter first, then posts userId and queryType as one encoded
     * "param" field; the response fills both the header and the list of that same page.
     */
    private static void getRankList(final Activity activity, String userId, final View page, final int queryType) {
        final RecyclerView contentRv = page.findViewById(R.id.content_rv);
        contentRv.setLayoutManager(new LinearLayoutManager(activity));
        // The flag is true for the spending and gift pages, the same test that topView gets as
        // costMode.
        final BeautyRankAdapter adapter = new BeautyRankAdapter(activity, queryType != BEAUTY);
        adapter.setAvatarListener(new BeautyRankAdapter.OnRankClickListener() {
            @Override
            public void onAvatarClick(RankBean rankBean) {
                openInfo(activity, rankBean.t_id);
            }
        });
        contentRv.setAdapter(adapter);
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("queryType", String.valueOf(queryType));
        OkHttpUtils.post().url("https://app.chat.example/app/getRankList.html").addParams("param", ParamEncoder.encode(params))
                .build().execute(new ResponseCallback<BaseListResponse<RankBean>>() {
            @Override
            public void onResponse(BaseListResponse<RankBean> response, int id) {
                // A null response, a status other than 1 or a null list leaves the page as it was.
                if (response != null && response.m_istatus == 1 && response.m_object != null) {
                    List<RankBean> list = response.m_object;
                    LinearLayout topLl = page.findViewById(R.id.top_ll);
                    // The header is cleared first so that a later response does not stack a second
                    // set of top entries.
                    topLl.removeAllViews();
                    //前三名
                    for (int i = 0; i < Math.min(3, list.size()); i++) {
                        // Ranks start at 1, so list index 0 is shown as number 1.
                        topLl.addView(topView(activity, topLl, list.get(i), i + 1, queryType != BEAUTY));
                    }
                    // For a list of 10 entries, indices 0 to 2 go to the header and subList(3, 10)
                    // passes ranks 4 to 10 to the adapter; with three entries or fewer the adapter
                    // gets null.
                    adapter.setItems(list.size() > 3 ? list.subList(3, list.size()) : null);
                }
            }
        });
    }

    private static View topView(final Activity activity, ViewGroup parent, final RankBean bean, int number, boolean costMode) {
        View view = activity.getLayoutInflater().inflate(R.layout.item_beauty_rank_recycler_content_layout, parent, false);
        ((TextView) view.findViewById(R.id.number_tv)).setText(String.valueOf(number));
        ((TextView) view.findViewById(R.id.nick_tv)).setText(bean.t_nickName);
        ((TextView) view.findViewById(R.id.earn_tv)).setText(activity.getString(costMode ? R.string.cost_des : R.string.earn_rank) + bean.gold);
        ImageView head = view.findViewById(R.id.head_iv);
        // With no avatar URL, the image keeps whatever the layout sets.
        if (!TextUtils.isEmpty(bean.t_handImg)) {
            ImageLoader.loadHeadImage(activity, bean.t_handImg, head);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInfo(activity, bean.t_id);
            }
        });
        return view;
    }

    //主播资料页
    private static void openInfo(Activity activity, int actorId) {
        // The ranking header, the ranking rows and the avatar clicks all open the profile this
        // way, passing the id under "actor_id".
        Intent intent = new Intent(activity, ActorInfoOneActivity.class);
        intent.putExtra("actor_id", actorId);
        activity.startActivity(intent);
    }
}
