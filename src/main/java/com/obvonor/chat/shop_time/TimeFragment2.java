/*
 * Shows the same paged limited-time goods screen as TimeFragment, but requests with 1 as the
 * second argument to ShopApi.getLimitGoods and passes 1 to the adapter's setData. initView builds
 * and binds the list, initData fetches page 0, and each successful fetch shows either the list or
 * the empty placeholder and restarts a once-a-second countdown to the first item's end time. The
 * page number, the countdown Runnable and the end time are shared among these callbacks, and
 * onDestroyView cancels the countdown and releases the view bindings.
 */
package com.obvonor.chat.shop_time;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.obvonor.chat.R;
import com.obvonor.chat.shop.TimeLimitBean;
import com.obvonor.chat.shop.BaseFragment;
import com.obvonor.chat.shop.ErrorCallback;
import com.obvonor.chat.shop.ShopApi;
import com.obvonor.chat.shop.SuccessCallback;
import com.obvonor.chat.shop.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TimeFragment2 extends BaseFragment {
    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    @BindView(R.id.layout_nodatas)
    LinearLayout layoutNodatas;
    @BindView(R.id.m_start_time2)
    TextView mStartTime2;
    @BindView(R.id.m_day2)
    TextView mDay;
    @BindView(R.id.m_hour2)
    TextView mHour;
    @BindView(R.id.m_minute2)
    TextView mMinute;
    @BindView(R.id.m_second2)
    TextView mSecond;
    @BindView(R.id.m_ll_time2)
    LinearLayout mLlTime2;
    /**
     * Posts and removes the countdown; it is null after onDestroyView.
     */
    private Handler handler;
    Unbinder unbinder;
    private TimeLimitAdapter limitAdapter;
    private List<TimeLimitBean> limitList;
    /**
     * Starts at 0, so initData requests page 0. onRefresh() sets it to 1 and onLoadMore() increments it.
     */
    private int page;
    /**
     * The one countdown currently scheduled, kept so it can be removed before a new one starts.
     */
    private Runnable countdownTask;
    /**
     * Milliseconds since the epoch for the first item's end_time, or 0 if that string was empty or
     * failed to parse.
     */
    private long endTimeMillis;
    Long remainingTime;
    private int counter = 0;

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment1, null);
        handler = new Handler();
        unbinder = ButterKnife.bind(this, view);
        limitList = new ArrayList<>();
        pullLoadMoreRecyclerView.setLinearLayout();
        // Shows the refresh indicator while the first load runs; both callbacks stop it through
        // setPullLoadMoreCompleted.
        pullLoadMoreRecyclerView.setRefreshing(true);
        pullLoadMoreRecyclerView.setPushRefreshEnable(true);
        // 1 is DividerItemDecoration.VERTICAL, so dividers are drawn between vertically stacked
        // rows.
        pullLoadMoreRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        pullLoadMoreRecyclerView.setFooterViewText("拼命加载中");
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new LoadMoreListener());
        limitAdapter = new TimeLimitAdapter(getActivity());
        pullLoadMoreRecyclerView.setAdapter(limitAdapter);
        return view;
    }

    @Override
    protected void initData() {
        loadTimeLimits();
    }

    private void loadTimeLimits() {
        // page is read at call time, so the listener changes it before calling this.
        ShopApi.getLimitGoods(page,1, new SuccessCallback() {
            @Override
            public void onSuccess(String tag, Object data) {
                // Bound views are null after onDestroyView unbinds, so a late response stops here
                // instead of touching a destroyed view.
                if (pullLoadMoreRecyclerView == null) {
                    return;
                }
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                // An empty string means no items. The placeholder appears only on the first page
                // (0 or 1), but the adapter is cleared and the countdown bar hidden for any page.
                if (data.equals("")) {
                    if (TimeFragment2.this.page <= 1) {
                        layoutNodatas.setVisibility(View.VISIBLE);
                        pullLoadMoreRecyclerView.setVisibility(View.GONE);
                    } else {
                        layoutNodatas.setVisibility(View.GONE);
                        pullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
                    }
                    limitList= new ArrayList<>();
                    limitAdapter.setData(limitList,1);
                    mLlTime2.setVisibility(View.GONE);
                }else {
                    layoutNodatas.setVisibility(View.GONE);
                    mLlTime2.setVisibility(View.VISIBLE);
                    pullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
                    // Assumes a non-empty-string result is a List of TimeLimitBean with at least
                    // one element; the cast and get(0) below are not checked.
                    limitList=(List<TimeLimitBean>) data;
                    limitAdapter.setData(limitList,1);
                    // The countdown is restarted on each load so it follows the first item of the
                    // newest result.
                    startCountdown(limitList.get(0).getEnd_time());

                }
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String msg, int code) {
                if (pullLoadMoreRecyclerView == null) {
                    return;
                }
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Cancels any running countdown, parses the end time string as "yyyy-MM-dd HH:mm:ss" in the
     * device's default time zone, then runs the first tick immediately. Example: an end time
     * 3,600,000 ms from now gives remainingTime 3,600,000 on that first tick. An end time of 0 or
     * one already passed schedules nothing, leaving the four text views as they were.
     */
    private void startCountdown( String limitListBean) {
        long time1 = System.currentTimeMillis();
        // Removing the old task first stops two countdowns from ticking at once after repeated
        // loads.
        if (countdownTask != null && handler != null) {
            handler.removeCallbacks(countdownTask);
        }

        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (TextUtils.isEmpty(limitListBean)) {
            endTimeMillis = 0;
        } else {
            try {
                //将结束时间字符串转为时间戳
                endTimeMillis = sdf2.parse(limitListBean).getTime();
                Log.e("HomeTimeAdapter", "time2:" + endTimeMillis);
            } catch (ParseException e) {
                endTimeMillis = 0;
                e.printStackTrace();
            }
        }

        //结束时间早于当前时间 不显示倒计时
        if (time1 > endTimeMillis) {

        } else {//大于
            // When the end time equals now this runs with 0 remaining, showing zero once without
            // reposting.
            remainingTime = endTimeMillis - time1;

            countdownTask = new Runnable() {
                @Override
                public void run() {
                    try {
                        Long time = System.currentTimeMillis();
                        // Taken from the clock each tick instead of subtracting 1000, so delays in
                        // delivery do not accumulate.
                        remainingTime = endTimeMillis - time;
                        // Clamped so the last tick shows zero and the repost check below then
                        // stops.
                        if (remainingTime < 0) {
                            remainingTime = 0L;
                        }
                        // The formatted text must split into at least four fields, read as day,
                        // hour, minute and second.
                        String[] strings = TimeUtil.formatElapsedColon(remainingTime).split(":");
                        mDay.setText(strings[0]);
                        mHour.setText(strings[1]);
                        mMinute.setText(strings[2]);
                        mSecond.setText(strings[3]);
                        // Reschedules one second later until the end time is reached. An exception
                        // before this line stops the ticking.
                        if (remainingTime > 0) {
                            handler.postDelayed(this, 1000);
                        }
                    } catch (Exception e) {

                    }
                }
            };
            // Runs the first tick on the spot so the display fills in without a one-second gap.
            countdownTask.run();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, which the load callbacks check for null.
        unbinder.unbind();
        //移除计时任务
        handler.removeCallbacks(countdownTask);
        // The callback is removed before the handler is dropped, so a queued tick cannot run
        // against unbound views.
        handler = null;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding again on the base class's view replaces the Unbinder from initView; this later
        // one is what onDestroyView releases.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * onRefresh() goes back to page 1 with the items cleared. onLoadMore() moves on one page.
     */
    class LoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

        @Override
        public void onRefresh() {
            // Refresh requests page 1, while the first load asked for page 0; both count as the
            // first page for the empty placeholder.
            page = 1;
            limitAdapter.clearItems();
            limitList = new ArrayList<TimeLimitBean>();
            loadTimeLimits();
        }

        @Override
        public void onLoadMore() {
            // After a refresh the pages requested go 2, 3, 4; an empty later page hides the
            // countdown bar but leaves the list shown.
            page++;
            loadTimeLimits();
        }
    }
}
