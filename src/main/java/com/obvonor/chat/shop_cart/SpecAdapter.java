/*
 * Lists a product's specification groups, one row per group name, each holding a four-column grid
 * of that group's options built by SpecGridAdapter. setData must run before the list is shown,
 * because binding reads specNames, specs and prices with no null checks. Binding a row marks the
 * first option of its group as checked and writes it into the selection maps the PackageCommodity
 * activity returns. The ids chosen so far are joined into a key and matched against the price
 * list. The activity is then told the matching price and image, the selected ids and the joined
 * option names.
 */
package com.obvonor.chat.shop_cart;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.shop.GoodsDetailsBean;
import com.obvonor.chat.shop.FormatUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SpecAdapter extends RecyclerView.Adapter<SpecAdapter.SpecViewHolder> {
    /**
     * Flat list of every option across all groups; bindHolder filters it by group name.
     */
    List<GoodsDetailsBean.GoodsBean.GoodsSpecListBean> specs;
    /**
     * Price entries for option combinations, matched by key against the joined item ids.
     */
    List<GoodsDetailsBean.SpecGoodsPriceBean> prices;
    Context context;
    List<String> specNames;
    int checkedIndex = 0;

    @Override
    public SpecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SpecViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    /**
     * The argument must be a PackageCommodity, because bindHolder casts the context back to it.
     */
    public SpecAdapter(PackageCommodity context) {
        this.context = context;
    }

    private void bindGrid(SpecViewHolder holder, List<GoodsDetailsBean.GoodsBean.GoodsSpecListBean> list) {
        // A new layout manager and grid adapter are built on every bind, so no grid state carries
        // over to a recycled row.
        holder.specGrid.setLayoutManager(new GridLayoutManager(context,4));
        SpecGridAdapter adapter = new SpecGridAdapter(context, list,prices,specNames);
        holder.specGrid.setAdapter(adapter);

    }

    public void setData(List<GoodsDetailsBean.GoodsBean.GoodsSpecListBean> data,List<String> names,List<GoodsDetailsBean.SpecGoodsPriceBean> prices) {
        specs = data;
        this.specNames = names;
        this.prices = prices;
    }

    public SpecViewHolder createHolder(ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.package_item, parent, false);
        return new SpecViewHolder(itemView);
    }

    public void bindHolder(SpecViewHolder holder, int position) {
        List<GoodsDetailsBean.GoodsBean.GoodsSpecListBean> temp = new ArrayList<>();
        String name = specNames.get(position);
        holder.nameText.setText(name + ":");
        // the first spec of each group is checked by default
        for (int i = 0; i < specs.size(); i++) {
            GoodsDetailsBean.GoodsBean.GoodsSpecListBean bean = specs.get(i);
            if (name.equals(bean.getSpec_name())) {
                // The first option of this group in list order is set checked and reported; later
                // options are only collected. This runs on every bind, so scrolling a row back
                // into view repeats the update for its first option.
                if (temp.size() < 1) {
                    PackageCommodity activity = (PackageCommodity) context;
                    bean.setIsChecked(1);
                    temp.add(bean);
                    updateSelection(activity, bean);
                } else {
                    temp.add(bean);
                }
            }
        }
        bindGrid(holder, temp);
    }

    /**
     * Fetched from the activity on each update. Entries are keyed by group name, so a newer choice
     * for the same group replaces the older one.
     */
    private Map<String, String> selectedIds;// 已选中的
    private Map<String, String> selectedNames;// 已选中的名称

    private void updateSelection(PackageCommodity context, GoodsDetailsBean.GoodsBean.GoodsSpecListBean bean) {
        selectedIds = context.getSelectedSpecs();
        selectedNames = context.getSelectedSpecPrices();
        String keyStr = "";
        String valueStr = "";
        // The join runs only if the map already held an entry. On the very first call the entry is
        // stored, but keyStr and valueStr stay empty.
        if (selectedIds.size() >= 1) {// 刚开始有已选中的数据
            selectedIds.put(bean.getSpec_name(), bean.getItem_id() + "");
            selectedNames.put(bean.getSpec_name(), bean.getItem());
            int temp = 0;
            // 选中组合的规格
            for (Map.Entry<String, String> entry : selectedIds.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Ids are joined with "_" in the map's iteration order, with no trailing
                // separator: entries 12 and 5 give "12_5".
                if (temp < selectedIds.size() - 1) {
                    keyStr += value + "_";
                } else {
                    keyStr += value;
                }
                temp++;
                Log.e("GridAdapter", "key= " + key + " and value= " + value);
            }
            // 添加选中的规格名称
            temp = 0;
            for (Map.Entry<String, String> entry : selectedNames.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Option names are joined with "," the same way, giving the text passed to
                // setInfo.
                if (temp < selectedNames.size() - 1) {
                    valueStr += value + ",";
                } else {
                    valueStr += value;
                }
                temp++;
                Log.e("GridAdapter", "key= " + key + " and value= " + value);
            }
        } else {// 还没有选中，直接赋值
            selectedIds.put(bean.getSpec_name(), bean.getItem_id() + "");
            selectedNames.put(bean.getSpec_name(), bean.getItem());
        }

        // 判断key值
        String[] split = keyStr.split("_");
        try {
            int firstNum = Integer.parseInt(split[0]);
            int secondNum = Integer.parseInt(split[1]);
            if (firstNum > secondNum) {
                keyStr = split[1] + "_" + split[0];
            } else {
                keyStr = split[0] + "_" + split[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 选择规格价格
        for (int i = 0; i < prices.size(); i++) {
            GoodsDetailsBean.SpecGoodsPriceBean bean1 = prices.get(i);
            if (keyStr.equals(bean1.getKey())) {
                context.updatePriceAndImage(bean.getSrc(), "" + FormatUtil.formatPrice(bean1.getShop_price()), "" + FormatUtil.formatPrice(bean1.getPrice()));
            }
        }
        Log.e("GridAdapter", keyStr);
        // The activity gets the ids comma-separated, for example "5,12", followed by the joined
        // option names.
        context.setSelectedSpec(keyStr.replace("_", ","));
        context.setInfo(valueStr);
    }


    @Override
    public int getItemCount() {
        // One row per group name. specNames is counted only once specs is set, and setData sets
        // both together.
        return specs == null ? 0 : specNames.size();
    }

    public class SpecViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        RecyclerView specGrid;

        public SpecViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.m_name);
            specGrid = (RecyclerView) view.findViewById(R.id.m_gv);
        }
    }
}
