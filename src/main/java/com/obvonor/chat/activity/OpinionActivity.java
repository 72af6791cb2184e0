/*
 * Collects feedback text, an optional reply phone and any number of pictures, and posts them to
 * the feedback endpoint. Each picked image gets a thumbnail in the evidence row and is uploaded at
 * once by upload. mUploading counts the uploads still running, and mEvidence gathers the URLs of
 * the finished ones. submitOpinion checks the text and phone, refuses while any upload is running,
 * then sends the URLs joined into one string; a status-1 reply closes the screen.
 */
package com.obvonor.chat.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.obvonor.chat.R;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.config.QServiceConfig;
import com.obvonor.chat.util.FileUtil;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.obvonor.chat.helper.ImageLoader;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.shop.ToastUtil;
import com.obvonor.chat.util.DensityUtil;
import com.obvonor.chat.util.ParamEncoder;
import com.obvonor.chat.util.RegexUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Feedback: the text, evidence pictures and a phone number to answer on.
 */
public class OpinionActivity extends BaseActivity {

    /**
     * Request code that ties the gallery result back to onActivityResult.
     */
    private static final int PICK_EVIDENCE = 1;

    @BindView(R.id.evidence_ll)
    LinearLayout mEvidenceLl;
    @BindView(R.id.mobile_et)
    EditText mMobileEt;
    @BindView(R.id.input_et)
    EditText mInputEt;

    /**
     * URLs of successful uploads, in the order they finished rather than the order they were
     * picked.
     */
    private List<String> mEvidence = new ArrayList<>();
    /**
     * Uploads started but not yet finished. It is raised in upload and lowered inside
     * runOnUiThread, so it only changes on the main thread, where submitOpinion reads it.
     */
    private int mUploading;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_opinion);
    }

    @Override
    protected void onContentAdded() {
        setTitle(R.string.opinion_title);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.upload_iv:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                // Each pick adds one image; nothing limits how many can be added.
                startActivityForResult(intent, PICK_EVIDENCE);
                break;
            case R.id.submit_tv:
                submitOpinion();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a URI, adds nothing.
        if (requestCode == PICK_EVIDENCE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            ImageView imageView = new ImageView(this);
            int size = DensityUtil.dp2px(this, 60);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.rightMargin = DensityUtil.dp2px(this, 8);
            imageView.setLayoutParams(lp);
            ImageLoader.loadImage(this, uri.toString(), imageView);
            // Index getChildCount() - 1 inserts each thumbnail just before the row's last child,
            // so that child stays at the end. With only that child present, the first thumbnail
            // goes to index 0.
            mEvidenceLl.addView(imageView, mEvidenceLl.getChildCount() - 1);
            // The thumbnail appears before the upload finishes; if the upload fails, upload
            // removes it again.
            upload(uri, imageView);
        }
    }

    /** The picked photo goes to the object storage first (a path, not a URI); its URL is kept. */
    private void upload(Uri uri, final ImageView imageView) {
        // The storage request takes a file path, so the content URI is turned into one first.
        String path = FileUtil.getFilePath(this, uri);
        // The object key is /feedback/ plus a random UUID and the file's own name, so picking the
        // same file twice gives two different keys.
        PutObjectRequest request = new PutObjectRequest("your-bucket-appid", "/feedback/" + UUID.randomUUID() + "_" + new File(path).getName(), path);
        // Counted before the async call, so a submit made while the upload runs already sees it.
        mUploading++;
        QServiceConfig.getInstance(getApplicationContext()).getCosXmlService().putObjectAsync(request, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, final CosXmlResult result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mUploading--;
                        String url = result.accessUrl.startsWith("http") ? result.accessUrl : "http://" + result.accessUrl;
                        mEvidence.add(url);
                    }
                });
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mUploading--;
                        // The failed picture's thumbnail is removed and its URL is never added.
                        mEvidenceLl.removeView(imageView);
                        ToastUtil.showToast(getApplicationContext(), R.string.upload_fail);
                    }
                });
            }
        });
    }

    private void submitOpinion() {
        String content = mInputEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(getApplicationContext(), R.string.opinion_empty);
            return;
        }
        String phone = mMobileEt.getText().toString().trim();
        // The phone is optional; only a non-empty value has to pass RegexUtils.isMobile.
        if (!TextUtils.isEmpty(phone) && !RegexUtils.isMobile(phone)) {
            ToastUtil.showToast(getApplicationContext(), R.string.opinion_bad_phone);
            return;
        }
        // Submitting now would leave out the URLs still uploading, so the user is asked to wait.
        if (mUploading > 0) {
            ToastUtil.showToast(getApplicationContext(), R.string.opinion_uploading);
            return;
        }
        // Each URL is followed by a comma, so two images give "u1,u2," and no images give an empty
        // string.
        StringBuilder images = new StringBuilder();
        for (String url : mEvidence) {
            images.append(url).append(",");
        }
        Map<String, String> param = new HashMap<>();
        param.put("userId", getUserIdString());
        param.put("content", content);
        param.put("t_phone", phone);
        param.put("t_img_url", images.toString());
        OkHttpUtils.post()
                .url("https://app.service.example/app/addFeedback.html")
                .addParams("param", ParamEncoder.encode(param))
                .build()
                .execute(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        if (response == null) {
                            return;
                        }
                        // The server's message is shown whatever the status; only status 1 closes
                        // the screen.
                        ToastUtil.showToast(getApplicationContext(), response.m_strMessage);
                        if (response.m_istatus == 1) {
                            finish();
                        }
                    }
                });
    }
}
