/*
 * Fills a RecyclerView with one header row followed by one row per nearby user. The header has
 * three entry buttons, up to two featured users from topBeans, and an auto-turning image banner;
 * updateData swaps in all three lists and redraws. Taps on a user choose a destination from
 * t_onLine: 0 to 2 open the profile screen, 3 asks the server for a blind-date room, and 4 asks
 * for a big room, each then opening a room screen. The video icon first requests a call signature,
 * may show a one-minute confirmation dialog, then calls one of two launch endpoints. The host
 * BaseActivity supplies the user id, the role and the loading dialog to all of these steps.
 */
package com.obvonor.chat.adapter;

import android.app.Dialog;
import com.zhy.http.okhttp.OkHttpUtils;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.obvonor.chat.R;
import com.obvonor.chat.activity.ActorInfoOneActivity;
import com.obvonor.chat.activity.BlindActivity;
import com.obvonor.chat.activity.BlindHomeActivity;
import com.obvonor.chat.activity.ChargeActivity;
import com.obvonor.chat.activity.ChatActivity;
import com.obvonor.chat.activity.LiveActivity;
import com.obvonor.chat.activity.OfflineListActivity;
import com.obvonor.chat.activity.VideoChatOneActivity;
import com.obvonor.chat.activity.VideoLiveActivity;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.base.ClickGuard;
import com.obvonor.chat.bean.BannerBean;
import com.obvonor.chat.bean.BigRoomListBean;
import com.obvonor.chat.bean.BlindBean;
import com.obvonor.chat.bean.NearBean;
import com.obvonor.chat.bean.VideoSignBean;
import com.obvonor.chat.helper.ImageLoader;
import com.obvonor.chat.helper.LocationUtils;
import com.obvonor.chat.helper.LoginNavigator;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.DensityUtil;
import com.obvonor.chat.util.LogUtil;
import com.obvonor.chat.util.ParamEncoder;
import com.obvonor.chat.shop.ToastUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

/**
 * Position 0 is always the header and position n shows nearBeans.get(n - 1), so the item count is
 * one more than the size of nearBeans.
 */
