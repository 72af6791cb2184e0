/*
 * Shows the details of one invitation, passed in through the intent extra "invitebead". It lets
 * the current user apply to join that invitation and lists the users who joined, in a paged
 * pull-to-refresh list. onContentAdded binds the views, reads the bean and starts two separate
 * requests. getLiveCat fetches the user's join state and writes it into interest_tv as text, and
 * getLiveList loads participant page 1. The text of interest_tv also serves as the join state: its
 * click handler branches on that text, and saveInterest changes it after a successful application.
 * Paging state lives in mCurrentPage and myInviteBeans, which the refresh and load-more callbacks
 * share.
 */
package com.obvonor.chat.activity;

import android.app.Dialog;
import com.zhy.http.okhttp.OkHttpUtils;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obvonor.chat.R;
import com.obvonor.chat.adapter.MyInviteAdapter;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.base.ClickGuard;
import com.obvonor.chat.bean.InviteByIdBean;
import com.obvonor.chat.bean.InviteListBean;
import com.obvonor.chat.bean.MyInviteBean;
import com.obvonor.chat.bean.PageBean;
import com.obvonor.chat.helper.ImageLoader;
import com.obvonor.chat.helper.LocationUtils;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.DensityUtil;
import com.obvonor.chat.util.ParamEncoder;
import com.obvonor.chat.shop.ToastUtil;

