/*
 * Each image cell loads through Glide when its item has a community image URL, and through
 * ImageLoader otherwise. Its delete button opens a confirmation dialog that removes the item,
 * saves the remaining list as JSON in preferences and refreshes the grid. The adapter works on the
 * caller's list itself, so removals are seen by the caller too.
 */
package com.obvonor.chat.shop_order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obvonor.chat.R;
import com.obvonor.chat.shop.FormatUtil;
import com.obvonor.chat.shop_video.CommonDialog;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * Images chosen for publishing, followed by an add cell until the count reaches
 * OrderConstants.maxImageCount.
 */
public class PublishImageAdapter extends BaseAdapter {
	private List<ImageItem> items = new ArrayList<ImageItem>();
	private Activity activity;
	SharedPreferences preferences;

	public PublishImageAdapter(Activity activity, List<ImageItem> items) {
		this.activity = activity;
		this.items = items;
		// The delete path saves the list in the myApp preferences file under pref_temp_images.
		this.preferences = this.activity.getSharedPreferences("myApp", Activity.MODE_PRIVATE);
	}

	/**
	 * Does not refresh the grid, so notifyDataSetChanged must be called afterwards.
	 */
	public void setItems(List<ImageItem> items) {
		this.items = items;
	}

	// one extra slot for the add button until the limit is reached
	@Override
	public int getCount() {
		return items == null ? 1
				: items.size() == OrderConstants.maxImageCount ? OrderConstants.maxImageCount
						: items.size() + 1;
	}

	@Override
	public Object getItem(int i) {

		// At the limit, position i maps to items[i]. Below it, i also maps to items[i], and the add
		// cell at the end gives null.
		return items != null && items.size() == OrderConstants.maxImageCount ? items
				.get(i)
				: items != null && i >= 0 && i < items.size() ? items
						.get(i) : null;
	}

	@Override
	public long getItemId(int i) {

		return i;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		// A fresh view is inflated on each call, so no listener or image from an earlier position
		// can linger.
		View convertView = View.inflate(activity, R.layout.item_publish, null);
		ImageView image = (ImageView) convertView
				.findViewById(R.id.item_grid_image);
		ImageView deleteImage = (ImageView) convertView
				.findViewById(R.id.item_grid_image_delete);
		// 设置显示图片
		if (isAddButton(position)) {
			image.setImageResource(R.drawable.social_release_btn_add);
			deleteImage.setVisibility(View.GONE);
		} else {

			final ImageItem item = items.get(position);

			if (item.getCommunity_image_url() != null
					&& !"".equals(item.getCommunity_image_url())) {
				BitmapUtils.checkPath(item.getCommunity_image_url());
				Glide.with(activity)
						.load(FormatUtil.formatPrice(item.getCommunity_image_url()))
						.into(image);
			} else {
				ImageLoader.getInstance(activity).load(image,
						item.thumbnailPath, item.sourcePath);

			}

		}

		// The listener is set on every cell, but the add cell's delete button is hidden, so it
		// cannot fire.
		deleteImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDeleteDialog(position);
			}

		});
		return convertView;
	}

	/**
	 * The add cell sits at index items.size(). At the limit, positions run from 0 to size-1, so
	 * none matches. For example, with 3 items, cells 0-2 are images and cell 3 is the add cell.
	 */
	private boolean isAddButton(int position) {

		return position == (items == null ? 0 : items.size());
	}

	public void showDeleteDialog(final int position) {
		CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(
				activity);
		builder.setMessage("确定要删除该照片吗");
		builder.setPositiveButton("删除",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The index is the position captured when the cell was bound. The list is
						// saved right after removal so preferences match what the grid will show,
						// and commit writes synchronously.
						items.remove(position);
						preferences
								.edit()
								.putString("pref_temp_images",
										JSON.toJSONString(items)).commit();
						notifyDataSetChanged();
					}
				});
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

}
