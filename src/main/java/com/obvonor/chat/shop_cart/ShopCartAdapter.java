/*
 * Shows the shopping-cart products as list rows and turns taps on each row's minus, plus, check,
 * delete and body into calls on an OnCartItemListener. getView writes the row's position into the
 * tag of every tappable view, and onClick reads that tag back to find the product before switching
 * on the view id. The mode field decides whether the check mark shows and toggles the product's
 * delete flag (MODE_DELETE) or shows its selected value (MODE_NORMAL). openItemView tracks the one
 * slid-open row, so starting a slide on another row or tapping delete closes it first.
 */
package com.obvonor.chat.shop_cart;

import android.app.Activity;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obvonor.chat.R;
import com.obvonor.chat.shop.FormatUtil;
import com.obvonor.chat.shopdetails.SPProduct;

import java.util.List;

public class ShopCartAdapter extends BaseAdapter implements View.OnClickListener, CusSlidingDeleteItemView.SlidingDeleteListener {
    private Activity activity;
    private List<SPProduct> shopcartProducts;
    private OnCartItemListener listener;
    /**
     * The row currently slid open, or null; set by onItemOpened and cleared by closeOpenItem.
     */
    private CusSlidingDeleteItemView openItemView = null;
    /**
     * Either MODE_NORMAL or MODE_DELETE; a later setMode only shows up on rows drawn after it, so
     * callers refresh the list to see it everywhere.
     */
    private int mode = 0;
    private String TAG = "SPShopcartListAdapter";
    public static int MODE_NORMAL = 0;
    public static int MODE_DELETE = 1;