import okhttp3.Call;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteDetaActivity extends BaseActivity {

    @BindView(R.id.head_img)
    ImageView head_img;
    @BindView(R.id.three_rv)
    LinearLayout three_rv;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.gender_iv)
    ImageView gender_iv;
    @BindView(R.id.age_tv)
    TextView age_tv;
    @BindView(R.id.distance_tv)
    TextView distance_tv;
    @BindView(R.id.menu_title_tv)
    TextView menu_title_tv;
    @BindView(R.id.menu_count_tv)
    TextView menu_count_tv;
    @BindView(R.id.menu_impowon_tv)
    TextView menu_impowon_tv;
    @BindView(R.id.menu_pick_tv)
    TextView menu_pick_tv;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.site_tv)
    TextView site_tv;
    @BindView(R.id.dutch_tv)
    TextView dutch_tv;
    @BindView(R.id.interest_tv)
    TextView interest_tv;
    @BindView(R.id.sex_back)
    LinearLayout sex_back;
    @BindView(R.id.pic1)
    ImageView pic1;
    @BindView(R.id.pic2)
    ImageView pic2;
    @BindView(R.id.pic3)
    ImageView pic3;
    @BindView(R.id.content_rv)
    RecyclerView content_rv;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;  //列表刷新加载
    @BindView(R.id.no_number)
    TextView no_number;
    /**
     * Invitation being shown. It is set once from the intent and is read by every request for its
     * t_id.
     */
    InviteListBean bean;
    @BindView(R.id.gxq)
    TextView gxq;

    MyInviteAdapter myInviteAdapter;
    /**
     * Participant rows gathered across pages. Refresh clears the list and load-more appends to it,
     * then the whole list is handed to the adapter each time.
     */
    List<MyInviteBean> myInviteBeans=new ArrayList<>();
    /**
     * Last page loaded with data. Load-more asks for mCurrentPage+1 and only advances this after
     * that page returns, so a failed load asks for the same page again.
     */
    private int mCurrentPage = 1;        // 当前页,1开始

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_iniire_deta);
    }

    @Override
    protected void onContentAdded() {
        ButterKnife.bind(this);
        // Must come before setTitle, getLiveCat, inittView and getLiveList, because they all
        // dereference bean.
        bean= (InviteListBean) getIntent().getSerializableExtra("invitebead");
        setTitle(bean.t_title);
        // Both requests are asynchronous; their results arrive in callbacks after onContentAdded
        // has returned.
        getLiveCat();
        inittView();
        // The first load is treated as a refresh of page 1, so its callback clears the list and
        // resets paging.
        getLiveList(mRefreshLayout,true,1);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getLiveList(refreshLayout,true,1);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Passes the next page number without changing mCurrentPage; only the success
                // callback increments it.
                getLiveList(refreshLayout,false,mCurrentPage+1);
            }
        });

        // A grid with one column lays the rows out as a plain vertical list.
        GridLayoutManager layoutManager=new GridLayoutManager(mContext,1);
        content_rv.setLayoutManager(layoutManager);
        myInviteAdapter=new MyInviteAdapter(this);
        content_rv.setAdapter(myInviteAdapter);

    }

    private void inittView() {

        if(bean!=null){
            // When the current user owns the invitation, the apply button is hidden and the
            // participant list and its header are shown.
            if (String.valueOf(bean.t_user_id).equals(getUserIdString())){
                interest_tv.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
                gxq.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(bean.t_handImg)){

                ImageLoader.loadHeadImage(mContext,bean.t_handImg, head_img);
            }else{
                head_img.setImageResource(R.drawable.default_head_img);
            }
            name_tv.setText(bean.t_nickName);
            // An age of zero or less leaves the age label as the layout set it.
            if (bean.t_age>0){
                age_tv.setText(String.valueOf(bean.t_age));
            }

            if (bean.t_sex==0){
                gender_iv.setImageResource(R.drawable.male_white);
                Drawable d = mContext.getResources().getDrawable(R.drawable.shape_pink_back);
                sex_back.setBackgroundDrawable(d);
            }else{
                gender_iv.setImageResource(R.drawable.female_white);
                Drawable d = mContext.getResources().getDrawable(R.drawable.shape_blue_back);
                sex_back.setBackgroundDrawable(d);
            }

            // t_create_time holds epoch milliseconds as a string; a non-numeric value throws
            // NumberFormatException here. The non-Latin prefix in the pattern is not a pattern
            // letter, so it is printed as-is before the date.
            long time=Long.parseLong(bean.t_create_time);
            Date date2=new Date(time);
            SimpleDateFormat format2 = new SimpleDateFormat("创建时间：yyyy-MM-dd");
            distance_tv.setText(format2.format(date2));

            menu_title_tv.setText(bean.t_title);
            menu_count_tv.setText(bean.t_description);

            // A code outside the listed ones leaves the label unchanged, and the same holds for
            // the sex, traffic and pay blocks below.
            if (bean.t_time_select==1){
                time_tv.setText("不限时间");
            }else   if (bean.t_time_select==2){
                time_tv.setText("平常周末");
            }else   if (bean.t_time_select==3){
                time_tv.setText("指定时间");
            }

            if (bean.t_invite_sex==0){
                menu_impowon_tv.setText("限女性");
            }else  if (bean.t_invite_sex==1){
                menu_impowon_tv.setText("限男性");
            }else  if (bean.t_invite_sex==2){
                menu_impowon_tv.setText("不限");
            }

            if (bean.t_traffic==0){
                menu_pick_tv.setText("不接送");
            }else  if (bean.t_traffic==1){
                menu_pick_tv.setText("负责接送");
            }else  if (bean.t_traffic==2){
                menu_pick_tv.setText("需要人接送");
            }

            site_tv.setText(bean.t_invite_site);

            if (bean.t_pay_type==1){
                dutch_tv.setText("我买单");
            }else   if (bean.t_pay_type==2){
                dutch_tv.setText("AA制");
            }else   if (bean.t_pay_type==3){
                dutch_tv.setText("你买单");
            }

            // Pictures are one string separated by semicolons; for example "a.jpg;b.jpg" gives two
            // entries and fills pic1 and pic2.
            List<String> lists = Arrays.asList(bean.t_picture.split(";"));
            int width = DensityUtil.dp2px(mContext, 110.0F);
            int height = DensityUtil.dp2px(mContext, 110.0F);

            // Only lists of one, two or three entries fill pictures. Any other count takes the
            // last branch and hides all three images. Each image loads at 110dp square.
            if (lists.size()>0&&lists.size()==1){
                ImageLoader.loadImage(mContext,lists.get(0),pic1,5,width,height);
                pic1.setVisibility(View.VISIBLE);
            }else   if (lists.size()>0&&lists.size()==2){
                ImageLoader.loadImage(mContext,lists.get(0),pic1,5,width,height);
                ImageLoader.loadImage(mContext,lists.get(1),pic2,5,width,height);
                pic1.setVisibility(View.VISIBLE);
                pic2.setVisibility(View.VISIBLE);
            }else   if (lists.size()>0&&lists.size()==3){
                ImageLoader.loadImage(mContext,lists.get(0),pic1,5,width,height);
                ImageLoader.loadImage(mContext,lists.get(1),pic2,5,width,height);
                ImageLoader.loadImage(mContext,lists.get(2),pic3,5,width,height);
                pic1.setVisibility(View.VISIBLE);
                pic2.setVisibility(View.VISIBLE);
                pic3.setVisibility(View.VISIBLE);
            }else{
                pic1.setVisibility(View.GONE);
                pic2.setVisibility(View.GONE);
                pic3.setVisibility(View.GONE);
            }
        }

        // The handler branches on the label's current text, which getLiveCat and saveInterest set.
        // Only the "感兴趣" state opens the apply dialog; the other known states show a toast, and
        // unknown text does nothing.
        interest_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newPwd=interest_tv.getText().toString().trim();
                if (newPwd.equals("感兴趣")){
                    showInviteDialog();
                }else if (newPwd.equals("申请中")){
                    ToastUtil.showToast(getApplicationContext(),"已经申请，等待对方同意");
                }else  if (newPwd.equals("已加入,请按时赴约")){
                    ToastUtil.showToast(getApplicationContext(),"已经加入，请勿重复加入");
                }else  if (newPwd.equals("已拒绝")){
                    ToastUtil.showToast(getApplicationContext(),"已被拒绝，不能再申请");
                }

            }
        });

        head_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops rapid repeat taps, so a double tap opens one profile screen.
                if (ClickGuard.isFastClick()) return;

                // A profile opens only for a positive user id.
                if (bean.t_user_id > 0) {
                    Intent mIntent = new Intent(mContext, ActorInfoOneActivity.class);
                    mIntent.putExtra("actor_id", bean.t_user_id);
                    mContext.startActivity(mIntent);
                }
            }
        });

    }

    /**
     * Builds the confirm dialog from its own layout and attaches its listeners before setting it
     * as content.
     */
    private void showInviteDialog() {
        Dialog dialog = new Dialog(this, R.style.DialogStyle_Dark_Background);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_invite_deta_layout, null);
        setDialoginviteView(view,dialog);
        dialog.setContentView(view);
        // 设置宽度
        Point outSize = new Point();
        // The dialog is sized to the full display width and centered.
        getWindowManager().getDefaultDisplay().getSize(outSize);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = outSize.x;
            window.setGravity(Gravity.CENTER);
        }
        // Only the dialog's own buttons can close it; a touch outside it is ignored.
        dialog.setCanceledOnTouchOutside(false);
        // 当前页面现在是finishing状态并且未被销毁，则不显示
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 绑定视图数据并设置监听事件
     *
     * @param view
     */
    private void setDialoginviteView(View view ,Dialog dialog) {

        TextView set_tv = (TextView) view
                .findViewById(R.id.set_tv);
        set_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveInterest(dialog);
            }
        });



        TextView clocse_tv=(TextView) view
                .findViewById(R.id.clocse_tv);
        clocse_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }


    /**
     * 新增感兴趣
     */
    private void saveInterest(Dialog dialog) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", getUserIdString());
        params.put("inviteId", String.valueOf(bean.t_id));

        OkHttpUtils.post().url("https://invite-api.example/app/userJoinInvite.html")
                .addParams("param", ParamEncoder.encode(params))
                .build().execute(new ResponseCallback<BaseResponse>() {

            @Override
            public void onResponse(BaseResponse response, int id) {

                // Status 1 means the application was accepted, so the label moves to the pending
                // text that the click handler recognises.
                if (response != null &&response.m_istatus == 1) {
                    interest_tv.setText("申请中");
                    dialog.dismiss();
                }else {
                    if (response != null) {
                        ToastUtil.showCodeToast(getApplicationContext(),response.m_istatus);
                    }
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // A network error closes the dialog without changing the label, so the user can
                // try again.
                dialog.dismiss();
            }
        });
    }


    /**
     * Fetches this invitation by id, together with the device's latitude and longitude, to learn
     * the current user's join state.
     */
    private void getLiveCat() {
                     String lat = LocationUtils.getLatitude(mContext);
                     String lng = LocationUtils.getLongitude(mContext);

                     //根据id获取邀约
                    Map<String, String> params2 = new HashMap<String, String>();
                    params2.put("userId", getUserIdString());
                    params2.put("inviteId", String.valueOf(bean.t_id));
                    params2.put("lat",lat);
                    params2.put("lng",lng);

        OkHttpUtils.post().url("https://invite-api.example/app/getInviteById.html")
                .addParams("param", ParamEncoder.encode(params2))
                .build().execute(new ResponseCallback<BaseResponse<InviteByIdBean>>() {

            @Override
            public void onResponse(BaseResponse<InviteByIdBean> response, int id) {

                // isJoin maps 0 to pending, 1 to joined, 2 to not yet applied and 3 to refused.
                // Other values and failed responses leave the label as the layout set it.
                if (response != null && response.m_istatus == 1) {
                    InviteByIdBean m_object = response.m_object;
                    if (m_object.isJoin == 0) {
                        interest_tv.setText("申请中");
                    }else if (m_object.isJoin == 1){
                        interest_tv.setText("已加入,请按时赴约");
                    }else if (m_object.isJoin == 2){
                        interest_tv.setText("感兴趣");
                    }else if (m_object.isJoin == 3){
                        interest_tv.setText("已拒绝");
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // On a network error the exception message is shown to the user as a toast.
                ToastUtil.showToast(mContext, e.getMessage());
            }
        });
    }


    /**
     * Loads one page of participants; refresh tells whether to replace the list or append to it,
     * and page is the number sent to the server.
     */
    private void getLiveList(RefreshLayout refreshLayout, boolean refresh, int page) {
        // 加载参与邀约的用户
        Map<String, String> params = new HashMap<>();
        params.put("userId", getUserIdString());
        params.put("inviteId", String.valueOf(bean.t_id));
        params.put("page",String.valueOf(page));
        OkHttpUtils.post().url("https://invite-api.example/app/getJoinInviteUser.html")
                .addParams("param", ParamEncoder.encode(params))
                .build().execute(new ResponseCallback<BaseResponse<PageBean<MyInviteBean>>>() {

            @Override
            public void onResponse(BaseResponse<PageBean<MyInviteBean>> response, int id) {
                if (response != null &&response.m_istatus == 1) {
                    PageBean<MyInviteBean> object = response.m_object;
                    if (object != null) {
                        List<MyInviteBean> data1 = object.data;
                        if (data1 != null) {
                            int size1 = data1.size();
                            // A refresh resets paging to page 1 and replaces the accumulated rows
                            // instead of adding to them.
                            if (refresh) { // 下拉刷新
                                mCurrentPage = 1;
                                myInviteBeans.clear();
                                myInviteBeans.addAll(data1);
                                myInviteAdapter.setInvites(bean.t_id,myInviteBeans);
                                refreshLayout.finishRefresh();
                                // Ten or more rows mean there may be another page, so load-more is
                                // enabled again after an earlier no-more-data state.
                                if (size1 >= 10) {
                                    refreshLayout.resetNoMoreData();
                                    refreshLayout.setEnableLoadmore(true);
                                }
                            } else {
                                mCurrentPage += 1;
                                myInviteBeans.addAll(data1);
                                myInviteAdapter.setInvites(bean.t_id,myInviteBeans);

                                if (size1 >= 10) {
                                    refreshLayout.finishLoadmore();
                                }
                            }
                            // Fewer than ten rows ends paging. For example, a refresh returning 4
                            // rows or a load-more returning 7 marks the list as having no more
                            // data.
                            if (size1 < 10) {
                                refreshLayout.finishLoadmoreWithNoMoreData();
                            }
                            // Any successful page hides the empty notice, even one with zero rows.
                            no_number.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A failed status ends whichever gesture is running and shows the empty
                    // notice; the rows already loaded stay in the list.
                    if (refresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadmore();
                    }
                    no_number.setVisibility(View.VISIBLE);
                }
            }

            // On a network error only the running gesture is stopped; the list and the empty
            // notice stay as they were.
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (refresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }
}
