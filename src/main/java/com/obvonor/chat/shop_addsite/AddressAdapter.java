/*
 * Binds a list of consignee addresses to list rows and forwards row actions to an
 * AddressActionListener. Each row shows the consignee, phone, the combined address text and a
 * default marker. getView keeps the row's views in a ViewHolder and stores the row position as the
 * tag on the edit text and the default checkbox. onClick reads that tag back to find the tapped
 * address, then calls onEdit or onSetDefault.
 */
package com.obvonor.chat.shop_addsite;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.shopdetails.SPConsigneeAddress;

import java.util.List;

/**
 * 收货地址展示
 */
public class AddressAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<SPConsigneeAddress> addresses;
    private AddressActionListener callback;

    public AddressAdapter(Context context, AddressActionListener callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * A null list is ignored, so the previous list and what is shown both stay as they were.
     */
    public void setAddresses(List<SPConsigneeAddress> addresses) {
        if (addresses != null) {
            this.addresses = addresses;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return addresses == null ? 0 : addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses == null ? null : addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the address's own id, converted with Long.valueOf, as the row id instead of the
        // position.
        return addresses == null ? -1 : Long.valueOf(addresses.get(position).getAddress_id());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.person_address_list_item, parent, false);
            holder = new ViewHolder();
            holder.consigneeView = (TextView) convertView.findViewById(R.id.address_consignee_txtv);
            holder.mobileView = (TextView)convertView.findViewById(R.id.address_mobile_txtv);
            holder.editView = (TextView)convertView.findViewById(R.id.address_edit_txtv);
            holder.detailView = (TextView)convertView.findViewById(R.id.address_detail_txtv);
            holder.defaultView = (TextView)convertView.findViewById(R.id.address_default_txtv);
            holder.defaultIconView = (ImageView)convertView.findViewById(R.id.address_setdefault_btn);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // Listeners and tags are set again on every call, because a recycled row may last have
        // shown another position, and onClick relies on the tag being current.
        holder.editView.setOnClickListener(this);
        holder.editView.setTag(position);

        holder.defaultIconView.setOnClickListener(this);
        holder.defaultIconView.setTag(position);

        SPConsigneeAddress address = addresses.get(position);
        holder.consigneeView.setText(address.getConsignee());
        holder.mobileView.setText(address.getMobile());
        // The specific address is placed in front of the address field with nothing between them.
        holder.detailView.setText(address.getSpecific_address()+address.getAddress());

        // Prepending "" turns is_default into text whatever its type, so both the number 1 and the
        // string "1" count as default; null becomes "null" and does not.
        if ("1".equals(""+address.getIs_default())) {
            holder.defaultIconView.setImageResource(R.drawable.common_icon_checkbox_s);
            holder.defaultView.setText("默认地址");
            holder.defaultView.setTextColor(Color.parseColor("#FF4040"));
        } else {
            holder.defaultIconView.setImageResource(R.drawable.common_icon_checkbox_n);
            holder.defaultView.setText("设为默认");
            holder.defaultView.setTextColor(Color.parseColor("#000000"));
        }
        return convertView;
    }

    class ViewHolder {
        TextView consigneeView;
        TextView mobileView;
        TextView editView;
        TextView detailView;
        ImageView defaultIconView;
        TextView defaultView;
    }

    @Override
    public void onClick(View v) {
        // Reads back the Integer position stored as the tag in getView; a view without a tag would
        // throw here.
        int position = Integer.valueOf(v.getTag().toString());
        SPConsigneeAddress address = addresses.get(position);
        // Chooses the action by view id; any other id does nothing, and a null callback skips both
        // actions.
        switch (v.getId()) {
            case R.id.address_edit_txtv:
                if (callback != null) {
                    callback.onEdit(address);
                }
                break;
            case R.id.address_setdefault_btn:
                if (callback != null) {
                    callback.onSetDefault(address);
                }
                break;
        }
    }

    /**
     * Receives the address whose edit text or default checkbox was tapped.
     */
    public interface AddressActionListener {
        void onEdit(SPConsigneeAddress address);
        void onSetDefault(SPConsigneeAddress address);
    }
}
