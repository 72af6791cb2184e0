/*
 * Lists albums for a picker. Each row shows the first photo of its album, the album name with its
 * photo count, and a tick when the album's selected flag is set. Rows are reused through
 * convertView, and each image is loaded through ImageLoader from the first item's thumbnail and
 * source paths.
 */
package com.obvonor.chat.shop_order;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvonor.chat.R;

import java.util.List;

/**
 * The albums: the first photo, the name and the count of each; the picked one is ticked.
 */
public class ImageBucketAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<ImageBucket> buckets;

    public ImageBucketAdapter(Activity activity, List<ImageBucket> buckets) {
        this.activity = activity;
        this.buckets = buckets;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list view asks for no items or views.
        return buckets == null ? 0 : buckets.size();
    }

    @Override
    public Object getItem(int position) {
        return buckets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_image_bucket, null);
        }
        ImageBucket bucket = buckets.get(position);
        ImageView image = convertView.findViewById(R.id.image);
        // An empty album loads no image into the row.
        if (!bucket.images.isEmpty()) {
            ImageItem first = bucket.images.get(0);
            ImageLoader.getInstance(activity).load(image, first.thumbnailPath, first.sourcePath);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bucket.bucketName + "(" + bucket.images.size() + ")");
        // GONE rather than INVISIBLE, so an unticked row takes no space for the tag.
        convertView.findViewById(R.id.selected_tag).setVisibility(bucket.selected ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
