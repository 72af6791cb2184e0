/*
 * Shows a bottom-aligned profile card for the user whose id arrives in the "actor_id" argument,
 * and lets the viewer report, follow, open a profile page, or send a gift or a gold red envelope
 * to that user. onCreateView inflates the layout, and initViews starts separate POST requests
 * whose callbacks fill the views: the gift list, the follow status, the profile data, and a second
 * profile query that picks the gift button's label. That button's text also works as state:
 * loadConverUserInfo, giveGift and sendRedEnvelope write it, and its click handler reads it to
 * choose between opening ChatActivity and opening the gift picker. The picker reads giftList and
 * goldBalance, which are filled asynchronously, so what it offers depends on which responses have
 * already arrived when it opens.
 */
package com.obvonor.chat.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.im.android.api.jmrtc.JMRTCInternalUse;

import com.zhy.http.okhttp.OkHttpUtils;
import com.obvonor.chat.R;
import com.obvonor.chat.adapter.GoldAdapter;
import com.obvonor.chat.adapter.GiftAdapter;
import com.obvonor.chat.activity.ActorInfoOneActivity;
import com.obvonor.chat.activity.ChargeActivity;
import com.obvonor.chat.activity.ChatActivity;
import com.obvonor.chat.activity.ReportActivity;
import com.obvonor.chat.base.AppManager;
import com.obvonor.chat.base.BaseListResponse;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.BalanceBean;
import com.obvonor.chat.bean.BigUserBean;
import com.obvonor.chat.bean.ChatUserInfo;
import com.obvonor.chat.bean.CustomMessageBean;
import com.obvonor.chat.bean.GiftBean;
import com.obvonor.chat.bean.GoldBean;
import com.obvonor.chat.helper.ImageLoader;
import com.obvonor.chat.helper.LocationUtils;
import com.obvonor.chat.listener.PageChangeListener;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.layoutmanager.ViewPagerLayoutManager;
import com.obvonor.chat.util.DensityUtil;
import com.obvonor.chat.util.ParamEncoder;
import com.obvonor.chat.shop.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfoDialogFragment extends DialogFragment {
    private Context context;
    private ImageView headImage;
    private TextView nickView;
    private TextView ageView;
    private TextView jobView;
    private TextView idCardView;
    private TextView locationView;
    private TextView signView;
    private LinearLayout fanLayout;
    private TextView fanView;
    private LinearLayout giftLayout;
    private TextView giftView;
    private TextView giftDesView;
    private TextView givingGiftView;
    private TextView focusView;
    private TextView privateChatView;
    /**
     * Gift catalog written by loadGiftList. It starts empty and is replaced only when the server
     * returns a non-empty list, so a picker opened before that response has no gift pages.
     */
    private List<GiftBean> giftList= new ArrayList<>();
    /**
     * Viewer's spendable gold, written by loadGoldBalance. It stays 0 until a balance response
     * arrives, and the reward button checks every gift and envelope cost against it.
     */
    private int goldBalance;
    /**
     * Filled by giveGift after a successful gift with type "1" and the gift's id, name, still
     * image URL and gold cost.
     */
    private CustomMessageBean customMessage;
    private boolean enabled = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because the network callbacks later need a Context for resources,
        // ImageLoader and starting activities.
        context = getContext();
        // attachToRoot is false because the DialogFragment adds the returned view to its dialog
        // itself.
        View mRootView = inflater.inflate(R.layout.dialog_user_info_layout,container ,false);
        initViews(mRootView);
        return mRootView;
    }

    /**
     * Gives the dialog window a transparent background, pins it to the bottom and stretches it to
     * full width. The getActivity and WindowManager null checks skip only the gravity and width
     * step, not the background.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics d = new DisplayMetrics();
            if(getActivity()!=null){
                WindowManager windowManager = getActivity().getWindowManager();
                if(windowManager!=null){
                    windowManager.getDefaultDisplay().getMetrics(d);
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.gravity = Gravity.BOTTOM;
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    window.setAttributes(params);
                }
            }
        }
    }

    /**
     * Binds every view, then starts the gift-list and follow-status requests before it reads the
     * arguments. The two profile requests and the report handler are set up only when the bundle
     * holds an actor_id above zero; otherwise the card keeps its inflated content and tapping
     * report does nothing.
     */
    private void initViews(View mRootView) {
        headImage = mRootView.findViewById(R.id.head_iv);
        nickView = mRootView.findViewById(R.id.nick_tv);
        ageView = mRootView.findViewById(R.id.age_tv);
        jobView = mRootView.findViewById(R.id.job_tv);
        idCardView = mRootView.findViewById(R.id.id_card_tv);
        locationView = mRootView.findViewById(R.id.location_tv);
        signView = mRootView.findViewById(R.id.sign_tv);
        fanLayout = mRootView.findViewById(R.id.fan_ll);
        fanView = mRootView.findViewById(R.id.fan_tv);
        giftLayout = mRootView.findViewById(R.id.gift_ll);
        giftView = mRootView.findViewById(R.id.gift_tv);
        giftDesView = mRootView.findViewById(R.id.gift_des_tv);
        TextView reportView = mRootView.findViewById(R.id.report_tv);
        givingGiftView = mRootView.findViewById(R.id.giving_gift);
        focusView = mRootView.findViewById(R.id.focus);
        privateChatView = mRootView.findViewById(R.id.private_chat);
        loadGiftList();
        loadFollowStatus();
        Bundle bundle = getArguments();
        if(bundle != null){
            // getInt returns 0 when the key is absent, and the next check treats that the same as
            // having no user.
            final int actorId = bundle.getInt("actor_id");
            if(actorId > 0){
                loadUserInfo(actorId);
                loadConverUserInfo(actorId);
                // Captures actorId so ReportActivity receives the same id that the profile
                // requests used.
                reportView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context,ReportActivity.class);
                        intent.putExtra("actor_id",actorId);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Fetches the target user's profile and fills the card. The gift, follow and profile-button
     * listeners are attached only inside a successful response, so those three buttons do nothing
     * until that response arrives.
     */
    private void loadUserInfo(final int actorId) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", String.valueOf(actorId));
        OkHttpUtils.post()
                .url("https://app.service.example/app/getUserIndexData.html")
                .addParams("param", ParamEncoder.encode(paramsMap))
                .build()
                .execute(new ResponseCallback<BaseResponse<BigUserBean>>() {
                    @Override
                    public void onResponse(BaseResponse<BigUserBean> bigUserBeanBaseResponse, int id) {
                        // Only status 1 with a non-null object changes anything; every other reply
                        // leaves the layout as it was inflated.
                        if (bigUserBeanBaseResponse != null && bigUserBeanBaseResponse.m_istatus == 1) {
                            final BigUserBean userInfo = bigUserBeanBaseResponse.m_object;
                            if(userInfo != null){
                                String headImg = userInfo.t_handImg;
                                // A null or empty image path shows the bundled default avatar
                                // instead of calling ImageLoader.
                                if(!TextUtils.isEmpty(headImg)){
                                    ImageLoader.loadHeadImage(context, headImg, headImage);
                                }else{
                                    headImage.setImageResource(R.drawable.default_head_img);
                                }
                                nickView.setText(userInfo.t_nickName);
                                // The age, job, fan and gift views become visible only when their
                                // own check passes; otherwise they keep their inflated visibility.
                                if(userInfo.t_age>0){
                                    ageView.setText(String.valueOf(userInfo.t_age));
                                    ageView.setVisibility(View.VISIBLE);
                                }
                                String job = userInfo.t_vocation;
                                if(!TextUtils.isEmpty(job)){
                                    jobView.setText(job);
                                    jobView.setVisibility(View.VISIBLE);
                                }
                                String idCard = userInfo.t_idcard;
                                idCard = context.getResources().getString(R.string.chat_number_one) + idCard;
                                idCardView.setText(idCard);
                                String location = userInfo.t_city;
                                locationView.setText(location);

                                String signature = userInfo.t_autograph;
                                // A null or empty signature shows the lazy placeholder string.
                                if(!TextUtils.isEmpty(signature)){
                                    signView.setText(signature);
                                }else{
                                    signView.setText(context.getResources().getString(R.string.lazy));
                                }

                                int fans = userInfo.followCount;
                                // A count of zero still shows the fan row; only a negative count
                                // leaves it at its inflated visibility.
                                if(fans >= 0){
                                    fanView.setText(String.valueOf(fans));
                                    fanLayout.setVisibility(View.VISIBLE);
                                }

                                int role = userInfo.t_role;
                                // Role 1 selects the gift caption, and every other role value
                                // selects send_gift.
                                if(role == 1){
                                    giftDesView.setText(context.getText(R.string.gift));
                                }else{
                                    giftDesView.setText(context.getText(R.string.send_gift));
                                }
                                // totalMoney is a double, so the text always has a decimal part,
                                // for example 12.0.
                                double totalMoney = userInfo.totalMoney;
                                giftView.setText(String.valueOf(totalMoney));
                                giftLayout.setVisibility(View.VISIBLE);
                                // The label is read at click time, so it reflects whatever
                                // loadConverUserInfo, giveGift or sendRedEnvelope last wrote.
                                givingGiftView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // after a gift was given the button opens the private chat
                                        if(givingGiftView.getText().toString().trim().equals("私聊")) {
                                            // ChatActivity receives the target's nickname and id,
                                            // plus the viewer's head URL from LocationUtils and
                                            // the viewer id from getUserId, which can be "".
                                            int userId = getArguments().getInt("actor_id");
                                            String head_url = LocationUtils.getUserInfo(context).headUrl;
                                            Intent intent = new Intent(context, ChatActivity.class);
                                            intent.putExtra("title", userInfo.t_nickName);
                                            intent.putExtra("actor_id", userId);
                                            intent.putExtra("mine_head_url", head_url);
                                            intent.putExtra("mine_id", getUserId());
                                            context.startActivity(intent);
                                        }else{
                                            showGiftDialog();
                                        }
                                    }
                                });
                                // Each tap sends a new follow request. The label changes only when
                                // the reply message contains the success text.
                                focusView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        followUser();
                                    }
                                });
                                // Starts ActorInfoOneActivity with the actor_id taken from the
                                // arguments.
                                privateChatView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        int actorId= getArguments().getInt("actor_id");
                                        Intent intent =new Intent(context, ActorInfoOneActivity.class);
                                        intent.putExtra("actor_id",actorId);
                                        context.startActivity(intent);
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * Builds a new picker Dialog on every call. setupGiftView wires the view before
     * setContentView, and the window is then sized to the display's pixel width, bottom-aligned
     * and given the bottom popup animation.
     */
    private void showGiftDialog() {
        final Dialog dialog=new Dialog(context, R.style.DialogStyle);
        View view= LayoutInflater.from(context).inflate(R.layout.dialog_gift_layout,null);
        setupGiftView(view,dialog);
        dialog.setContentView(view);
        Display display=getActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        Window dialogWindow=dialog.getWindow();
        if(dialogWindow!=null){
            WindowManager.LayoutParams params=dialogWindow.getAttributes();
            params.width=point.x;
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.BottomPopupAnimation);
        }
        // Touching outside dismisses the picker, which also runs the dismiss listener that clears
        // the gift selections.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();//显示对话框
    }

    /**
     * Wires the picker: a paged gift list with dot indicators, a three-column grid of fixed gold
     * amounts, two tabs that switch between them, a charge link and the reward button. It always
     * opens on the gift tab and requests a fresh balance each time.
     */
    private void setupGiftView(View view, final Dialog dialog) {
        final RecyclerView giftRecycler=view.findViewById(R.id.gift_rv);
        final RecyclerView redRecycler=view.findViewById(R.id.red_rv);
        final LinearLayout indicatorLayout=view.findViewById(R.id.indicator_ll);
        final TextView giftTab=view.findViewById(R.id.gift_tv);
        final TextView redTab=view.findViewById(R.id.red_tv);
        TextView goldView=view.findViewById(R.id.gold_tv);
        TextView chargeView=view.findViewById(R.id.charge_tv);
        TextView rewardView=view.findViewById(R.id.reward_tv);
        giftTab.setSelected(true);
        redTab.setSelected(false);
        giftRecycler.setVisibility(View.VISIBLE);
        redRecycler.setVisibility(View.GONE);
        indicatorLayout.setVisibility(View.VISIBLE);
        // The balance text appears only once the response arrives. Until then goldBalance keeps
        // its previous value, which is 0 on the first open.
        loadGoldBalance(goldView);
        // split the gifts into pages of eight
        List<List<GiftBean>> giftLists=new ArrayList<>();
        // Pages are subList views backed by giftList, so they hold the same GiftBean objects the
        // dismiss listener walks. Example: 19 gifts give pageNum 2 and residue 3, so the pages
        // cover indexes 0–7, 8–15 and 16–18. Five gifts give pageNum 0 and one page holding the
        // whole list. An empty list gives no pages and no dots.
        if(giftList!=null&&giftList.size()>0){
            int pageNum=giftList.size()/8;
            int residue=giftList.size()%8;
            if(pageNum>0){
                for(int i=1;i<=pageNum;i++){
                    // The explicit add indices equal plain appending, because pages are added
                    // strictly in sequence.
                    List temp=giftList.subList((i-1)*8,8*i);
                    giftLists.add(i-1,temp);
                }
                if(residue!=0){
                    List temp = giftList.subList(pageNum*8,giftList.size());
                    giftLists.add(pageNum,temp);
                }
            }else{
                giftLists.add(0,giftList);
            }
        }
        // Holds one dot per page so onPageSelected can recolor them by index.
        final List<ImageView> dots = new ArrayList<>();
        // This layout manager's page-change callback drives the dot colors registered below.
        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(context, LinearLayoutManager.HORIZONTAL);
        giftRecycler.setLayoutManager(layoutManager);
        // Both adapters cast context to Activity, so a non-Activity context would throw
        // ClassCastException here.
        final GiftAdapter giftAdapter= new GiftAdapter((Activity) context);
        giftRecycler.setAdapter(giftAdapter);
        if(giftLists.size()>0){
            giftAdapter.setData(giftLists);
            for(int i=0;i<giftLists.size();i++){
                ImageView imageView = new ImageView(JMRTCInternalUse.getApplicationContext());
                // Each dot is a 6dp square converted to pixels; the 10 used for leftMargin is in
                // raw pixels.
                int width = DensityUtil.dp2px(JMRTCInternalUse.getApplicationContext(), 6);
                int height = DensityUtil.dp2px(JMRTCInternalUse.getApplicationContext(), 6);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,height);
                params.leftMargin = 10;
                imageView.setLayoutParams(params);
                // The first dot starts white because page 0 is shown first.
                if(i==0){
                    imageView.setImageResource(R.drawable.shape_gift_indicator_white_back);
                }else{
                    imageView.setImageResource(R.drawable.shape_gift_indicator_gray_back);
                }
                dots.add(imageView);
                indicatorLayout.addView(imageView);
            }
        }
        layoutManager.setPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageScrollStateIdle() {

            }

            @Override
            public void onPageorientation(boolean isBottom, int position) {

            }

            @Override
            public void onPageSelected(int pos, boolean isBottom) {
                // Paints the dot at pos white and all others gray. For example, with three pages
                // and pos 2 the dots become gray, gray, white; with no pages the list is empty and
                // nothing changes.
                if(dots.size()>0){
                    for(int i=0;i<dots.size();i++){
                        if(i==pos){
                            dots.get(i).setImageResource(R.drawable.shape_gift_indicator_white_back);
                        }else{
                            dots.get(i).setImageResource(R.drawable.shape_gift_indicator_gray_back);
                        }
                    }
                }
            }
        });

        // Three columns, so the six fixed amounts fill two rows.
        redRecycler.setLayoutManager(new GridLayoutManager(JMRTCInternalUse.getApplicationContext(),3));
        final GoldAdapter goldAdapter=new GoldAdapter((Activity) context);
        redRecycler.setAdapter(goldAdapter);
        List<GoldBean> goldList=buildGoldList();
        goldAdapter.setData(goldList);

        // Tapping the tab that is already selected does nothing. Switching back restores the gift
        // list and its dots.
        giftTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!giftTab.isSelected()){
                    giftTab.setSelected(true);
                    redTab.setSelected(false);
                    giftRecycler.setVisibility(View.VISIBLE);
                    redRecycler.setVisibility(View.GONE);
                    indicatorLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // INVISIBLE hides the dots but keeps their row's space in the layout, unlike the GONE used
        // for the recyclers.
        redTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!redTab.isSelected()){
                    redTab.setSelected(true);
                    giftTab.setSelected(false);
                    redRecycler.setVisibility(View.VISIBLE);
                    giftRecycler.setVisibility(View.GONE);
                    indicatorLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Opening ChargeActivity closes the picker, and a fresh balance is requested the next time
        // the picker opens.
        chargeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(JMRTCInternalUse.getApplicationContext(),ChargeActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        // Clears isSelected on every gift, whichever way this dialog closes, so a later picker
        // opens with no gift marked.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(giftList!=null&&giftList.size()>0){
                    for(GiftBean bean:giftList){
                        bean.isSelected=false;
                    }
                }
            }
        });
        // The selected tab decides whether a gift or an envelope is sent. A failed check shows a
        // toast and returns with the picker still open. Only a request that passes both checks
        // dismisses the picker, and it does so before the server answers. Example: with a balance
        // of 500, the 99 and 188 envelopes pass, but 520 gets the not-enough toast.
        rewardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(giftTab.isSelected()){
                    GiftBean giftBean=giftAdapter.getSelectedItem();
                    if(giftBean==null){
                        ToastUtil.showToast(JMRTCInternalUse.getApplicationContext(),R.string.please_select_gift);
                        return;
                    }
                    // The comparison is strictly greater-than, so a cost equal to the balance is
                    // allowed.
                    if(giftBean.t_gift_gold>goldBalance){
                        ToastUtil.showToast(JMRTCInternalUse.getApplicationContext(),R.string.gold_not_enough);
                        return;
                    }
                    giveGift(giftBean);
                }else{
                    GoldBean goldBean=goldAdapter.getSelectedItem();
                    if(goldBean==null){
                        ToastUtil.showToast(JMRTCInternalUse.getApplicationContext(),R.string.please_select_gold);
                        return;
                    }
                    if(goldBean.goldNumber>goldBalance){
                        ToastUtil.showToast(JMRTCInternalUse.getApplicationContext(),R.string.gold_not_enough);
                        return;
                    }
                    sendRedEnvelope(goldBean.goldNumber);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Asks the server for the viewer's balance, stores it in goldBalance and shows it after the
     * can_use_gold prefix. A failed or empty reply leaves both the old balance and the label's
     * visibility unchanged.
     */
    private void loadGoldBalance(final TextView goldView) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId",getUserId());
        OkHttpUtils.post()
                .url("https://app.service.example/app/getQueryUserBalance.html")
                .addParams("param", ParamEncoder.encode(paramsMap))
                .build()
                .execute(new ResponseCallback<BaseResponse<BalanceBean>>() {
                    @Override
                    public void onResponse(BaseResponse<BalanceBean> response, int id) {
                        if(response!=null&&response.m_istatus==1){
                            BalanceBean bean=response.m_object;
                            if(bean!=null){
                                goldBalance=bean.amount;
                                String balance=context.getResources().getString(R.string.can_use_gold)+goldBalance;
                                goldView.setText(balance);
                                goldView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * Resolves the viewer id from the AppManager chat user, or from the id stored by LocationUtils
     * when that chat user is null. It returns "" when AppManager has no instance or the chat
     * user's id is negative, and the requests then send that empty userId.
     */
    public String getUserId() {
        if(AppManager.getInstance()!=null){
            ChatUserInfo userInfo=AppManager.getInstance().getChatUserInfo();
            if(userInfo!=null){
                int id=userInfo.t_id;
                if(id>=0){
                    return String.valueOf(id);
                }
            }else{
                return String.valueOf(LocationUtils.getUserInfo(JMRTCInternalUse.getApplicationContext()).t_id);
            }
        }
        return "";
    }

    /**
     * Fixed red-envelope choices in display order: 99, 188, 520, 999, 1314 and 8888 gold, each
     * with its own drawable. The goldNumber of the selected item is the amount sendRedEnvelope
     * sends.
     */
    private List<GoldBean> buildGoldList() {
        List<GoldBean> beanList=new ArrayList<>();
        GoldBean bean1=new GoldBean();
        bean1.resourceId=R.drawable.reward_gold_one;
        bean1.goldNumber=99;
        GoldBean bean2=new GoldBean();
        bean2.resourceId=R.drawable.reward_gold_two;
        bean2.goldNumber=188;
        GoldBean bean3=new GoldBean();
        bean3.resourceId=R.drawable.reward_gold_three;
        bean3.goldNumber=520;
        GoldBean bean4=new GoldBean();
        bean4.resourceId=R.drawable.reward_gold_four;
        bean4.goldNumber=999;
        GoldBean bean5=new GoldBean();
        bean5.resourceId=R.drawable.reward_gold_five;
        bean5.goldNumber=1314;
        GoldBean bean6=new GoldBean();
        bean6.resourceId=R.drawable.reward_gold_six;
        bean6.goldNumber=8888;
        beanList.add(0,bean1);
        beanList.add(1,bean2);
        beanList.add(2,bean3);
        beanList.add(3,bean4);
        beanList.add(4,bean5);
        beanList.add(5,bean6);
        return beanList;
    }

    /**
     * Sends one unit of the chosen gift from the viewer to actor_id. On status 1 it records the
     * gift in customMessage, shows the success toast and relabels the gift button so its next tap
     * opens ChatActivity. Status -1 reports insufficient gold, and any other status or a null
     * response reports payment failure.
     */
    private void giveGift(final GiftBean gift) {
        Map<String, String> paramsMap = new HashMap<>();
        int actorId = getArguments().getInt("actor_id");
        paramsMap.put("userId",getUserId());
        paramsMap.put("coverConsumeUserId",String.valueOf(actorId));
        paramsMap.put("giftId",String.valueOf(gift.t_gift_id));
        // The gift quantity is always one per reward tap.
        paramsMap.put("giftNum","1");
        OkHttpUtils.post()
                .url("https://app.service.example/app/userGiveGift.html")
                .addParams("param", ParamEncoder.encode(paramsMap))
                .build()
                .execute(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        if(response != null){
                            if(response.m_istatus == 1){
                                customMessage=new CustomMessageBean();
                                customMessage.type="1";
                                customMessage.gift_id=gift.t_gift_id;
                                customMessage.gift_name=gift.t_gift_name;
                                customMessage.gift_gif_url=gift.t_gift_still_url;
                                customMessage.gold_number=gift.t_gift_gold;
                                ToastUtil.showToast(JMRTCInternalUse.getApplicationContext(),R.string.reward_success);
                                givingGiftView.setText("私聊");
                            }else{
                                if(response.m_istatus == -1){
                                    ToastUtil.showToast(JMRTCInternalUse.getApplicationContext(),R.string.gold_not_enough);
                                }else{
                                    ToastUtil.showToast(JMRTCInternalUse.getApplicationContext(),R.string.pay_fail);
                                }
                            }
                        }else{
                            ToastUtil.showToast(JMRTCInternalUse.getApplicationContext(),R.string.pay_fail);
                        }
                    }
                });
    }

    /**
     * Sends the chosen gold amount as a red envelope to actor_id. On status 1 it shows the success
     * toast and relabels the gift button the same way giveGift does. Status -1 reports
     * insufficient gold, other failing statuses show no toast, and a null response reports payment
     * failure.
     */
    private void sendRedEnvelope(final int gold) {
        Map<String, String> paramsMap = new HashMap<>();
        int actorId = getArguments().getInt("actor_id");
        paramsMap.put("userId",getUserId());
        paramsMap.put("coverConsumeUserId",String.valueOf(actorId));
        paramsMap.put("gold",String.valueOf(gold));
        OkHttpUtils.post()
                .url("https://app.service.example/app/sendRedEnvelope.html")
                .addParams("param", ParamEncoder.encode(paramsMap))
                .build()
                .execute(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        if(response != null){
                            if(response.m_istatus == 1){
                                CustomMessageBean bean=new CustomMessageBean();
                                bean.type="0";
                                bean.gold_number=gold;
                                bean.gift_name= context.getResources().getString(R.string.gold);
                                ToastUtil.showToast(JMRTCInternalUse.getApplicationContext(),R.string.reward_success);
                                givingGiftView.setText("私聊");
                            }else{
                                if(response.m_istatus == -1){
                                    ToastUtil.showToast(JMRTCInternalUse.getApplicationContext(),R.string.gold_not_enough);
                                }
                            }
                        }else{
                            ToastUtil.showToast(JMRTCInternalUse.getApplicationContext(),R.string.pay_fail);
                        }
                    }

                    // Defers to the base callback, with no handling of its own for network errors.
                    @Override
                    public void onError(okhttp3.Call request, Exception e, int id) {
                        super.onError(request, e, id);
                    }
                });
    }

    /**
     * Fetches the gift catalog once per card. A failed or empty reply keeps the current giftList.
     */
    private void loadGiftList() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId",getUserId());
        OkHttpUtils.post()
                .url("https://app.service.example/app/getGiftList.html")
                .addParams("param", ParamEncoder.encode(paramsMap))
                .build()
                .execute(new ResponseCallback<BaseListResponse<GiftBean>>() {
                    @Override
                    public void onResponse(BaseListResponse<GiftBean> response, int id) {
                        if(response!=null&&response.m_istatus==1){
                            List<GiftBean> beanList=response.m_object;
                            if(beanList!=null&&beanList.size()>0){
                                giftList=beanList;
                            }
                        }
                    }
                });
    }

    /**
     * Records that the viewer follows actor_id. Status 1 alone is not enough: the reply message
     * must also contain the success_str text before it is shown as a toast and the followed label
     * is set.
     */
    private void followUser() {
        Map<String, String> paramsMap = new HashMap<>();
        int actorId = getArguments().getInt("actor_id");
        paramsMap.put("userId",getUserId());
        paramsMap.put("coverFollowUserId",String.valueOf(actorId));
        OkHttpUtils.post()
                .url("https://app.service.example/app/saveFollow.html")
                .addParams("param", ParamEncoder.encode(paramsMap))
                .build()
                .execute(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        if(response!=null&&response.m_istatus==1){
                            String msg=response.m_strMessage;
                            if(!TextUtils.isEmpty(msg)) {
                                if (msg.contains(context.getResources().getString(R.string.success_str))){
                                    ToastUtil.showToast(JMRTCInternalUse.getApplicationContext(), msg);
                                    focusView.setText("已关注");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(okhttp3.Call request, Exception e, int id) {
                        super.onError(request, e, id);
                    }
                });
    }


    /**
     * Asks whether the viewer already follows actor_id. A result of 0 sets the not-followed label,
     * and any other value sets the followed label.
     */
    private void loadFollowStatus() {
        Map<String, String> paramsMap = new HashMap<>();
        int actorId = getArguments().getInt("actor_id");
        paramsMap.put("userId",getUserId());
        paramsMap.put("coverFollow",String.valueOf(actorId));
        OkHttpUtils.post()
                .url("https://app.service.example/app/getSpecifyUserFollow.html")
                .addParams("param", ParamEncoder.encode(paramsMap))
                .build()
                .execute(new ResponseCallback<BaseResponse<Integer>>() {
                    @Override
                    public void onResponse(BaseResponse<Integer> response, int id) {
                        if(response!=null&&response.m_istatus==1){
                            // m_object is an Integer that is unboxed here.
                            int status=response.m_object;
                            if(status==0){
                                focusView.setText("关注");
                            }else{
                                focusView.setText("已关注");
                            }
                        }
                    }
                });
    }

    /**
     * Asks the server for the target's data as seen by the viewer, and uses only totalMoney to
     * choose the gift button's label.
     */
    private void loadConverUserInfo(final int actorId) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId",getUserId());
        paramsMap.put("converUserId",String.valueOf(actorId));
        OkHttpUtils.post()
                .url("https://app.service.example/app/getConverUserIndexData.html")
                .addParams("param", ParamEncoder.encode(paramsMap))
                .build()
                .execute(new ResponseCallback<BaseResponse<BigUserBean>>() {
                    @Override
                    public void onResponse(BaseResponse<BigUserBean> response, int id) {
                        if(response!=null&&response.m_istatus==1){
                            BigUserBean bean=response.m_object;
                            if(bean!=null){
                                // Any positive total, for example 0.5, sets the label that makes
                                // the click open ChatActivity. A total of 0.0 sets the other
                                // label, whose click opens the gift picker.
                                if(bean.totalMoney>0){
                                    givingGiftView.setText("私聊");
                                }else{
                                    givingGiftView.setText("送礼物加好友");
                                }
                            }
                        }
                    }
                });
    }

}
