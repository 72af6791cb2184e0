/*
 * Shows one JMessage group's profile: name, description, avatar and a five-column grid of members,
 * fetched from the IM SDK by the group id passed in the intent. Every load goes through
 * getMyGroup, whether from startup, pull-to-refresh, an avatar upload or an accepted invite. It
 * fills the header and the adapter, and uses the owner id to decide whether the current user sees
 * the edit action and the invite link. The owner can open an edit dialog that fetches the group
 * again to prefill its fields and saves name and description through the SDK. Tapping the dialog's
 * avatar picks an image, which is cropped with UCrop and uploaded in onActivityResult. Edits and
 * uploads act on the first GroupInfo stored in groupInfos, so they need at least one successful
 * fetch first.
 */
package com.obvonor.chat.activity;

import android.app.Dialog;
import com.zhy.http.okhttp.OkHttpUtils;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.api.BasicCallback;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obvonor.chat.R;
import com.obvonor.chat.adapter.GroupMemberAdapter;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.constant.AppConstants;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.helper.ImageFileUtil;
import com.obvonor.chat.helper.ImageLoader;
import com.obvonor.chat.util.DensityUtil;
import com.obvonor.chat.util.FileUtil;
import com.obvonor.chat.util.LogUtil;
import com.obvonor.chat.util.ParamEncoder;
import com.obvonor.chat.shop.ToastUtil;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

