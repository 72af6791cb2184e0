/*
 * Shows the cart and sends each change to the server, then redraws from the cart the server
 * returns. refreshCart is the single path: it posts an array of changed rows (or null to just
 * read), then replaces products, the totals and the select-all icon from the answer and updates
 * the host CartActivity's count. Quantity, selection and select-all build their rows with formRow;
 * deletes go through deleteCart and then read the cart again. The edit label's selected state is
 * the delete mode, in which the buy button deletes the rows marked for deletion.
 */
package com.obvonor.chat.shop_cart;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.shop.ErrorCallback;
import com.obvonor.chat.shop.SuccessCallback;
import com.obvonor.chat.shop_addsite.SPConfirmOrderActivity_;
import com.obvonor.chat.shopdetails.ConfirmDialog;
import com.obvonor.chat.shopdetails.SPProduct;
import com.obvonor.chat.shopdetails.ShopApi;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * The cart: its goods with quantity and selection, the selected goods' total, a delete mode and
 * the way to checkout. Every change goes to the server (Cart/cartList with cart_form_data), which
 * answers with the cart and totals as they now stand.
 */
public class SPShopCartFragment extends SPBaseFragment implements ShopCartAdapter.OnCartItemListener, View.OnClickListener {

    ListView cartListView;
    TextView totalFeeText;
    TextView cutFeeText;
    ImageView checkAllView;
    Button buyButton;
    TextView editText;
    View emptyView;

