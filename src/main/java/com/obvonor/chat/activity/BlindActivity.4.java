package com.obvonor.chat.activity;

import android.app.Dialog;
import com.zhy.http.okhttp.OkHttpUtils;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;
import com.alibaba.fastjson.JSON;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.obvonor.chat.R;
import com.obvonor.chat.adapter.BigRoomTextAdapter;
import com.obvonor.chat.adapter.GiftAdapter;
import com.obvonor.chat.adapter.GoldAdapter;
import com.obvonor.chat.adapter.ShareAdapter;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseListResponse;
import com.obvonor.chat.bean.BigRoomTextBean;
import com.obvonor.chat.bean.CustomMessageBean;
import com.obvonor.chat.bean.GiftBean;
import com.obvonor.chat.bean.GoldBean;
import com.obvonor.chat.bean.ShareLayoutBean;
import com.obvonor.chat.layoutmanager.ViewPagerLayoutManager;
import com.obvonor.chat.listener.PageChangeListener;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.DensityUtil;
import com.obvonor.chat.util.LogUtil;
import com.obvonor.chat.util.ParamEncoder;
import com.obvonor.chat.shop.ToastUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlindActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.content_fl)
    FrameLayout content;@BindView(R.id.message_rv)
    RecyclerView mMessageRv;private BigRoomTextAdapter mTextRecyclerAdapter;private long mChatRoomId;
    private long mEnterTime;
    private CustomMessageBean bean;private List<GiftBean> mGiftBeans = new ArrayList<>();
    private int mMyGoldNumber;
    class EffectState {
        public int type;

        public String label;

        public String value;

        public boolean enabled = true;
    }
    /**
     * Turns QQ share results into a toast for success, failure or cancel.
     */
    class ShareListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            ToastUtil.showToast(getApplicationContext(), R.string.share_success);
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtil.showToast(getApplicationContext(), R.string.share_fail);
        }

        @Override
        public void onCancel() {
            ToastUtil.showToast(getApplicationContext(), R.string.share_cancel);
        }
    }
    /**
     * Shows the share sheet at the bottom, full screen width.
     */
    private void showShareDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogStyle_Dark_Background);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_share_layout, null);
        setDialogView(view, dialog);
        dialog.setContentView(view);
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = point.x;
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomPopupAnimation);
        }
        dialog.setCanceledOnTouchOutside(true);
        // Skipping show() while finishing avoids attaching a window to an activity that is going
        // away.
        if (!isFinishing()) {
            dialog.show();
        }
    }
    private void setDialogView(View view, final Dialog dialog) {
        TextView cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        RecyclerView content_rv = (RecyclerView) view.findViewById(R.id.content_rv);
        // Four columns, one row for the four share targets.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getBaseContext(), 4);
        content_rv.setLayoutManager(gridLayoutManager);
        final ShareAdapter shareAdapter = new ShareAdapter(this);
        content_rv.setAdapter(shareAdapter);
        shareAdapter.setOnShareItemClickListener(new ShareAdapter.OnShareItemClickListener() {
            @Override
            public void onShareItemClick(int position) {
                // Positions must follow the order of shareLayoutBeans below: WeChat, Moments, QQ,
                // QZone. The dialog is dismissed after any tap.
                if (position == 0) {// 微信分享
                    shareUrlToWeChat(false, true);
                } else if (position == 1) {// 朋友圈分享
                    shareUrlToWeChat(true, true);
                } else if(position ==2){//qq分享
                    shareUrlToQQ(true);
                }else if(position ==3){//qq空间
                    shareUrlToQZone(true);
                }
                dialog.dismiss();
            }
        });
        List<ShareLayoutBean> shareLayoutBeans = new ArrayList<>();
        shareLayoutBeans.add(new ShareLayoutBean("微信", R.drawable.share_wechat));
        shareLayoutBeans.add(new ShareLayoutBean("朋友圈", R.drawable.share_wechatfriend));
        shareLayoutBeans.add(new ShareLayoutBean("QQ", R.drawable.share_qq));
        shareLayoutBeans.add(new ShareLayoutBean("QQ空间", R.drawable.share_qzone));
        shareAdapter.setItems(shareLayoutBeans);
    }
    /**
     * Receives chat-room messages from JMessage. Text messages go to the list, and custom messages
     * go to the gift or score handlers.
     */
    public void onEventMainThread(ChatRoomMessageEvent event) {
        List<cn.jpush.im.android.api.model.Message> msgs = event.getMessages();
        // Only batches of one to ten messages are handled. A null, empty or larger batch is
        // dropped whole, including any text or gift messages in it.
        if (msgs != null && msgs.size() > 0&&msgs.size()<=10) {
            LogUtil.i("新的聊天室信息");
            for (cn.jpush.im.android.api.model.Message msg : msgs) {
                switch (msg.getContentType()) {
                    case text:
                        // Messages created at or before mEnterTime are skipped, so nothing sent
                        // before this screen opened is replayed. A message with a timestamp equal
                        // to mEnterTime is skipped too.
                        if (msg.getCreateTime() > mEnterTime) {
                            LogUtil.i("礼物时间大于进入时间");
                            addTextAdapterBean(msg);
                        }else{
                            LogUtil.i("礼物时间小于进入时间");
                        }
                        break;
                    case custom:
                        LogUtil.i("新的聊天室自定义消息: ");
                        CustomContent customContent = (CustomContent) msg.getContent();
                        // The same enter-time rule as for text keeps old gift messages from
                        // replaying their animations.
                        if (msg.getCreateTime() > mEnterTime) {
                            LogUtil.i("礼物时间大于进入时间");
                            parseCustomMessage(customContent);
                        }else{
                            LogUtil.i("礼物时间小于进入时间");
                        }
                        break;
                }
            }
        }
    }

    private void sendTextMessage(String strInput) {
        Conversation con = JMessageClient.getChatRoomConversation(mChatRoomId);
        // If no local chat-room conversation exists, one is created. The result is still
        // null-checked before use.
        if (con == null) {
            con = Conversation.createChatRoomConversation(mChatRoomId);
        }
        if (con != null) {
            final cn.jpush.im.android.api.model.Message message = con.createSendTextMessage(strInput);
            if (message != null) {
                message.setOnSendCompleteCallback(new BasicCallback() {
                    @Override
                    public void gotResult(int responseCode, String responseDesc) {
                        // Sent text is added to the list only after the send completes with code
                        // 0. A failed send is logged and never shown.
                        if (responseCode == 0) {
                            LogUtil.i("聊天室消息发送成功");
                            addTextAdapterBean(message);
                        } else {
                            LogUtil.i("聊天室消息发送失败responseCode: " + responseCode + "  " + responseDesc);
                        }
                    }
                });
                JMessageClient.sendMessage(message);
            }
        }
    }private void sendTextMessage1() {
        Conversation con = JMessageClient.getChatRoomConversation(mChatRoomId);
        if (con == null) {
            con = Conversation.createChatRoomConversation(mChatRoomId);
        }
        if (con != null) {
            final cn.jpush.im.android.api.model.Message message = con.createSendTextMessage("关注你了！");
            if (message != null) {
                message.setOnSendCompleteCallback(new BasicCallback() {
                    @Override
                    public void gotResult(int responseCode, String responseDesc) {
                        if (responseCode == 0) {
                            LogUtil.i("聊天室消息发送成功");
                            addTextAdapterBean(message);
                        } else {
                            LogUtil.i("聊天室消息发送失败responseCode: " + responseCode + "  " + responseDesc);
                        }
                    }
                });
                JMessageClient.sendMessage(message);
            }
        }
    }
    private void addTextAdapterBean(cn.jpush.im.android.api.model.Message message) {
        TextContent textContent = (TextContent) message.getContent();
        String text = textContent.getText();
        LogUtil.i("新的聊天室文本消息: " + text);
        // Text messages with empty text, or with a sender lacking a nickname, are dropped without
        // a message to the user.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        UserInfo userInfo = message.getFromUser();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getNickname())) {
            return;
        }
        BigRoomTextBean bigRoomTextBean = new BigRoomTextBean();
        bigRoomTextBean.nickName = userInfo.getNickname();
        bigRoomTextBean.content = text;
        bigRoomTextBean.type = 1;
        bigRoomTextBean.userInfo = userInfo;
        mTextRecyclerAdapter.addBean(bigRoomTextBean);
        mMessageRv.smoothScrollToPosition(mTextRecyclerAdapter.getLastIndex());
    }
    private void sendIMCustomMessage(CustomMessageBean customMessageBean) {
        Conversation con = JMessageClient.getChatRoomConversation(mChatRoomId);
        if (con == null) {
            con = Conversation.createChatRoomConversation(mChatRoomId);
        }
        if (con != null) {
            final cn.jpush.im.android.api.model.Message message;
            String data = JSON.toJSONString(customMessageBean);
            CustomContent customContent = new CustomContent();

            // Receivers read the JSON back from this same "custom" key in parseCustomMessage.
            customContent.setStringValue("custom", data);
            message = con.createSendMessage(customContent);
            if (message != null) {
                message.setOnSendCompleteCallback(new BasicCallback() {
                    @Override
                    public void gotResult(int responseCode, String responseDesc) {
                        if (responseCode == 0) {
                            LogUtil.i("发送礼物自定义消息成功");
                        } else {
                            LogUtil.i("发送礼物自定义消息失败");
                        }
                    }
                });
                MessageSendingOptions options = new MessageSendingOptions();
                // Custom messages are sent without a notification to receivers.
                options.setShowNotification(false);
                JMessageClient.sendMessage(message, options);
            }
        }
    }
    private void parseCustomMessage(CustomContent customContent) {
        try {
            // The key "custom" must match the key written in sendIMCustomMessage.
            String custom = customContent.getStringValue("custom");
            CustomMessageBean customMessageBean = JSON.parseObject(custom, CustomMessageBean.class);
            if (customMessageBean != null) {
                // Type "0" is a gold gift, and its gift_name is replaced with the local gold label
                // before animating. Type "1" also runs the full gift animation. Any other value is
                // read as a PK score change. A null type throws and is swallowed by the catch
                // below, dropping that message.
                if (customMessageBean.type.equals("0")) {//金币动画
                    customMessageBean.gift_name = getResources().getString(R.string.gold);
                    showGiftAnim(customMessageBean);
                } else if (customMessageBean.type.equals("1")) {//礼物动画
                    showGiftAnim(customMessageBean);
                    loadAnimation(customMessageBean);
                } else {//主播Pk积分变化
                    changePkScore(customMessageBean.anthor_score,customMessageBean.pk_anthor_score);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void getGiftList() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserId_2());
        OkHttpUtils.post().url("http://app.example/app/getGiftList.html").addParams("param", ParamEncoder.encode(map)).build().execute(new ResponseCallback<BaseListResponse<GiftBean>>(){
            @Override
        public void onResponse(BaseListResponse<GiftBean> baseListResponse, int i) {
            // Only status 1 with a non-empty list replaces mGiftBeans. Any other response keeps
            // the gifts already loaded.
            if(baseListResponse==null||baseListResponse.m_istatus !=1){
                return;
            }
            List<GiftBean> list = baseListResponse.m_object;
            if(list==null||list.size()<=0){
                return;
            }
            // Replacing the list reference rather than its contents keeps pages already built on
            // the old list valid.
            mGiftBeans = list;
        }}
        );
    }
    /**
     * Opens the reward dialog at the bottom, full width. type and index are passed through
     * unchanged to reWardGift and reWardGold.
     */
    private void showRewardDialog(final int type, final String index) {
        final Dialog dialog = new Dialog(this, R.style.DialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_gift_layout, null);
        setGiftDialogView(view, dialog, type, index);
        dialog.setContentView(view);
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = point.x;
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomPopupAnimation);
        }
        dialog.setCanceledOnTouchOutside(true);
        if (!isFinishing()) {
            dialog.show();
        }
    }
    /**
     * Builds the gift tab and the gold tab. The gift tab is selected at open, and the tab
     * selection decides which item the reward button sends.
     */
    private void setGiftDialogView(View view, final Dialog dialog, final int type, final String index) {
        final RecyclerView gift_rv = (RecyclerView) view.findViewById(R.id.gift_rv);
        final RecyclerView red_rv = (RecyclerView) view.findViewById(R.id.red_rv);
        final LinearLayout indicator_ll = (LinearLayout) view.findViewById(R.id.indicator_ll);
        final TextView gift_tv = (TextView) view.findViewById(R.id.gift_tv);
        final TextView red_tv = (TextView) view.findViewById(R.id.red_tv);
        TextView gold_tv = (TextView) view.findViewById(R.id.gold_tv);
        TextView charge_tv = (TextView) view.findViewById(R.id.charge_tv);
        final TextView reward_tv = (TextView) view.findViewById(R.id.reward_tv);
        gift_tv.setSelected(true);
        red_tv.setSelected(false);
        gift_rv.setVisibility(View.VISIBLE);
        red_rv.setVisibility(View.GONE);
        indicator_ll.setVisibility(View.VISIBLE);
        getMyGold(gold_tv);
        //根据分页数量,页数,初始化分页数据
        List<List<GiftBean>> pageList = new ArrayList<>();
        // With no gifts loaded, pageList stays empty, so the adapter gets no data and no
        // indicators are added.
        if (mGiftBeans != null && mGiftBeans.size() > 0) {
            // Gifts are split into pages of 8. For example, 19 gifts give myPage 2 and excess 3,
            // so the pages are [0,8), [8,16) and [16,19). With fewer than 8 gifts the whole list
            // becomes the single page.
            int myPage = mGiftBeans.size() / 8;
            int excess = mGiftBeans.size() % 8;
            if (myPage > 0) {
                for (int y = 1; y <= myPage; y++) { //为page赋值
                    // Pages are subList views of the current mGiftBeans, not copies. getGiftList
                    // assigns a new list instead of changing this one, so the pages of an open
                    // dialog stay valid.
                    pageList.add(y - 1, mGiftBeans.subList((y - 1) * 8, y * 8));
                }
                if (excess != 0) {
                    pageList.add(myPage, mGiftBeans.subList(myPage * 8, mGiftBeans.size()));
                }
            } else { //不足一页，只有一页的情况
                pageList.add(0, mGiftBeans);
            }
        }
        //创建适配器,设置相关参数
        final List<ImageView> indicators = new ArrayList<>();
        ViewPagerLayoutManager viewPagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.HORIZONTAL);
        gift_rv.setLayoutManager(viewPagerLayoutManager);
        final GiftAdapter giftAdapter = new GiftAdapter(this);
        gift_rv.setAdapter(giftAdapter);
        if (pageList.size() > 0) {
            giftAdapter.setData(pageList);
            for (int i = 0; i < pageList.size(); i++) {
                ImageView indicator = new ImageView(getApplicationContext());
                int width = DensityUtil.dp2px(getApplicationContext(), 6.0F);
                int height = DensityUtil.dp2px(getApplicationContext(), 6.0F);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                params.leftMargin = 10;
                indicator.setLayoutParams(params);
                // The first page starts selected, so only the first indicator begins white.
                if (i == 0) {
                    indicator.setImageResource(R.drawable.shape_gift_indicator_white_back);
                } else {
                    indicator.setImageResource(R.drawable.shape_gift_indicator_gray_back);
                }
                indicators.add(indicator);
                indicator_ll.addView(indicator);
            }
        }
        //设置翻页监听,更新指示器
        viewPagerLayoutManager.setPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int pad, boolean isNext) {
                // One indicator exists per page. The page index pad turns its indicator white and
                // all others gray.
                if (indicators.size() > 0) {
                    for (int i = 0; i < indicators.size(); i++) {
                        if (i == pad) {
                            indicators.get(i).setImageResource(R.drawable.shape_gift_indicator_white_back);
                        } else {
                            indicators.get(i).setImageResource(R.drawable.shape_gift_indicator_gray_back);
                        }
                    }
                }
            }

            @Override
            public void onPageorientation(boolean isNext, int pad) {
            }

            @Override
            public void onPageScrollStateIdle() {
            }
        });
        // The gold options come from getLocalRedList, shown in a grid of three columns.
        red_rv.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        final GoldAdapter goldAdapter = new GoldAdapter(this);
        red_rv.setAdapter(goldAdapter);
        goldAdapter.setData(getLocalRedList());
        gift_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the tab that is already selected changes nothing.
                if (!gift_tv.isSelected()) {
                    gift_tv.setSelected(true);
                    red_tv.setSelected(false);
                    gift_rv.setVisibility(View.VISIBLE);
                    red_rv.setVisibility(View.GONE);
                    indicator_ll.setVisibility(View.VISIBLE);
                }
            }
        });
        red_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!red_tv.isSelected()) {
                    red_tv.setSelected(true);
                    gift_tv.setSelected(false);
                    red_rv.setVisibility(View.VISIBLE);
                    gift_rv.setVisibility(View.GONE);
                    // INVISIBLE keeps the indicator row's space, so the dialog height does not
                    // change when switching tabs.
                    indicator_ll.setVisibility(View.INVISIBLE);
                }
            }
        });
        // The dialog is closed after starting ChargeActivity.
        charge_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ChargeActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        // GiftBean objects are shared between the pages and mGiftBeans. Clearing isSelected here
        // makes the next dialog open with no gift preselected.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mGiftBeans != null && mGiftBeans.size() > 0) {
                    for (GiftBean giftBean : mGiftBeans) {
                        giftBean.isSelected = false;
                    }
                }
            }
        });
        reward_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected tab decides whether a gift or a gold amount is rewarded. Each path
                // needs a selection and enough balance.
                if (gift_tv.isSelected()) {
                    GiftBean giftBean = giftAdapter.getSelectedItem();
                    if (giftBean == null) {
                        ToastUtil.showToast(getApplicationContext(), R.string.please_select_gift);
                        return;
                    }
                    int gold = giftBean.t_gift_gold;
                    // Checked against the balance held in mMyGoldNumber. A cost equal to the
                    // balance is allowed; only a larger one is refused.
                    if (gold > mMyGoldNumber) {//余额不足
                        ToastUtil.showToast(getApplicationContext(), R.string.gold_not_enough);
                        return;
                    }
                    reWardGift(giftBean, type, index);
                } else {
                    GoldBean goldBean = goldAdapter.getSelectedItem();
                    if (goldBean == null) {
                        ToastUtil.showToast(getApplicationContext(), R.string.please_select_gold);
                        return;
                    }
                    int goldNumber = goldBean.goldNumber;
                    if (goldNumber > mMyGoldNumber) {//余额不足
                        ToastUtil.showToast(getApplicationContext(), R.string.gold_not_enough);
                        return;
                    }
                    reWardGold(goldBean.goldNumber, index);
                }
                // Reached only after a reward call. Every early return above leaves the dialog
                // open so the user can pick again.
                dialog.dismiss();
            }
        });
    }
}
