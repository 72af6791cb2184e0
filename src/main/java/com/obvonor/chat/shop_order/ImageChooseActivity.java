/*
 * Shows one album's images in a grid and lets the user tick up to a quota of them. Selections are
 * kept both as each item's isSelected flag and in a map keyed by imageId, and each tap changes
 * both together so the "完成(n/max)" counter matches the grid. Pressing finish appends the picked
 * items to the JSON list stored under "pref_temp_images" in the "myApp" preferences, which is how
 * the picks leave this screen. Cancel and back both reopen the album list with the same quota.
 */
package com.obvonor.chat.shop_order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obvonor.chat.R;
import com.obvonor.chat.shop_gg.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImageChooseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(com.obvonor.chat.R.layout.act_image_choose);
    SysApplication.getInstance().addActivity(this);
    prefs = getSharedPreferences("myApp", Context.MODE_PRIVATE);
    // 选中的图片集合
    images =(List<ImageItem>)getIntent().getSerializableExtra("image_list");
    // A missing extra gives an empty grid instead of a null list for the adapter.
    if(images == null){
        images = new ArrayList<>();
    }
    bucketName = getIntent().getStringExtra("buck_name");
    // Fallback title when no album name was passed, including an empty string.
    if (TextUtils.isEmpty(bucketName)) {
        bucketName = "请选择";
    }
    // 获取剩余可选择的图片数量
    maxCount = getIntent().getIntExtra("can_add_image_size", OrderConstants.maxImageCount);
    setupViews();
	setupListeners();
}
ImageView backButton;
	
private List<ImageItem> images = new ArrayList<>();
/**
 * Keyed by imageId, so a picture is counted once. Its size is the count checked against maxCount
 * and shown on the finish button.
 */
private HashMap<String, ImageItem> selectedImages = new HashMap<>();
private Button finishButton;
private ImageGridAdapter imageAdapter;
private String bucketName;
private int maxCount;
private TextView titleView;
private TextView editView;
private GridView imageGrid;
private SharedPreferences prefs;

private void setupViews() {
	titleView = (TextView) findViewById(R.id.tvTitle);
	titleView.setText(bucketName);
	backButton= (ImageView) findViewById(R.id.btnLeft);
	backButton.setOnClickListener(new View.OnClickListener() {				
		@Override
		public void onClick(View v) {
			finish();
		}
	});
	imageGrid = (GridView) findViewById(R.id.gridview);
	imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
	imageAdapter = new ImageGridAdapter(this, images);
	imageGrid.setAdapter(imageAdapter);
	finishButton = (Button) findViewById(R.id.finish_btn);
	editView= (TextView) findViewById(R.id.btnEdit);
	editView.setText("取消");
	editView.setVisibility(View.VISIBLE);
	finishButton.setText("完成" + "(" + selectedImages.size() + "/" + maxCount + ")");
	imageAdapter.notifyDataSetChanged();
}

private void setupListeners() {
	finishButton.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {

	        // Earlier saved picks are read first so this screen adds to them rather than replacing
	        // them. For example, 2 stored items plus 3 selected here are written back as 5. Items
	        // from the map are appended in HashMap order, not tap order.
	        String imgString = prefs.getString("pref_temp_images", null);
	        List<ImageItem> allImageItems = new ArrayList<ImageItem>();
	        if (!TextUtils.isEmpty(imgString)){
	            allImageItems = com.alibaba.fastjson.JSON.parseArray(imgString, ImageItem.class);
	        }
	        //新增的图片地址
	        if (new ArrayList<>(selectedImages.values()) != null) {
	            allImageItems.addAll(new ArrayList<ImageItem>(selectedImages.values()));
	        }
	        final String imageListString = com.alibaba.fastjson.JSON.toJSONString(allImageItems);
	        // commit() writes synchronously, so the list is stored before the activity finishes.
	        prefs.edit().putString("pref_temp_images", imageListString).commit();

	        finish();
	    }
	});
	imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    @Override
	    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	        ImageItem photo = images.get(position);
	        // Deselecting is always allowed. Selecting is refused with a toast once the map
	        // already holds maxCount entries. For example, with maxCount 3 the fourth tap only
	        // shows the message.
	        if (photo.isSelected) {
	            photo.isSelected = false;
	            // 移除这个图片地址
	            selectedImages.remove(photo.imageId);
	        } else {
	            if (selectedImages.size() >= maxCount) {
	                Toast.makeText(ImageChooseActivity.this, "最多选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
	                return;
	            }
	            photo.isSelected = true;
	            // 保存该图片地址
	            selectedImages.put(photo.imageId, photo);
	        }
	        // Runs after either branch. The early return above skips it because nothing changed.
	        finishButton.setText("完成" + "(" + selectedImages.size() + "/" + maxCount + ")");
	        imageAdapter.notifyDataSetChanged();
	    }
	});
	// Returns to the album list with the same maxCount so the quota survives the round trip.
	// Current ticks are dropped because nothing is written to preferences.
	editView.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(ImageChooseActivity.this, ImageBucketChooseActivity.class);
			intent.putExtra("can_add_image_size", maxCount);
			startActivity(intent);
			finish();
		}
	});
}

@Override
    public void onBackPressed() {
        // super.onBackPressed() finishes this activity. The album list is then started again so
        // that back leads to it.
        super.onBackPressed();
        Intent intent = new Intent(ImageChooseActivity.this, ImageBucketChooseActivity.class);
        intent.putExtra("can_add_image_size", maxCount);
        startActivity(intent);
        finish();
    }
}