import okhttp3.Call;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupDetailActivity extends BaseActivity {
    @BindView(R.id.content_rv)
    RecyclerView mContentRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.head_iv)
    ImageView mHeadIv;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.des_tv)
    TextView mDesTv;
    @BindView(R.id.setdata)
    RelativeLayout setdata;
    @BindView(R.id.invite_tv)
    TextView invite_tv;
    @BindView(R.id.sum_tv)
    TextView sum_tv;
    private GroupMemberAdapter mAdapter;
    /**
     * Id of the group shown, read from the intent extra group_id; 0 when the extra is missing.
     */
    private Long groupId;
    /**
     * Each successful fetch appends its GroupInfo here, while the update methods only read element
     * 0; on an empty list get(0) throws IndexOutOfBoundsException.
     */
    private List<GroupInfo> groupInfos = new ArrayList<>();
    /**
     * Avatar value from the latest fetch, used only to choose between loading the bitmap and
     * showing the default head image.
     */
    String headImg;
    /**
     * Views of the edit dialog, reassigned each time the dialog is built and filled later by the
     * fetch callback in getQun.
     */
    ImageView head_iv;
    TextView qun_name;
    TextView qun_describe;
    TextView confirm_tv;
    /**
     * Intent extra type; the value 1 keeps the invite link hidden regardless of ownership.
     */
    String type;
    /**
     * Owner id from the JMessage owner username minus 10000, in the same form as
     * getUserIdString(); stays 0 until the first successful fetch.
     */
    int GroupOwner;
    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_group_detail_layout);
    }

    @Override
    protected void onContentAdded() {
        setTitle("群资料");
        groupId =getIntent().getLongExtra("group_id",0);
        type = getIntent().getStringExtra("type");
        initRecycler();
        // Starts the asynchronous first load; the refresh layout is finished in its callback
        // whether the fetch succeeds or not.
        getMyGroup(mRefreshLayout,true,1);

        // With type 1 the invite link is hidden; otherwise it is shown here only if the ownership
        // check already passes, and getMyGroup repeats the check once the owner is known.
        if(type.equals("1")){
            invite_tv.setVisibility(View.GONE);
        }else {
            if(String.valueOf(GroupOwner).equals(getUserIdString())){
                invite_tv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fetches the group from JMessage. On result code 0 it fills header, avatar, member grid and
     * count, then ends both refresh and load-more on the given layout. Any other code only ends
     * the refresh.
     */
    private void getMyGroup(final RefreshLayout refreshLayout,boolean isRefresh, int page){

        JMessageClient.getGroupInfo(groupId, new GetGroupInfoCallback() {
            @Override
            public void gotResult(int i, String s, GroupInfo groupInfo) {
                if (i == 0) {
                    // Appended, not replaced, so element 0 stays the first GroupInfo ever fetched.
                    groupInfos.add(groupInfo);
                        mNameTv.setText(groupInfo.getGroupName());
                        mDesTv.setText(groupInfo.getGroupDescription());
                        headImg = groupInfo.getAvatar();
                        // Owner username is parsed as an int and offset by 10000: owner 10025
                        // gives 25, which matches a user whose id string is 25. A non-numeric
                        // owner throws NumberFormatException inside this callback.
                        GroupOwner= Integer.parseInt(groupInfo.getGroupOwner())-10000;
                    if (!TextUtils.isEmpty(headImg)) {
                    // The bitmap comes from a second async call, so the avatar may appear after
                    // names and members are already shown.
                    groupInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage, Bitmap avatarBitmap) {
                            if (responseCode == 0) {
                                // 40dp converted to pixels for both sides of the loaded image.
                                int devidthSize = DensityUtil.dp2px(mContext, 40);
                                int devidHightSize = DensityUtil.dp2px(mContext, 40);
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                // The bitmap is re-encoded as PNG at quality 100 so ImageLoader
                                // can take it as a byte array.
                                avatarBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                                byte[] datas = baos.toByteArray();
                                ImageLoader.loadBytes(mContext, datas, mHeadIv, devidthSize, devidHightSize);
                            } else {
                                mHeadIv.setImageResource(R.drawable.default_head_img);
                            }
                        }
                    });
                }else {
                        mHeadIv.setImageResource(R.drawable.default_head_img);
                }
                    // The SDK list goes straight to the adapter, and its size gives the member
                    // count label.
                    List mGroupMemberInfos =groupInfo.getGroupMemberInfos();
                    mAdapter.setMembers(mGroupMemberInfos);
                    refreshLayout.finishRefresh();
                    // The whole member list arrives in one call and the load-more listener does
                    // nothing, so load-more is closed right away.
                    refreshLayout.finishLoadmoreWithNoMoreData();
                    sum_tv.setText("共"+mGroupMemberInfos.size()+"人");
                    // The owner gets the edit action in the title bar, plus the invite link unless
                    // type is 1.
                    if(String.valueOf(GroupOwner).equals(getUserIdString())){
                        setRightText(R.string.compile_group);
                        if(!"1".equals(type)){
                            invite_tv.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    refreshLayout.finishRefresh();
                }
            }
        });


    }

    /**
     * Handles two stages of the avatar change. Request 2 is the Matisse picker result, whose first
     * chosen image goes to UCrop. Requests 12 and 15 are UCrop results, whose output file is
     * uploaded as the new group avatar.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker request is matched before resultCode is checked, so a cancelled pick or null
        // data ends here with no action.
        if (requestCode == 2) {
            if (data != null) {

                if (resultCode == RESULT_OK) {
                    List<Uri> photoUrlsList = Matisse.obtainResult(data);
                    if (null != photoUrlsList && photoUrlsList.size() > 0) {

                        try {
                            // The content Uri is resolved to a file path; an empty path skips
                            // cropping.
                            String path = FileUtil.getFilePath(this, photoUrlsList.get(0));
                            if (!TextUtils.isEmpty(path)) {
                                File imgFile = new File(path);
                                if (!imgFile.exists()) {
                                    LogUtil.log("文件不存在 ");
                                } else {
                                    LogUtil.log("文件大小: " + imgFile.length() / 1024);
                                }
                                // In this branch requestCode is 2, so gallery mode with crop
                                // request code 12 is chosen.
                                if (requestCode == 2) {
                                    cutWithUCrop(path, true);
                                } else {
                                    cutWithUCrop(path, false);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else if (resultCode == RESULT_OK) {
            // Both crop request codes land here; cutWithUCrop sets 12 for gallery crops and 15 for
            // camera crops.
            if(requestCode == 12 || requestCode == 15){
                // The UCrop output Uri is turned back into a file path for the SDK upload.
                final String head_path = FileUtil.getFilePath(GroupDetailActivity.this,UCrop.getOutput(data));
                File file = new File(head_path);
                if(file != null){
                    // The upload starts on a worker thread. On status 0 the group is fetched again
                    // so the header shows the new avatar.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Uploads through the first stored GroupInfo; the png format matches
                            // the .png name given to the crop output.
                            groupInfos.get(0).updateAvatar(new File(head_path), "png", new BasicCallback() {
                                @Override
                                public void gotResult(int status, String desc) {
                                    if (status == 0) {
                                        LogUtil.log("极光更新群组头像成功");
                                        getMyGroup(mRefreshLayout,true,1);
                                    }else {
                                        LogUtil.log("极光更新群组头像失败");
                                    }
                                }
                            });
                        }
                    }).start();
                }
            }
        }
    }

    /**
     * Opens UCrop on the image at path and writes a timestamped PNG into the gallery or camera
     * dir, returning with request code 12 (gallery) or 15 (camera). Gallery crops are screen width
     * by 435dp. Camera crops are square at screen width, so a 1080px screen gives 1080 by 1080.
     * The same pair is used for both aspect ratio and maximum result size.
     */
    private void cutWithUCrop(String path, boolean isGallery) {
        int destWidth;
        int destHeight;
        String baseFilePath;
        if (isGallery) {
            destWidth = DensityUtil.getScreenWidth(mContext);
            destHeight = DensityUtil.dp2px(mContext, 435);
        } else {
            destHeight = destWidth = DensityUtil.getScreenWidth(getApplicationContext());
        }
        if (isGallery) {
            baseFilePath = AppConstants.GALLERY_DIR;
        } else {
            baseFilePath = AppConstants.CAMERA_DIR;
        }

        // mkdir creates one directory level only, so the root dir is made before baseFilePath.
        File backupStorageDir = new File(FileUtil.rootDir);

        if (!backupStorageDir.exists()) {
            backupStorageDir.mkdir();
        }
        File photoFile = new File(baseFilePath);
        if (!photoFile.exists()) {
            photoFile.mkdir();
        }
        // Camera crops empty their dir first so only the newest crop is kept, while gallery crops
        // accumulate.
        if (!isGallery) {
            FileUtil.clearDir(baseFilePath);
        }
        // A millisecond timestamp keeps output names distinct between crops.
        String destPath = photoFile.getPath() + File.separator + System.currentTimeMillis() + ".png";
        int requestCode = isGallery ? 12 : 15;
        File imgFile = new File(path);
        // A missing source file shows a toast instead of starting the crop.
        if (!imgFile.exists()) {
            ToastUtil.showToast(getApplicationContext(), R.string.file_not_exist);
        } else {
            UCrop.of(Uri.fromFile(new File(path)), Uri.fromFile(new File(destPath)))
                    .withAspectRatio(destWidth, destHeight)
                    .withMaxResultSize(destWidth, destHeight).start(this, requestCode);
        }

    }

    /**
     * Saves the description on the first stored GroupInfo and logs only success; the caller has
     * already put the new text in the header.
     */
    private void setDes(String des){
        GroupInfo groupInfo = groupInfos.get(0);
        groupInfo.updateDescription(des, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                if(i==0){
                    LogUtil.log("修改群描述成功");
                }
            }
        });
    }

    /**
     * Same pattern as setDes, for the group name.
     */
    private void setName(String name){
        GroupInfo groupInfo = groupInfos.get(0);
        groupInfo.updateName(name, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                if(i==0){
                    LogUtil.log("修改群名成功");
                }
            }
        });
    }

    /**
     * The edit dialog opens only for the owner, from either the data row or the title bar action.
     * Invite has no check here and relies on the link's visibility set by the ownership checks.
     */
    @OnClick({R.id.setdata,R.id.right_text,R.id.invite_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setdata:
                if(String.valueOf(GroupOwner).equals(getUserIdString())){
                showRequestPermissionDialog();
                }
                break;
            case R.id.invite_tv:
                showInviteDialog();
                break;
            case R.id.right_text:
                if(String.valueOf(GroupOwner).equals(getUserIdString())){
                showRequestPermissionDialog();
                }
                break;
        }
    }

    /**
     * Builds the owner's edit dialog at full display width and centred, blocks dismissal by
     * outside taps, and shows it only while the activity is not finishing.
     */
    private void showRequestPermissionDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogStyle_Dark_Background);
        LayoutInflater li = LayoutInflater.from(this);
        View dialogView = li.inflate(R.layout.dialog_set_data_layout, null);
        // Wiring happens before setContentView, and setDialogView also starts the async fetch that
        // fills the dialog fields.
        setDialogView(dialogView, dialog);
        dialog.setContentView(dialogView);

        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Full display width in pixels, as read from the default display.
            params.width = size.x;
            window.setGravity(Gravity.CENTER);
        }
        dialog.setCanceledOnTouchOutside(false);
        if(!isFinishing()){
            dialog.show();
        }
    }

    /**
     * Stores the dialog's views in fields so the getQun callback can fill them, then starts that
     * fetch and wires the close button.
     */
    private void setDialogView(View view, final Dialog dialog) {

        head_iv= (ImageView) view.findViewById(R.id.head_iv);
        qun_name= (TextView) view.findViewById(R.id.qun_name);
        qun_describe= (TextView) view.findViewById(R.id.qun_describe);
        confirm_tv= (TextView) view.findViewById(R.id.set_tv);
        getQun(dialog);
        TextView clocse_tv= (TextView) view.findViewById(R.id.clocse_tv);
        clocse_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.dismiss();
    }

    /**
     * Fetches the group again for the dialog. On success it prefills name, description and avatar,
     * then wires the save and avatar taps. Until the result arrives the save button has no
     * listener.
     */
    private void getQun(final Dialog dialog) {
        JMessageClient.getGroupInfo(groupId, new GetGroupInfoCallback() {
            @Override
            public void gotResult(final int i, String s, final GroupInfo info) {
                if(i==0){
                    // This fetch also appends to groupInfos, so element 0 is unchanged.
                    groupInfos.add(info);
                    qun_name.setText(info.getGroupName());
                    qun_describe.setText(info.getGroupDescription());
                    headImg = info.getAvatar();
                    if (!TextUtils.isEmpty(headImg)) {
                        info.getAvatarBitmap(new GetAvatarBitmapCallback() {
                            @Override
                            public void gotResult(int responseCode, String responseMessage, Bitmap avatarBitmap) {
                                if (responseCode == 0) {
                                    int devidthSize = DensityUtil.dp2px(mContext, 40);
                                    int devidHightSize = DensityUtil.dp2px(mContext, 40);
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    avatarBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                                    byte[] datas = baos.toByteArray();
                                    ImageLoader.loadBytes(mContext, datas, head_iv, devidthSize, devidHightSize);
                                } else {
                                    head_iv.setImageResource(R.drawable.default_head_img);
                                }
                            }
                        });
                    }else {
                        head_iv.setImageResource(R.drawable.default_head_img);
                    }
                    confirm_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Trimmed text is copied to the header at once, before the SDK
                            // confirms either update.
                            String name = qun_name.getText().toString().trim();
                            String des =  qun_describe.getText().toString().trim();
                            mNameTv.setText(name);
                            mDesTv.setText(des);
                            int id = Integer.parseInt(getUserIdString())+10000;
                            // Description and name are two separate SDK calls with no shared
                            // outcome, so one can succeed while the other fails.
                            setDes(des);
                            setName(name);
                            dialog.dismiss();
                        }
                    });
                    head_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int id = Integer.parseInt(getUserIdString())+10000;
                            // Opens the picker with request code 2, which onActivityResult
                            // handles. The bitmap reload below runs right away and shows the
                            // current avatar, not the picked one.
                            ImageFileUtil.openPicker(GroupDetailActivity.this,2);
                            info.getAvatarBitmap(new GetAvatarBitmapCallback() {
                                @Override
                                public void gotResult(int responseCode, String responseMessage, Bitmap avatarBitmap) {
                                    if (responseCode == 0) {
                                        int devidthSize = DensityUtil.dp2px(mContext, 40);
                                        int devidHightSize = DensityUtil.dp2px(mContext, 40);
                                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                        avatarBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                                        byte[] datas = baos.toByteArray();
                                        ImageLoader.loadBytes(mContext, datas, mHeadIv, devidthSize, devidHightSize);
                                        ImageLoader.loadBytes(mContext, datas, head_iv, devidthSize, devidHightSize);
                                    } else {
                                        mHeadIv.setImageResource(R.drawable.default_head_img);
                                        head_iv.setImageResource(R.drawable.default_head_img);
                                    }
                                }
                            });
                        }
                    });
                }

            }
        });

    }

    /**
     * Pull-to-refresh reloads the whole group into a five-column grid. A new adapter is created on
     * each call and replaces the previous one.
     */
    private void initRecycler() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getMyGroup(refreshLayout,true,1);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        mContentRv.setLayoutManager(gridLayoutManager);
        mAdapter = new GroupMemberAdapter(this,0);
        mContentRv.setAdapter(mAdapter);

    }
    /**
     * Same window setup as the edit dialog, for a dialog holding an id field plus confirm and
     * close buttons.
     */
    private void showInviteDialog() {
        final Dialog dialog = new Dialog(this,R.style.DialogStyle_Dark_Background);
        LayoutInflater li = LayoutInflater.from(this);
        View dialogView = li.inflate(R.layout.dialog_invite_layout, null);
        setDialoginviteView(dialogView, dialog);
        dialog.setContentView(dialogView);

        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = size.x;
            window.setGravity(Gravity.CENTER);
        }
        dialog.setCanceledOnTouchOutside(false);
        if(!isFinishing()){
            dialog.show();
        }
    }
    /**
     * Confirm reads the typed id and subtracts 10000 before inviting, so 10025 becomes user id 25.
     * A non-numeric or empty entry returns without a message and leaves the dialog open.
     */
    private void setDialoginviteView(View view,final Dialog dialog) {
        TextView confirm_tv= (TextView) view.findViewById(R.id.set_tv);
        final TextView qun_id= (TextView) view.findViewById(R.id.qun_id);
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String qunId = qun_id.getText().toString().trim();
                int id;
                try {
                    id = Integer.parseInt(qunId) - 10000;
                } catch (NumberFormatException e) {
                    return;
                }
                saveInvite(id,dialog);
            }
        });

        TextView clocse_tv= (TextView) view.findViewById(R.id.clocse_tv);
        clocse_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts anchorId (the current user) and userId, packed by ParamEncoder into one param field.
     */
    private void saveInvite(int id,final Dialog dialog) {
        int anchorId = Integer.parseInt(getUserIdString());
        Map<String, String> map = new HashMap();
        map.put("anchorId", String.valueOf(anchorId));
        map.put("userId", String.valueOf(id));
        OkHttpUtils.post().url("https://app.example/app/inviteJoinBlindGroup.html").addParams("param", ParamEncoder.encode(map)).build().execute(new ResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(final BaseResponse response, int id) {
                // Success needs status 1 and a message containing the success string. Status 1
                // without that text leaves the dialog open.
                if (response != null && response.m_istatus == 1) {
                    final String m_strMessage = response.m_strMessage;
                    if (!TextUtils.isEmpty(m_strMessage) && m_strMessage.contains(getResources().getString(R.string.success_str))) {
                        // After a 3000 ms delay it shows the message, rebuilds the grid, refetches
                        // the group and dismisses the dialog.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(getApplicationContext(), m_strMessage);
                                mAdapter.notifyDataSetChanged();
                                initRecycler();
                                getMyGroup(mRefreshLayout, true, 1);
                                dialog.dismiss();
                            }
                        }, 3000);
                    }
                } else {
                    // Any other status shows a code toast, if there is a response, and dismisses
                    // the dialog.
                    if (response != null) {
                        ToastUtil.showCodeToast(getApplicationContext(), response.m_istatus);
                    }
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Network or parse errors also close the dialog after the base callback runs.
                super.onError(call, e, id);
                dialog.dismiss();
            }
        });
    }
}
