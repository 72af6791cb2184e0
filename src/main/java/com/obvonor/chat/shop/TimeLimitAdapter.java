/*
 * Binds each time-limited offer into a cell with its image, name, struck-through source price and
 * special price, and shows a countdown to the item's end time. The countdown is a Runnable that
 * rewrites the remaining time every second. It is stored as a tag on the countdown view, so a
 * rebind of the same view first removes the old Runnable. Tapping the cell opens product detail
 * with the goods id.
 */
package com.obvonor.chat.shop;

import android.content.Intent;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.chat.R;
import com.obvonor.chat.activity.SplashActivity;
import com.obvonor.chat.shopdetails.SPProductDetailActivity_;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class TimeLimitAdapter extends BaseQuickAdapter<TimeLimitBean, BaseViewHolder> {
    private long endTimeMillis;
    long remainingMillis;


    public TimeLimitAdapter(List<TimeLimitBean> list) {
        super(R.layout.home3_item, list);
    }


    @Override
    protected void convert(final BaseViewHolder helper,final TimeLimitBean item) {

        LinearLayout ll = helper.getView(R.id.m_ll);
        final TextView tvPrice = helper.getView(R.id.m_price);
        final TextView tvResidue = helper.getView(R.id.m_residue);
        ImageView image = helper.getView(R.id.m_icon);

        Glide.with(mContext).load(FormatUtil.safeString(item.getOriginal_img())).diskCacheStrategy(DiskCacheStrategy.RESULT).error(R.drawable.default_pic).into(image);

        helper.setText(R.id.m_youhu, "限时特价:¥" + item.getShop_price()).setText(R.id.m_ware_name, item.getGoods_name()).setText(R.id.m_price, "¥" + item.getSrc_price());


        tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | TextPaint.STRIKE_THRU_TEXT_FLAG);

        // One timestamp serves the whole bind, so the ended check and the starting remaining time
        // agree.
        final long currentTimeMillis = System.currentTimeMillis();
        String endTime = item.getEnd_time();
        if (TextUtils.isEmpty(endTime)) {
            endTimeMillis = 0;
        } else {
            // End times are parsed in the device's default time zone. A blank or unparsable value
            // becomes 0, which the check below treats as already ended.
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                endTimeMillis = sdf1.parse(endTime).getTime();
            } catch (ParseException e) {
                endTimeMillis = 0;
                e.printStackTrace();
            }
        }


        // The tag key is the view's own id. Removing the stored Runnable stops the countdown a
        // recycled view was running for its previous item.
        Object previous = tvResidue.getTag(R.id.m_residue);
        if (previous instanceof Runnable) {
            tvResidue.removeCallbacks((Runnable) previous);
        }
        if (currentTimeMillis > endTimeMillis) {
            tvResidue.setText("活动已经结束");
        } else {
            ll.setVisibility(View.VISIBLE);
            tvResidue.setVisibility(View.VISIBLE);
            remainingMillis = endTimeMillis - currentTimeMillis;

            // each item counts down to its own end time
            final long itemEndMillis = endTimeMillis;
            // Reads the clock afresh on each run and reposts itself 1000 ms later on the view, so
            // the text updates about once a second until it is removed.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {

                    Long now = System.currentTimeMillis();
                    remainingMillis = itemEndMillis - now;
                    tvResidue.setText(TimeUtil.formatElapsed(remainingMillis));

                    tvResidue.postDelayed(this, 1000);
                }
            };

            tvResidue.setTag(R.id.m_residue, runnable);
            // Runs once now so the remaining time appears at once, not after the first second.
            runnable.run();
        }
        item.getGoods_id();

        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SplashActivity.getmInstance(), SPProductDetailActivity_.class);
                intent.putExtra("goodsID", item.getGoods_id() + "");
                mContext.startActivity(intent);
            }
        });

    }


}
