/*
 * Binds a list of SPOrder objects to rows of an order list, recycling row views through a
 * ViewHolder stored as each row's tag. For every row, getView fills in the order number, prices
 * and goods, showing either a single-product block or a horizontal thumbnail gallery, then maps
 * the order's status code to the currentStatus field and uses it to pick the labels and click
 * actions of the two row buttons. Button actions either start other activities with order fields
 * as extras, or open a confirm dialog that calls UserApi and, on success, calls refreshOrders on
 * the context cast to OrderActivity. Thumbnail taps and the adapter's own onClick report through
 * the Handler passed in at construction.
 */
package com.obvonor.chat.shop_order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvonor.chat.R;
import com.obvonor.chat.shop.ErrorCallback;
import com.obvonor.chat.shop.FormatUtil;
import com.obvonor.chat.shop.LogUtil;
import com.obvonor.chat.shop.SuccessCallback;
import com.obvonor.chat.shop_addsite.OrderActivity;
import com.obvonor.chat.shop_video.CommonDialog;
import com.obvonor.chat.shopdetails.ConfirmDialog;
import com.obvonor.chat.shopdetails.SPOrder;
import com.obvonor.chat.shopdetails.UserApi;

import java.io.Serializable;
import java.util.List;

public class OrderListAdapter extends BaseAdapter implements android.view.View.OnClickListener{
    /**
     * Log tag, used only when a row is tapped to open the order details.
     */
    private String TAG="SPOrderListAdapter";
    /**
     * Used for inflating rows, Glide loads, Toasts, dialogs and starting activities; success
     * callbacks cast it to OrderActivity, so it must be that activity.
     */
    private Context context;
    /**
     * Stays null until setOrders gets a non-null list; the adapter keeps the caller's list
     * reference rather than its own copy.
     */
    private List<SPOrder> orders;
    /**
     * May be null, in which case both click handlers send nothing.
     */
    private Handler handler;
    /**
     * Row status code written by getView: 0 other, 1 waiting for payment, 2 waiting for receipt, 3
     * waiting for shipment, 4 waiting for review, 5 finished, 6 cancelled; it is a field, so it
     * holds the value from the last row bound.
     */
    int currentStatus=0;

