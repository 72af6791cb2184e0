/*
 * Hosts a two-page ViewPager, with an InviteFragment at position ALL and an ActiveFragment at
 * position FOCUS, under a two-tab header. switchTab keeps the header styling and the two floating
 * buttons in step with the current page. The button shown on the FOCUS page opens a top-anchored
 * dialog with three choices: a plain post, camera capture or album pick. Camera results come back
 * through onActivityResult and are passed on to PostActiveActivity as an image or a video post.
 */
package com.obvonor.chat.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.activity.AnnounceInviteActivity;
import com.obvonor.chat.activity.CameraActivity;
import com.obvonor.chat.activity.PostActiveActivity;
import com.obvonor.chat.base.BaseFragment;
import com.obvonor.chat.base.ViewPagerSlide;
import com.obvonor.chat.fragment.near.NearFragment;
import com.obvonor.chat.fragment.offline.InviteFragment;
import com.obvonor.chat.helper.ImageFileUtil;
import com.obvonor.chat.util.LogUtil;
import com.obvonor.chat.shop.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BbsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * ALL and FOCUS are both the tab ids and the pager positions, so switchTab, onClick and the
     * adapter list must all agree on this numbering.
     */
    private final int ALL = 0;
    private final int FOCUS = 1;
    /**
     * The camera is started from this fragment, so its result returns to this fragment's
     * onActivityResult, where this code is matched.
     */
    private final int CAMERA_REQUEST_CODE = 278;

    private View mAllV;
    private TextView mAllBigTv;
    private TextView mAllTv;
    private View mFocusV;
    private TextView mFocusBigTv;
    private TextView mFocusTv;
    private ViewPagerSlide mContentVp;

    /**
     * Floating buttons: only one is shown at a time, dragImg on the FOCUS page and dragImg1 on the
     * ALL page.
     */
    private TextView dragImg;
    private TextView dragImg1;

    @Override
    protected int initLayout() {
        return R.layout.fragment_bbs;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        View allLl = view.findViewById(R.id.all_ll);
        mAllBigTv = (TextView) view.findViewById(R.id.all_big_tv);
        mAllTv = (TextView) view.findViewById(R.id.all_tv);
        mAllV = view.findViewById(R.id.all_v);
        View focusLl = view.findViewById(R.id.focus_ll);
        mFocusBigTv = (TextView) view.findViewById(R.id.focus_big_tv);
        mFocusTv = (TextView) view.findViewById(R.id.focus_tv);
        mFocusV = view.findViewById(R.id.focus_v);

        mContentVp = (ViewPagerSlide) view.findViewById(R.id.content_vp);
        dragImg = (TextView) view.findViewById(R.id.dragImg);
        dragImg1 = (TextView) view.findViewById(R.id.dragImg1);
        allLl.setOnClickListener(this);
        focusLl.setOnClickListener(this);
        dragImg.setOnClickListener(this);
        dragImg1.setOnClickListener(this);
        final List<Fragment> fragments = new ArrayList<>();
        final Fragment focusFragment = new MyfocusFragment();
        final Fragment nearFragment = new NearFragment();
        final Fragment callFragment = new CallFragment();
        final Fragment activeFragment = new ActiveFragment();
        // Inserting at index ALL and then at index FOCUS works only in this order, since add(1) on
        // an empty list would throw IndexOutOfBoundsException.
        fragments.add(ALL, new InviteFragment());
        fragments.add(FOCUS, activeFragment);
        mContentVp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        mContentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switchTab(position, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With only two pages, a limit of 2 keeps both fragments attached, so switching tabs never
        // re-creates a page.
        mContentVp.setOffscreenPageLimit(2);
        // Shows the ALL tab on start. If the layout already shows mAllV, switchTab leaves the
        // views as the layout set them.
        switchTab(ALL, false);
    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_ll:
                switchTab(ALL, false);
                break;
            case R.id.focus_ll:
                switchTab(FOCUS, false);
                break;

            case R.id.dragImg:
                showPostDialog();
                break;
            case R.id.dragImg1:
this.startActivity(new Intent(this.getContext(),AnnounceInviteActivity.class));
                break;

        }
    }

    /**
     * The visibility of the underline views mAllV and mFocusV is the only record of which tab is
     * selected. A call for the tab already marked as selected does nothing. isNeedScroll is true
     * when the pager has already moved (onPageSelected), so setCurrentItem is skipped. Tab clicks
     * pass false so the pager is moved here; any onPageSelected callback this triggers calls back
     * in and sets the same visibilities again.
     */
    private void switchTab(int position, boolean isNeedScroll) {
        if (position == ALL) {
            // 所有
            if (mAllV.getVisibility() != View.VISIBLE) {
                if (!isNeedScroll) {
                    mContentVp.setCurrentItem(ALL);
                }

                mAllBigTv.setVisibility(View.VISIBLE);
                mAllV.setVisibility(View.VISIBLE);
                mAllTv.setVisibility(View.GONE);
                // The unselected tab shows its small label, and its underline is made INVISIBLE
                // rather than GONE, which keeps its space in the header.
                mFocusTv.setVisibility(android.view.View.VISIBLE);
                mFocusBigTv.setVisibility(View.GONE);
                mFocusV.setVisibility(android.view.View.INVISIBLE);
                dragImg.setVisibility(View.GONE);
                dragImg1.setVisibility(View.VISIBLE);
            }
        } else if (position == FOCUS) {
            // 关注
            if (mFocusV.getVisibility() != View.VISIBLE) {
                if (!isNeedScroll) {
                    mContentVp.setCurrentItem(FOCUS);
                }
                mFocusV.setVisibility(android.view.View.VISIBLE);
                mFocusTv.setVisibility(View.GONE);
                mFocusBigTv.setVisibility(View.VISIBLE);
                mAllBigTv.setVisibility(View.GONE);
                mAllTv.setVisibility(android.view.View.VISIBLE);
                mAllV.setVisibility(android.view.View.INVISIBLE);
                dragImg.setVisibility(View.VISIBLE);
                dragImg1.setVisibility(View.GONE);
            }
        }
    }

    /**
     * mContext is used as an Activity here (getWindowManager, isFinishing). The dialog is
     * stretched to the full display width and pinned to the top of the screen.
     */
    private void showPostDialog() {
        final Dialog dialog = new Dialog(mContext, R.style.DialogStyle_Dark_Background);
        // Inflating with a null parent drops the root's layout params, so the width is set on the
        // dialog window below instead.
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_post_active_layout, null);
        setDialogView(dialogView, dialog);
        dialog.setContentView(dialogView);
        Point outSize = new Point();
        mContext.getWindowManager().getDefaultDisplay().getSize(outSize);
        Window window = dialog.getWindow();
        if (window != null) {
            ViewGroup.LayoutParams vl = window.getAttributes();
            vl.width = outSize.x;
            window.setGravity(Gravity.TOP);
        }
        dialog.setCanceledOnTouchOutside(true);
        // Showing a dialog for a finishing activity would fail to attach its window, so in that
        // case the dialog is not shown.
        if (!mContext.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Each option dismisses the dialog after starting its action, so the dialog never stays open
     * over the next screen.
     */
    private void setDialogView(View dialogView, final Dialog dialog) {
        ImageView mCloseIv = (ImageView) dialogView.findViewById(R.id.close_iv);
        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView mOtherTv = (TextView) dialogView.findViewById(R.id.other_tv);
        mOtherTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), PostActiveActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        TextView mShootTv = (TextView) dialogView.findViewById(R.id.shoot_tv);
        mShootTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToCamera();
                dialog.dismiss();
            }
        });

        TextView mAlbumTv = (TextView) dialogView.findViewById(R.id.album_tv);
        mAlbumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album is opened through the activity with request code 279. This fragment's
                // onActivityResult matches only CAMERA_REQUEST_CODE, so it does not handle that
                // result.
                ImageFileUtil.openAlbum(getActivity(), 279);
                dialog.dismiss();
            }
        });
    }

    /**
     * Below Android M, install-time permissions apply and the camera opens directly. From M on, if
     * any of storage, audio or camera is missing, all three are requested through the activity
     * with code 100 and the method returns without opening the camera. That permission result goes
     * to the activity, not to this fragment.
     */
    private void jumpToCamera() {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mContext,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA},
                        100);
            } else {
                Intent cameraIntent = new Intent(getContext(), CameraActivity.class);
                this.startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
            }
        } else {
            Intent cameraIntent = new Intent(getContext(), CameraActivity.class);
            this.startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent is ignored whatever the result code, since both branches read extras
        // from it.
        if (requestCode == CAMERA_REQUEST_CODE && data != null) {
            // Result code 101 carries an "imagePath" extra and 102 carries a "videoUrl" extra.
            // Both forward with post_from 1, and pass_type 17 marks the image case and 18 the
            // video case.
            if (resultCode == 101) {
                String imagePath = data.getStringExtra("imagePath");
                LogUtil.log(imagePath + "");
                // For example, code 101 with an empty or missing imagePath shows the
                // file_invalidate toast and opens no post screen.
                if (!TextUtils.isEmpty(imagePath)) {
                    Intent intent = new Intent(getContext(), PostActiveActivity.class);
                    intent.putExtra("post_from", 1);
                    intent.putExtra("pass_type", 17);
                    intent.putExtra("post_image_path", imagePath);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(mContext.getApplicationContext(), R.string.file_invalidate);
                }
            } else if (resultCode == 102) {
                String videoUrl = data.getStringExtra("videoUrl");
                LogUtil.log(videoUrl + "");
                // Unlike the image branch, an empty videoUrl is dropped silently with no toast.
                if (!TextUtils.isEmpty(videoUrl)) {
                    Intent intent = new Intent(getContext(), PostActiveActivity.class);
                    intent.putExtra("post_from", 1);
                    intent.putExtra("pass_type", 18);
                    intent.putExtra("post_video_url", videoUrl);
                    startActivity(intent);
                }
            }
        }
    }
}
