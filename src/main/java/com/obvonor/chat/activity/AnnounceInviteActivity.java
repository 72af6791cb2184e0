/*
 * Runs the screen where a user composes and publishes an invite. Option rows are filled through
 * bottom picker dialogs, a location comes back from SelectPositionActivity, and photos from the
 * camera or album are compressed and shown in a three-column grid. Tapping the post button uploads
 * each selected photo in turn with the COS XML service and collects the returned URLs into one
 * string. It then posts an encoded parameter map to the server. Category names and ids are fetched
 * into parallel lists at start and again after each picker confirm, and the job picker uses those
 * lists to choose catid.
 */
package com.obvonor.chat.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.obvonor.chat.R;
import com.obvonor.chat.adapter.CoverImageAdapter;
import com.obvonor.chat.adapter.ImageGridAdapter;
import com.obvonor.chat.adapter.OptionListAdapter;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseListResponse;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.ActiveLocalBean;
import com.obvonor.chat.bean.InviteCatBean;
import com.obvonor.chat.config.QServiceConfig;
import com.obvonor.chat.constant.AppConstants;
import com.obvonor.chat.helper.ImageFileUtil;
import com.obvonor.chat.layoutmanager.PickerLayoutManager;
import com.obvonor.chat.listener.CompressCallback;
import com.obvonor.chat.callback.UploadCallback;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.FileUtil;
import com.obvonor.chat.util.LogUtil;
import com.obvonor.chat.util.ParamEncoder;
import com.obvonor.chat.shop.ToastUtil;
import com.zhihu.matisse.Matisse;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnnounceInviteActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Traffic code sent as t_traffic. It starts at 0, radioButton sets it to 1, radioButton2 sets
     * it to 0 and radioButton3 sets it to 2.
     */
    private int istraffic = 0;

    /**
     * Mirrors the checked state of radioButton4 as 1 or 0 and is sent as t_is_friend. It is only
     * updated when the checkbox is tapped, so the default of 0 holds until then.
     */
    private int isfriend = 0;
    @BindView(R.id.job_ll)
    RelativeLayout job_ll;

    @BindView(R.id.income_rl)
    RelativeLayout income_rl;

    @BindView(R.id.education_rl)
    RelativeLayout education_rl;

    @BindView(R.id.marriage_rl)
    RelativeLayout marriage_rl;

    @BindView(R.id.job_tv)
    TextView job_tv;

    @BindView(R.id.income_tv)
    TextView income_tv;

    @BindView(R.id.education_tv)
    TextView education_tv;

    @BindView(R.id.marriage_tv)
    TextView marriage_tv;

    /**
     * Shows the position text returned by SelectPositionActivity. Tapping it launches that
     * activity, and its trimmed text is sent as t_invite_site.
     */
    @BindView(R.id.nick_et)
    TextView nick_et;
    /**
     * year, month and day hold the date captured once by getDate. month is zero-based as Calendar
     * returns it, which is the form DatePickerDialog expects for its initial date.
     */
    private int year;

    /**
     * Description text. It must be non-empty before a post starts, and it is sent as
     * t_description.
     */
    @BindView(R.id.count_ed)
    EditText count_ed;
    @BindView(R.id.content_rv)
    RecyclerView mContentRv;
    private GridLayoutManager mGridLayoutManager;
    private ImageGridAdapter mAdapter;
    private CoverImageAdapter mCoverAdapter;
    private int month;
    private int day;
    @BindView(R.id.radioButton)
    RadioButton radioButton;
    @BindView(R.id.radioButton2)
    RadioButton radioButton2;
    @BindView(R.id.radioButton3)
    RadioButton radioButton3;

    /**
     * Declared as a CheckBox, so isChecked() reflects a toggle rather than a radio group choice.
     */
    @BindView(R.id.radioButton4)
    CheckBox radioButton4;

    /**
     * Label picked in the currently open picker dialog. Scrolling the picker only updates this
     * field; confirm copies it into a row and clears it, and getLiveCat clears it as well.
     */
    private String mOptionSelectStr = "";

    /**
     * Provides the CosXmlService used by uploadCoverFileWithQQ. It is obtained with the
     * application context in onContentAdded, before any upload can start.
     */
    private QServiceConfig mQServiceCfg;
    private final int PICTURE = 0X0001;
    private String mSelectContent = "";
    /**
     * Source paths of chosen photos, in the order they were added. The upload chain walks this
     * list by index, and grid deletion removes by the same position as in mLocalBeans, so the two
     * lists must stay aligned apart from the grid's trailing placeholder.
     */
    private List<String> mCoverLocalPaths = new ArrayList<>();
    /**
     * Items shown in the image grid. While the grid is not full, the last entry is an empty
     * ActiveLocalBean that the adapter uses as the add slot; new images are inserted before it,
     * and at nine entries the placeholder is dropped.
     */
    private List<ActiveLocalBean> mLocalBeans = new ArrayList<>();
    private String[] mPictureStrs = new String[]{};
    String position = "";
    private Calendar cal;

    /**
     * Request codes used to tell the results apart in onActivityResult. The album is opened only
     * with REQUEST_ALBUM_IMAGE, the camera with CAMERA_REQUEST_CODE and the position picker with
     * REQUEST_SELECT_POSITION.
     */
    private final int REQUEST_ALBUM_IMAGE_VIDEO = 0X0100;
    private final int REQUEST_ALBUM_IMAGE = 0X0111;
    private final int CAMERA_REQUEST_CODE = 0X0116;
    private final int REQUEST_SELECT_POSITION = 0X0180;

    private String mHeadImageLocalPath = "";
    private String mCoverImageHttpUrl = "";
    /**
     * URL of the upload at index 0 of mCoverLocalPaths.
     */
    private String mFirstCoverImageHttpUrl = "";


    /**
     * Supplies the layout that BaseActivity places on screen before it calls onContentAdded.
     */
    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_announce_invite);
    }

    /**
     * Views must be bound before anything touches them, and getDate must run before a date picker
     * can open. The category fetch at the end fills the lists the job picker reads.
     */
    @Override
    protected void onContentAdded() {
        ButterKnife.bind(this);
        setRightText(R.string.post);
        mRightTv.setTextColor(mContext.getResources().getColor(R.color.red_fe2947));
        mQServiceCfg = QServiceConfig.getInstance(this.getApplicationContext());
        setTitle("");
        getDate();
        initRecycler();

        getLiveCat();

    }

    /**
     * Single dispatcher for every bound click. The radio cases only set codes, the row cases open
     * pickers, and the right_text case starts publishing.
     */
    @Override
    @OnClick(value = {R.id.right_text, R.id.job_ll, R.id.income_rl, R.id.education_rl, R.id.marriage_rl, R.id.nick_et, R.id.radioButton, R.id.radioButton2,R.id.radioButton3,R.id.radioButton4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.radioButton:
                istraffic = 1;
                break;
            case R.id.radioButton2:
                istraffic = 0;
                break;
            case R.id.radioButton3:
                istraffic = 2;
                break;
            case R.id.radioButton4:

                if (radioButton4.isChecked()){


                    isfriend = 1;
                }else {
                    isfriend = 0;
                }

                break;

            case R.id.right_text:

                // Publishing only proceeds with a description; otherwise a toast is shown and
                // nothing is sent.
                if (!TextUtils.isEmpty(count_ed.getText().toString())){

                    // The loading dialog stays up across the whole upload-then-post sequence. It
                    // is dismissed by uploadInfo's response handlers or by an upload failure.
                    showLoadingDialog();

                    // With photos, the uploads are chained from index 0 and uploadInfo runs only
                    // from the finished callback after the last one; without photos the post goes
                    // out directly.
                    if (mCoverLocalPaths != null && mCoverLocalPaths.size() > 0) {
                        try {
                            uploadCoverFileWithQQ(0, new UploadCallback() {
                                @Override
                                public void onUploadFinished() {
                                    uploadInfo();
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        uploadInfo();
                    }
                }else {
                    ToastUtil.showToast(this,"");
                }




                break;

            case R.id.job_ll:

                showJobOptionDialog();



                break;

            case R.id.income_rl:
                // The row ids map to purpose codes 1, 2 and 3, which setDialogView reads as AGE,
                // STAR and HIGH; the job row has its own dialog.
                showOptionDialog(1);

                break;
            case R.id.education_rl:

                showOptionDialog(2);
                break;

            case R.id.marriage_rl:

                showOptionDialog(3);

                break;

            case R.id.nick_et:

                // The result comes back under the "choose_position" extra and is handled in
                // onActivityResult.
                startActivityForResult(new Intent(getApplicationContext(), SelectPositionActivity.class), REQUEST_SELECT_POSITION);
                break;
        }
    }

    /**
     * Purpose codes passed through showOptionDialog to setDialogView to pick the picker contents
     * and the target row. onClick passes only 1 to 3, so JOB is reached here only if another
     * caller passes 0.
     */
    private final int JOB = 0;
    private final int AGE = 1;
    private final int STAR = 2;
    private final int HIGH = 3;


    /**
     * Builds a full-width dialog anchored to the bottom, with a slide animation, that does not
     * close on an outside touch. It is shown only while the activity is not finishing, since
     * showing a dialog for a finishing activity fails.
     */
    private void showOptionDialog(int purpose) {

        Dialog dialog = new Dialog(AnnounceInviteActivity.this, R.style.DialogStyle_Dark_Background);
        View inflate = LayoutInflater.from(AnnounceInviteActivity.this).inflate(R.layout.dialog_set_charge_layout, null);
        setDialogView(inflate, dialog, purpose);
        dialog.setContentView(inflate);
        Point outSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(outSize);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = outSize.x;
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.BottomPopupAnimation);
        }
        dialog.setCanceledOnTouchOutside(false);
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Category data from getLiveCat. allBeans holds the names and catIds the matching ids by
     * position, while beans is the list handed to whichever picker is open.
     */
    List<InviteCatBean> inviteCatBeans = new ArrayList<>();
    List<String> beans = new ArrayList<>();
    List<String> allBeans = new ArrayList<>();
    List<String> catIds = new ArrayList<>();

    /**
     * Defaults sent when no selection changes them: issex 1, ispay 1, and category id "2" until
     * the job picker sets catid.
     */
    int issex = 1;
    int ispay = 1;
    String istime = "";
    String catid = "2";

    /**
     * set Dialog view
     */
    private void setDialogView(View layout, final Dialog dialog, final int purpose) {
        TextView cancel = layout.findViewById(R.id.cancel_tv);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView title = layout.findViewById(R.id.title_tv);
        switch (purpose) {
            case JOB:
                beans = new ArrayList<>(allBeans);
                title.setText("");
                break;
            case AGE:
                beans.clear();

                title.setText("");
                beans.add("");
                beans.add("");
                beans.add("");
                break;
            case STAR:
                beans.clear();

                title.setText("");
                beans.add("");
                beans.add("");
                beans.add("");
                break;
            case HIGH:
                beans.clear();

                title.setText("");
                beans.add("");
                beans.add("");
                beans.add("");

                break;
        }

        OptionListAdapter adapter = new OptionListAdapter(this);
        RecyclerView picker = layout.findViewById(R.id.content_rv);
        PickerLayoutManager pickerLayoutManager = new PickerLayoutManager(this.getApplicationContext(), picker, LinearLayoutManager.VERTICAL, false, 5, 0.3f, true);
        picker.setLayoutManager(pickerLayoutManager);
        picker.setAdapter(adapter);
        adapter.setData(beans);

        pickerLayoutManager.setOnPickerItemSelectedListener(new PickerLayoutManager.OnPickerItemSelectedListener() {
            @Override
            public void onItemSelected(View v, int position) {
                LogUtil.d(position + "");
                // position is an index into beans, so the label matches what the adapter was
                // given.
                mOptionSelectStr = beans.get(position);


            }
        });
        TextView confirm = layout.findViewById(R.id.confirm_tv);
        // Writes the picked label into the row chosen by purpose, clears the pick, then closes the
        // dialog.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (purpose) {
                    case JOB:
                        if (TextUtils.isEmpty(mOptionSelectStr)) {
                            job_tv.setText("");
                        } else {
                            job_tv.setText(mOptionSelectStr);
                        }
                        mOptionSelectStr = "";
                        break;
                    case AGE:
                        if (TextUtils.isEmpty(mOptionSelectStr)) {
                            income_tv.setText("");

                        } else {
                            income_tv.setText(mOptionSelectStr);
                        }
                        mOptionSelectStr = "";
                        break;
                    case STAR:
                        if (TextUtils.isEmpty(mOptionSelectStr)) {
                            education_tv.setText("");

                        } else {
                            education_tv.setText(mOptionSelectStr);
                        }
                        mOptionSelectStr = "";
                        break;
                    case HIGH:
                        if (TextUtils.isEmpty(mOptionSelectStr)) {
                            marriage_tv.setText("");

                        } else {
                            marriage_tv.setText(mOptionSelectStr);
                        }
                        mOptionSelectStr = "";
                        break;
                }

                dialog.dismiss();

                // When the marriage row's text equals the compared value, a date picker opens
                // preset to the captured date and overwrites the row with year-month-day.
                // monthOfYear is zero-based, so the month gets plus one; for example, a
                // monthOfYear of 0 is written as 1.
                if (marriage_tv.getText().toString().equals("")) {
                    DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

                        /**
                         * @param view        The view associated with this listener.
                         * @param year        The year that was set.
                         * @param monthOfYear The month that was set (0-11) for compatibility
                         *                    with {@link Calendar}.
                         * @param dayOfMonth  The day of the month that was set.
                         */
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                            marriage_tv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                        }
                    };

                    DatePickerDialog datePickerDialog = new DatePickerDialog(AnnounceInviteActivity.this, 0, mDateSetListener, year, month, day);
                    datePickerDialog.show();
                }
                // Reloads the categories after each confirm. This clears beans, allBeans and
                // inviteCatBeans before refilling them.
                getLiveCat();
            }
        });

    }


    /**
     * Captures today's date once. The later date pickers open at this date even if the screen
     * stays open past midnight.
     */
    private void getDate() {
        cal = Calendar.getInstance();

        year = cal.get(Calendar.YEAR);
        Log.i("", "year" + year);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);

    }

    /**
     * 初始化图片选择的recycler
     */
    private void initRecycler() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getApplicationContext(), 3);
        mContentRv.setNestedScrollingEnabled(false);
        mContentRv.setLayoutManager(gridLayoutManager);
        mAdapter = new ImageGridAdapter(this);
        mContentRv.setAdapter(mAdapter);
        mAdapter.setOnImageActionListener(new ImageGridAdapter.OnImageActionListener() {
            @Override
            public void onAddClick(int mark) {
                showChooseDialog();
            }

            @Override
            public void onDeleteClick(ActiveLocalBean localBean, int position) {
                try {
                    // Only the file behind the grid item is deleted, and the list entries are
                    // removed only when File.delete succeeds. On failure, or if an exception is
                    // thrown, the user gets a delete_fail toast and both lists are left unchanged.
                    if (localBean != null && !TextUtils.isEmpty(localBean.localPath)) {
                        File file = new File(localBean.localPath);
                        boolean isDelete = file.delete();
                        if (isDelete) {
                            // Removes the same position from both lists, which relies on them
                            // being aligned index by index.
                            mCoverLocalPaths.remove(position);
                            int size = mLocalBeans.size();
                            // A last entry with a path means the grid was full with no
                            // placeholder. For example, with nine images, deleting one leaves
                            // eight, and an empty placeholder is appended so the add cell comes
                            // back.
                            if (size >= 3 && !TextUtils.isEmpty(mLocalBeans.get(size - 1).localPath)) {
                                mLocalBeans.remove(position);
                                mLocalBeans.add(new ActiveLocalBean());
                            } else {
                                mLocalBeans.remove(position);
                            }
                            mAdapter.setData(mLocalBeans);
                        } else {
                            ToastUtil.showToast(getApplicationContext(), R.string.delete_fail);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(getApplicationContext(), R.string.delete_fail);
                }
            }

            @Override
            public void onItemClick(ActiveLocalBean localBean, int position) {

            }

        });
        // Initial placeholder. compressImageWithLuBan inserts every new image in front of the last
        // entry.
        mLocalBeans.add(new ActiveLocalBean());
        mAdapter.setData(mLocalBeans);
    }

    /**
     * Same full-width dialog setup as the pickers, but centred and closable by touching outside.
     */
    private void showChooseDialog() {
        Dialog dialog = new Dialog(this, R.style.DialogStyle_Dark_Background);
        View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_choose_image_from_layout, null);
        setChooseDialogView(inflate, dialog);
        dialog.setContentView(inflate);
        Point outSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(outSize);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = outSize.x;
            dialogWindow.setGravity(Gravity.CENTER);
        }

        dialog.setCanceledOnTouchOutside(true);
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Each choice closes the dialog after starting its action. The album uses REQUEST_ALBUM_IMAGE,
     * which also lets onActivityResult skip its video filter.
     */
    private void setChooseDialogView(View layout, final Dialog dialog) {

        TextView shoot = layout.findViewById(R.id.shoot_tv);
        shoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnnounceInviteActivity.this.jumpToCamera();
                dialog.dismiss();
            }
        });
        TextView album = layout.findViewById(R.id.album_tv);
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ImageFileUtil.openAlbum(AnnounceInviteActivity.this, REQUEST_ALBUM_IMAGE);
                dialog.dismiss();
            }
        });

    }

    /**
     * 跳转到拍照
     */
    private void jumpToCamera() {
        // 6.0以下 直接进入，6.0以上 加入权限检查
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int writePermssion = ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int recordPermission = ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.RECORD_AUDIO);
            int cameraPermssion = ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.CAMERA);
            if (writePermssion == PackageManager.PERMISSION_GRANTED
                    && recordPermission == PackageManager.PERMISSION_GRANTED
                    && cameraPermssion == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(new Intent(this.getApplicationContext(), CameraActivity.class), CAMERA_REQUEST_CODE);

            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 100);
            }
        } else {
            startActivityForResult(new Intent(this.getApplicationContext(), CameraActivity.class), CAMERA_REQUEST_CODE);
        }
    }

    /**
     * Album and position results need RESULT_OK. The camera screen returns the custom code 101,
     * which is not RESULT_OK (-1), so it is checked after the RESULT_OK block; each handled case
     * returns early.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ALBUM_IMAGE_VIDEO || requestCode == REQUEST_ALBUM_IMAGE) {
                List<Uri> uris = Matisse.obtainResult(data);
                if (uris != null && uris.size() > 0) {
                    LogUtil.d(uris.toString() + "");
                    // Only the first returned Uri is checked and used, even if several were
                    // picked.
                    if (checkUri(uris)) {
                        Uri uri = uris.get(0);
                        // && binds tighter than ||, so this returns on a null Uri, or on a Uri
                        // containing "video" when the request was not REQUEST_ALBUM_IMAGE.
                        if (uri == null || requestCode != REQUEST_ALBUM_IMAGE && uri.toString().contains("video")) {
                            return;
                        }
                        dealImageFile(uri);
                    }
                }
                return;
            }
            if (requestCode == REQUEST_SELECT_POSITION && data != null) {
                String mDefaultSelectStr = data.getStringExtra("choose_position");
                // An empty result, or one equal to the not_show label, leaves the current position
                // text unchanged. Otherwise the text is shown and the view is marked selected.
                if (!TextUtils.isEmpty(mDefaultSelectStr) && !mDefaultSelectStr.equals(getResources().getString(R.string.not_show))) {
                    nick_et.setText(mDefaultSelectStr);
                    nick_et.setSelected(true);
                }
                return;
            }
        }
        if (requestCode == CAMERA_REQUEST_CODE && data != null) {
            if (resultCode == 101) {
                String imagePath = data.getStringExtra("imagePath");
                LogUtil.d(imagePath + "");
                if (!TextUtils.isEmpty(imagePath)) {
                    compressImageWithLuBan(imagePath);
                } else {
                    ToastUtil.showToast(mContext.getApplicationContext(), R.string.file_invalidate);
                }
                return;
            }
        }
    }

    /**
     * Validates only the first Uri, with a file_invalidate toast when it does not resolve to an
     * existing file.
     */
    private boolean checkUri(List<Uri> uris) {
        if (!checkUriFileExist(uris.get(0))) {
            ToastUtil.showToast(getApplicationContext(), R.string.file_invalidate);
            return false;
        }
        return true;
    }

    /**
     * Returns false for a null Uri, for a Uri FileUtil cannot resolve to a path, or for a path
     * with no file on disk.
     */
    private boolean checkUriFileExist(Uri uri) {
        if (uri == null) {
            return false;
        }
        String path = FileUtil.getFilePath(this, uri);
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            LogUtil.d(uri.toString() + "");
            return false;
        }
        return true;
    }

    /**
     * 根据Uri 返回的文件类型 调用不同方法处理文件
     */
    private void dealImageFile(Uri uri) {
        try {
            String path = FileUtil.getFilePath(this, uri);
            if (TextUtils.isEmpty(path)) {
                return;
            }
            compressImageWithLuBan(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 压缩图片文件
     */
    private void compressImageWithLuBan(String path) {
        mCoverLocalPaths.add(path);
        ImageFileUtil.compressImage(getApplicationContext(), path, AppConstants.IMAGE_CACHE_DIR, new CompressCallback() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(File file) {
                if (!TextUtils.isEmpty(file.getAbsolutePath())) {
                    ActiveLocalBean localBean = new ActiveLocalBean();
                    localBean.type = 0;
                    localBean.localPath = file.getAbsolutePath();
                    if (mLocalBeans != null && mLocalBeans.size() > 0) {
                        int size = mLocalBeans.size();
                        // Inserts before the last entry. For example, [A, placeholder] becomes [A,
                        // B, placeholder]. At size 9, with eight images and the placeholder, the
                        // placeholder is removed first, and add(8) appends, giving nine images and
                        // no add cell.
                        if (size >= 9) {
                            mLocalBeans.remove(size - 1);
                        }
                        mLocalBeans.add(size - 1, localBean);
                        mAdapter.setData(mLocalBeans);
                    }
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                mCoverLocalPaths.remove(path);
                ToastUtil.showToast(getApplicationContext(), R.string.choose_picture_failed);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Uploads mCoverLocalPaths[index] and calls itself with index + 1 from the success listener,
     * so the uploads run one at a time in list order. The callback fires once, after the last
     * path.
     */
    private void uploadCoverFileWithQQ(final int index, final UploadCallback callback) {
        String selectCoverPath = mCoverLocalPaths.get(index);
        File file = new File(selectCoverPath);
        // A vanished file is removed from the list, and the same index is retried because the next
        // path has shifted into it. When nothing is left at that index, the chain finishes.
        if (!file.exists()) {
            mCoverLocalPaths.remove(selectCoverPath);
            if (index < mCoverLocalPaths.size()) {
                uploadCoverFileWithQQ(index, callback);
            } else if (callback != null) {
                callback.onUploadFinished();
            }
            return;
        }

        String tempPicName = "";
        // Paths shorter than 50 characters keep their last 17 characters as the object name.
        // Longer paths get a millisecond timestamp name, with a .png extension when the last four
        // characters contain "png" and .jpg otherwise.
        if (selectCoverPath.length() < 50) {
            tempPicName = selectCoverPath.substring(selectCoverPath.length() - 17, selectCoverPath.length());
        } else {

            String tempStr = selectCoverPath.substring(selectCoverPath.length() - 4, selectCoverPath.length());
            if (tempStr.contains("png")) {
                tempPicName = System.currentTimeMillis() + ".png";
            } else {
                tempPicName = System.currentTimeMillis() + ".jpg";
            }
        }

        String uploadPath = "/cover/" + tempPicName;

        PutObjectRequest putObjectRequest = new PutObjectRequest("", uploadPath, selectCoverPath);
        // Signs the request with a duration of 600 and no header or parameter sets.
        putObjectRequest.setSign(600, null, null);

        mQServiceCfg.getCosXmlService().putObjectAsync(putObjectRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                LogUtil.d(result.accessUrl + "");
                String resultUrl = result.accessUrl;
                // 地址没有协议头时补上https
                if (!resultUrl.contains("http") && !resultUrl.contains("https")) {
                    resultUrl = "https://" + resultUrl;
                }
                if (index == 0) {
                    mFirstCoverImageHttpUrl = resultUrl;
                }
                mCoverImageHttpUrl += resultUrl + ";";

                // The next upload starts only after this one succeeds. After the last one, the
                // callback runs uploadInfo.
                if (mCoverLocalPaths != null && mCoverLocalPaths.size() > index + 1) {
                    uploadCoverFileWithQQ(index + 1, callback);
                } else if (callback != null) {
                    callback.onUploadFinished();
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                if (clientException != null) {
                    LogUtil.d(clientException.toString());
                } else {
                    LogUtil.d(serviceException.toString());
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mCoverImageHttpUrl = "";
                        dismissLoadingDialog();
                        ToastUtil.showToast(getApplicationContext(), R.string.upload_fail);
                    }
                });
            }
        });
    }

    /**
     * 发布邀请
     */
    private void uploadInfo() {
        String classify = job_tv.getText().toString().trim();
        String invitesex = income_tv.getText().toString().trim();
        // issex is set only when the trimmed income text matches one of the compared labels;
        // otherwise it keeps its current value, which is 1 by default.
        if (invitesex.equals("")) {
            issex = 1;
        } else if (invitesex.equals("")) {
            issex = 0;
        } else if (invitesex.equals("")) {
            issex = 2;
        }

        String ispaytype = education_tv.getText().toString().trim();
        // ispay follows the same rule from the education row, keeping its previous value when no
        // label matches.
        if (ispaytype.equals("")) {
            ispay = 1;
        } else if (ispaytype.equals("")) {
            ispay = 2;
        } else if (ispaytype.equals("")) {
            ispay = 3;
        }

        String time = "";
        String istimes = marriage_tv.getText().toString().trim();
        // A row text matching the first or second comparison gives "1" or "2". Any other text,
        // such as a date written by the picker, gives "3" and is also sent as t_specific_time.
        if (istimes.equals("")) {
            istime = "1";
        } else if (istimes.equals("")) {
            istime = "2";
        } else {
            istime = "3";
            time = marriage_tv.getText().toString().trim();
        }

        String strs = nick_et.getText().toString().trim();
        String title = count_ed.getText().toString().trim();

        Map<String, String> params = new HashMap<>();
        params.put("userId", getUserIdString());
        params.put("", catid);
        params.put("t_title", classify);
        params.put("t_description", title);
        params.put("t_is_friend", String.valueOf(isfriend));
        params.put("t_invite_sex", String.valueOf(issex));
        params.put("t_pay_type", String.valueOf(ispay));
        params.put("t_traffic", String.valueOf(istraffic));
        params.put("t_time_select", istime);
        params.put("t_specific_time", time);
        params.put("t_picture", TextUtils.isEmpty(mCoverImageHttpUrl) ? "" : mCoverImageHttpUrl);
        params.put("t_invite_site", strs);


        // Posts the encoded parameters; the response callbacks close the loading dialog and reset
        // the uploaded URL string.
        OkHttpUtils.post().url("https://app.example/app/publishInvite.html")
                .addParams("param", ParamEncoder.encode(params))
                .build()
                .execute(new ResponseCallback<BaseResponse>() {

                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        dismissLoadingDialog();
                        mCoverImageHttpUrl = "";
                        if (response!=null){
                            if (response.m_istatus==1){
                                String m_strMessage = response.m_strMessage;
                                // The screen finishes only when the status is 1 and the message
                                // contains the success_str text. A status of 1 with any other
                                // message closes the loading dialog but shows nothing and keeps
                                // the screen open.
                                if (!TextUtils.isEmpty(m_strMessage) && m_strMessage.contains(getResources().getString(R.string.success_str))) {
                                    ToastUtil.showToast(getApplicationContext(),m_strMessage);
                                    finish();
                                }
                            }else {
                                String m_strMessage = response.m_strMessage;
                                if (!TextUtils.isEmpty(m_strMessage)){
                                    ToastUtil.showToast(getApplicationContext(), m_strMessage);
                                }else {
                                    ToastUtil.showToast(getApplicationContext(), R.string.edit_fail);
                                }
                            }
                        }else {
                            ToastUtil.showToast(getApplicationContext(), R.string.edit_fail);
                        }




                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mCoverImageHttpUrl = "";
                        dismissLoadingDialog();
                        ToastUtil.showToast(getApplicationContext(), R.string.edit_fail);
                    }
                });
    }


    /**
     * 获取标签
     */
    private void getLiveCat() {

        mOptionSelectStr = "";
        beans.clear();
        allBeans.clear();
        inviteCatBeans.clear();
        Map<String, String> params = new HashMap<>();
        params.put("userId", getUserIdString());
        OkHttpUtils.post().url("https://app.example/app/getInviteCat.html")
                .addParams("param", ParamEncoder.encode(params))
                .build()
                .execute(new ResponseCallback<BaseListResponse<InviteCatBean>>() {
                    @Override
                    public void onResponse(BaseListResponse<InviteCatBean> response, int id) {
                        if (response != null && response.m_istatus == 1) {
                            List<InviteCatBean> data = response.m_object;
                            if (response != null && response.m_istatus == 1) {
                                List<InviteCatBean> cateListBeans = response.m_object;
                                if (cateListBeans != null && cateListBeans.size() > 0) {
                                    inviteCatBeans.addAll(cateListBeans);
                                    // Walks the combined inviteCatBeans list, so allBeans index i
                                    // and catIds index i describe the same category.
                                    for (int i = 0; i < inviteCatBeans.size(); i++) {
                                        allBeans.add(inviteCatBeans.get(i).t_name);
                                        catIds.add(String.valueOf(inviteCatBeans.get(i).t_id));
                                    }
                                }
                                ToastUtil.showToast(mContext,String.valueOf(cateListBeans == null ? 0 : cateListBeans.size()));
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Failures surface only as a toast with the exception message, and the
                        // lists stay cleared.
                        ToastUtil.showToast(mContext,e.getMessage());
                    }
                });

    }

    /**
     * Same bottom dialog setup as showOptionDialog, but filled by setJobDialogView with the
     * fetched categories.
     */
    private void showJobOptionDialog() {

        Dialog dialog = new Dialog(AnnounceInviteActivity.this, R.style.DialogStyle_Dark_Background);
        View inflate = LayoutInflater.from(AnnounceInviteActivity.this).inflate(R.layout.dialog_set_charge_layout, null);
        setJobDialogView(inflate, dialog);
        dialog.setContentView(inflate);
        Point outSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(outSize);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = outSize.x;
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.BottomPopupAnimation);
        }
        dialog.setCanceledOnTouchOutside(false);
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * set Dialog view
     */
    private void setJobDialogView(View layout, final Dialog dialog) {
        TextView cancel = layout.findViewById(R.id.cancel_tv);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView title = layout.findViewById(R.id.title_tv);

        beans = new ArrayList<>(allBeans);
        title.setText("");

        OptionListAdapter adapter = new OptionListAdapter(this);
        RecyclerView picker = layout.findViewById(R.id.content_rv);
        PickerLayoutManager pickerLayoutManager = new PickerLayoutManager(this.getApplicationContext(), picker, LinearLayoutManager.VERTICAL, false, 5, 0.3f, true);
        picker.setLayoutManager(pickerLayoutManager);
        picker.setAdapter(adapter);
        adapter.setData(beans);

        pickerLayoutManager.setOnPickerItemSelectedListener(new PickerLayoutManager.OnPickerItemSelectedListener() {
            @Override
            public void onItemSelected(View v, int position) {
                LogUtil.d(position + "");
                mOptionSelectStr = beans.get(position);

                catid = catIds.get(position);
            }
        });
        TextView confirm = layout.findViewById(R.id.confirm_tv);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only job_tv is written here; catid was already set when the item was selected,
                // even if the user later cancels.
                if (TextUtils.isEmpty(mOptionSelectStr)) {
                    job_tv.setText("");
                } else {
                    job_tv.setText(mOptionSelectStr);
                }
                mOptionSelectStr = "";

                dialog.dismiss();

                // Uses the same date-picker rule as the other pickers: when the marriage row
                // matches the compared value, the user is asked for a date that replaces it.
                if (marriage_tv.getText().toString().equals("")) {
                    DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

                        /**
                         * @param view        The view associated with this listener.
                         * @param year        The year that was set.
                         * @param monthOfYear The month that was set (0-11) for compatibility
                         *                    with {@link Calendar}.
                         * @param dayOfMonth  The day of the month that was set.
                         */
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                            marriage_tv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                        }
                    };

                    DatePickerDialog datePickerDialog = new DatePickerDialog(AnnounceInviteActivity.this, 0, mDateSetListener, year, month, day);
                    datePickerDialog.show();
                }
                // Reloads the categories after confirming, clearing and refilling beans, allBeans
                // and inviteCatBeans.
                getLiveCat();
            }
        });

    }
}
