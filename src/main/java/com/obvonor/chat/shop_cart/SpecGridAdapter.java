/*
 * Shows the options of one product specification as check boxes and keeps a single option checked
 * in the list. Each tap clears every bean's checked flag, sets the tapped one, rebinds the list,
 * and passes the choice to the hosting PackageCommodity. updateSelection merges the choice into
 * the activity's selected-spec maps. It builds an underscore-joined id key and a comma-joined name
 * text, and looks the key up in the price list to update the price and image. It then hands the
 * key and the names back to the activity. The context given to the constructor must be that
 * PackageCommodity for taps to work.
 */
package com.obvonor.chat.shop_cart;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.obvonor.chat.R;
import com.obvonor.chat.shop.FormatUtil;
import com.obvonor.chat.shop.GoodsDetailsBean;

import java.util.List;
import java.util.Map;

public class SpecGridAdapter extends RecyclerView.Adapter {

    /**
     * Options shown in this grid; each bean's isChecked value, 1 or otherwise, sets the checked
     * state on bind.
     */
    List<GoodsDetailsBean.GoodsBean.GoodsSpecListBean> specList;
    private Context context;
    List<String> specGroups;
    /**
     * Price entries whose key is compared with the selection key built in updateSelection.
     */
    List<GoodsDetailsBean.SpecGoodsPriceBean> priceList;
    /**
     * Both maps are the activity's own objects, fetched again on every tap and keyed by spec name;
     * one holds item ids, the other item names.
     */
    private Map<String, String> specValues;
    private Map<String, String> specNames;
    int selectedPosition = 0;

    String selectedKey = "";
    Boolean hasSelection = false;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((SpecGridViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public SpecGridAdapter(Context context, List<GoodsDetailsBean.GoodsBean.GoodsSpecListBean> specList,
                           List<GoodsDetailsBean.SpecGoodsPriceBean> priceList, List<String> specGroups) {
        this.context = context;
        this.specList = specList;
        this.priceList = priceList;
        this.specGroups = specGroups;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public SpecGridViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false);
        return new SpecGridViewHolder(view);
    }

    public void bindItemHolder(final SpecGridViewHolder holder, final int position) {
        final GoodsDetailsBean.GoodsBean.GoodsSpecListBean bean = specList.get(position);
        holder.checkBox.setText(bean.getItem());
        // The colour listener is set before the setChecked calls below, so bind-time state changes
        // also recolour the box. It also replaces the listener left from the row's previous
        // position.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    holder.checkBox.setTextColor(Color.parseColor("#ef0049"));
                } else {
                    holder.checkBox.setTextColor(Color.parseColor("#333333"));
                }
            }
        });
        if (bean.getIsChecked() == 1) {
            holder.checkBox.setChecked(true);
            holder.checkBox.setTextColor(Color.parseColor("#ef0049"));
        } else {
            holder.checkBox.setChecked(false);
            holder.checkBox.setTextColor(Color.parseColor("#333333"));
        }
        // A list with a single option always shows it checked and sets its group id to an
        // underscore plus its item id, e.g. item 42 gives _42.
        if (position == 0 && specList.size() == 1) {
            holder.checkBox.setChecked(true);
            bean.setGroupId("_" + bean.getItem_id());
        }
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throws ClassCastException on tap if the adapter was built with any other
                // context.
                PackageCommodity activity = (PackageCommodity) context;
                // Every option is cleared first; then the tapped one is set to 1 and
                // notifyDataSetChanged rebinds all rows, so only one box stays checked.
                for (int i = 0; i < specList.size(); i++) {
                    GoodsDetailsBean.GoodsBean.GoodsSpecListBean bean = specList.get(i);
                    bean.setIsChecked(0);
                    specList.set(i, bean);
                }
                GoodsDetailsBean.GoodsBean.GoodsSpecListBean bean = specList.get(position);
                updateSelection(activity, bean);
                bean.setIsChecked(1);
                specList.set(position, bean);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Each spec name holds one entry in the activity's maps, so a new choice in the same spec
     * replaces the earlier one before the key and label are derived from all chosen specs.
     */
    private void updateSelection(PackageCommodity activity, GoodsDetailsBean.GoodsBean.GoodsSpecListBean bean) {
        String selectedValue = "";
        String selectedName = "";
        specValues = activity.getSelectedSpecs();
        specNames = activity.getSelectedSpecPrices();
        // The key and label are built only when the maps already held a choice before this tap. On
        // the first choice the maps are filled but selectedValue and selectedName stay empty, so
        // only a price entry with an empty key can match and the activity receives empty spec and
        // info.
        if (specValues.size() >= 1) {
            specValues.put(bean.getSpec_name(), String.valueOf(bean.getItem_id()));
            specNames.put(bean.getSpec_name(), bean.getItem());
            int num = 0;
            // Values are joined in the map's iteration order with underscores and no trailing
            // separator, e.g. {colour=12, size=5} gives 12_5; names are joined the same way with
            // commas, e.g. Red,XL.
            for (Map.Entry<String, String> entry : specValues.entrySet()) {
                if (num < specValues.size() - 1) {
                    selectedValue += entry.getValue() + "_";
                } else {
                    selectedValue += entry.getValue();
                }
                num++;
                Log.e("GridAdapter", "key= " + entry.getKey() + " and value= "
                        + entry.getValue());
            }
            int num2 = 0;
            for (Map.Entry<String, String> entry : specNames.entrySet()) {
                if (num2 < specNames.size() - 1) {
                    selectedName += entry.getValue() + ",";
                } else {
                    selectedName += entry.getValue();
                }
                num2++;
                Log.e("GridAdapter", "key= " + entry.getKey() + " and value= "
                        + entry.getValue());
            }
        } else {
            specValues.put(bean.getSpec_name(), String.valueOf(bean.getItem_id()));
            specNames.put(bean.getSpec_name(), bean.getItem());
        }
        // order the two item ids ascending so the key matches the price list
        String[] selectedArr = selectedValue.split("_");
        // Only the first two ids are kept, in ascending order, e.g. 12_5 becomes 5_12 and any
        // third id is dropped. With an empty key or a single id, the parse or index throws, the
        // exception is caught and the key stays as built.
        try {
            if (Integer.parseInt(selectedArr[0]) > Integer.parseInt(selectedArr[1])) {
                selectedValue = selectedArr[1] + "_" + selectedArr[0];
            } else {
                selectedValue = selectedArr[0] + "_" + selectedArr[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every entry with a matching key calls updatePriceAndImage. There is no break, so a later
        // duplicate key's prices are shown last.
        for (int i = 0; i < priceList.size(); i++) {
            GoodsDetailsBean.SpecGoodsPriceBean specGoodsPrice = priceList.get(i);
            if (selectedValue.equals(specGoodsPrice.getKey())) {
                activity.updatePriceAndImage(bean.getSrc(), FormatUtil.safeString(specGoodsPrice.getShop_price()) + "",
                        FormatUtil.safeString(specGoodsPrice.getPrice()) + "");
            }
        }
        Log.e("GridAdapter", selectedValue);
        // The activity gets the key with commas instead of underscores, e.g. 5_12 becomes 5,12.
        activity.setSelectedSpec(selectedValue.replace("_", ","));
        activity.setInfo(selectedName);
    }

    @Override
    public int getItemCount() {
        return specList == null ? 0 : specList.size();
    }

    public class SpecGridViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        public SpecGridViewHolder(View v) {
            super(v);
            checkBox = (CheckBox) v.findViewById(R.id.m_name);
        }
    }
}