public class DistanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The host screen serves as context for inflating and starting screens, and it also provides
     * the current user's id and role and shows or hides the loading dialog around the signature
     * request.
     */
    private BaseActivity activity;
    /**
     * Only getItemViewType hands out this value, and only for position 0. onCreateViewHolder uses
     * it to choose the header layout.
     */
    private final int headerType = 0;
    //普通条目
    private final int itemType = 1;
    /**
     * Only the first two entries are read, and only in the header. A null list is tolerated
     * because every use of it is checked first.
     */
    private List<NearBean> topBeans = new ArrayList<>();
    /**
     * This list sets the item count, so it must never be null. Row n reads entry n - 1 of it.
     */
    private List<NearBean> nearBeans = new ArrayList<>();
    /**
     * Passed straight to the banner each time the header binds. bannerList.size() is logged before
     * that, so a null list would throw.
     */
    private List<BannerBean> bannerList = new ArrayList<>();
    /**
     * Shared by all rows but rewritten during each row's bind before it is read, so no row sees
     * another row's value.
     */
    private String distanceText;
    public DistanceAdapter(BaseActivity context) {
        activity = context;
    }

    /**
     * Keeps the given list references as they are. nearBeans and bannerList must not be null,
     * because getItemCount and the header bind call size() on them. Passing null for topData only
     * hides the featured-user setup.
     */
    public void updateData(List<NearBean> topData,List<NearBean> nearBeans, List<BannerBean> bannerList) {
        topBeans = topData;
        this.nearBeans = nearBeans;
        this.bannerList = bannerList;
        // Rebinds every row, the header included, so the header listeners and the banner pages are
        // set up again.
        notifyDataSetChanged();
    }

    /**
     * Builds a holder from the view type. Any type other than 0 or 1 would return null, but
     * getItemViewType only produces those two values.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == headerType){
            View view = LayoutInflater.from(activity).inflate(R.layout.item_distance_two_recycle_layout, parent, false);
            holder = new HeaderViewHolder(view);
        }else if (viewType == itemType){
            View view = LayoutInflater.from(activity).inflate(R.layout.item_distance_recycler_layout, parent, false);
            holder = new NearViewHolder(view);
        }
        return holder;
    }

    /**
     * Sets up the header or a user row depending on the position. Listeners are attached on every
     * bind, so a recycled holder always acts on the entry it currently shows.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == headerType){
            //headView
            HeaderViewHolder headHolder = (HeaderViewHolder) holder;
            //独占盲约
            headHolder.exclusiveBlindLayout.setOnClickListener(new View.OnClickListener() {
                // The repeat-click guard drops a second tap that arrives too soon, which keeps a
                // double tap from opening the screen twice. The offline button below has no such
                // guard.
                @Override
                public void onClick(View v) {
                    if (!ClickGuard.isRepeatClick()) {
                        Intent intent = new Intent(activity, LiveActivity.class);
                        activity.startActivity(intent);
                    }
                }
            });
            //视频盲约
            headHolder.videoBlindLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickGuard.isRepeatClick()) {
                        Intent intent = new Intent(activity, BlindHomeActivity.class);
                        activity.startActivity(intent);
                    }
                }
            });
            //下线盲约
            headHolder.moreBlindLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, OfflineListActivity.class);
                    activity.startActivity(intent);
                }
            });
            // Passes only when the list holds exactly one entry. That single user fills the first
            // card, and the second card is hidden.
            if (topBeans != null && topBeans.size() > 0 && topBeans.size() < 2) {
                headHolder.firstLayout.setVisibility(View.VISIBLE);
                headHolder.secondLayout.setVisibility(View.GONE);
                headHolder.nickText1.setText(topBeans.get(0).t_nickName);
                headHolder.ageText1.setText(String.valueOf(topBeans.get(0).t_age) + "岁");
                headHolder.jobText1.setText(topBeans.get(0).t_city);
                headHolder.signText1.setText(topBeans.get(0).t_autograph);
                String headImage1 = topBeans.get(0).t_handImg;
                // Loads an avatar at a fixed 62 dp square; the radius argument is 5. An empty URL
                // falls back to the default head image, which also replaces any image left behind
                // by a recycled holder.
                if (!TextUtils.isEmpty(headImage1)) {
                    int width = DensityUtil.dp2px(activity, 62.0F);
                    int height = DensityUtil.dp2px(activity, 62.0F);
                    ImageLoader.loadImage(activity, headImage1, headHolder.headImage1, 5, width, height);
                } else {
                    headHolder.headImage1.setImageResource(R.drawable.default_head_img);
                }
                //在线状态
                int onlineState = topBeans.get(0).t_onLine;
                // Maps online state to the two animated markers: 0 to 2 hide both, 3 shows the
                // first, and 4 shows the second. Any other value leaves the markers as they were.
                if (onlineState == 0 || onlineState == 1 || onlineState == 2) {
                    headHolder.blindLineTop1.setVisibility(View.GONE);
                    headHolder.blindLineTop2.setVisibility(View.GONE);
                } else if (onlineState == 3) {
                    headHolder.blindLineTop1.setVisibility(View.VISIBLE);
                    headHolder.blindLineTop2.setVisibility(View.GONE);
                } else if (onlineState == 4) {
                    headHolder.blindLineTop1.setVisibility(View.GONE);
                    headHolder.blindLineTop2.setVisibility(View.VISIBLE);
                }
                // The listener reads topBeans at tap time rather than capturing the bean. After
                // updateData it therefore acts on the new list's first entry.
                headHolder.firstLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickGuard.isRepeatClick()) {
                            int onlineState = topBeans.get(0).t_onLine;
                            //主播id
                            int anchorId = topBeans.get(0).t_id;
                            // Ids of 0 or less are ignored. Inside that check, states 0 to 2 go to
                            // the profile, 3 to openBlindDate and 4 to openBigRoom, which matches
                            // the marker mapping above.
                            if (anchorId > 0) {
                                if (onlineState == 0 || onlineState == 1 || onlineState == 2) {
                                    Intent intent = new Intent(activity, ActorInfoOneActivity.class);
                                    intent.putExtra("actor_id", anchorId);
                                    activity.startActivity(intent);
                                } else if (onlineState == 3) {
                                    openBlindDate(anchorId);
                                } else if (onlineState == 4) {
                                    openBigRoom(anchorId);
                                }
                            }
                        }
                    }
                });
            }
            // Runs when two or more featured users exist. Entries past index 1 are never shown.
            // With a null or empty list neither branch runs, and both cards keep the visibility
            // the layout gives them.
            if (topBeans != null && topBeans.size() > 1) {
                headHolder.firstLayout.setVisibility(View.VISIBLE);
                headHolder.nickText1.setText(topBeans.get(0).t_nickName);
                headHolder.ageText1.setText(String.valueOf(topBeans.get(0).t_age) + "岁");
                headHolder.jobText1.setText(topBeans.get(0).t_city);
                headHolder.signText1.setText(topBeans.get(0).t_autograph);
                String headImage1 = topBeans.get(0).t_handImg;
                if (!TextUtils.isEmpty(headImage1)) {
                    int width = DensityUtil.dp2px(activity, 62.0F);
                    int height = DensityUtil.dp2px(activity, 62.0F);
                    ImageLoader.loadImage(activity, headImage1, headHolder.headImage1, 5, width, height);
                } else {
                    headHolder.headImage1.setImageResource(R.drawable.default_head_img);
                }
                //在线状态
                int onlineState = topBeans.get(0).t_onLine;
                if (onlineState == 0 || onlineState == 1 || onlineState == 2) {
                    headHolder.blindLineTop1.setVisibility(View.GONE);
                    headHolder.blindLineTop2.setVisibility(View.GONE);
                } else if (onlineState == 3) {
                    headHolder.blindLineTop1.setVisibility(View.VISIBLE);
                    headHolder.blindLineTop2.setVisibility(View.GONE);
                } else if (onlineState == 4) {
                    headHolder.blindLineTop1.setVisibility(View.GONE);
                    headHolder.blindLineTop2.setVisibility(View.VISIBLE);
                }
                headHolder.firstLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickGuard.isRepeatClick()) {
                            int onlineState = topBeans.get(0).t_onLine;
                            //主播id
                            int anchorId = topBeans.get(0).t_id;
                            if (anchorId > 0) {
                                if (onlineState == 0 || onlineState == 1 || onlineState == 2) {
                                    Intent intent = new Intent(activity, ActorInfoOneActivity.class);
                                    intent.putExtra("actor_id", anchorId);
                                    activity.startActivity(intent);
                                } else if (onlineState == 3) {
                                    openBlindDate(anchorId);
                                } else if (onlineState == 4) {
                                    openBigRoom(anchorId);
                                }
                            }
                        }
                    }
                });

                // firstLayout is set visible a second time here. Together with the next line, both
                // cards show whenever at least two featured users exist.
                headHolder.firstLayout.setVisibility(View.VISIBLE);
                headHolder.secondLayout.setVisibility(View.VISIBLE);
                headHolder.nickText2.setText(topBeans.get(1).t_nickName);
                headHolder.jobText2.setText(topBeans.get(1).t_city);
                headHolder.ageText2.setText(String.valueOf(topBeans.get(1).t_age) + "岁");
                headHolder.signText2.setText(topBeans.get(1).t_autograph);
                String headImage2 = topBeans.get(1).t_handImg;
                if (!TextUtils.isEmpty(headImage2)) {
                    int width = DensityUtil.dp2px(activity, 62.0F);
                    int height = DensityUtil.dp2px(activity, 62.0F);
                    ImageLoader.loadImage(activity, headImage2, headHolder.headImage2, 5, width, height);
                } else {
                    headHolder.headImage2.setImageResource(R.drawable.default_head_img);
                }
                //在线状态
                int onlineState2 = topBeans.get(1).t_onLine;
                // The same state mapping as the first card, applied to the second card's bottom
                // markers.
                if (onlineState2 == 0 || onlineState2 == 1 || onlineState2 == 2) {
                    headHolder.blindLineBottom1.setVisibility(View.GONE);
                    headHolder.blindLineBottom2.setVisibility(View.GONE);
                } else if (onlineState2 == 3) {
                    headHolder.blindLineBottom1.setVisibility(View.VISIBLE);
                    headHolder.blindLineBottom2.setVisibility(View.GONE);
                } else if (onlineState2 == 4) {
                    headHolder.blindLineBottom1.setVisibility(View.GONE);
                    headHolder.blindLineBottom2.setVisibility(View.VISIBLE);
                }
                // This handler mirrors the first card's handler but reads index 1 when tapped. If
                // the list shrinks to one entry before the tap, get(1) would throw.
                headHolder.secondLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickGuard.isRepeatClick()) {
                            int onlineState = topBeans.get(1).t_onLine;
                            //主播id
                            int anchorId = topBeans.get(1).t_id;
                            if (anchorId > 0) {
                                if (onlineState == 0 || onlineState == 1 || onlineState == 2) {
                                    Intent intent = new Intent(activity, ActorInfoOneActivity.class);
                                    intent.putExtra("actor_id", anchorId);
                                    activity.startActivity(intent);
                                } else if (onlineState == 3) {
                                    openBlindDate(anchorId);
                                } else if (onlineState == 4) {
                                    openBigRoom(anchorId);
                                }
                            }
                        }
                    }
                });
            }
            Log.e("mBeans.get(i)",String.valueOf(bannerList.size()));
            //banner多张轮播广告
            headHolder.bannerView.setPages(new com.bigkoo.convenientbanner.CBViewHolderCreator(){
                @Override
                public Object createHolder() {
                    return new DistanceAdapter.BannerHolder();
                }
            },bannerList).setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer).startTurning(4000L)
                    .setOnItemClickListener(new com.bigkoo.convenientbanner.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            switch (position){
                                //暂时无需要动作

                            }
                        }
                    });

        }else if (getItemViewType(position) == itemType) {
            // This log line reads nearBeans.size() at the start of every row bind.
            Log.e("mBeans.get(i)",String.valueOf(nearBeans.size()));
            NearViewHolder nearHolder = (NearViewHolder) holder;
            // Subtracts one to skip the header. For example, position 1 reads index 0, and the
            // last position, nearBeans.size(), reads index size - 1.
            final NearBean bean = nearBeans.get(position - 1);

            // A null entry in the list skips all binding for that row.
            if (bean != null) {
                //昵称
                final String nickName = bean.t_nickName;
                // An empty or null nickname hides the name view instead of showing blank text.
                if (!TextUtils.isEmpty(nickName)) {
                    nearHolder.nickText.setText(nickName);
                    nearHolder.nickText.setVisibility(View.VISIBLE);
                } else {
                    nearHolder.nickText.setVisibility(View.GONE);
                }
                //头像
                final String headImageUrl = bean.t_handImg;
                if (!TextUtils.isEmpty(headImageUrl)) {
                    int width = DensityUtil.dp2px(activity, 62.0F);
                    int height = DensityUtil.dp2px(activity, 62.0F);
                    ImageLoader.loadImage(activity, headImageUrl, nearHolder.headImage, 5, width, height);
                } else {
                    nearHolder.headImage.setImageResource(R.drawable.default_head_img);
                }
                //距离为0时显示10
                if (bean.distance == 0){
                    // A distance of exactly 0 is shown as "10" followed by the distance unit
                    // string. Any other value is shown as it is, followed by the same unit.
                    distanceText = "10" + activity.getResources().getString(R.string.distance_one);
                }else {
                    distanceText = bean.distance+activity.getResources().getString(R.string.distance_one);
                }
                //t_sex为0时距离除以3显示
                String distanceStr1 = Integer.toString((int) bean.distance/3);
                if (bean.t_sex == 0) {
                    nearHolder.distanceText.setText(distanceStr1 + activity.getResources().getString(R.string.distance_one));
                }else if(bean.t_sex == 1){
                    nearHolder.distanceText.setText(distanceText);
                }
                //认证标识
                final int role = bean.t_role;
                // role is kept final because the video-icon listener compares it with 1 to choose
                // which side of the call this user takes.
                if(role == 0) {
                    nearHolder.verifyIcon.setVisibility(View.GONE);
                }else{
                    nearHolder.verifyIcon.setVisibility(View.GONE);
                }

                //在线状态
                int onlineState = bean.t_onLine;
                // State 2 greys out and disables the video icon. States 0 and 1 make it yellow and
                // enabled. States 3 and 4 grey it out and show blindLine or blindLine1. A disabled
                // view does not fire its click listener, so the video request below only starts
                // for states 0 and 1.
                if (onlineState == 2) {
                    nearHolder.offlineText.setVisibility(View.GONE);
                    nearHolder.busyText.setVisibility(View.GONE);
                    nearHolder.onlineText.setVisibility(View.GONE);
                    nearHolder.videoChatIcon.setImageResource(R.drawable.video_chat_gray);
                    nearHolder.videoChatIcon.setEnabled(false);
                    nearHolder.blindLine.setVisibility(View.GONE);
                    nearHolder.blindLine1.setVisibility(View.GONE);
                } else if (onlineState == 0 || onlineState == 1) {
                    nearHolder.onlineText.setVisibility(View.GONE);
                    nearHolder.offlineText.setVisibility(View.GONE);
                    nearHolder.busyText.setVisibility(View.GONE);

                    nearHolder.videoChatIcon.setImageResource(R.drawable.video_chat_yellow);
                    nearHolder.videoChatIcon.setEnabled(true);
                    nearHolder.blindLine.setVisibility(View.GONE);
                    nearHolder.blindLine1.setVisibility(View.GONE);
                } else if (onlineState == 3) {
                    nearHolder.offlineText.setVisibility(View.GONE);
                    nearHolder.busyText.setVisibility(View.GONE);
                    nearHolder.onlineText.setVisibility(View.GONE);

                    nearHolder.videoChatIcon.setImageResource(R.drawable.video_chat_gray);
                    nearHolder.videoChatIcon.setEnabled(false);
                    nearHolder.blindLine.setVisibility(View.VISIBLE);
                    nearHolder.blindLine1.setVisibility(View.GONE);
                } else if (onlineState == 4) {
                    nearHolder.offlineText.setVisibility(View.GONE);
                    nearHolder.busyText.setVisibility(View.GONE);
                    nearHolder.onlineText.setVisibility(View.GONE);

                    nearHolder.videoChatIcon.setImageResource(R.drawable.video_chat_gray);
                    nearHolder.videoChatIcon.setEnabled(false);
                    nearHolder.blindLine.setVisibility(View.GONE);
                    nearHolder.blindLine1.setVisibility(View.VISIBLE);
                }

                // t_sex 0 gets the male icon, and every other value gets the female icon.
                if (bean.t_sex == 0) {
                    nearHolder.sexIcon.setImageResource(R.drawable.male_white);
                    activity.getResources();
                } else {
                    nearHolder.sexIcon.setImageResource(R.drawable.female_white);
                    activity.getResources();
                }
                // The age is followed by the 岁 suffix, as in the header cards.
                nearHolder.ageText.setText(String.valueOf(bean.t_age) + "岁");

                //所在城市
                String city = bean.t_city;
                // The city text goes into jobText. The whole city block is hidden when the city is
                // empty, so no empty label is shown.
                if (!TextUtils.isEmpty(city)) {
                    nearHolder.jobText.setText(city);
                    nearHolder.cityLayout.setVisibility(View.VISIBLE);
                } else {
                    nearHolder.cityLayout.setVisibility(View.GONE);
                }

                //签名
                String sign = bean.t_autograph;
                // An empty signature shows the lazy placeholder string, so a recycled row never
                // keeps an earlier user's text.
                if (!TextUtils.isEmpty(sign)) {
                    nearHolder.signText.setText(sign);
                } else {
                    nearHolder.signText.setText(activity.getResources().getString(R.string.lazy));
                }

                // Starts the call flow for this row's bean. role == 1 is passed as isFemale, which
                // decides which id is sent as the user and which as the anchor.
                nearHolder.videoChatIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickGuard.isRepeatClick()) {
                            if (bean.t_id > 0) {
                                //请求通话id
                                requestVideoSign(bean, role == 1);
                            }
                        }
                    }
                });

                // Opens the chat screen without the repeat-click guard. It passes the other user's
                // name, id and avatar, plus the current user's avatar URL from LocationUtils and
                // the current user's id string.
                nearHolder.privateMessageIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.t_id > 0) {
                            String mineHeadUrl = LocationUtils.getUserInfo(activity.getApplicationContext()).headUrl;

                            Intent intent = new Intent(activity.getApplicationContext(), ChatActivity.class);
                            intent.putExtra("title",nickName);
                            intent.putExtra("actor_id", bean.t_id);
                            intent.putExtra("user_head_url", headImageUrl);
                            intent.putExtra("mine_head_url", mineHeadUrl);
                            intent.putExtra("mine_id", activity.getUserIdString());
                            activity.startActivity(intent);
                        }
                    }
                });

                // The avatar, the row body and the focus image share the same routing by online
                // state as the header cards. The state is read from the bean captured at bind
                // time.
                nearHolder.headImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickGuard.isRepeatClick()) {
                            int onlineState = bean.t_onLine;
                            //主播id
                            int anchorId = bean.t_id;
                            if (anchorId > 0) {
                                if (onlineState == 0 || onlineState == 1 || onlineState == 2) {
                                    Intent intent = new Intent(activity, ActorInfoOneActivity.class);
                                    intent.putExtra("actor_id", anchorId);
                                    activity.startActivity(intent);
                                } else if (onlineState == 3) {
                                    openBlindDate(anchorId);
                                } else if (onlineState == 4) {
                                    openBigRoom(anchorId);
                                }
                            }
                        }
                    }
                });

                nearHolder.viewLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickGuard.isRepeatClick()) {
                            int onlineState = bean.t_onLine;
                            //主播id
                            int anchorId = bean.t_id;
                            if (anchorId > 0) {
                                if (onlineState == 0 || onlineState == 1 || onlineState == 2) {
                                    Intent intent = new Intent(activity, ActorInfoOneActivity.class);
                                    intent.putExtra("actor_id", anchorId);
                                    activity.startActivity(intent);
                                } else if (onlineState == 3) {
                                    openBlindDate(anchorId);
                                } else if (onlineState == 4) {
                                    openBigRoom(anchorId);
                                }
                            }

                        }
                    }
                });

                nearHolder.focusImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickGuard.isRepeatClick()) {
                            int onlineState = bean.t_onLine;
                            //主播id
                            int anchorId = bean.t_id;
                            if (anchorId > 0) {
                                if (onlineState == 0 || onlineState == 1 || onlineState == 2) {
                                    Intent intent = new Intent(activity, ActorInfoOneActivity.class);
                                    intent.putExtra("actor_id", anchorId);
                                    activity.startActivity(intent);
                                } else if (onlineState == 3) {
                                    openBlindDate(anchorId);
                                } else if (onlineState == 4) {
                                    openBigRoom(anchorId);
                                }
                            }

                        }
                    }
                });
            }

        }
    }

    /**
     * Position 0 is the header and every other position is a user row. An empty nearBeans still
     * yields one header row.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? headerType : itemType;
    }

    /**
     * The extra 1 is the header row, so an empty nearBeans gives a count of 1.
     */
    @Override
    public int getItemCount() {
        return nearBeans.size()+1;
    }

    /**
     * Looks up every header view once, when the holder is created. onBindViewHolder then only sets
     * text, images and visibility on these references.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout exclusiveBlindLayout, videoBlindLayout, moreBlindLayout;
        private RelativeLayout firstLayout, secondLayout;
        private ImageView focusImage1, focusImage2;
        private ImageView headImage1, headImage2;
        /**
         * The four animated markers come in two pairs, one per featured card. Each pair is
         * switched by that user's online state, 3 or 4.
         */
        private pl.droidsonroids.gif.GifImageView blindLineTop1, blindLineTop2,blindLineBottom1, blindLineBottom2;
        private TextView nickText1, nickText2, ageText1, ageText2;
        private TextView jobText1, jobText2, signText1, signText2;
        private ConvenientBanner bannerView;

        HeaderViewHolder(View view) {
            super(view);
            exclusiveBlindLayout = (LinearLayout) view.findViewById(R.id.exclu_blind);
            videoBlindLayout = (LinearLayout) view.findViewById(R.id.video_blind);
            moreBlindLayout = (LinearLayout) view.findViewById(R.id.more_blind);
            firstLayout = (RelativeLayout) view.findViewById(R.id.first_rela);
            secondLayout = (RelativeLayout) view.findViewById(R.id.second_rela);
            focusImage1 = (ImageView) view.findViewById(R.id.focus_im1);
            focusImage2 = (ImageView) view.findViewById(R.id.focus_im2);
            headImage1 = (ImageView) view.findViewById(R.id.head_iv1);
            headImage2 = (ImageView) view.findViewById(R.id.head_iv2);
            blindLineTop1 = (pl.droidsonroids.gif.GifImageView) view.findViewById(R.id.blind_line111);
            blindLineTop2 = (pl.droidsonroids.gif.GifImageView) view.findViewById(R.id.blind_line112);
            blindLineBottom1 = (pl.droidsonroids.gif.GifImageView) view.findViewById(R.id.blind_line221);
            blindLineBottom2 = (pl.droidsonroids.gif.GifImageView) view.findViewById(R.id.blind_line222);
            nickText1 = (TextView) view.findViewById(R.id.nick_tv1);
            nickText2 = (TextView) view.findViewById(R.id.nick_tv2);
            ageText1 = (TextView) view.findViewById(R.id.age_tv1);
            ageText2 = (TextView) view.findViewById(R.id.age_tv2);
            jobText1 = (TextView) view.findViewById(R.id.job_tv1);
            jobText2 = (TextView) view.findViewById(R.id.job_tv2);
            signText1 = (TextView) view.findViewById(R.id.sign_tv1);
            signText2 = (TextView) view.findViewById(R.id.sign_tv2);
            bannerView = (ConvenientBanner) view.findViewById(R.id.viewholder_ads_con);
        }
    }

    //普通布局
    class NearViewHolder extends RecyclerView.ViewHolder {
        /**
         * The views of one user row, found once in the constructor and reused whenever
         * RecyclerView recycles the holder.
         */
        private ImageView headImage;
        private TextView distanceText;
        private ImageView privateMessageIcon, videoChatIcon;
        private TextView nickText, offlineText, onlineText, busyText;
        private ImageView verifyIcon, sexIcon;
        private TextView ageText, jobText;
        private LinearLayout cityLayout, sexBackLayout;
        private TextView signText;
        private RelativeLayout viewLayout;
        private ImageView focusImage;
        private GifImageView blindLine,blindLine1;

        NearViewHolder(View view) {
            super(view);
            headImage = (ImageView) view.findViewById(R.id.head_iv);
            distanceText = (TextView) view.findViewById(R.id.distance_tv);
            privateMessageIcon = (ImageView) view.findViewById(R.id.private_message_iv);
            videoChatIcon = (ImageView) view.findViewById(R.id.video_chat_iv);
            nickText = (TextView) view.findViewById(R.id.nick_tv);
            offlineText = (TextView) view.findViewById(R.id.offline_tv);
            onlineText = (TextView) view.findViewById(R.id.online_tv);
            busyText = (TextView) view.findViewById(R.id.busy_tv);
            verifyIcon = (ImageView) view.findViewById(R.id.verify_iv);
            sexIcon = (ImageView) view.findViewById(R.id.sex_iv);
            ageText = (TextView) view.findViewById(R.id.age_tv);
            jobText = (TextView) view.findViewById(R.id.job_tv);
            cityLayout = (LinearLayout) view.findViewById(R.id.city_lin);
            signText = (TextView) view.findViewById(R.id.sign_tv);
            viewLayout = (RelativeLayout) view.findViewById(R.id.view_lay);
            sexBackLayout = (LinearLayout) view.findViewById(R.id.sex_back);
            focusImage = (ImageView) view.findViewById(R.id.focus_im);
            blindLine = (GifImageView) view.findViewById(R.id.blind_line);
            blindLine1 = (GifImageView) view.findViewById(R.id.blind_line1);
        }
    }

    /**
     * 请求语音视频id
     */
    private void requestVideoSign(final NearBean bean, final boolean isFemale) {
        // When isFemale is true, the current user is the userId and the row's user is the anchor;
        // when it is false the two are swapped. The response decides whether the dialog or a
        // direct launch comes next.
        String userId, anchorId;
        if (isFemale) {
            userId = activity.getUserIdString();
            anchorId = String.valueOf(bean.t_id);
        } else {
            userId = String.valueOf(bean.t_id);
            anchorId = activity.getUserIdString();
        }
        // Both ids go into a map that ParamEncoder turns into a single "param" form field. Every
        // request in this class uses this same pattern.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("anthorId", anchorId);

        OkHttpUtils.post()
                .url("https://chat-server.example/app/getVideoChatAutograph.html")
                .addParams("param", ParamEncoder.encode(map))
                .build()
                .execute(new ResponseCallback<BaseResponse<VideoSignBean>>() {
                    @Override
                    public void onResponse(BaseResponse<VideoSignBean> response, int id) {
                        // The loading dialog is dismissed before the status is checked, so it
                        // closes on failure statuses as well as success. onError also dismisses
                        // it.
                        activity.dismissLoadingDialog();
                        if (response != null && response.m_istatus == 1) {
                            VideoSignBean signBean = response.m_object;
                            if (signBean != null) {
                                int roomId = signBean.roomId;
                                int onlineringTime = signBean.onlineState;
                                // The one-minute dialog appears only when the server's onlineState
                                // is 1 and the current user's role is 0. Otherwise the call
                                // launches at once, choosing the endpoint by isFemale.
                                if (onlineringTime == 1 && activity.getUserRole() == 0){
                                    showOneMinuteDialog(roomId,isFemale,bean);
                                }else {
                                    if (isFemale) {
                                        launchVideoChat(roomId, bean);
                                    } else {
                                        launchAnchorVideo(roomId, bean);
                                    }
                                }

                            }
                        }
                    }
                    // Shows the loading dialog before the request is sent. onResponse or onError
                    // then hides it.
                    @Override
                    public void onBefore(okhttp3.Request request, int id) {
                        super.onBefore(request, id);
                        activity.showLoadingDialog();
                    }
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        activity.dismissLoadingDialog();
                    }
                });
    }


    /**
     * Shows a full-screen-width dialog that cannot be dismissed by back or an outside tap, so the
     * user must press one of its three buttons. It is skipped when the activity is finishing.
     */
    private void showOneMinuteDialog(final int roomId, final boolean isFemale, final NearBean bean){
        final Dialog dialog = new Dialog(activity, R.style.DialogStyle_Dark_Background);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_one_minute_layout, null);
        bindDialogButtons(view,dialog,roomId,isFemale,bean);
        dialog.setContentView(view);
        // 调整dialog背景大小
        Point outSize = new Point();
        // Fills outSize with the display size. Its x value becomes the dialog window's width.
        activity.getWindowManager().getDefaultDisplay().getSize(outSize);
        Window window = dialog.getWindow();
        if (window != null) {
            window.getAttributes().width = outSize.x;
            window.setGravity(Gravity.CENTER);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Showing a dialog on a finishing activity can fail, so that case is skipped. Nothing is
        // then sent to the server for this room.
        if(!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Close and charge both send the hang-up request before dismissing. Yes starts the same launch
     * that the no-dialog path would start. Each button dismisses the dialog after its action.
     */
    private void bindDialogButtons(View parentView, final Dialog dialog, final int roomId, final boolean isFemale, final NearBean bean){
        ImageView closeIV = (ImageView) parentView.findViewById(R.id.close_iv);
        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空房间
                hangupVideoRoom();
                dialog.dismiss();
            }
        });
        // The launch choice here must match the one in requestVideoSign: isFemale true calls
        // launchVideoChat, and false calls launchAnchorVideo.
        TextView yesTV = (TextView) parentView.findViewById(R.id.yes_tv);
        yesTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFemale) {
                    launchVideoChat(roomId, bean);
                } else {
                    launchAnchorVideo(roomId, bean);
                }
                dialog.dismiss();
            }
        });

        // The hang-up request is sent before ChargeActivity opens. Its response only logs, so
        // opening the charge screen does not wait for it.
        TextView chargeTV = (TextView) parentView.findViewById(R.id.charge_tv);
        chargeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空房间
                hangupVideoRoom();

                Intent intent1 = new Intent(activity, ChargeActivity.class);
                activity.startActivity(intent1);
                dialog.dismiss();
            }
        });
    }


    /**
     * 关闭,清空房间
     */
    private void hangupVideoRoom(){
        // Sends only the current user's id. A status of 1 is merely logged, and no other outcome
        // has a handler here.
        String userId = activity.getUserIdString();
        Map<String, String> map = new HashMap<>();
        map.put("userId",userId);
        OkHttpUtils.post()
                .url("https://chat-server.example/app/userHangupLink.html")
                .addParams("param", ParamEncoder.encode(map))
                .build()
                .execute(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        if (response != null && response.m_istatus == 1) {
                            LogUtil.log("清空房间成功");
                        }
                    }

                });
    }

    /**
     * The key names are inverted: anchorUserId carries the current user's id and userId carries
     * the row's user id. The call screen opens with from_type 2.
     */
    private void launchAnchorVideo(final int roomId, final NearBean bean) {
        String userId = activity.getUserIdString();
        String anchorId = String.valueOf(bean.t_id);
        Map<String, String> map = new HashMap<>();
        map.put("anchorUserId", userId);
        map.put("userId", anchorId);
        map.put("roomId", String.valueOf(roomId));
        OkHttpUtils.post()
                .url("https://chat-server.example/app/anchorLaunchVideoChat.html")
                .addParams("param", ParamEncoder.encode(map))
                .build()
                .execute(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        // Status 1 opens the call screen. Statuses -2, -1 and -3 show a toast,
                        // preferring the server's message and otherwise using a default string.
                        // Status -4 sends the user to login. Other statuses and a null response do
                        // nothing.
                        if (response != null) {
                            if (response.m_istatus == 1) {
                                Intent intent = new Intent(activity, VideoChatOneActivity.class);
                                intent.putExtra("from_type", 2);
                                intent.putExtra("room_id", roomId);
                                intent.putExtra("actor_id", bean.t_id);
                                intent.putExtra("nick_name", bean.t_nickName);
                                intent.putExtra("user_head_url", bean.t_handImg);
                                activity.startActivity(intent);
                            } else if (response.m_istatus == -2) {
                                //忙线
                                String description = response.m_strMessage;
                                if (!TextUtils.isEmpty(description)) {
                                    ToastUtil.showToast(activity, description);
                                } else {
                                    ToastUtil.showToast(activity, R.string.busy_actor);
                                }
                            } else if (response.m_istatus == -1) {
                                //不在线
                                String description = response.m_strMessage;
                                if (!TextUtils.isEmpty(description)) {
                                    ToastUtil.showToast(activity, description);
                                } else {
                                    ToastUtil.showToast(activity, R.string.not_online);
                                }
                            } else if (response.m_istatus == -3) {
                                //勿扰
                                String description = response.m_strMessage;
                                if (!TextUtils.isEmpty(description)) {
                                    ToastUtil.showToast(activity, description);
                                } else {
                                    ToastUtil.showToast(activity, R.string.not_bother);
                                }
                            } else if (response.m_istatus == -4) {
                                LoginNavigator.navigate(activity);
                            }
                        }
                    }
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    /**
     * 请求视频通话
     */
    private void launchVideoChat(final int roomId, final NearBean bean) {
        // Sends the row user's id as coverLinkUserId along with the room id. Status 1 opens the
        // same call screen with from_type 0.
        String userId = activity.getUserIdString();
        String anthorId = String.valueOf(bean.t_id);
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("coverLinkUserId", anthorId);
        map.put("roomId", String.valueOf(roomId));

        OkHttpUtils.post()
                .url("https://chat-server.example/app/launchVideoChat.html")
                .addParams("param", ParamEncoder.encode(map))
                .build()
                .execute(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        // The status handling matches launchAnchorVideo: 1 starts the call, -2, -1
                        // and -3 show a message, and -4 sends the user to login.
                        if (response != null) {
                            if (response.m_istatus == 1) {
                                Intent intent = new Intent(activity, VideoChatOneActivity.class);
                                intent.putExtra("room_id", roomId);
                                intent.putExtra("from_type", 0);
                                intent.putExtra("actor_id", bean.t_id);
                                intent.putExtra("nick_name", bean.t_nickName);
                                intent.putExtra("user_head_url", bean.t_handImg);
                                activity.startActivity(intent);
                            } else if (response.m_istatus == -2) {
                                //忙线
                                String description = response.m_strMessage;
                                if (!TextUtils.isEmpty(description)) {
                                    ToastUtil.showToast(activity, description);
                                } else {
                                    ToastUtil.showToast(activity, R.string.busy_actor);
                                }
                            } else if (response.m_istatus == -1) {
                                //不在线
                                String description = response.m_strMessage;
                                if (!TextUtils.isEmpty(description)) {
                                    ToastUtil.showToast(activity, description);
                                } else {
                                    ToastUtil.showToast(activity, R.string.not_online);
                                }
                            } else if (response.m_istatus == -3) {
                                //勿扰
                                String description = response.m_strMessage;
                                if (!TextUtils.isEmpty(description)) {
                                    ToastUtil.showToast(activity, description);
                                } else {
                                    ToastUtil.showToast(activity, R.string.not_bother);
                                }
                            } else if (response.m_istatus == -4) {
                                LoginNavigator.navigate(activity);
                            }
                        }

                    }
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    /**
     * 打开盲约房间
     */
    private void openBlindDate(int anchorId) {
        //获取房间号，
        String userId = activity.getUserIdString();
        // Asks for the rooms that the anchor opId holds for this user. Only the first returned
        // room is opened, and an empty or null list opens nothing.
        String opId = String.valueOf(anchorId);
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("opId", opId);
        OkHttpUtils.post()
                .url("https://chat-server.example/app/getBlindDateByUser.html")
                .addParams("param", ParamEncoder.encode(map))
                .build()
                .execute(new ResponseCallback<BaseResponse<List<BlindBean>>>() {
                    @Override
                    public void onResponse(BaseResponse<List<BlindBean>> response, int id) {
                        if (response != null && response.m_istatus == 1) {
                            List<BlindBean> beans = response.m_object;
                            if (beans != null && beans.size() > 0) {
                                // Builds the count text. At 10000 or more it is shown in units of
                                // ten thousand. Between 50 and 9999 the raw number is shown. Below
                                // 50 a random value from 10 to 99 is shown, because Math.random()
                                // * 9 + 1 lies in [1, 10) and times 10 truncates to 10..99.
                                int number = beans.get(0).viewerCount;
                                double numberTemp = Math.random() * 9 + 1;
                                int randomNumber = (int) (numberTemp * 10);

                                String countNumber;
                                if (number >= 10000){
                                    // Divides by 10000, keeping one decimal and rounding away from
                                    // zero. For example, 12345 gives 1.3 and 20000 gives 2.0,
                                    // followed by the ten-thousand unit string.
                                    BigDecimal bigDecimalTemp = new BigDecimal(number).divide(new BigDecimal(10000), 1, RoundingMode.UP);
                                    countNumber = bigDecimalTemp + activity.getString(R.string.number_ten_thousand);

                                }else {
                                    countNumber = "";
                                    if (number < 50){
                                        countNumber += String.valueOf(randomNumber);
                                    }else {
                                        countNumber += number;
                                    }
                                }
                                // The room screen receives the anchor's user id, room id, chat
                                // room id and the formatted count as a string.
                                Intent intent = new Intent(activity, BlindActivity.class);
                                intent.putExtra("from_type",0);
                                intent.putExtra("actor_id", beans.get(0).t_user_id);
                                intent.putExtra("room_id", beans.get(0).t_room_id);
                                intent.putExtra("chat_room_id", beans.get(0).t_chat_room_id);
                                intent.putExtra("number",countNumber);
                                activity.startActivity(intent);
                            }
                        }
                    }
                });
    }

    /**
     * 打开大咖房间
     */
    private void openBigRoom(int anchorId) {
        //获取房间号，
        String userId = activity.getUserIdString();
        // Same request and count formatting as openBlindDate, but against the big-room endpoint,
        // and the first room opens VideoLiveActivity.
        String opId = String.valueOf(anchorId);
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("opId", opId);
        OkHttpUtils.post()
                .url("https://chat-server.example/app/getBigRoomByUser.html")
                .addParams("param", ParamEncoder.encode(map))
                .build()
                .execute(new ResponseCallback<BaseResponse<List<BigRoomListBean>>>() {
                    @Override
                    public void onResponse(BaseResponse<List<BigRoomListBean>> response, int id) {
                        if (response != null && response.m_istatus == 1) {
                            List<BigRoomListBean> beans = response.m_object;
                            if (beans != null && beans.size() > 0) {
                                if (beans != null) {
                                    int number = beans.get(0).viewerCount;
                                    double numberTemp = Math.random() * 9 + 1;
                                    int randomNumber = (int) (numberTemp * 10);
                                    String countNumber;
                                    if (number >= 10000){
                                        // The same rounding as the blind-date count. For example,
                                        // 10001 rounds up to 1.1 because RoundingMode.UP raises
                                        // any nonzero remainder.
                                        BigDecimal bigDecimalTemp = new BigDecimal(number).divide(new BigDecimal(10000), 1, RoundingMode.UP);
                                        countNumber = bigDecimalTemp + activity.getString(R.string.number_ten_thousand);

                                    }else {
                                        countNumber = "";
                                        if (number < 50){
                                            countNumber += String.valueOf(randomNumber);
                                        }else {
                                            countNumber += number;
                                        }
                                    }
                                    // The extras match the blind-date screen's, so both room
                                    // screens read the same keys.
                                    Intent intent = new Intent(activity, VideoLiveActivity.class);
                                    intent.putExtra("from_type",0);
                                    intent.putExtra("actor_id", beans.get(0).t_user_id);
                                    intent.putExtra("room_id", beans.get(0).t_room_id);
                                    intent.putExtra("chat_room_id", beans.get(0).t_chat_room_id);
                                    intent.putExtra("number",countNumber);
                                    activity.startActivity(intent);
                                }
                            }
                        }
                    }
                });
    }

    //banner适配器
    public class BannerHolder implements com.bigkoo.convenientbanner.CBPageAdapter.Holder<BannerBean> {

        /**
         * Set by createView and then used by UpdateUI, so the banner must call createView on a
         * holder before UpdateUI. Each holder therefore serves one page view.
         */
        private ImageView bannerImage;

        @Override
        public View createView(Context context) {
            // FIT_XY stretches each banner image to fill the page, whatever its aspect ratio.
            bannerImage = new ImageView(context);
            bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
            return bannerImage;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerBean data) {
            // Loads with the adapter's activity rather than the context passed in. Each page shows
            // the t_img_url of the entry at its position.
            ImageLoader.loadImage(activity, data.t_img_url, bannerImage);
        }
    }

}