    /**
     * The handler receives thumbnail taps (what 11) and clicks routed through onClick.
     */
    public OrderListAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * A null argument is ignored, so the previous list keeps showing; a non-null list replaces it
     * and redraws the list.
     */
    public void setOrders(List<SPOrder> orders) {
        if (orders != null) {
            this.orders = orders;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // An empty count when no list has been set lets the list view render nothing instead of
        // failing.
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a missing or empty list; for a non-empty list an out-of-range position
        // throws from List.get.
        if (orders != null && orders.size() > 0) {
            return orders.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // The int order id is widened to a long and used as the stable row id; -1 is returned only
        // while no list is set.
        return orders == null ? -1 : Long.valueOf(orders.get(position).getOrder_id());
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        ViewHolder viewHolder = null;

        // Inflation and all findViewById lookups happen only for a new row; recycled rows take the
        // holder back from the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.order_list_item, parent, false);
            viewHolder = new ViewHolder();

            viewHolder.productScroll = ((HorizontalScrollView) view.findViewById(R.id.order_product_scrollv));
            viewHolder.productGallery = ((LinearLayout) view.findViewById(R.id.product_list_gallery_lyaout));

            viewHolder.itemLayout = ((LinearLayout) view.findViewById(R.id.m_ll));   //点击跳转订单详情的布局

            viewHolder.buttonScroll = ((HorizontalScrollView) view.findViewById(R.id.order_button_scrollv));
            viewHolder.buttonGallery = ((LinearLayout) view.findViewById(R.id.order_button_gallery_lyaout));
            viewHolder.productLayout = ((RelativeLayout) view.findViewById(R.id.order_product_rlayout));
            viewHolder.picture = ((ImageView) view.findViewById(R.id.order_pic_imgv));
            viewHolder.stateText = ((TextView) view.findViewById(R.id.tv_state));                    //右上角 订单状态 描述
            viewHolder.orderNumText = ((TextView) view.findViewById(R.id.order_num));
            viewHolder.statusText = ((TextView) view.findViewById(R.id.order_status));
            viewHolder.specText = ((TextView) view.findViewById(R.id.tv_price_jb));                 //规格
            viewHolder.commodityNumText = ((TextView) view.findViewById(R.id.commodity_num));
            viewHolder.actualPriceText = ((TextView) view.findViewById(R.id.actual_price));

            viewHolder.totalText = ((TextView) view.findViewById(R.id.m_zje));
            viewHolder.payNumText = ((TextView) view.findViewById(R.id.m_pay_num));

            viewHolder.actualJbPriceText = ((TextView) view.findViewById(R.id.actual_jb_price));
            viewHolder.leftButton = ((TextView) view.findViewById(R.id.button_left));
            viewHolder.rightButton = ((TextView) view.findViewById(R.id.button_right));
            viewHolder.productName = ((TextView) view.findViewById(R.id.order_product_name_txtv));
            viewHolder.detailText = ((TextView) view.findViewById(R.id.order_product_detail_txtv));
            viewHolder.buttonLayout = ((LinearLayout) view.findViewById(R.id.order_button_layout));

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();

        }
        final SPOrder order = orders.get(position);

        //获取实际金币
        String pay_jb_num=order.getOrder_amount();
        //规格
        try {
            SPOrder.GoodsListBean goodsListBean=order.getGoods_list().get(0);
            viewHolder.specText.setText("规格:"+goodsListBean.getSpec_key_name());
        }catch (Exception e){
            viewHolder.specText.setText("");

        }
        // Both price fields are shown for every order, whatever its goods count.
        viewHolder.actualJbPriceText.setText("￥" + order.getOrder_amount());  //实际金币数量
        viewHolder.actualPriceText.setText("RMB¥" + order.getRmb_price());   //实际人民币数量
        viewHolder.orderNumText.setText(order.getOrder_sn());          //订单编号
        // Each status code is compared with equals on the value returned by getOrder_status_code,
        // so a null code throws a NullPointerException here; CANCEL and CANCELLED both map to 6.
        if (order.getOrder_status_code().equals("WAITPAY")) {
            viewHolder.statusText.setText(order.getOrder_status_desc());
            viewHolder.statusText.setTextColor(Color.parseColor("#666666"));
            currentStatus=1;    //待支付
        } else if (order.getOrder_status_code().equals("WAITSEND")) {
            viewHolder.statusText.setText(order.getOrder_status_desc());
            viewHolder.statusText.setTextColor(Color.parseColor("#666666"));
            currentStatus=3;   //待发货
        } else if (order.getOrder_status_code().equals("WAITRECEIVE")) {
            viewHolder.statusText.setTextColor(Color.parseColor("#666666"));
            viewHolder.statusText.setText(order.getOrder_status_desc());
            currentStatus=2;   //待收货
        } else if (order.getOrder_status_code().equals("WAITCCOMMENT")) {
            viewHolder.statusText.setTextColor(Color.parseColor("#666666"));
            currentStatus=4;   //待评价
            viewHolder.statusText.setText(order.getOrder_status_desc());
        } else if (order.getOrder_status_code().equals("FINISH")) {
            viewHolder.statusText.setTextColor(Color.parseColor("#666666"));
            currentStatus=5;    //订单完成
            viewHolder.statusText.setText(order.getOrder_status_desc());
        }else if (order.getOrder_status_code().equals("CANCEL")) {
            viewHolder.statusText.setTextColor(Color.parseColor("#666666"));
            currentStatus=6;    //订单取消
            viewHolder.statusText.setText(order.getOrder_status_desc());
        }else if (order.getOrder_status_code().equals("CANCELLED")) {
            viewHolder.statusText.setTextColor(Color.parseColor("#666666"));
            currentStatus=6;    //订单取消
            viewHolder.statusText.setText(order.getOrder_status_desc());
        }else {
            // Any unmatched code maps to 0, which hides both buttons further down; the status text
            // and colour are not set in this branch.
            currentStatus=0;    //其他
        }

        // Total item count for the summary; e.g. goods with quantities 2 and 3 give count 5 and
        // the text "共5件商品 实付款:¥" followed by the order amount.
        int count = 0;
        // More than one goods entry uses the thumbnail gallery and shows the total line; otherwise
        // the single-product block is used.
        if (order.getGoods_list() != null && order.getGoods_list().size() > 1) {

            // The gallery is rebuilt on every bind, since a recycled row may still hold another
            // order's thumbnails.
            bindGoodsGallery(viewHolder.productGallery, order.getGoods_list(), position);
            for(int i=0;i<order.getGoods_list().size();i++){
                count+=order.getGoods_list().get(i).getGoods_num();
                LogUtil.error("count",order.getGoods_list().get(i).getGoods_num()+"");
            }

            viewHolder.productScroll.setVisibility(View.VISIBLE);
            viewHolder.productLayout.setVisibility(View.GONE);
            viewHolder.payNumText.setVisibility(View.VISIBLE);
            viewHolder.totalText.setVisibility(View.VISIBLE);
            viewHolder.payNumText.setText("￥" + order.getOrder_amount());      //实际支付 多个商品的样子
        } else {
            // INVISIBLE rather than GONE keeps the space these views take, so single- and
            // multi-product rows keep the same layout height.
            viewHolder.payNumText.setVisibility(View.INVISIBLE);   //隐藏实际支付   单个商品展示的样子
            viewHolder.totalText.setVisibility(View.INVISIBLE);   //隐藏左侧的 总计
            // With a null or empty goods list, name, picture and quantity are left untouched and
            // count stays 0.
            if (order.getGoods_list() != null && order.getGoods_list().size() == 1) {
                SPOrder.GoodsListBean goodsListBean = order.getGoods_list().get(0);
                viewHolder.productName.setText(goodsListBean.getGoods_name());
                viewHolder.commodityNumText.setText("x" + order.getGoods_list().get(0).getGoods_num());
                String result = goodsListBean.getOriginal_img();
                // The image URL passes through FormatUtil.safeString before Glide loads it,
                // showing default_pic until the load finishes.
                String test = FormatUtil.safeString(result);
                com.bumptech.glide.Glide.with(context).load(test)
                        .placeholder(R.drawable.default_pic)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).into(viewHolder.picture);
                // A single goods entry's quantity becomes the count; e.g. quantity 4 gives
                // "共4件商品".
                count=goodsListBean.getGoods_num();
            }

            viewHolder.productScroll.setVisibility(View.GONE);
            viewHolder.productLayout.setVisibility(View.VISIBLE);
        }


        // The top-right state text is set for every row, including unknown status codes.
        viewHolder.stateText.setText(order.getOrder_status_desc());     //订单状态描述
        CharSequence content = "共" + count + "件商品 " + "实付款:¥" + pay_jb_num;
        viewHolder.detailText.setText(content);     //共几件商品  实付款

        // Each branch sets both buttons' visibility; the listeners capture the final order of this
        // call, so a click acts on the order bound when the row was last drawn.
        if (currentStatus==6) {   //订单已取消
            // Only the right button is visible for cancelled orders; both buttons lead to the same
            // delete confirmation.
            viewHolder.leftButton.setVisibility(View.INVISIBLE);
            viewHolder.rightButton.setVisibility(View.VISIBLE);
            viewHolder.rightButton.setText("删除订单");
            viewHolder.leftButton.setText("删除订单");
            viewHolder.rightButton.setBackgroundColor(Color.parseColor("#f2f2f2"));
            viewHolder.rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The int id is turned into a string because the dialog methods take string
                    // ids.
                    final int id=order.getOrder_id();
                    String order_id =id+"";
                    confirmDelete(order_id);
                }
            });
            viewHolder.leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final int id=order.getOrder_id();
                    String order_id =id+"";
                    confirmDelete(order_id);
                }
            });
        }
        else if (currentStatus==1) {  //待支付:显示“立即付款”“取消订单”
            // Waiting for payment: left button cancels, right button pays.
            viewHolder.leftButton.setVisibility(View.VISIBLE);
            viewHolder.rightButton.setVisibility(View.VISIBLE);
            viewHolder.leftButton.setText("取消订单");
            viewHolder.rightButton.setText("立即支付");
            viewHolder.rightButton.setBackgroundColor(Color.parseColor("#ffd93b"));
            viewHolder.leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int order_id=order.getOrder_id();
                    confirmCancel(order_id+"");

                }
            });
            viewHolder.rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pay screen gets the order number, amount and id as strings, plus the
                    // allow-collect flag as returned by the order.
                    Intent intent=new Intent();
                    intent.putExtra("orderSn",order.getOrder_sn());
                    intent.putExtra("order_amount",order.getOrder_amount()+"");
                    intent.putExtra("order_id",order.getOrder_id()+"");
                    intent.putExtra("allow_collect",order.getAllow_collect());
                    intent.setClass(context,SPPayListActivity2.class);
                    context.startActivity(intent);
                }
            });

        }
        else if (currentStatus==3) {    //待发货:“我要催单”
            // Both buttons are hidden for orders waiting for shipment, so the reminder listener
            // below cannot be reached by a tap.
            viewHolder.leftButton.setVisibility(View.INVISIBLE);
            viewHolder.rightButton.setVisibility(View.INVISIBLE);
            viewHolder.rightButton.setText("我要催单");
            viewHolder.rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, "我要催单点击事件", Toast.LENGTH_SHORT).show();
                }
            });

        }
        else if (currentStatus==4) {    //待评价:“前往评价”
            // Waiting for review: left shows logistics, right opens the review screen; the colour
            // set below replaces the drawable background set first.
            viewHolder.leftButton.setVisibility(View.VISIBLE);
            viewHolder.rightButton.setVisibility(View.VISIBLE);
            viewHolder.rightButton.setBackgroundResource(R.drawable.button_bg4);
            viewHolder.rightButton.setText("前往评价");
            viewHolder.leftButton.setText("查看物流");
            viewHolder.rightButton.setBackgroundColor(Color.parseColor("#ffd93b"));
            viewHolder.rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent=new Intent();        //前往评价 按钮
                    // Several goods go to a selection screen with the whole list; the Serializable
                    // cast succeeds only if the list's runtime class implements Serializable.
                    if (order.getGoods_list() != null && order.getGoods_list().size() > 1){
                        intent.putExtra("orderlist", (Serializable) order.getGoods_list());
                        intent.setClass(context,SunOrderSelectActiviy.class);
                        context.startActivity(intent);
                    }else{
                        // One goods entry goes straight to the posting screen with tag "1" and the
                        // first goods entry.
                        intent.putExtra("tag", "1");
                        intent.putExtra("list", (Serializable) order.getGoods_list().get(0));
                        intent.setClass(context,PostMessageActivityTwo.class);
                        context.startActivity(intent);
                    }
                }
            });
            viewHolder.leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The logistics screen gets the shipping name and the order id as an int
                    // extra, while the details screen below gets it as a string.
                    Intent intent=new Intent(context,LogisticsActivity.class);       //查看物流 按钮
                    intent.putExtra("name",order.getShipping_name());
                    intent.putExtra("order_id",order.getOrder_id());
                    context.startActivity(intent);
                }
            });

        }
        else if (currentStatus==5) {    //交易完成:隐藏按钮
            // Finished orders show no actions.
            viewHolder.leftButton.setVisibility(View.INVISIBLE);
            viewHolder.rightButton.setVisibility(View.INVISIBLE);
        }
        else if (currentStatus==7){   //交易关闭:显示“删除订单”
            viewHolder.leftButton.setText("删除订单");
            viewHolder.leftButton.setVisibility(View.INVISIBLE);
            viewHolder.rightButton.setVisibility(View.VISIBLE);
            viewHolder.rightButton.setText("删除订单");
            viewHolder.rightButton.setBackgroundColor(Color.parseColor("#f2f2f2"));

            viewHolder.leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final int id=order.getOrder_id();
                    String order_id =id+"";
                    confirmDelete(order_id);
                }
            });
            viewHolder.rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final int id=order.getOrder_id();
                    String order_id =id+"";
                    confirmDelete(order_id);
                }
            });

        }
        else if (currentStatus==2){    //待收货:显示“查看物流” “确认收货”
            // Waiting for receipt: left shows logistics, right asks to confirm receipt.
            viewHolder.leftButton.setVisibility(View.VISIBLE);
            viewHolder.rightButton.setVisibility(View.VISIBLE);
            viewHolder.leftButton.setText("查看物流");
            viewHolder.rightButton.setText("确认收货");
            viewHolder.rightButton.setBackgroundColor(Color.parseColor("#ffd93b"));
            viewHolder.leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, LogisticsActivity.class);     //查看物流
                    intent.putExtra("name",order.getShipping_name());
                    intent.putExtra("order_id",order.getOrder_id());
                    context.startActivity(intent);
                }
            });
            viewHolder.rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int id=order.getOrder_id();  //确认收货
                    String order_id =id+"";
                    confirmReceipt(order_id);
                }
            });
        } else {
            // Status 0 and any other value hide both buttons so no stale action from a recycled
            // row stays visible.
            viewHolder.leftButton.setVisibility(View.INVISIBLE);
            viewHolder.rightButton.setVisibility(View.INVISIBLE);
        }


        /**
         * 点击跳转  订单详情
         */
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole row opens the order details, passing the id as a string and the
                // shipping name.
                Intent intent=new Intent(context,OrderDeteiledActivity.class);

                Log.e(TAG, "order.getOrder_id():" + order.getOrder_id());

                intent.putExtra("order_id",order.getOrder_id()+"");
                intent.putExtra("name",order.getShipping_name());
                context.startActivity(intent);
            }
        });

        return view;
    }

    /**
     * 确定收货
     */
    public void confirmReceipt(final String orderId) {
        // Shows a confirm dialog; only the positive button sends the confirm request, and the
        // negative button just closes the dialog.
        final ConfirmDialog.Builder builder=new ConfirmDialog.Builder(context);
        builder.setTitle("确定收货");
        builder.setMessage("商品金额将会打入商家账号,确认收货吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is closed before the request, so it is gone whether the call succeeds
                // or fails.
                dialog.dismiss();
                UserApi.confirmOrder(context,orderId,
                        new SuccessCallback() {
                            // On success the order list reloads through OrderActivity; if the
                            // context is any other type, the cast throws a ClassCastException.
                            @Override
                            public void onSuccess(String s, Object o) {
                                ((OrderActivity)context).refreshOrders();
                                Toast.makeText(context, "收货成功", Toast.LENGTH_SHORT).show();
                            }
                        }, new ErrorCallback() {
                            @Override
                            public void onError(String s, int i) {
                                // The failure message is fixed, so the server's message and code
                                // are not shown.
                                Toast.makeText(context, "收货失败", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }

    /**
     * 确认删除订单
     */
        public void confirmDelete(final String orderId) {
            // Same flow as confirmReceipt, but both outcomes toast the message string the callback
            // receives.
            final CommonDialog.CommonDialogBuilder builder=new CommonDialog.CommonDialogBuilder(context);
            builder.setMessage("确定删除订单吗?");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    UserApi.deleteOrder(context,orderId,
                            new SuccessCallback() {
                                @Override
                                public void onSuccess(String s, Object o) {
                                    // The toast is shown before the refresh on success, the
                                    // reverse of the order used in confirmReceipt.
                                    Toast.makeText(context,s,Toast.LENGTH_SHORT).show();
                                    ((OrderActivity)context).refreshOrders();
                                }
                            }, new ErrorCallback() {
                                @Override
                                public void onError(String s, int i) {
                                    Toast.makeText(context,s,Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();

        }


    /**
     * 取消订单
     */
    public void confirmCancel(final String orderId) {
        // Two-step cancel: the dialog only asks, and cancelOrder makes the request after the
        // positive button.
        final CommonDialog.CommonDialogBuilder builder=new CommonDialog.CommonDialogBuilder(context);
        builder.setMessage("确定取消订单吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                cancelOrder(orderId);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Negative choice closes the dialog with no request sent.
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
    /**
     * Unlike the other UserApi calls, cancelOrder is given no context; inside the callbacks the
     * name s refers to the callback's message, not to the order id parameter.
     */
    private void cancelOrder(final String s){
        UserApi.cancelOrder(s,
                new SuccessCallback() {
                    @Override
                    public void onSuccess(String s, Object o) {
                        // Success shows a fixed text, then reloads the list through OrderActivity.
                        Toast.makeText(context,"取消成功",Toast.LENGTH_SHORT).show();
                        ((OrderActivity)context).refreshOrders();
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(String s, int i) {
                        // Failure shows the message passed to the error callback.
                        Toast.makeText(context,s,Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * Holds the looked-up child views of one row so recycled rows skip findViewById.
     */
    class ViewHolder {
        RelativeLayout productLayout;  //单件商品布局
        ImageView picture;             //商品图
        TextView stateText;      //右上角 订单状态描述
        TextView detailText;     //共几件 商品
        TextView productName;      //商品名字
        TextView actualPriceText;    //实际人民币金额
        TextView actualJbPriceText;  //实际金币数量
        TextView orderNumText;      //订单号
        TextView statusText;     //订单状态描述
        TextView commodityNumText;   //商品数量
        HorizontalScrollView productScroll;  //显示多件商品
        /**
         * These button containers are looked up with the rest but are not read in getView.
         */
        HorizontalScrollView buttonScroll;
        LinearLayout productGallery;
        LinearLayout buttonGallery;
        TextView totalText;      //总计
        TextView payNumText;    //实付款
        LinearLayout buttonLayout;  //按钮布局
        TextView leftButton;   //左边按钮
        TextView rightButton;  //最右侧按钮
        LinearLayout itemLayout;
        TextView specText;     //规格

    }

    /**
     * Shared by every gallery thumbnail; the tag holds the row position set in bindGoodsGallery,
     * e.g. tag 3 sends message 11 with orders.get(3) as obj.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag is an Integer; toString followed by Integer.valueOf turns it back into the
            // position.
            int p = Integer.valueOf(v.getTag().toString());
            if (handler != null) {
                Message msg = handler.obtainMessage(11);
                msg.obj = orders.get(p);
                handler.sendMessage(msg);
            }
        }
    };

    /**
     * Reads a page index and an item index from two keyed tags on the clicked view.
     */
    @Override
    public void onClick(View v) {
        int pagePos = Integer.valueOf(v.getTag(R.id.key_tag_index1).toString());
        int itemPos = Integer.valueOf(v.getTag(R.id.key_tag_index2).toString());

        if (handler != null) {
            // The message is obtained with what 10, but what is then replaced by pagePos; e.g.
            // pagePos 2 and itemPos 5 send what 2 with orders.get(5).
            Message msg = handler.obtainMessage(10);
            msg.obj = orders.get(itemPos);
            msg.what = pagePos;
            handler.sendMessage(msg);
        }
    }

    /**
     * Fills the gallery with one thumbnail per goods entry; every thumbnail is tagged with the
     * same row position, so a tap reports the order rather than the single goods entry.
     */
    private void bindGoodsGallery(LinearLayout layout, List<SPOrder.GoodsListBean> list, int pos) {
        // Clearing first stops thumbnails from a recycled row adding up with the new ones.
        layout.removeAllViews();

        for (int i = 0; i < list.size(); i++) {

            SPOrder.GoodsListBean goodsListBean = list.get(i);
            // Each image URL passes through FormatUtil.safeString before it goes to Glide.
            String pic= FormatUtil.safeString(goodsListBean.getOriginal_img());


            // Inflated with attachToRoot false so the layout's parameters apply, then added by
            // addView below.
            View v = LayoutInflater.from(context).inflate(R.layout.activity_index_gallery_item, layout, false);
            v.setOnClickListener(itemClickListener);
            v.setTag(pos);

            ImageView image = (ImageView) v.findViewById(R.id.id_index_gallery_item_image);
            // Same Glide setup as the single-product image: placeholder while loading, SOURCE disk
            // caching.
            com.bumptech.glide.Glide.with(context).load(pic)
                    .placeholder(R.drawable.default_pic)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).into(image);

            layout.addView(v);
        }
    }
}
