/*
 * Lets a user file a return request for one goods item of an order: they type a reason, attach
 * photo proofs from the camera or a gallery picker, and submit. The order and goods arrive through
 * the launching intent's goods and orderSn extras. The image list lives in imageItems and is shown
 * by a PublishImageAdapter in the grid. It is also stored as JSON in the pref_temp_images
 * preference, which the gallery branch reads back when the picker returns. Submitting sends a
 * multipart POST with compressed images, shows a dialog until the server answers, and closes the
 * screen when the reply's status is 1.
 */
package com.obvonor.chat.shop_order;

import android.Manifest;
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
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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
import com.obvonor.chat.shop_gg.OrderinfoBean;
import com.obvonor.chat.shop_gg.SysApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReturnGoodsActivity extends Activity {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.btnRight)
    Button btnRight;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.custom_gridview)
    NotScrollGridView custom_gridview;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.m_release)
    LinearLayout mRelease;
    @BindView(R.id.parent_scrollview)
    ScrollView parentScrollview;
    /**
     * A new popup is created on each tap of the add position, and this field only keeps the latest
     * one.
     */
    private PhotoPopupWindow photoPopup;
    PublishImageAdapter imageAdapter;
    /**
     * Holds the attached images. The adapter receives it again through setItems after every
     * change, and the gallery branch of onActivityResult may replace it with a new list parsed
     * from preferences.
     */
    public List<ImageItem> imageItems;
    private String imageSaveDir;
    private SharedPreferences prefs;
    private Dialog loadingDialog;
    /**
     * The path the camera was told to write to. openCamera sets it before the capture starts and
     * onActivityResult reads it, so it is saved across recreation in onSaveInstanceState.
     */
    private String imagePath = "";
    /**
     * Taken from the intent's goods extra. submitReturnGoods reads its order id, goods id and spec
     * key without a null check, so the activity must be started with that extra.
     */
    private OrderinfoBean.GoodsListBean goodsItem;
    private String orderSn;

    //权限申请回调码
    public static final int CAMERA_OK = 61;

    // 选择相册图片时的权限申请回调码
    private static final int COMPRESS_STATE = 7;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_goods);
        ButterKnife.bind(this);
        //加入ActivityList 进行管理
        SysApplication.getInstance().addActivity(this);
        // 转换图片路径
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            // From API 8 on, the directory is a folder named after the app inside the shared
            // Pictures directory. The other branch uses a cache folder from StorageUtils.
            imageSaveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/" + getResources().getString(R.string.app_name) + "/";
        } else {
            imageSaveDir = com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(this, "chuizhicai/image/userSaveImage").getPath();
        }
        tvTitle.setText("申请退货");
        this.initLoadingDialog();
        imageItems = new ArrayList<ImageItem>();
        if (savedInstanceState != null) {
            // Restores the pending camera path, so a capture result that arrives after the
            // activity was recreated still finds its file.
            imagePath = savedInstanceState.getString("imagePath", "");
        }
        prefs = getSharedPreferences("myApp", Context.MODE_PRIVATE);
        // Empties the stored list, so the gallery branch of onActivityResult starts from nothing
        // rather than from images stored by an earlier screen.
        prefs.edit().putString("pref_temp_images", "").commit();
        // Sets the shared image cap to 9. The value is static, so every other reader of
        // OrderConstants.maxImageCount sees it too.
        OrderConstants.maxImageCount = 9;
        custom_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Only a tap at the position equal to the image count opens the photo chooser,
                // e.g. position 3 when three images are attached. Taps on positions of existing
                // images are ignored here.
                if (position == getImageCount()) {
                    //选择图片
                    photoPopup = new PhotoPopupWindow(ReturnGoodsActivity.this, custom_gridview);
                }
            }
        });
        imageAdapter = new PublishImageAdapter(this, imageItems);
        custom_gridview.setAdapter(imageAdapter);
        //提交退货申请
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitReturnGoods();
            }
        });
        Intent intentextra = getIntent();
        goodsItem = (OrderinfoBean.GoodsListBean)intentextra.getSerializableExtra("goods");
        orderSn = intentextra.getStringExtra("orderSn");
        initExtras();
    }

    private void initExtras() {
    }

    private void submitReturnGoods() {

        // An empty reason (after trimming) stops the submit before the dialog is shown. The
        // missing-image check below runs after the dialog is shown, so that path must dismiss the
        // dialog itself.
        if(TextUtils.isEmpty(editContent.getText().toString().trim())){
            Toast.makeText(ReturnGoodsActivity.this,"请输入内容",Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();

        com.loopj.android.http.AsyncHttpClient asyncHttpClient = new com.loopj.android.http.AsyncHttpClient();
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("reason", editContent.getText().toString().trim());

        //0 退货 ，1换货
        params.put("img_type", "0");
        params.put("user_id", PreferenceUtil.getString(this, "user_id"));
        params.put("order_id", goodsItem.getOrder_id());
        params.put("order_sn", orderSn);
        params.put("goods_id", goodsItem.getGoods_id());
        params.put("spec_key", goodsItem.getSpec_key());
        params.put("token", PreferenceUtil.getString(getApplicationContext(), "token"));
        // At least one proof image is required. With none, the dialog opened above is closed
        // before returning.
        if(imageItems.size() == 0){
            Toast.makeText(ReturnGoodsActivity.this, "请上传凭证", Toast.LENGTH_SHORT).show();
            loadingDialog.dismiss();
            return;
        }

        // Each image is compressed and sent as img[i] in list order. If a file can't be attached,
        // the submit stops and the user is told.
        for (int i = 0; i < imageItems.size(); i++) {

            File file = ImageCompressor.compressImage(this,imageItems.get(i).sourcePath);
            try {
                // RequestParams.put with a File throws FileNotFoundException when the file is
                // missing, and that is the case the catch below handles.
                params.put("img[" +i+ "]", file);
            }  catch (FileNotFoundException e) {
                e.printStackTrace();
                loadingDialog.dismiss();
                Toast.makeText(ReturnGoodsActivity.this, "图片添加失败", Toast.LENGTH_SHORT).show();
                return;
            }

        }
        // The callbacks run after the request completes, and the dialog stays up until one of them
        // dismisses it.
        asyncHttpClient.post("https://shop.example/Api/User/return_goods",params, new com.loopj.android.http.AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] response) {
                // The body is decoded with the platform default charset, which on Android is
                // UTF-8.
                String result = new String(response);
                loadingDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(result);

                    // getInt and getString throw JSONException if status or msg is absent. A reply
                    // missing either one shows no toast and the screen stays open.
                    int code = object.getInt("status");
                    String msg = object.getString("msg");
                    // Only status 1 closes the screen. The server's msg is toasted for every reply
                    // that parses, whether it succeeded or not.
                    if(code == 1){
                        ReturnGoodsActivity.this.finish();
                    }
                    ToastUtil.showToast(ReturnGoodsActivity.this,msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] response, Throwable throwable) {
                // 网络错误时可能没有响应内容
                String result = response == null ? "" : new String(response);
                loadingDialog.dismiss();
                try {
                    // With no body, the empty string fails to parse, so a network error with no
                    // response only logs the exception and shows the user nothing.
                    JSONObject object = new JSONObject(result);
                    String msg = object.getString("msg");
                    ToastUtil.showToast(ReturnGoodsActivity.this,msg);

                } catch (JSONException e) {
                    e.printStackTrace();
                }                }
        });
    }

    private void initLoadingDialog() {
        // One dialog is built at creation and reused for every submit. It is cancelable, so the
        // user can hide it with back while the request is still running.
        loadingDialog = new Dialog(ReturnGoodsActivity.this, R.style.progress_dialog);
        loadingDialog.setContentView(R.layout.dialog_commom);
        loadingDialog.setCancelable(true);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) loadingDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("提交中...");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imagePath", imagePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the camera capture started by openCamera, and 3 is the gallery picker
        // started by openImagePicker. Other codes are ignored.
        switch (requestCode) {
            //相机拍照
            case 0:
                // The cap is checked before the result code, so a capture taken when the list is
                // full is dropped, e.g. a tenth photo when the cap is 9.
                if (imageItems.size() < OrderConstants.maxImageCount) {
                    if (resultCode == RESULT_OK) {
                        // Only the path is recorded here. The file itself is read later, when
                        // submitReturnGoods compresses it.
                        ImageItem imageItem = new ImageItem();
                        imageItem.sourcePath = imagePath;
                        imageItems.add(imageItem);
                        // The whole list is written back as JSON, so the preference matches
                        // imageItems when the gallery branch later reloads from it.
                        String json = com.alibaba.fastjson.JSON.toJSONString(imageItems);
                        prefs.edit().putString("pref_temp_images", json).commit();
                        imageAdapter.setItems(imageItems);
                        imageAdapter.notifyDataSetChanged();
                    }
                }
                break;

            case 3: {

                // An absent or empty preference keeps the current list. Otherwise the parsed list
                // replaces imageItems entirely, so a camera image survives only if it is already
                // in the JSON.
                String json = prefs.getString("pref_temp_images", null);
                if (!TextUtils.isEmpty(json)) {
                    imageItems = com.alibaba.fastjson.JSON.parseArray(json, ImageItem.class);
                }
                // The adapter is refreshed whatever the result code, e.g. also after the picker
                // was cancelled.
                imageAdapter.setItems(imageItems);
                imageAdapter.notifyDataSetChanged();
                break;
            }
            default:
                break;
        }

    }

    /**
     * The constructor shows the popup, so creating one is enough to display it. It covers the
     * whole screen and is not closed by outside touches, so only its buttons and the back_view
     * area dismiss it.
     */
    public class PhotoPopupWindow extends PopupWindow {

        public PhotoPopupWindow(Context context, View parent) {


            View view = View.inflate(context, R.layout.item_popupwindow, null);
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
            LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));

            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setFocusable(false);
            setOutsideTouchable(false);
            setContentView(view);
            // showAtLocation needs parent to be attached to a window. That holds here because the
            // popup is only built from a tap on a grid item.
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();
            Button bt1 = (Button) view
                    .findViewById(R.id.item_popupwindows_camera);
            Button bt2 = (Button) view
                    .findViewById(R.id.item_popupwindows_Photo);
            Button bt3 = (Button) view
                    .findViewById(R.id.item_popupwindows_cancel);
            view.findViewById(R.id.back_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // dismiss runs right after the permission request or camera launch starts, and either
            // one then continues on its own.
            bt1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    requestCameraPermission();
                    dismiss();
                }
            });
            bt2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    openImagePicker();
                    dismiss();
                }
            });
            bt3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dismiss();
                }
            });

        }
    }

    /**
     * Writing the capture to the external storage root needs WRITE_EXTERNAL_STORAGE. If it is
     * missing, the request is made with CAMERA_OK and openCamera runs later from
     * onRequestPermissionsResult.
     */
    public void requestCameraPermission() {
        if(ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},CAMERA_OK);
        }
        else{
            openCamera();
        }
    }

    public void openCamera() {

        Intent intent_Camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name is the current time in milliseconds plus .png, e.g. 123456789.png, so each
        // capture gets a new file.
        File imageFile = new File(Environment.getExternalStorageDirectory() + "/", String.valueOf(System.currentTimeMillis()) + ".png");
        if (!imageFile.exists()) {
            imageFile.getParentFile().mkdirs();
        } else if (imageFile.exists()) {
            imageFile.delete();
        }
        // The path is stored before the camera starts, because a capture written to EXTRA_OUTPUT
        // returns no path. Case 0 of onActivityResult reads this field.
        imagePath = imageFile.getPath();
        intent_Camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        startActivityForResult(intent_Camera, 0);

    }


    /**
     * A null-safe count, used by the grid click handler to find the add position.
     */
    private int getImageCount() {
        return imageItems == null ? 0 : imageItems.size();
    }

    private int getRemainingSlots() {

        // With the cap at 9 and 4 images this gives 5. If the list ever exceeds the cap, the
        // result is clamped to 0 rather than going negative.
        int num = OrderConstants.maxImageCount - imageItems.size();
        if (num < 0) {
            return 0;
        }
        return num;
    }

    /**
     * Both ids reach this method through the binding class. m_release submits just like btnRight,
     * so both run the same validation.
     */
    @OnClick({R.id.btnLeft, R.id.m_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.m_release:
                submitReturnGoods();
                break;
        }
    }

    public void openImagePicker() {

        if(ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED)
        {
            /*没有拥有该权限*/
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},COMPRESS_STATE);
        }
        else {
            Intent intent = new Intent(this, ImageBucketChooseActivity.class);
            // The picker is told how many more images fit, e.g. 5 when 4 of 9 are used.
            intent.putExtra("can_add_image_size", getRemainingSlots());
            startActivityForResult(intent, 3);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both request codes ask for the same storage permission, and the code decides whether the
        // camera or the picker is reopened after a grant. An empty grantResults, which the
        // platform reports when the request was interrupted, does nothing.
        if(grantResults.length>0&&requestCode==CAMERA_OK){
            if(grantResults[0]==PackageManager.PERMISSION_GRANTED)
            {
                openCamera();
            }
            else{

                Toast.makeText(ReturnGoodsActivity.this,"未授权",Toast.LENGTH_SHORT).show();
            }
        }

        if(grantResults.length>0&&requestCode==COMPRESS_STATE){

            if(grantResults[0]==PackageManager.PERMISSION_GRANTED)
            {
                openImagePicker();
            }else {

                Toast.makeText(ReturnGoodsActivity.this,"未授权",Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
