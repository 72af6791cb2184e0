/*
 * Plays one video in a JZVideoPlayer window. onCreate reads from_where: 3 looks the video up by
 * actor_id, and any other value, including a missing extra, plays video_url with cover_url as its
 * thumbnail. The lookup posts the caller's and the actor's ids and plays the first listed entry
 * that is a video and either public or unlocked for the caller; when none qualifies, the player is
 * never set up. Back first lets the player leave full screen, and pausing the screen releases
 * every video.
 */
package com.obvonor.chat.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.zhy.http.okhttp.OkHttpUtils;
import com.obvonor.chat.R;
import com.obvonor.chat.base.AppManager;
import com.obvonor.chat.base.BaseListResponse;
import com.obvonor.chat.bean.VideoBean;
import com.obvonor.chat.helper.ImageLoader;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.ParamEncoder;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays a user's video: from_where 4 the one given (video_url, cover_url); from_where 3 the first
 * video of actor_id that the caller may see.
 */
public class ActorVideoPlayActivity extends AppCompatActivity {

    JZVideoPlayerStandard mPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actor_video_play);
        mPlayer = findViewById(R.id.video_player);
        if (getIntent().getIntExtra("from_where", 0) == 3) {
            // A missing actor_id defaults to 0 and is sent as is.
            loadActorVideo(getIntent().getIntExtra("actor_id", 0));
        } else {
            play(getIntent().getStringExtra("video_url"), getIntent().getStringExtra("cover_url"));
        }
    }

    private void play(String videoUrl, String coverUrl) {
        mPlayer.setUp(videoUrl, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
        ImageLoader.loadImage(this, coverUrl, mPlayer.thumbImageView);
    }

    private void loadActorVideo(int actorId) {
        Map<String, String> param = new HashMap<>();
        param.put("userId", String.valueOf(AppManager.getInstance().getChatUserInfo().t_id));
        param.put("coverUserId", String.valueOf(actorId));
        OkHttpUtils.post()
                .url("https://app.service.example/app/getActorVideoList.html")
                .addParams("param", ParamEncoder.encode(param))
                .build()
                .execute(new ResponseCallback<BaseListResponse<VideoBean>>() {
                    @Override
                    public void onResponse(BaseListResponse<VideoBean> response, int id) {
                        if (response == null || response.m_istatus != 1 || response.m_object == null) {
                            return;
                        }
                        for (VideoBean video : response.m_object) {
                            // t_file_type 1 marks a video entry; a private one plays only when
                            // is_see is 1, and the return stops at the first match, so list order
                            // decides the clip.
                            if (video.t_file_type == 1 && (video.t_is_private == 0 || video.is_see == 1)) {
                                play(video.t_addres_url, video.t_video_img);
                                return;
                            }
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player consumed the key, for example by leaving full
        // screen, and then the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause stops playback whenever this screen is no longer in front.
        JZVideoPlayer.releaseAllVideos();
    }
}
