/*
 * Plays one video given by the url extra. onCreate registers the activity with SysApplication,
 * binds views, reads the URL and calls initData. initData loads a thumbnail through Glide from the
 * same URL, sets up the player and starts playback by clicking its start button. Leaving or
 * destroying the screen releases all players, and the close icon finishes the activity.
 */
package com.obvonor.chat.shop_video;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;
import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.obvonor.chat.R;
import com.obvonor.chat.shop.BaseActivity;
import com.obvonor.chat.shop.FormatUtil;
import com.obvonor.chat.shop_gg.SysApplication;

public class PlayVideoActivity extends BaseActivity {

    @BindView(R.id.videocontroller1)
    JZVideoPlayerStandard videocontroller1;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;

    private String videoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        SysApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        // The value is null when the extra is absent; each use below wraps it in
        // FormatUtil.safeString.
        videoUrl = getIntent().getStringExtra("url");
        // initData must follow ButterKnife.bind because it reads videocontroller1.
        initData();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any exception from the release is swallowed so onPause completes.
        try {
            JZVideoPlayer.releaseAllVideos();
        } catch (Exception e) {

        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            JZVideoPlayer.releaseAllVideos();
        } catch (Exception e) {

        }
    }

    @Override
    protected void initData() {
        // Center-crop fills the thumbnail area shown before playback starts.
        videocontroller1.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this)
                .load(FormatUtil.safeString(videoUrl))
                .into(videocontroller1.thumbImageView);
        videocontroller1.setUp(FormatUtil.safeString(videoUrl), 0, "");
        // Simulates a tap on the player's start button so playback begins without user input.
        videocontroller1.startButton.performClick();
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.iv_finish)
    public void onViewClicked() {
        finish();
    }
}