    ShopCartAdapter adapter;
    /**
     * Replaced by every cart answer; allSelected, hasSelected and the buy button read it.
     */
    List<SPProduct> products;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shop_cart_fragment, container, false);
        setupView(view);
        return view;
    }

    @Override
    public void bindViews(View view) {
        cartListView = (ListView) view.findViewById(R.id.cart_lstv);
        totalFeeText = (TextView) view.findViewById(R.id.total_fee_txtv);
        cutFeeText = (TextView) view.findViewById(R.id.cut_fee_txtv);
        checkAllView = (ImageView) view.findViewById(R.id.check_all_btn);
        buyButton = (Button) view.findViewById(R.id.buy_btn);
        editText = (TextView) view.findViewById(R.id.edit_txtv);
        emptyView = view.findViewById(R.id.empty_lstv);
        adapter = new ShopCartAdapter(getActivity(), this);
        cartListView.setAdapter(adapter);
        // The list shows emptyView when the adapter has no rows.
        cartListView.setEmptyView(emptyView);
    }

    @Override
    public void initData() {
        // A null form reads the cart without changing it.
        refreshCart(null);
    }

    @Override
    public void initListeners() {
        checkAllView.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        editText.setOnClickListener(this);
    }

    /** Sends the changed rows (null: none) and shows the cart the server answers with. */
    void refreshCart(JSONArray formData) {
        ShopApi.getCartList(formData, new SuccessCallback() {
            @Override
            public void onSuccess(String msg, Object content) {
                JSONObject json = (JSONObject) content;
                // The answer holds SPProduct objects under products; the totals fall back to 0.00
                // when missing.
                products = (List<SPProduct>) json.opt("products");
                adapter.setProducts(products);
                adapter.notifyDataSetChanged();
                totalFeeText.setText("¥" + json.optString("totalFee", "0.00"));
                cutFeeText.setText("节省:¥" + json.optString("market_cut_fee", "0.00"));
                // The select-all icon follows the selection in the server's answer, not the last
                // tap.
                checkAllView.setImageResource(allSelected() ? R.drawable.icon_checked : R.drawable.icon_checkno);
                // The count is passed only when the host is a CartActivity; other hosts get no
                // count.
                if (getActivity() instanceof CartActivity) {
                    ((CartActivity) getActivity()).setMsgCount(json.optString("num", "0"));
                }
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String message, int code) {
                showToast(message);
            }
        });
    }

    /**
     * A null or empty cart counts as not all selected, so the select-all icon then shows
     * unchecked.
     */
    boolean allSelected() {
        if (products == null || products.isEmpty()) {
            return false;
        }
        for (SPProduct product : products) {
            if (product.getSelected() != 1) {
                return false;
            }
        }
        return true;
    }

    /** One cart row as the server takes it: its id, quantity and whether it is selected. */
    static JSONObject formRow(SPProduct product, int goodsNum, int selected) {
        JSONObject row = new JSONObject();
        try {
            row.put("cartID", product.getId());
            row.put("goodsNum", goodsNum);
            row.put("selected", selected);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return row;
    }

    @Override
    public void onItemClick(SPProduct product) {
    }

    @Override
    public void onMinusClick(SPProduct product) {
        // The quantity never goes below 1 here; at 1 only a toast shows. For example a quantity of
        // 3 sends goodsNum 2 with the row's selection kept.
        if (product.getGoods_num() <= 1) {
            showToast("不能再减少了");
            return;
        }
        refreshCart(new JSONArray().put(formRow(product, product.getGoods_num() - 1, product.getSelected())));
    }

    @Override
    public void onPlusClick(SPProduct product) {
        // No upper limit is checked here; the quantity shown comes from the server's answer.
        refreshCart(new JSONArray().put(formRow(product, product.getGoods_num() + 1, product.getSelected())));
    }

    @Override
    public void onDeleteClick(final SPProduct product) {
        showConfirmDialog("确定删除该商品吗?", "提示", new ConfirmDialog.OnSelectListener() {
            @Override
            public void onSelected(int position) {
                // Uses the same path as a batch delete, with a single id.
                deleteProducts(String.valueOf(product.getId()));
            }
        }, 0);
    }

    @Override
    public void onCheckChanged(SPProduct product, boolean checked) {
        // In delete mode nothing is sent; the list only redraws, and the buy button later reads
        // isToBeDelete.
        if (isDeleteMode()) {
            adapter.notifyDataSetChanged();
            return;
        }
        // Outside delete mode the new selection is sent with the current quantity.
        refreshCart(new JSONArray().put(formRow(product, product.getGoods_num(), checked ? 1 : 0)));
    }

    boolean isDeleteMode() {
        // The edit label's selected state is the only record of the mode.
        return editText.isSelected();
    }

    void deleteProducts(String ids) {
        ShopApi.deleteCart(ids, new SuccessCallback() {
            @Override
            public void onSuccess(String msg, Object content) {
                refreshCart(null);
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String message, int code) {
                showToast(message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_all_btn:
                if (products == null || products.isEmpty()) {
                    return;
                }
                // Toggles: if every row is selected all are cleared, otherwise all are set. For
                // example with 2 of 3 selected, selected=1 is sent for all 3 rows.
                int selected = allSelected() ? 0 : 1;
                JSONArray formData = new JSONArray();
                for (SPProduct product : products) {
                    formData.put(formRow(product, product.getGoods_num(), selected));
                }
                refreshCart(formData);
                break;
            case R.id.edit_txtv:
                // Flips the mode, then sets the adapter's mode and both button labels from it.
                editText.setSelected(!editText.isSelected());
                adapter.setMode(isDeleteMode() ? ShopCartAdapter.MODE_DELETE : ShopCartAdapter.MODE_NORMAL);
                editText.setText(isDeleteMode() ? "完成" : "编辑");
                buyButton.setText(isDeleteMode() ? "删除" : "去结算");
                adapter.notifyDataSetChanged();
                break;
            case R.id.buy_btn:
                if (isDeleteMode()) {
                    StringBuilder ids = new StringBuilder();
                    // Joins the ids marked for deletion with commas, so ids 5 and 9 become "5,9".
                    for (SPProduct product : products == null ? java.util.Collections.<SPProduct>emptyList() : products) {
                        if (product.isToBeDelete()) {
                            ids.append(ids.length() > 0 ? "," : "").append(product.getId());
                        }
                    }
                    if (ids.length() == 0) {
                        showToast("请选择要删除的商品");
                    } else {
                        deleteProducts(ids.toString());
                    }
                } else if (products == null || !hasSelected()) {
                    showToast("请选择要结算的商品");
                } else {
                    startActivity(new Intent(getActivity(), SPConfirmOrderActivity_.class));
                }
                break;
        }
    }

    /**
     * Callers check products for null before calling this.
     */
    boolean hasSelected() {
        for (SPProduct product : products) {
            if (product.getSelected() == 1) {
                return true;
            }
        }
        return false;
    }
}
