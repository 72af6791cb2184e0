/*
 * Runs a product review screen. Star taps set goodsRank, the text field drives a character
 * counter, and photos from the camera or a gallery picker go into imageItems, which
 * PublishImageAdapter shows in the grid. The image list is mirrored as JSON under pref_temp_images
 * in the myApp SharedPreferences: camera results write it and gallery results (request 3) read it
 * back, so both sources share one list. Camera and gallery launches each check storage permission
 * first and resume from onRequestPermissionsResult. Submitting compresses each image and posts
 * text, rank, ids and files in one request, and status 1 closes the screen.
 */
package com.obvonor.chat.shop_order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvonor.chat.R;
import com.obvonor.chat.shop.PreferenceUtil;
import com.obvonor.chat.shop.ToastUtil;
import com.obvonor.chat.shop_gg.SysApplication;
import com.obvonor.chat.shopdetails.SPOrder;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for reviewing one ordered goods item, received as the "list" extra. It takes a 1–5 star
 * rank, 10 to 200 characters of text and up to OrderConstants.maxImageCount images.
 */
public class PostMessageActivityTwo extends Activity {
    /**
     * 添加的图片信息
     */
    public List<ImageItem> imageItems;

    /**
     * Shows imageItems in the grid. setItems must be called again whenever imageItems is replaced
     * by a new list, as in request 3.
     */
    PublishImageAdapter imageAdapter;
    /**
     * The myApp preferences file. Its pref_temp_images entry holds the JSON form of the image
     * list.
     */
    private SharedPreferences preferences;
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnRight)
    Button btnRight;
    @BindView(R.id.editContent)
    EditText editContent;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.custom_gridview)
    NotScrollGridView custom_gridview;
    @BindView(R.id.m_star1)
    ImageView mStar1;
    @BindView(R.id.m_star2)
    ImageView mStar2;
    @BindView(R.id.m_star3)
    ImageView mStar3;
    @BindView(R.id.m_star4)
    ImageView mStar4;
    @BindView(R.id.m_star5)
    ImageView mStar5;
    @BindView(R.id.parentscrollview)
    ScrollView parentScrollview;
    @BindView(R.id.m_release)
    LinearLayout m_release;
    @BindView(R.id.m_text_num)
    TextView mTextNum;

    /**
     * Set in onCreate from the SDK level. Not read again in this class.
     */
    private String saveDir; // 保存图片的路径
    private SPOrder.GoodsListBean goods;
    private Dialog loadingDialog;
    /**
     * File the camera is told to write to. It is saved in onSaveInstanceState so it is still known
     * if the activity is recreated before the camera result arrives.
     */
    private String capturePath = ""; //调用相机的路径
    private PhotoPopupWindow popupWindow;
    /**
     * Stays 5 until a star is tapped, and is sent as goods_rank.
     */
    int goodsRank = 5; //评论等级

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_message_two);
        ButterKnife.bind(this);
        SysApplication.getInstance().addActivity(this);
        // On API 8 and up this is the public Pictures directory plus the app name and a trailing
        // slash. Older devices use a cache directory from Universal Image Loader's StorageUtils.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .getPath() + "/" + getResources().getString(R.string.app_name) + "/";
        } else {
            saveDir = com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(this, "chuizhicai/image/userSaveImage").getPath();
        }
        tvTitle.setText("商品评价");
        initLoadingDialog();
        imageItems = new ArrayList<>();
        // Restores the camera path after recreation so a pending request 0 result can still find
        // its file.
        if (savedInstanceState != null) {
            capturePath = savedInstanceState.getString("capturePath", "");
        }
        // The temp list is blanked right after this, so a later request 3 result reads only
        // entries written after this screen was created.
        preferences = getSharedPreferences("myApp", MODE_PRIVATE);
        /**
         * 清除原来的临时图片 SharedPreferences
         */
        preferences.edit().putString("pref_temp_images", "").commit();
        // Static shared field set on every create. It caps camera adds in request 0 and the
        // remaining count passed to the picker.
        OrderConstants.maxImageCount = 9;
        // Both this release area and btnRight run the same submit.
        m_release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitComment();
            }
        });
        custom_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only position equal to the current image count opens the popup. With 2 images
                // that is position 2, the cell after the last image.
                if (position == getImageCount()) {
                    popupWindow = new PhotoPopupWindow(PostMessageActivityTwo.this, custom_gridview);
                }
            }

        });
        imageAdapter = new PublishImageAdapter(this, imageItems);
        custom_gridview.setAdapter(imageAdapter);

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitComment();
            }
        });

        // The goods item under review. submitComment reads goods_id and order_id from it.
        goods = (SPOrder.GoodsListBean) getIntent().getSerializableExtra("list");
        bindTextWatcher();
    }

    private void bindTextWatcher() {
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void afterTextChanged(Editable editable) {
                // Counts the raw, untrimmed text. The label updates up to 200, for example
                // "200/200", and keeps its last value once the length goes past 200.
                int textNum = editContent.getText().length();
                if (textNum < 201) {
                    mTextNum.setText(textNum + "/" + "200");
                }
            }
        });
    }

    private void submitComment() {
        // Trimmed before checking: "  great  " becomes 5 characters and is rejected by the
        // 10-character minimum.
        String content = editContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(PostMessageActivityTwo.this, "请输入评价内容", Toast.LENGTH_SHORT).show();
            return;
        } else if (content.length() < 10) {
            Toast.makeText(PostMessageActivityTwo.this, "请输入10-200字评价", Toast.LENGTH_SHORT).show();
            return;
        }
        // Shown before the request and dismissed on success, on failure, and when adding a file
        // fails.
        loadingDialog.show();
        com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("content", content);
        params.put("user_id", PreferenceUtil.getString(this, "user_id"));
        params.put("token", PreferenceUtil.getString(getApplicationContext(), "token"));
        // Each image is compressed first and sent as img[0], img[1] and so on, in list order.
        for (int i = 0; i < imageItems.size(); i++) {
            File file = ImageCompressor.compressImage(PostMessageActivityTwo.this, imageItems.get(i).sourcePath);

            try {
                // If a file cannot be added the submit stops and the user is told.
                params.put("img[" + i + "]", file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                loadingDialog.dismiss();
                Toast.makeText(PostMessageActivityTwo.this, "图片添加失败", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // order_id is sent as a string and goods_rank as an int.
        params.put("goods_id", goods.getGoods_id());
        params.put("order_id", "" + goods.getOrder_id());
        params.put("goods_rank", goodsRank);
        client.post("https://shop.example/Api/Comment/addCommentInfo", params, new com.loopj.android.http.AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] response) {
                // Decodes the body with the platform default charset.
                String json = new String(response);
                PostMessageActivityTwo.this.loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int status = jsonObject.getInt("status");
                    String msg = jsonObject.getString("msg");
                    // Status 1 closes the screen. The server's msg is shown either way, but only
                    // when the JSON parses.
                    if (status == 1) {
                        PostMessageActivityTwo.this.finish();
                    }
                    ToastUtil.showToast(PostMessageActivityTwo.this, msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] errorResponse, Throwable e) {
                // no body when the request failed before a response arrived
                String json = errorResponse != null ? new String(errorResponse) : String.valueOf(e);
                // Shows the raw error body, or the exception text when there is no body.
                PostMessageActivityTwo.this.loadingDialog.dismiss();
                Toast.makeText(PostMessageActivityTwo.this, json, Toast.LENGTH_SHORT).show();
            }
        });
    }



    private void initLoadingDialog() {
        // Cancelable, so the user can dismiss it with back while the request is still running.
        loadingDialog = new Dialog(this, R.style.progress_dialog);
        loadingDialog.setContentView(R.layout.dialog_commom);
        loadingDialog.setCancelable(true);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) loadingDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("提交中...");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps capturePath so a recreated activity can still use it.
        outState.putString("capturePath", capturePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 is the camera and request 3 is the gallery picker.
        switch (requestCode) {
            case 0:
                // A camera photo is added only under the cap and on RESULT_OK. The whole list is
                // then written to prefs so a later gallery reload still includes it.
                if (imageItems.size() < OrderConstants.maxImageCount) {
                    if (resultCode == RESULT_OK) {
                        ImageItem takePhoto = new ImageItem();
                        takePhoto.sourcePath = capturePath;
                        imageItems.add(takePhoto);
                        String imageString = com.alibaba.fastjson.JSON.toJSONString(imageItems);
                        preferences.edit().putString("pref_temp_images", imageString).commit();
                        imageAdapter.setItems(imageItems);
                        imageAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 3:
                String imageString = preferences.getString("pref_temp_images", null);
                // If prefs are empty, the current list stays. Otherwise the list is replaced by a
                // new one parsed from the JSON.
                if (!TextUtils.isEmpty(imageString)) {
                    imageItems = com.alibaba.fastjson.JSON.parseArray(imageString, ImageItem.class);
                }
                imageAdapter.setItems(imageItems);
                imageAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 打开照相机有权限
     */

    public void openCameraWithPermission() {
        // The camera path needs WRITE_EXTERNAL_STORAGE. Request code 61 is resumed in
        // onRequestPermissionsResult.
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 61);
        } else {
            openCamera();
        }
    }

    /**
     * 打开照相机
     */
    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Named after the current milliseconds with a .png ending, in the root of external
        // storage.
        File vFile = new File(Environment.getExternalStorageDirectory() + "/", String.valueOf(System.currentTimeMillis())
                + ".png");
        // If the file does not exist, the parent directories are created; if it does, the old file
        // is deleted so the camera writes a new one.
        if (!vFile.exists()) {
            File vDirPath = vFile.getParentFile();
            vDirPath.mkdirs();
        } else {
            if (vFile.exists()) {
                vFile.delete();
            }
        }

        // Set before launching so that request 0 can add this path when the camera returns.
        capturePath = vFile.getPath();
        Uri uri = Uri.fromFile(vFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 0);
    }

    private int getImageCount() {
        // Returns 0 when imageItems is null.
        return imageItems == null ? 0 : imageItems.size();
    }

    private int getRemainingImageCount() {
        // Clamped at zero: with a cap of 9 and 4 images this gives 5, and with 11 images it gives
        // 0.
        int remainingImageCount = OrderConstants.maxImageCount - imageItems.size();
        if (remainingImageCount < 0) {
            remainingImageCount = 0;
        }
        return remainingImageCount;
    }

    /**
     * Back finishes the screen. Tapping star n fills stars 1 to n with icon_star_s, sets the rest
     * to icon_star_n, and sets goodsRank to n: star 3 gives rank 3.
     */
    @OnClick({R.id.btnLeft, R.id.m_star1, R.id.m_star2, R.id.m_star3, R.id.m_star4, R.id.m_star5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.m_star1:
                mStar1.setBackgroundResource(R.drawable.icon_star_s);
                mStar2.setBackgroundResource(R.drawable.icon_star_n);
                mStar3.setBackgroundResource(R.drawable.icon_star_n);
                mStar4.setBackgroundResource(R.drawable.icon_star_n);
                mStar5.setBackgroundResource(R.drawable.icon_star_n);
                goodsRank =1;
                break;
            case R.id.m_star2:
                mStar1.setBackgroundResource(R.drawable.icon_star_s);
                mStar2.setBackgroundResource(R.drawable.icon_star_s);
                mStar3.setBackgroundResource(R.drawable.icon_star_n);
                mStar4.setBackgroundResource(R.drawable.icon_star_n);
                mStar5.setBackgroundResource(R.drawable.icon_star_n);
                goodsRank =2;
                break;
            case R.id.m_star3:
                mStar1.setBackgroundResource(R.drawable.icon_star_s);
                mStar2.setBackgroundResource(R.drawable.icon_star_s);
                mStar3.setBackgroundResource(R.drawable.icon_star_s);
                mStar4.setBackgroundResource(R.drawable.icon_star_n);
                mStar5.setBackgroundResource(R.drawable.icon_star_n);
                goodsRank =3;
                break;
            case R.id.m_star4:
                mStar1.setBackgroundResource(R.drawable.icon_star_s);
                mStar2.setBackgroundResource(R.drawable.icon_star_s);
                mStar3.setBackgroundResource(R.drawable.icon_star_s);
                mStar4.setBackgroundResource(R.drawable.icon_star_s);
                mStar5.setBackgroundResource(R.drawable.icon_star_n);
                goodsRank =4;
                break;
            case R.id.m_star5:
                mStar1.setBackgroundResource(R.drawable.icon_star_s);
                mStar2.setBackgroundResource(R.drawable.icon_star_s);
                mStar3.setBackgroundResource(R.drawable.icon_star_s);
                mStar4.setBackgroundResource(R.drawable.icon_star_s);
                mStar5.setBackgroundResource(R.drawable.icon_star_s);
                goodsRank =5;
                break;
        }
    }

    /**
     * 进行申请权限操作
     */

    public void openGalleryWithPermission() {
        // Request code 7 is resumed in onRequestPermissionsResult. Once permission is granted, the
        // picker opens with the remaining slot count under request 3.
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 7);
        } else {
            Intent intent = new Intent(PostMessageActivityTwo.this, ImageBucketChooseActivity.class);
            intent.putExtra("can_add_image_size", getRemainingImageCount());
            startActivityForResult(intent, 3);
        }
    }

    /**
     * 申请存储权限监听
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For 61 a grant opens the camera. An empty grant array (interrupted request) falls
        // through silently.
        if (grantResults.length > 0 && requestCode == 61) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();

            } else {
                Toast.makeText(this, "未授权", Toast.LENGTH_SHORT).show();

            }

        }
        //图库访问权限
        if (requestCode == 7) {
            // For 7 a grant calls openGalleryWithPermission again, which now passes the check and
            // opens the picker. Denial or an empty result shows a toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGalleryWithPermission();
            } else {
                Toast.makeText(this, "未授权", Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Shows itself from its constructor: a full-screen, non-focusable overlay anchored at the
     * bottom. Every button, and the backdrop view, dismisses it after acting.
     */
    public class PhotoPopupWindow extends PopupWindow {
        public PhotoPopupWindow(Context context, View parent) {
            View view = View.inflate(context, R.layout.item_popupwindow, null);
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
            LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));

            setWidth(ViewGroup.LayoutParams.FILL_PARENT);
            setHeight(ViewGroup.LayoutParams.FILL_PARENT);
            setFocusable(false);
            setOutsideTouchable(false);
            setContentView(view);
            // Shown before the buttons are looked up. The listeners are attached right after, on
            // the same content view.
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();
            Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
            Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
            Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
            view.findViewById(R.id.back_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Camera permission is checked first. The popup is dismissed right after, even
                    // while a permission prompt is still pending.
                    openCameraWithPermission();

                    dismiss();
                }
            });
            bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //申请相册存储权限
                    openGalleryWithPermission();
                    dismiss();
                }
            });
            bt3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
