/*
 * Renders one order's details in a RecyclerView. There is a row for each purchased item, then a
 * summary row of amounts, order time and payment name, then a row with the address, note and
 * carrier. setOrder supplies the OrderinfoBean that every bind method reads, and while it is null
 * getItemCount reports zero rows. getItemViewType maps each position to type 1, 3 or 0,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder dispatches on the holder
 * class. Buttons in item rows and the address row start ReturnGoodsActivity or LogisticsActivity
 * with extras taken from the order.
 */
package com.obvonor.chat.shop_order;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obvonor.chat.R;
import com.obvonor.chat.shop.FormatUtil;
import com.obvonor.chat.shop_gg.OrderinfoBean;

public class OrderDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate layouts, load images with Glide and start activities from the click
     * listeners.
     */
    Context context;
  String source;

    /**
     * The single order shown. It stays null until setOrder is called, which keeps the list empty
     * because getItemCount returns zero.
     */
    private OrderinfoBean order;

    public void setOrder(OrderinfoBean order) {
        this.order = order;
    }

    public OrderDetailAdapter(OrderDeteiledActivity context, String source) {
        this.context = context;
        this.source=source;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type 0 gets the address layout and type 3 the summary layout; any other type, which in
        // practice is 1, gets an item row.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.order_tittle_item, parent, false);
            holder = new OrderHeaderHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(context).inflate(R.layout.order_bottom_item, parent, false);
            holder = new OrderFooterHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.order_item, parent, false);
            holder = new OrderGoodsHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than position. OrderGoodsHolder is the fallback cast,
        // so every other holder must be an item holder.
        if (holder instanceof OrderHeaderHolder) {
            bindHeader((OrderHeaderHolder) holder);
        } else if (holder instanceof OrderFooterHolder) {
            bindFooter((OrderFooterHolder) holder);
        }else{
            bindGoodsItem((OrderGoodsHolder) holder, position);
        }

    }

    /**
     * Given two goods, positions 0 and 1 bind here. Only position 0 shows the order number and
     * status strip, so the strip appears once, above the first item.
     */
    private void bindGoodsItem(OrderGoodsHolder holder, int position) {
        if (position<order.getGoods_list().size()){
            // Both branches set visibility explicitly because holders are recycled. A holder last
            // bound at position 0 would otherwise keep the strip visible at a later position.
            if (position==0){
                holder.numLayout.setVisibility(View.VISIBLE);
            }else {
                holder.numLayout.setVisibility(View.GONE);
            }
            holder.numOrder.setText(order.getOrder_sn());
            holder.stateOrder.setText(order.getOrder_status_desc());
            // Declared final so the anonymous click listener below can capture this row's goods.
            final OrderinfoBean.GoodsListBean goods=order.getGoods_list().get(position);
            Glide.with(context).load(FormatUtil.safeString(goods.getOriginal_img())).placeholder(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.icon);
            holder.goodsInfo.setText(goods.getGoods_name());
            // An apply_return value of 0 shows the return button and any other value hides it. The
            // else branch also resets recycled holders.
            if (goods.getApply_return()==0){
                holder.returnGoodsButton.setVisibility(View.VISIBLE);
            }else {
                holder.returnGoodsButton.setVisibility(View.GONE);
            }
            holder.jpPrice.setText("￥"+goods.getMember_goods_price());
            holder.userPrice.setText("规格:"+goods.getSpec_key_name());
            holder.num.setText("x"+goods.getGoods_num());
            // The listener is replaced on every bind, so a recycled holder launches with the goods
            // of its current row. putExtra accepts goods only because it is Serializable or
            // Parcelable.
            holder.returnGoodsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, ReturnGoodsActivity.class);
                    intent.putExtra("goods",goods);
                    // Concatenating with an empty string turns the order number into a String,
                    // giving the text "null" if it is missing.
                    intent.putExtra("orderSn",order.getOrder_sn()+"");
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Each discount amount is wrapped so that any exception while reading or concatenating it
     * shows "¥0.00" instead. The total, shipping, time and payment name below have no such
     * fallback.
     */
    private void bindFooter(OrderFooterHolder holder) {
        try{
            holder.couponPrice.setText("¥"+ order.getCoupon_price());
        }catch (Exception e){
            holder.couponPrice.setText("¥0.00");
        }
        try{
            holder.promAmount.setText("¥"+ order.getOrder_prom_amount());
        }catch (Exception e){
            holder.promAmount.setText("¥0.00");
        }
        try{
            holder.integralMoney.setText("¥"+ order.getIntegral_money());
        }catch (Exception e){
            holder.integralMoney.setText("¥0.00");
        }
        holder.orderAmount.setText("¥"+ order.getOrder_amount());
        holder.fare.setText("¥"+ order.getShipping_price());
        // The empty-string concatenation displays "null" rather than passing a null value to
        // setText.
        holder.addTime.setText(order.getAdd_time()+"");
        holder.payPrice.setText(order.getPay_name()+"");

    }

    private void bindHeader(OrderHeaderHolder holder) {
        holder.address.setText(order.getAddress());
        // The note and its label show only when the note is longer than two characters: "ok" (2)
        // is hidden and "abc" (3) is shown. The note must be non-null here, since length() is
        // called on it.
        if (  order.getUser_note().length()>2){
            holder.note.setVisibility(View.VISIBLE);
            holder.remarks.setVisibility(View.VISIBLE);
            holder.remarks.setText( order.getUser_note());
        }else {
            holder.note.setVisibility(View.GONE);
            holder.remarks.setVisibility(View.GONE);
        }
        holder.sendPlace.setText( order.getShipping_name());
        // Name and phone share one line, separated by a space.
        holder.consignee.setText( order.getConsignee() + " " + order.getMobile());
        // The listener reads order when clicked, so it uses whichever order is set at that moment.
        holder.logisticsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,LogisticsActivity.class);
                intent.putExtra("name", order.getShipping_name());
                intent.putExtra("order_id", order.getOrder_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Two rows are added beyond the goods: 3 goods give 5 rows, and an empty goods list still
        // gives the summary and address rows.
        return order == null ? 0 : order.getGoods_list().size() + 2;
    }

    // Goods rows come first, followed by the footer (type 3) and the header (type 0)
    @Override
    public int getItemViewType(int position) {
        // With 3 goods, position 3 gives 3 (summary), position 4 gives 0 (address), and positions
        // 0 to 2 give 1. This needs a non-null order, which holds whenever the count is above
        // zero.
        return position == order.getGoods_list().size() ? 3 : position == order.getGoods_list().size() + 1 ? 0 : 1;
    }

    /**
     * Looks up the summary row's text views once per inflated view, so bindFooter only sets text.
     */
    public class OrderFooterHolder extends RecyclerView.ViewHolder {

        TextView fare,promAmount, couponPrice, integralMoney, orderAmount, addTime,payPrice;

        public OrderFooterHolder(View view) {
            super(view);
            fare = (TextView) view.findViewById(R.id.m_fare);
            promAmount = (TextView) view.findViewById(R.id.m_order);
            couponPrice = (TextView) view.findViewById(R.id.m_coupon);
            integralMoney = (TextView) view.findViewById(R.id.m_integral);
            orderAmount = (TextView) view.findViewById(R.id.m_total);
            payPrice= (TextView) view.findViewById(R.id.m_pay_price);
            addTime = (TextView) view.findViewById(R.id.m_time);
        }

    }

    /**
     * Caches the address row's views at creation, including the clickable layout that bindHeader
     * wires to the logistics screen.
     */
    public class OrderHeaderHolder extends RecyclerView.ViewHolder {

        TextView status, sendPlace, receiver, receiveTime, address, consignee;

        LinearLayout wuliuLayout;
        LinearLayout logisticsLayout;

        TextView remarks,note;

        public OrderHeaderHolder(View view) {
            super(view);
            status = (TextView) view.findViewById(R.id.m_status);
            sendPlace = (TextView) view.findViewById(R.id.m_send_place);
            receiver = (TextView) view.findViewById(R.id.m_receiver);
            receiveTime = (TextView) view.findViewById(R.id.m_receive_time);
            address = (TextView) view.findViewById(R.id.my_address);
            consignee = (TextView) view.findViewById(R.id.my_name);
            logisticsLayout=(LinearLayout) view.findViewById(R.id.m_ll_wl);
            wuliuLayout = (LinearLayout) view.findViewById(R.id.m_wuliu);
            remarks = (TextView) view.findViewById(R.id.m_remarks);
            note=(TextView) view.findViewById(R.id.m_bz);
        }

    }

    /**
     * Holds one item row's views, including the order number strip and the return button that
     * bindGoodsItem shows or hides per position.
     */
    public class OrderGoodsHolder extends RecyclerView.ViewHolder {

        TextView userPrice, goodsInfo, num, jpPrice,numOrder,stateOrder;
        ImageView icon;
        LinearLayout numLayout;
        Button returnGoodsButton;

        public OrderGoodsHolder(View view) {
            super(view);

            userPrice = (TextView) view.findViewById(R.id.m_user_prive);
            goodsInfo = (TextView) view.findViewById(R.id.m_goods_info);
            num = (TextView) view.findViewById(R.id.m_num);
            jpPrice = (TextView) view.findViewById(R.id.m_jp_prive);
            icon = (ImageView) view.findViewById(R.id.m_icon);
            numOrder=(TextView) view.findViewById(R.id.m_num_order);
            stateOrder=(TextView) view.findViewById(R.id.m_state_order);
            numLayout=(LinearLayout) view.findViewById(R.id.m_ll_num);
            returnGoodsButton=(Button) view.findViewById(R.id.m_return_goods);
        }

    }

}
