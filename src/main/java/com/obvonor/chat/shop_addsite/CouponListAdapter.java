/*
 * Backs a ListView of coupons and lets the user pick one. getView inflates or reuses a row, fills
 * in the name, amount, threshold and validity text, and wires the row's use button. Tapping that
 * button stores the coupon as selectedCoupon and sets its type to 1. It then returns the coupon to
 * the hosting SPAvailableCouponActivity2 as result code 2 under the extra "selectCoupon" and
 * finishes that activity. The context passed in must be that activity, because getView casts it.
 */
package com.obvonor.chat.shop_addsite;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soubao.common.utils.SignUtils;
import com.obvonor.chat.R;
import com.obvonor.chat.shopdetails.SPCoupon;

import java.util.List;

public class CouponListAdapter extends BaseAdapter
{
   private Context context;
   private List<SPCoupon> coupons;
   private SPCoupon selectedCoupon;

   public CouponListAdapter(Context context, List<SPCoupon> coupons, SPCoupon selectedCoupon)
   {
      this.context = context;

      // When coupons is null, both the list and the selection stay null, so getCount reports 0 and
      // the selection passed in is dropped.
      if (coupons != null)
      {
         this.coupons = coupons;
         this.selectedCoupon = selectedCoupon;
         notifyDataSetChanged();
      }
   }

   /**
    * Replaces the stored selection and asks the list to rebind every row.
    */
   public void setSelectedCoupon(SPCoupon selectedCoupon)
   {
      this.selectedCoupon = selectedCoupon;
      notifyDataSetChanged();
   }

   @Override
   public int getCount()
   {
      return coupons==null?0:coupons.size();
   }

   @Override
   public Object getItem(int position)
   {
      return coupons==null?null:coupons.get(position);
   }

   @Override
   public long getItemId(int position)
   {
      // Every row reports the same id, -1, so the list has no stable per-item ids.
      return -1;
   }

   @Override
   public View getView(final int position, View convertView, ViewGroup parent)
   {
      CouponViewHolder holder;
      // A null convertView means there is no row to recycle, so the layout is inflated once and
      // its child views are cached in a holder kept as the view's tag; later binds fetch them back
      // through getTag.
      if(convertView==null)
      {
         convertView = LayoutInflater.from(context).inflate(R.layout.order_coupon_item, parent, false);

         holder = new CouponViewHolder();
         holder.nameView = convertView.findViewById(R.id.m_coupon_name);
         holder.timeView= convertView.findViewById(R.id.m_coupon_time);
         holder.moneyView = convertView.findViewById(R.id.m_coupon_rate);
         holder.depictView = convertView.findViewById(R.id.m_coupon_depict);
         holder.scopeView = convertView.findViewById(R.id.m_coupon_scope);
         holder.useButton = convertView.findViewById(R.id.m_coupon_use);
         convertView.setTag(holder);
      }else
      {
         holder = (CouponViewHolder) convertView.getTag();
      }
      final SPAvailableCouponActivity2 activity = (SPAvailableCouponActivity2) context;
      // The listener is replaced on every bind, so a recycled row's button always acts on the
      // position the row currently shows.
      holder.useButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            selectedCoupon = coupons.get(position);
            selectedCoupon.setCouponType(1);
            Intent intent = new Intent();
            intent.putExtra("selectCoupon", selectedCoupon);
            activity.setResult(2, intent);
            activity.finish();
         }
      });
      SPCoupon coupon = coupons.get(position);
      String nameStr = coupon.getName();
      holder.nameView.setText(nameStr);
      holder.moneyView.setText(coupon.getMoney());
      holder.depictView.setText("满"+coupon.getCondition()+"可用");
      // When sendTime is null the time text is cleared, so a recycled row does not keep its last
      // item's time.
      if(coupon.getSendTime()!=null)
      {
         // sendTime is treated as seconds: appending "000" turns, for example, "1500000000" into
         // 1500000000000 milliseconds before it reaches formatTime.
         String startTime = SignUtils.formatTime(Long.valueOf(coupon.getSendTime() + "000"));
         String endTime = coupon.getUseEndTime();
         // The start and end text are joined with no separator, and endTime is shown exactly as
         // stored.
         holder.timeView.setText(startTime+endTime);
      }
      else
      {
         holder.timeView.setText("");
      }
      return convertView;
   }


   class CouponViewHolder
   {
      TextView nameView;
      TextView moneyView;
      TextView timeView;
      TextView depictView;
      TextView scopeView;
      TextView useButton;
   }
}
