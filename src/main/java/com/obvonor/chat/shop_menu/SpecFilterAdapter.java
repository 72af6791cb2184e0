/*
 * Lists the spec groups of a product search filter; each row shows the group name, its current
 * selection text and, when the group is open, a grid of its values run by a SpecItemAdapter.
 * Tapping a row header flips the group's open flag and rebinds the whole list. When a value is
 * picked, the group's display text and selected list are updated and the spec listener is told.
 * buildSelectedText joins the display texts of all groups for the final search.
 */
package com.obvonor.chat.shop_menu;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.shopdetails.SearchGoodBean;

import java.util.ArrayList;
import java.util.List;

public class SpecFilterAdapter extends SimpleListAdapter<SearchGoodBean.FilterSpecBean> {
    /**
     * Set to the adapter's item list on each bind, so before any row is bound buildSelectedText
     * returns an empty string.
     */
    List<SearchGoodBean.FilterSpecBean> specItems;
    public OnSpecChangedListener specListener;

    public interface OnSpecChangedListener {
        void onSpecChanged(List<String> selectedItems, String specId);
    }

    public void setOnSpecChangedListener(OnSpecChangedListener listener) {
        this.specListener = listener;
    }


    public SpecFilterAdapter(Context context, List<SearchGoodBean.FilterSpecBean> items) {
        super(context, items);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_right_sideslip_lay;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {
        TextView specTextView = holder.findView(R.id.item_frameTv);
        TextView showTextView = holder.findView(R.id.item_selectTv);
        LinearLayout spreadLayout = holder.findView(R.id.item_select_lay);
        final AutoMeasureHeightGridView gridView = holder.findView(R.id.item_selectGv);
        gridView.setVisibility(View.VISIBLE);

        final SearchGoodBean.FilterSpecBean spec = getItems().get(position);
        specItems = getItems();
        specTextView.setText(spec.getName());
        // An empty display text falls back to "全部".
        if (TextUtils.isEmpty(spec.getShowStr())) {
            showTextView.setText("全部");
        } else {
            showTextView.setText(spec.getShowStr());
        }

        // A group with no value list hides its whole row.
        if (spec.getSpec_item() != null) {
            convertView.setVisibility(View.VISIBLE);
            // An open group binds all its values with an up arrow; a closed one binds an empty
            // sublist, so its grid shows no cells, with a down arrow.
            if (spec.isoPen()) {
                showTextView.setTag(gridView);
                showTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up_prodcatelist, 0);
                bindSpecItems(spec, spec.getSpec_item(), gridView);
                // The header's tag holds the grid and the grid's tag holds the row position, which
                // the click listener follows to find the group.
                spreadLayout.setTag(gridView);
            } else {
                bindSpecItems(spec, spec.getSpec_item().subList(0, 0), gridView);
                if (!TextUtils.isEmpty(spec.getShowStr())) showTextView.setText(spec.getShowStr());
                showTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_prodcatelist, 0);
                spreadLayout.setTag(gridView);
                showTextView.setVisibility(View.VISIBLE);
            }
            spreadLayout.setOnClickListener(clickListener);
        } else {
            convertView.setVisibility(View.GONE);
        }
        gridView.setTag(position);
        return convertView;
    }

    private void bindSpecItems(final SearchGoodBean.FilterSpecBean spec, final List<SearchGoodBean.FilterSpecBean.SpecItemBean> specItems, AutoMeasureHeightGridView itemGridView) {
        SpecItemAdapter itemAdapter;
        // Gives the group a selected list on its first bind; the SpecItemAdapter writes into this
        // same list.
        if (spec.getSelectVals() == null) {
            spec.setSelectVals(new ArrayList<SearchGoodBean.FilterSpecBean.SpecItemBean>());
        }
        // A recycled grid keeps its adapter, which is pointed at this group's selected list and
        // values instead of making a new one.
        if (itemGridView.getAdapter() == null) {
            itemAdapter = new SpecItemAdapter(context, specItems, spec.getSelectVals());
            itemGridView.setAdapter(itemAdapter);
        } else {
            itemAdapter = (SpecItemAdapter) itemGridView.getAdapter();
            spec.setSelectVals(spec.getSelectVals());
            itemAdapter.setSelectedItems(spec.getSelectVals());
            itemAdapter.replaceItems(specItems);
        }

        // Reset on every bind so it refers to the group now shown in this grid.
        itemAdapter.setSelectionListener(new SpecItemAdapter.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(List<SearchGoodBean.FilterSpecBean.SpecItemBean> specItems) {
                // E.g. values "Red" and "Blue" give the display text "Red,Blue".
                spec.setShowStr(joinItemNames(specItems));
                spec.setSelectVals(specItems);
                SpecFilterAdapter.this.notifyDataSetChanged();
                // specListener must be set before a value is picked.
                specListener.onSpecChanged(toItemNameList(specItems), spec.getName());
            }

        });
    }

    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onSingleClick(View view) {
            switch (view.getId()) {
                case R.id.item_select_lay:
                    AutoMeasureHeightGridView gridView = (AutoMeasureHeightGridView) view.getTag();
                    // The position that bindView stored; the group's open flag is flipped and the
                    // whole list rebound.
                    int position = (int) gridView.getTag();
                    SearchGoodBean.FilterSpecBean bean = items.get(position);
                    bean.setIsoPen(!bean.isoPen());
                    notifyDataSetChanged();
                    break;
            }
        }
    };
    String selectedText = "";

    /**
     * Skips groups whose text is empty or "全部", appends each other text with a comma and cuts the
     * last comma, e.g. "Red" and "XL,L" give "Red,XL,L"; with no selection, or on any exception in
     * the loop, it returns an empty string.
     */
    public String buildSelectedText() {
        selectedText = "";
        try {
            for (int n = 0; n < specItems.size(); n++) {
                if (!TextUtils.isEmpty(specItems.get(n).getShowStr()) && !"全部".equals(specItems.get(n).getShowStr()))
                    selectedText += specItems.get(n).getShowStr() + ",";
            }
        } catch (Exception e) {
            selectedText = "";
        }
        if (selectedText == null || selectedText == "") {
            return "";
        }
        return selectedText.substring(0, selectedText.length() - 1);
    }

    private String joinItemNames(List<SearchGoodBean.FilterSpecBean.SpecItemBean> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // A comma follows every name but the last; one item gives just its name, and an
                // empty list gives an empty string.
                if (list.size() == 1) {
                    sb.append(list.get(i).getItem());
                } else {
                    if (i == (list.size() - 1)) {
                        sb.append(list.get(i).getItem());
                    } else {
                        sb.append(list.get(i).getItem() + ",");
                    }
                }

            }
            return new String(sb);
        }
        return "";
    }

    private List<String> toItemNameList(List<SearchGoodBean.FilterSpecBean.SpecItemBean> specItems) {
        List<String> list = new ArrayList<>();
        if (specItems != null) {
            for (int i = 0; i < specItems.size(); i++) {
                list.add(specItems.get(i).getItem());
            }
        } else {
            // A null input gives null, not an empty list.
            list = null;
        }
        return list;
    }
}
