/*
 * Binds a list of product attributes to rows that show each attribute's name and value. setData
 * swaps in a new list and asks the list view to redraw, and getView fills either a new row or a
 * recycled one through a ViewHolder kept in the row's tag.
 */
package com.obvonor.chat.shopdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.shop.LogUtil;

import java.util.List;

/**
 * 商品属性列表
 */
public class ProductAttrAdapter extends BaseAdapter {
	/**
	 * Null until setData is called; getCount then reports 0, so the list asks for no rows.
	 */
	private List<SPProductAttribute> attributes;
	
	private Context context;
	
	public ProductAttrAdapter(Context context){
		super();
		this.context = context;
	}

	/**
	 * notifyDataSetChanged makes the list call getCount and getView again against the new list, so
	 * callers replace the list here rather than editing it in place.
	 */
	public void setData(List<SPProductAttribute> attributes){
		this.attributes = attributes;
		notifyDataSetChanged();
	}

	
	@Override
	public int getCount() {
		return null == attributes ? 0 : attributes.size();
	}

	@Override
	public Object getItem(int position) {
		return null == attributes ? null :attributes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The item id is the attribute's attr_id; -1 is returned only while no list has been set.
		return null == attributes ? -1l : 
			(attributes.get(position).getAttr_id()!=0)? attributes.get(position).getAttr_id():0;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		// A fresh row is inflated without attaching it, because the list view attaches it itself.
		// Its two text views are cached in the tag, so later reuse skips findViewById.
		if(null == view){
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.product_attr_list_item, viewGroup, false);
			holder.titleView = (TextView)view.findViewById(R.id.product_attr_title_txtv);
			holder.valueView = (TextView)view.findViewById(R.id.product_attr_value_txtv);
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}
		SPProductAttribute attribute = attributes.get(position);
		holder.titleView.setText(attribute.getAttr_name());
		holder.valueView.setText(attribute.getAttr_value());
		LogUtil.error("shuxing",attribute.getAttr_name()+attribute.getAttr_value());
		return view;
	}
	
	class ViewHolder {
		TextView titleView;
		TextView valueView;
	}

}
