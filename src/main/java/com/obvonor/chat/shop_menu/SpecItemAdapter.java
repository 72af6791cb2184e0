/*
 * Shows the values of one spec group as check boxes and keeps at most one selected, writing the
 * choice both into each value's check flag and into the selected list the caller passes in. Each
 * check change rebinds the grid and reports that list to the selection listener. A value whose
 * text is "查看更多 >" is drawn without a background in the primary color, and clicking it calls the
 * more listener if one is set.
 */
package com.obvonor.chat.shop_menu;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.obvonor.chat.R;
import com.obvonor.chat.shopdetails.SearchGoodBean;

import java.util.HashSet;
import java.util.List;

public class SpecItemAdapter extends SimpleListAdapter<SearchGoodBean.FilterSpecBean.SpecItemBean> {
    /**
     * Owned by the caller and changed in place here, so the spec group sees every change.
     */
    private List<SearchGoodBean.FilterSpecBean.SpecItemBean> selectedItems;
    private OnSelectionChangedListener selectionListener;
    private OnMoreClickListener moreListener;

    public interface OnSelectionChangedListener {
        void onSelectionChanged(List<SearchGoodBean.FilterSpecBean.SpecItemBean> selectedItems);
    }

    public void setSelectedItems(List<SearchGoodBean.FilterSpecBean.SpecItemBean> selectedItems) {
        this.selectedItems = selectedItems;
    }

    public void setSelectionListener(OnSelectionChangedListener listener) {
        this.selectionListener = listener;
    }

    public SpecItemAdapter(Context context, List<SearchGoodBean.FilterSpecBean.SpecItemBean> items, List<SearchGoodBean.FilterSpecBean.SpecItemBean> selectedItems) {
        super(context, items);
        this.selectedItems = selectedItems;
    }

    @Override
    public int getLayoutId() {
        return R.layout.gv_right_sideslip_child_layout;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {
        CheckBox isPreferentialCb = holder.findView(R.id.item_frameRb);

        SearchGoodBean.FilterSpecBean.SpecItemBean item = getItems().get(position);
        isPreferentialCb.setText(item.getItem());
        // The old listener is detached so rebinding does not count as a user selection; the tag is
        // set so the shared listener finds the position of this item.
        isPreferentialCb.setOnCheckedChangeListener(null);
        isPreferentialCb.setTag(position);
        isPreferentialCb.setChecked(item.isChick());
        if ("查看更多 >".equals(item.getItem())) {
            isPreferentialCb.setBackgroundResource(0);
            isPreferentialCb.setTextColor(isPreferentialCb.getResources().getColor(R.color.colorPrimary));
        }
        isPreferentialCb.setOnCheckedChangeListener(checkListener);
        return convertView;
    }

    private CheckBox.OnCheckedChangeListener checkListener = new CheckBox.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // The position comes from the tag that bindView set.
            int position = (int) compoundButton.getTag();
            final SearchGoodBean.FilterSpecBean.SpecItemBean bean = getItems().get(position);
            // A click listener is attached on each check change; it only acts for the "查看更多 >"
            // value.
            compoundButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    if ("查看更多 >".equals(bean.getItem()) && moreListener != null) {
                        moreListener.onMoreClick(selectedItems);
                    }
                }
            });
            // Checking first clears all earlier selections, both their flags and the list, then
            // adds this value, so the list ends with one entry; e.g. with A selected, checking B
            // unchecks A and leaves [B].
            if (isChecked) {
                for (int n = 0; n < selectedItems.size(); n++) {
                    selectedItems.get(n).setChick(false);
                }
                selectedItems.clear();

                if (selectedItems.size() < 1) {
                    bean.setChick(true);
                    selectedItems.add(bean);
                }
            } else {
                // Unchecking removes the value, leaving the list empty when it was the only one.
                bean.setChick(false);
                selectedItems.remove(bean);
            }
            notifyDataSetChanged();
            // selectionListener must be set before any box is checked or unchecked.
            selectionListener.onSelectionChanged(distinct(selectedItems));
        }
    };

    /**
     * Removes duplicates by passing the items through a HashSet and rewriting the given list in
     * place; the order then follows the set's iteration, and equality follows the bean's equals
     * and hashCode.
     */
    public List<SearchGoodBean.FilterSpecBean.SpecItemBean> distinct(List<SearchGoodBean.FilterSpecBean.SpecItemBean> list) {
        HashSet h = new HashSet(list);
        list.clear();
        list.addAll(h);
        return list;
    }

    public interface OnMoreClickListener {
        void onMoreClick(List<SearchGoodBean.FilterSpecBean.SpecItemBean> selectedItems);
    }
}
