/*
 * Shows the device's image albums in a list and forwards the chosen album to ImageChooseActivity.
 * onCreate registers the screen with SysApplication, gets the shared BucketLoader, loads the album
 * list and the remaining-picture quota, then builds the views. Tapping a row marks it selected,
 * passes that album's images, name and the quota to the image grid, and closes this screen.
 */
package com.obvonor.chat.shop_order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obvonor.chat.shop_gg.SysApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageBucketChooseActivity extends Activity  {
	 @Override
		protected void onCreate(Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState);
		    setContentView(com.obvonor.chat.R.layout.act_image_bucket_choose);
		    SysApplication.getInstance().addActivity(this);
		    bucketLoader = BucketLoader.getInstance(getApplicationContext());
		    // Must run before initViews: the adapter is built over whatever list buckets refers to
		    // at that moment, so loading afterwards would leave the adapter showing the initial
		    // empty list.
		    loadBuckets();
		    initViews();
		}
	 
	ImageView backButton;
	private ListView listView;
	private ImageBucketAdapter bucketAdapter;
	private BucketLoader bucketLoader;
	private List<ImageBucket> buckets = new ArrayList<>();
	/**
	 * Number of pictures the user may still add. It is read from the "can_add_image_size" extra,
	 * defaults to OrderConstants.maxImageCount, and is passed on unchanged.
	 */
	private int canAddImageSize;
	

    private void loadBuckets() {
        buckets = bucketLoader.loadBuckets(false);
        // 获取剩余可选择的图片数量
        canAddImageSize = getIntent().getIntExtra("can_add_image_size", OrderConstants.maxImageCount);
    }
private void initViews(){
	backButton = (ImageView) findViewById(com.obvonor.chat.R.id.btnLeft);

	backButton.setOnClickListener(new View.OnClickListener() {				
		@Override
		public void onClick(View v) {
			finish();
		}
	});
	listView = (ListView) findViewById(com.obvonor.chat.R.id.listview);
	bucketAdapter = new ImageBucketAdapter(this, buckets);
	listView.setAdapter(bucketAdapter);
	TextView _title=(TextView)findViewById(com.obvonor.chat.R.id.tvTitle);
	_title.setText("相册");
	
	listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			markSelected(position);
            // 进入该相册,选择图片
            Intent intent = new Intent(ImageBucketChooseActivity.this, ImageChooseActivity.class);
            // The image list is cast to Serializable for the extra, so the list object in the
            // bucket must be serializable at runtime or the cast throws ClassCastException.
            intent.putExtra("image_list", (Serializable) buckets.get(position).images);
            intent.putExtra("buck_name", buckets.get(position).bucketName);
            intent.putExtra("can_add_image_size", canAddImageSize);
            startActivity(intent);
            // Finishing here keeps this list off the back stack. ImageChooseActivity starts it
            // again itself on cancel or back.
            finish();
		}
	});
	TextView editview=(TextView)findViewById(com.obvonor.chat.R.id.btnEdit);
	editview.setText("取消");
	editview.setVisibility(View.VISIBLE);
	editview.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			finish();
		}
	});
}
/**
 * 选中的效果
 *
 * @param position position
 */
private void markSelected(int position) {
    // Clears every other bucket's flag so at most one row is marked. A position outside 0..size-1
    // leaves all rows unmarked. The list is then redrawn from the flags.
    for (int i = 0, count = buckets.size(); i != count; ++i) {
        if(i == position){
            buckets.get(i).selected = true;// 选中
        } else {
            buckets.get(i).selected = false;// 非选中
        }
    }
    bucketAdapter.notifyDataSetChanged();
}

}
