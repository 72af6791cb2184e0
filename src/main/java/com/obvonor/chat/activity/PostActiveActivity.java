/*
 * Publishes a post made of text and at most one picture or video, whose local path arrives in the
 * intent. onClick checks the input and shows the loading dialog; when there is a file, it uploads
 * it first and then calls postActive with the file's URL, otherwise with an empty URL. pass_type
 * chooses which extra is read at start and the fileType flag sent with the post: 18 means video,
 * any other value means picture.
 */
package com.obvonor.chat.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.obvonor.chat.R;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.config.QServiceConfig;
import com.obvonor.chat.helper.ImageLoader;
import com.obvonor.chat.helper.LoginNavigator;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.shop.ToastUtil;
import com.obvonor.chat.util.ParamEncoder;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 发布动态: text, and the picture (pass_type 17, post_image_path) or video (pass_type 18,
 * post_video_url) that the camera or album passed in, uploaded to COS before the post.
 */
public class PostActiveActivity extends BaseActivity implements View.OnClickListener {

    EditText mContentEt;
    /**
     * Local path of the picture or video; null or empty means a text-only post.
     */
    private String mFilePath;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_post_active_layout);
    }

    @Override
    protected void onContentAdded() {
        setTitle(getString(R.string.post_active));
        mContentEt = findViewById(R.id.content_et);
        ImageView imageIv = findViewById(R.id.image_iv);
        int passType = getIntent().getIntExtra("pass_type", 0);
        // Type 18 reads the video extra; any other type, including a missing one (0), reads the
        // picture extra.
        mFilePath = getIntent().getStringExtra(passType == 18 ? "post_video_url" : "post_image_path");
        // Only a picture gets a preview; a video path is kept but not shown.
        if (passType == 17 && !TextUtils.isEmpty(mFilePath)) {
            ImageLoader.loadImage(this, mFilePath, imageIv);
            imageIv.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.submit_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.submit_tv) {
            return;
        }
        final String content = mContentEt.getText().toString().trim();
        // A post needs text or a file, and either one alone is enough.
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(mFilePath)) {
            ToastUtil.showToast(getApplicationContext(), R.string.please_input_active);
            return;
        }
        // The dialog stays up through both the upload and the post; each ending path dismisses it.
        showLoadingDialog();
        if (TextUtils.isEmpty(mFilePath)) {
            postActive(content, "");
            return;
        }
        // The key is /active/ plus a random UUID and the file name, so posting the same file again
        // does not overwrite the first upload.
        String cosPath = "/active/" + UUID.randomUUID() + "_" + new File(mFilePath).getName();
        PutObjectRequest putObjectRequest = new PutObjectRequest("your-bucket-appid", cosPath, mFilePath);
        QServiceConfig.getInstance(getApplicationContext()).getCosXmlService().putObjectAsync(putObjectRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                String url = result.accessUrl;
                if (!url.startsWith("http")) {
                    url = "http://" + url;
                }
                postActive(content, url);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // After a failed upload no post is sent; the dialog closes and the user can submit
                // again.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        ToastUtil.showToast(getApplicationContext(), R.string.upload_fail);
                    }
                });
            }
        });
    }

    private void postActive(String content, String fileUrl) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", getUserIdString());
        params.put("content", content);
        params.put("fileUrl", fileUrl);
        // fileType is 1 for a video (pass_type 18) and 0 otherwise, including text-only posts.
        params.put("fileType", String.valueOf(getIntent().getIntExtra("pass_type", 0) == 18 ? 1 : 0));
        OkHttpUtils.post().url("https://app.example/app/releaseActive.html")
                .addParams("param", ParamEncoder.encode(params)).build()
                .execute(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        dismissLoadingDialog();
                        if (response == null) return;
                        // Status 1 closes the screen, -4 hands over to LoginNavigator, and any
                        // other status shows the server message when there is one.
                        if (response.m_istatus == 1) {
                            ToastUtil.showToast(getApplicationContext(), R.string.post_success);
                            finish();
                        } else if (response.m_istatus == -4) {
                            LoginNavigator.navigate(PostActiveActivity.this);
                        } else if (!TextUtils.isEmpty(response.m_strMessage)) {
                            ToastUtil.showToast(getApplicationContext(), response.m_strMessage);
                        }
                    }
                });
    }
}
