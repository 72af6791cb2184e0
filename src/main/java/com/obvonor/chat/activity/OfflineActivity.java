/*
 * Shows the details of one offline event and handles signing up for it. onContentAdded caches the
 * views, reads the event id from the intent and posts getOfflineById; that callback fills in the
 * title, charge, place, head counts, two images and date range. Dragging the DragFrame2Layout
 * calls saveFollow, which posts isEnableJoin and either opens EntryActivity on status 1 or shows a
 * toast for statuses 0, -1 and 2. The fields tid and price carry state from the detail request to
 * the sign-up request.
 */
package com.obvonor.chat.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;
import com.obvonor.chat.R;
import com.obvonor.chat.banner.DragFrame2Layout;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.OfflineBean;
import com.obvonor.chat.helper.ImageLoader;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.ParamEncoder;
import com.obvonor.chat.shop.ToastUtil;

import okhttp3.Call;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class OfflineActivity extends BaseActivity implements View.OnClickListener {

    private TextView title_tv;
    private TextView price_tv;
    private ImageView back_img;
    private ImageView offfline_img;
    private TextView site_tv;
    private TextView time_tv;
    private TextView number_total_tv;
    private TextView number_man_tv;
    private TextView number_woman_tv;
    private TextView max_players_tv;
    /**
     * String form of the event charge, set only by a successful detail response and passed on as
     * the PRICE extra when sign-up is allowed; it stays null until then.
     */
    String price;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_offline);
    }

    /**
     * Event id from the "tid" intent extra, 0 when the extra is absent; both requests send it as
     * activiteId.
     */
    private int tid;

    @Override
    protected void onContentAdded() {
        setTitle("倾心社交·活动详情");
        // The generated binding for this class stores only the target, so every view here is
        // looked up with findViewById instead.
        ButterKnife.bind(this);

        back_img = (ImageView) findViewById(R.id.back_img);
        offfline_img = (ImageView) findViewById(R.id.offfline_img);
        title_tv = (TextView) findViewById(R.id.title_tv);
        price_tv = (TextView) findViewById(R.id.price_tv);
        time_tv = (TextView) findViewById(R.id.time_tv);
        site_tv = (TextView) findViewById(R.id.site_tv);
        number_total_tv = (TextView) findViewById(R.id.number_total_tv);
        number_man_tv = (TextView) findViewById(R.id.number_man_tv);
        number_woman_tv = (TextView) findViewById(R.id.number_woman_tv);
        max_players_tv = (TextView) findViewById(R.id.max_players_tv);

        tid = getIntent().getIntExtra("tid",0);

        getOfflineInfo();

        DragFrame2Layout fouce_lin_t = (DragFrame2Layout) findViewById(R.id.fouce_lin_t);

        // Each drag fires a fresh isEnableJoin request; nothing here blocks repeated drags.
        fouce_lin_t.setOnDragListener(new DragFrame2Layout.OnDragListener() {
            @Override
            public void onDrag() {
                saveFollow();
            }
        });
    }

    @Override
    @OnClick
    public void onClick(View v) {}

    /**
     * 获得活动详情
     */
    private void getOfflineInfo() {
        // Both requests put userId and activiteId in a map, and ParamEncoder turns it into the
        // single "param" form field.
        Map<String,String> param = new HashMap<>();
        param.put("userId",getUserIdString());
        param.put("activiteId",String.valueOf(tid));
        OkHttpUtils.post().url("https://server.example/app/getOfflineById.html")
                .addParams("param", ParamEncoder.encode(param)).build()
                .execute(new ResponseCallback<BaseResponse<OfflineBean>>() {
                    @Override
                    public void onResponse(BaseResponse<OfflineBean> response, int id) {

                        // A null response or any status other than 1 returns early, so the views
                        // keep their layout defaults.
                        if (
                                response == null
                                || response.m_istatus != 1
                                ) {
                            return;
                        }

                        OfflineBean t = response.m_object;
                        if (t == null) {
                            return;
                        }
                        title_tv.setText(t.t_title);

                        Double charge = t.t_charge;    //金额
                        DecimalFormat df = new DecimalFormat("");

                        // The shown price is the formatted charge plus the unit text, while price
                        // keeps String.valueOf(charge), so a charge of 99.0 is stored as "99.0".
                        price_tv.setText(df.format(charge)+"朵玫瑰");
                        price = String.valueOf(charge);
                        site_tv.setText(t.t_place);

                        number_man_tv.setText(String.valueOf(t.boynum));
                        number_woman_tv.setText(String.valueOf(t.girlnum));
                        // The cap is shown as a separate suffix, so a maximum of 20 displays
                        // "/20人" beside the count.
                        max_players_tv.setText(String.valueOf("/" + t.t_max_num + "人"));

                        String back_url = t.t_cover_img;
                        String imgUrl = t.t_desciption_img;
                        ImageLoader.loadImage(OfflineActivity.this,back_url,back_img);
                        ImageLoader.loadImage(OfflineActivity.this,imgUrl,offfline_img);

                        // The total is the sum of both counts, so 3 men and 5 women show 8.
                        int number_total = t.boynum+t.girlnum;
                        number_total_tv.setText(String.valueOf(number_total));


                        // Both times are epoch milliseconds, and SimpleDateFormat renders them as
                        // yyyy-MM-dd in the device's default time zone, joined by "至".
                        long a = t.t_start_time;  //毫秒数
                        long b = t.t_end_time;    //毫秒数
                        Date dat_a = new Date(a);
                        Date dat_b = new Date(b);
                        // If formatting fails, the stack trace is printed and time_tv keeps its
                        // previous text.
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                             String front = sdf.format(dat_a);
                             String after = sdf.format(dat_b);
                            System.out.println(front);
                            time_tv.setText(front+"至"+after);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    /**
     * 报名
     */
    private void saveFollow() {
        Map<String, String> param = new HashMap<>();
        param.put("userId", getUserIdString());
        param.put("activiteId",String.valueOf( tid));
        OkHttpUtils.post().url("https://server.example/app/isEnableJoin.html").addParams("param", ParamEncoder.encode(param)).build()
                .execute(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse baseResponse, int id) {
                        // A null response is ignored, and any status other than 1, 0, -1 or 2 does
                        // nothing.
                        if (baseResponse != null) {
                            if (baseResponse.m_istatus == 1) {
                                // EntryActivity receives the id and price under the upper-case
                                // keys TID and PRICE, not the lower-case "tid" read by this class.
                                Intent intent = new Intent(OfflineActivity.this, EntryActivity.class);
                                intent.putExtra("TID",tid);
                                intent.putExtra("PRICE",price);
                                startActivity(intent);
                            } else if (baseResponse.m_istatus == 0){
                                // Status 0 means the sign-up failed.
                                ToastUtil.showToast(getApplicationContext(),"报名失败");

                            }else if (baseResponse.m_istatus == -1){
                                // Status -1 means the event is full and sign-up is closed.
                                ToastUtil.showToast(getApplicationContext(),"人数已经足够,停止报名");

                            }else if (baseResponse.m_istatus == 2){
                                // Status 2 means this user has already signed up.
                                ToastUtil.showToast(getApplicationContext(),"已报名，请勿重复报名");
                            }
                        }
                    }

                    // Errors only go to the base ResponseCallback handling, so nothing is shown to
                    // the user here.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }
}
