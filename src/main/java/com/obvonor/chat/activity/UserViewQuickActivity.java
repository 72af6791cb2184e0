/*
 * Asks the server for a speed-dating room that a host has opened for this user. On a positive room
 * id it opens QuickVideoChatActivity in that room as the user's side (from_type 0) and closes
 * itself; otherwise it stays open and shows a hint that no host is waiting. The request runs once,
 * when the content is added.
 */
package com.obvonor.chat.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.ParamEncoder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 快闪 for a user: looks for a waiting host's speed-dating room and enters it as the user; says so
 * when no host waits.
 */
public class UserViewQuickActivity extends BaseActivity {

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_user_view_quick_layout);
    }

    @Override
    protected void onContentAdded() {
        setTitle(getString(R.string.block_exclusive));
        Map<String, String> params = new HashMap<>();
        params.put("userId", getUserIdString());
        OkHttpUtils.post().url("https://app.videochat.example/app/getSpeedDatingRoom.html")
                .addParams("param", ParamEncoder.encode(params)).build()
                .execute(new ResponseCallback<BaseResponse<Integer>>() {
                    @Override
                    public void onResponse(BaseResponse<Integer> response, int id) {
                        // Only a success status with a room id above zero enters a room; a null
                        // body, any other status, or a zero id all lead to the hint.
                        if (response != null && response.m_istatus == 1 && response.m_object != null && response.m_object > 0) {
                            Intent intent = new Intent(UserViewQuickActivity.this, QuickVideoChatActivity.class);
                            intent.putExtra("room_id", response.m_object);
                            intent.putExtra("from_type", 0);
                            startActivity(intent);
                            // Finishing keeps this waiting screen off the back stack behind the
                            // call.
                            finish();
                        } else {
                            ((TextView) findViewById(R.id.hint_tv)).setText(R.string.quick_none);
                        }
                    }
                });
    }
}
