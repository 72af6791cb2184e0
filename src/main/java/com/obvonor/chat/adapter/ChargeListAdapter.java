/*
 * Renders recharge options as tiles showing a gold amount, a price and an optional description,
 * with single choice among them. Selection lives in each bean's isSelected flag. A tap sets the
 * flag on the tapped position, clears it on all others, and rebinds every row. Binding a selected
 * bean stores it in selectedBean, which getSelectedBean returns.
 */
package com.obvonor.chat.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.bean.ChargeListBean;

import java.util.ArrayList;
import java.util.List;

public class ChargeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;

    private List<ChargeListBean> charges = new ArrayList<>();

    /**
     * Assigned only while binding a row whose isSelected is true and never reset here. It stays
     * null until such a row is bound, and afterwards holds the last selected bean that was bound.
     */
    private ChargeListBean selectedBean;

    public ChargeListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Stores the list reference and rebinds every row; a null list shows nothing.
     */
    public void setCharges(List<ChargeListBean> charges) {
        this.charges = charges;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_charge_recycler_layout, parent, false);
        return new ChargeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ChargeListBean charge = charges.get(position);
        ChargeViewHolder viewHolder = (ChargeViewHolder) holder;
        if (charge != null) {
            //gold
            String gold = charge.t_gold + activity.getResources().getString(R.string.gold);
            viewHolder.goldText.setText(gold);
            //rmb
            String rmb = charge.t_money + activity.getResources().getString(R.string.rmb);
            viewHolder.moneyText.setText(rmb);
            //des
            String des = charge.t_describe;
            // With a description the tile uses CENTER_HORIZONTAL gravity. Without one, desText is
            // hidden and the content is centered both ways.
            if (!TextUtils.isEmpty(des)) {
                viewHolder.desText.setText(des);
                viewHolder.desText.setVisibility(View.VISIBLE);
                viewHolder.contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            } else {
                viewHolder.desText.setVisibility(View.GONE);
                viewHolder.contentLayout.setGravity(Gravity.CENTER);
            }

            //是否选中
            if(charge.isSelected) {
                // The selected state is set on the layout and both text views together, so any
                // selected-state styling on those views changes as one.
                viewHolder.contentLayout.setSelected(true);
                viewHolder.moneyText.setSelected(true);
                viewHolder.goldText.setSelected(true);
                selectedBean = charge;
            }else {
                viewHolder.contentLayout.setSelected(false);
                viewHolder.moneyText.setSelected(false);
                viewHolder.goldText.setSelected(false);
            }

            viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time. That value matches the current
                    // position because every selection change rebinds all rows. For example, with
                    // three options, tapping index 1 leaves the flags false, true, false.
                    for(int i = 0;i < charges.size(); i++) {
                        if(i == position) {
                            charges.get(i).isSelected = true;
                        }else {
                            charges.get(i).isSelected = false;
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return charges != null ? charges.size() : 0;
    }

    class ChargeViewHolder extends RecyclerView.ViewHolder {
        LinearLayout contentLayout;
        TextView goldText, moneyText, desText;

        ChargeViewHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.content_ll);
            goldText = itemView.findViewById(R.id.gold_tv);
            moneyText = itemView.findViewById(R.id.money_tv);
            desText = itemView.findViewById(R.id.des_tv);
        }
    }

    /**
     * Returns the bean recorded during binding, not one found by scanning the list, so a selected
     * option that has not yet been bound is not reported.
     */
    public ChargeListBean getSelectedBean() {
        return selectedBean;
    }

}
