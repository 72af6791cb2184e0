/*
 * Lists shop coupons in a BaseAdapter and lets the user claim each one. getView reuses rows
 * through a CouponViewHolder kept in the view tag. It fills in the name, validity range, condition
 * and amount, and styles the claim button from the coupon's received flag. Tapping the button
 * calls ShopApi.receiveCoupon with the saved token. On success the bean is marked received and the
 * row is restyled if it still shows that coupon; on error the code either opens the login screen
 * or shows the message.
 */
package com.obvonor.chat.shop_cart;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvonor.chat.R;
import com.obvonor.chat.activity.ScrollLoginActivity;
import com.obvonor.chat.shop.ErrorCallback;
import com.obvonor.chat.shop.LogUtil;
import com.obvonor.chat.shop.PreferenceUtil;
import com.obvonor.chat.shop.SuccessCallback;
import com.obvonor.chat.shopdetails.ShopApi;
import com.obvonor.chat.shopdetails.ShopCouponBean;

import java.util.List;

/**
 * 优惠券
 */
public class CouponAdapter extends BaseAdapter {

    /**
     * Used for inflation, toasts, the token lookup and starting the login screen; the constructor
     * only accepts a GoodsCouponActivity.
     */
    Context context;
    private LayoutInflater inflater;
    private List<ShopCouponBean> coupons;

    public CouponAdapter(GoodsCouponActivity context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Returns 0 until setCoupons has supplied a list.
        return coupons != null ? coupons.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay attached to a coupon when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final CouponViewHolder holder;
        // Rows are inflated and their views looked up only once; a recycled convertView brings its
        // holder back from the tag.
        if (convertView == null) {
            holder = new CouponViewHolder();
            convertView = inflater.inflate(R.layout.coupon_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.m_coupon_name);
            holder.depictText = (TextView) convertView.findViewById(R.id.m_coupon_depict);
            holder.rateText = (TextView) convertView.findViewById(R.id.m_coupon_rate);
            holder.fullReductionText = (TextView) convertView.findViewById(R.id.m_mj);
            holder.timeText = (TextView) convertView.findViewById(R.id.m_coupon_time);
            holder.useButton = (TextView) convertView.findViewById(R.id.m_coupon_use);
            // The button's original text colours and background are saved at inflation. An
            // unclaimed coupon can then restore them after this row was styled as received for
            // another coupon.
            holder.defaultUseTextColors = holder.useButton.getTextColors();
            holder.defaultUseBackground = holder.useButton.getBackground();
            holder.scopeText = (TextView) convertView.findViewById(R.id.m_coupon_scope);
            holder.accountLayout = (LinearLayout) convertView.findViewById(R.id.lin_account);
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }
        final ShopCouponBean coupon = coupons.get(position);
        holder.nameText.setText(coupon.getName());
        String use_start_time = coupon.getUse_start_time();
        String use_end_time = coupon.getUse_end_time();
        // Start and end times are shown exactly as the bean returns them, joined by a hyphen, with
        // no formatting.
        holder.timeText.setText(use_start_time + "-" + use_end_time);
        // The condition value is wrapped in fixed text, e.g. a condition of 100 gives 满¥100可用.
        holder.depictText.setText("满¥" + coupon.getCondition() + "可用");
        holder.rateText.setText(coupon.getMoney());
        // Label, text colour and background follow the bean's received flag.
        if (coupon.isRecevied()) {
            holder.useButton.setText("已领取");
            holder.useButton.setTextColor(Color.parseColor("#aeaeae"));
            holder.useButton.setBackgroundResource(R.drawable.button_bg2);
        } else {
            holder.useButton.setText("领取");
            holder.useButton.setTextColor(holder.defaultUseTextColors);
            holder.useButton.setBackgroundDrawable(holder.defaultUseBackground);
        }
        // The callback styles the holder captured at tap time only if it is still bound to this
        // coupon when the response arrives.
        holder.useButton.setTag(coupon);
        // The listener and both callbacks outlive this getView call; through this holder they
        // reach whatever row the view shows when the response arrives.
        final CouponViewHolder finalHolder = holder;
        holder.useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token is read on each tap, so a token saved after the list was drawn is
                // still used.
                String token = PreferenceUtil.getString(context, "token");
                // A successful claim marks the bean received and restyles the button.
                ShopApi.receiveCoupon(token, coupon.getId() + "", new SuccessCallback() {
                    @Override
                    public void onSuccess(String response, Object object) {
                        Toast.makeText(context, response, Toast.LENGTH_SHORT).show();
                        // The bean is updated even when the row has been recycled, so the next
                        // getView for this coupon draws it as received.
                        coupon.setRecevied(true);
                        if (finalHolder.useButton.getTag() == coupon) {
                            finalHolder.useButton.setTextColor(Color.parseColor("#aeaeae"));
                            finalHolder.useButton.setBackgroundResource(R.drawable.button_bg2);
                            finalHolder.useButton.setText("已领取");
                        }
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(String response, int errorLayout) {
                        // A response equal to the R.string.token text opens ScrollLoginActivity
                        // instead of showing a toast; any other error text is shown as a toast.
                        if (response.equals(context.getString(R.string.token))) {
                            LogUtil.error("BaskFragment", "65");
                            Intent mLoginIntent = new Intent(context, ScrollLoginActivity.class);
                            context.startActivity(mLoginIntent);
                        } else {
                            Toast.makeText(context, response, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        return convertView;
    }

    /**
     * Only stores the reference and does not call notifyDataSetChanged, so the caller must trigger
     * the refresh.
     */
    public void setCoupons(List<ShopCouponBean> coupons) {
        this.coupons = coupons;
    }


    /**
     * Per-row view cache kept in the row's tag; the last two fields hold the button's default look
     * captured at inflation.
     */
    public final class CouponViewHolder {
        public TextView nameText;
        public TextView depictText;
        public TextView rateText;
        public TextView timeText;
        public TextView useButton;
        public TextView fullReductionText;
        public TextView scopeText;
        public LinearLayout accountLayout;
        public ColorStateList defaultUseTextColors;
        public Drawable defaultUseBackground;
    }
}