    public ShopCartAdapter(Activity activity, OnCartItemListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public List<SPProduct> getProducts() {
        return shopcartProducts;
    }

    /**
     * A null list is ignored, so the previous products stay shown; a non-null list is kept by
     * reference, not copied, and the rows are redrawn.
     */
    public void setProducts(List<SPProduct> shopcartProducts) {
        if (shopcartProducts != null) {
            this.shopcartProducts = shopcartProducts;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return shopcartProducts == null ? 0 : shopcartProducts.size();
    }

    @Override
    public Object getItem(int i) {
        return shopcartProducts == null ? null : shopcartProducts.get(i);
    }

    /**
     * Uses the product's goods_id as the row id, and -1 while no list is set.
     */
    @Override
    public long getItemId(int id) {
        return shopcartProducts == null ? -1 : Integer.valueOf(shopcartProducts.get(id).getGoods_id());
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Inflates and looks up the child views only for a new row; a recycled row reuses the
        // ViewHolder stored in its tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.shopcart_list_item, viewGroup, false);

            viewHolder.nameView = (TextView) view.findViewById(R.id.name_txtv);
            viewHolder.picView = (ImageView) view.findViewById(R.id.pic_imgv);
            viewHolder.jpPriceView = (TextView) view.findViewById(R.id.m_jp_price);
            viewHolder.rmbPriceView = (TextView) view.findViewById(R.id.m_rmb_price);
            viewHolder.marketPriceView = (TextView) view.findViewById(R.id.market_price_txtv);
            viewHolder.countEdit = (EditText) view.findViewById(R.id.cart_count_dtxtv);
            viewHolder.minusButton = (Button) view.findViewById(R.id.cart_minus_btn);
            viewHolder.plusButton = (Button) view.findViewById(R.id.cart_plus_btn);
            viewHolder.checkView = (ImageView) view.findViewById(R.id.check_btn);
            viewHolder.groupLayout = (RelativeLayout) view.findViewById(R.id.group_item);
            viewHolder.deleteView = (TextView) view.findViewById(R.id.tv_delete);
            viewHolder.slideView = (CusSlidingDeleteItemView) view.findViewById(R.id.item_view);
            viewHolder.specView = (TextView) view.findViewById(R.id.spec_one_txtv);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Done on every bind, recycled rows included: the row body is set to the full screen width
        // in pixels, and the delete view to 140dp in pixels.
        viewHolder.groupLayout.getLayoutParams().width = getScreenWidth();
        viewHolder.slideView.setListener(this);
        viewHolder.deleteView.getLayoutParams().height = dpToPx(140);

        // 触发操作的控件设置position
        viewHolder.groupLayout.setTag(i);
        viewHolder.minusButton.setTag(i);
        viewHolder.plusButton.setTag(i);
        viewHolder.checkView.setTag(i);
        viewHolder.deleteView.setTag(i);

        // 注册点击事件
        viewHolder.minusButton.setOnClickListener(this);
        viewHolder.plusButton.setOnClickListener(this);
        viewHolder.checkView.setOnClickListener(this);
        viewHolder.deleteView.setOnClickListener(this);
        viewHolder.groupLayout.setOnClickListener(this);

        SPProduct product = shopcartProducts.get(i);
        viewHolder.nameView.setText(product.getGoods_name());
        viewHolder.jpPriceView.setText("¥" + FormatUtil.formatMoney(product.getMember_goods_price()));
        viewHolder.countEdit.setText(String.valueOf(product.getGoods_num()));

        if (product.getProm_type() == 0) {
        }

        // ORs the strike-through flag into the market-price paint and keeps the flags already set.
        viewHolder.marketPriceView.getPaint().setFlags(viewHolder.marketPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if(product.getSpec_key_name()==null||"".equals(product.getSpec_key_name())){
            viewHolder.specView.setText("");
        }else {
            // 设置产品规格
            viewHolder.specView.setText("规格:"+product.getSpec_key_name());
        }

        // In delete mode the check mark follows the product's delete flag; otherwise it is checked
        // only when getSelected() is exactly 1.
        if (mode == MODE_DELETE) {
            if (product.isToBeDelete()) {
                viewHolder.checkView.setImageResource(R.drawable.icon_checked);
            } else {
                viewHolder.checkView.setImageResource(R.drawable.icon_checkno);
            }
        } else {
            if (product.getSelected() == 1) {
                viewHolder.checkView.setImageResource(R.drawable.icon_checked);
            } else {
                viewHolder.checkView.setImageResource(R.drawable.icon_checkno);
            }
        }

        String picPath = product.getOriginal_img();
        Glide.with(activity)
                .load(FormatUtil.safeString(picPath))
                .error(R.drawable.default_pic)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(viewHolder.picView);

        return view;
    }

    private int getScreenWidth() {
        DisplayMetrics dm2 = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm2);
        return dm2.widthPixels;
    }

    @Override
    public void onClick(View v) {
        // A view with no tag resolves to position 0; a position outside the list leaves product
        // null, and null is what the listener then receives.
        int position = 0;
        if (v.getTag() != null && v.getTag().toString() != null) {
            position = Integer.valueOf(v.getTag().toString());
        }
        SPProduct product = null;
        if (shopcartProducts != null && position < shopcartProducts.size() && position >= 0) {
            product = shopcartProducts.get(position);
        }

        switch (v.getId()) {
            case R.id.cart_minus_btn:
                if (listener != null) {
                    listener.onMinusClick(product);
                }
                break;
            case R.id.cart_plus_btn:
                if (listener != null) {
                    listener.onPlusClick(product);
                }
                break;
            case R.id.group_item:
                if (listener != null) {
                    listener.onItemClick(product);
                }
                break;
            case R.id.tv_delete:
                // Closes the open row before reporting the delete, so no row stays slid open once
                // the list changes.
                closeOpenItem();
                if (listener != null) {
                    listener.onDeleteClick(product);
                }
                break;
            case R.id.check_btn:
                // Delete mode flips the product's delete flag here and reports the new value.
                // Normal mode leaves the product unchanged and reports only the opposite of its
                // state: selected 1 gives false, and any other value gives true.
                if (mode == MODE_DELETE) {
                    product.setToBeDelete(!product.isToBeDelete());
                    if (listener != null) {
                        listener.onCheckChanged(product, product.isToBeDelete());
                    }
                } else {
                    boolean selected = product.getSelected() == 1 ? false : true;
                    if (listener != null) {
                        listener.onCheckChanged(product, selected);
                    }
                }
                break;
        }
    }

    @Override
    public void onItemOpened(View v) {
        openItemView = (CusSlidingDeleteItemView) v;
    }

    @Override
    public void onSlideStart(CusSlidingDeleteItemView v) {
        if (hasOpenItem()) {
            if (openItemView != v) {
                closeOpenItem();
            }
        }
    }

    public void closeOpenItem() {
        if (openItemView != null) {
            openItemView.close();
            openItemView = null;

        }
    }

    public Boolean hasOpenItem() {
        Boolean bb = false;
        if (openItemView != null) {
            bb = true;
        } else {
            Log.i("asd", "mMenu\u03aanull");
        }
        return bb;
    }

    class ViewHolder {
        TextView nameView;
        ImageView picView;
        TextView jpPriceView;
        TextView rmbPriceView;
        TextView marketPriceView;
        TextView specView;
        TextView deleteView;
        ImageView checkView;
        Button minusButton;
        Button plusButton;
        EditText countEdit;

        CusSlidingDeleteItemView slideView;
        RelativeLayout groupLayout;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: at density 3.0, 140dp gives
     * 420.5, stored as 420; at density 1.5 it gives 210.5, stored as 210.
     */
    private int dpToPx(float dipValue) {
        float scale = activity.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Receives the row actions; every method gets the tapped product, which is null when the tag's
     * position is out of range.
     */
    public interface OnCartItemListener {
        void onItemClick(SPProduct product);
        void onMinusClick(SPProduct product);
        void onPlusClick(SPProduct product);
        void onDeleteClick(SPProduct product);
        void onCheckChanged(SPProduct product, boolean checked);
    }
}
