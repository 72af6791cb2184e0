/*
 * Binds a list of ImageItem objects to grid cells. Each cell is recycled through a holder stored
 * in its tag, its picture is loaded via the shared ImageLoader, and selected items are drawn with
 * a tick and a highlight.
 */
package com.obvonor.chat.shop_order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvonor.chat.R;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

	private List<ImageItem> items;
	private Context context;

	public ImageGridAdapter(Context context, List<ImageItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid requests no cells.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageGridHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_image_list, null);
			holder = new ImageGridHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.selectedTag = (ImageView) convertView
					.findViewById(R.id.selected_tag);
			holder.selectedBg = (TextView) convertView
					.findViewById(R.id.image_selected_bg);
			convertView.setTag(holder);
		} else {
			holder = (ImageGridHolder) convertView.getTag();
		}

		ImageItem item = items.get(position);
		// The thumbnail path is passed first; the loader falls back to the source path when the
		// thumbnail path is empty.
		ImageLoader.getInstance(context).load(holder.image, item.thumbnailPath,
				item.sourcePath);
		// Both branches set the tag icon, its visibility and the background, so a recycled cell
		// never keeps the selection look of the item it showed before.
		if (item.isSelected) {
			holder.selectedTag.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.tag_selected));
			holder.selectedTag.setVisibility(View.VISIBLE);
			holder.selectedBg.setBackgroundResource(R.drawable.image_selected);
		} else {
			holder.selectedTag.setImageDrawable(null);
			holder.selectedTag.setVisibility(View.GONE);
			holder.selectedBg.setBackgroundResource(R.color.light_gray);
		}
		return convertView;
	}

	static class ImageGridHolder {
		private ImageView image, selectedTag;
		private TextView selectedBg;
	}
}
