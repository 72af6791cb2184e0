/*
 * Gathers two photos and an agreement flag for identity verification. Tapping an image slot opens
 * the gallery picker with that slot's request code; onActivityResult previews the chosen image and
 * calls upload, which puts the file into object storage under a fresh key and, on success, stores
 * the returned URL for that slot on the UI thread. submitVerify posts the two stored URLs only
 * once both exist and the agreement is ticked, so a submit tapped before an upload finishes is
 * refused.
 */
package com.obvonor.chat.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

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
import com.obvonor.chat.util.ParamEncoder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Identity verification: a photo of the ID card and a selfie, the agreement, then submit for review.
 */
public class ApplyVerifyOneActivity extends BaseActivity {

    /**
     * Request codes tie a picker result to its slot; the same value travels through upload so the
     * URL lands in the matching field.
     */
    private static final int PICK_CARD = 1;
    private static final int PICK_SELF = 2;

    @BindView(R.id.head_img_iv)
    ImageView mHeadImgIv;
    @BindView(R.id.self_iv)
    ImageView mSelfIv;

    /**
     * Empty until that slot's upload succeeds; a later successful upload for the slot replaces it,
     * and a failed one leaves the previous URL.
     */
    private String mCardImg = "";
    private String mSelfImg = "";
    private boolean mAgree;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_apply_verify_one);
    }

    @Override
    protected void onContentAdded() {
        setTitle(R.string.verify_title);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_img_iv:
                pickImage(PICK_CARD);
                break;
            case R.id.self_iv:
                pickImage(PICK_SELF);
                break;
            case R.id.agree_tv:
                // mAgree flips on each tap and the agreement view's selected state mirrors it.
                mAgree = !mAgree;
                view.setSelected(mAgree);
                break;
            case R.id.submit_now_tv:
                submitVerify();
                break;
        }
    }

    private void pickImage(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a URI changes nothing, so the slot keeps its
        // earlier image and URL.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        if (requestCode == PICK_CARD) {
            // The preview comes from the local URI before any upload, so a slot can show a photo
            // whose upload later fails.
            ImageLoader.loadImage(this, uri.toString(), mHeadImgIv);
        } else if (requestCode == PICK_SELF) {
            ImageLoader.loadImage(this, uri.toString(), mSelfIv);
        }
        upload(uri, requestCode);
    }

    /** The picked photo goes to the object storage first (a path, not a URI); its URL is kept. */
    private void upload(Uri uri, final int requestCode) {
        String path = FileUtil.getFilePath(this, uri);
        // The key joins a random UUID with the file's own name, e.g. /verify/<uuid>_IMG_1.jpg, so
        // picking the same file twice stores two distinct objects.
        PutObjectRequest request = new PutObjectRequest("your-bucket-appid", "/verify/" + UUID.randomUUID().toString() + "_" + new File(path).getName(), path);
        QServiceConfig.getInstance(getApplicationContext()).getCosXmlService().putObjectAsync(request, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, final CosXmlResult result) {
                // The storage callbacks may arrive off the main thread, so both outcomes move to
                // the UI thread before touching fields or showing a toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String url = result.accessUrl.startsWith("http") ? result.accessUrl : "http://" + result.accessUrl;
                        if (requestCode == PICK_CARD) {
                            mCardImg = url;
                        } else if (requestCode == PICK_SELF) {
                            mSelfImg = url;
                        }
                    }
                });
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(getApplicationContext(), R.string.upload_fail);
                    }
                });
            }
        });
    }

    private void submitVerify() {
        // Missing photos are reported before a missing agreement, each with its own message.
        if (TextUtils.isEmpty(mCardImg) || TextUtils.isEmpty(mSelfImg)) {
            ToastUtil.showToast(getApplicationContext(), R.string.verify_need_photos);
            return;
        }
        if (!mAgree) {
            ToastUtil.showToast(getApplicationContext(), R.string.verify_need_agree);
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("userId", getUserIdString());
        param.put("t_card_img", mCardImg);
        param.put("t_self_img", mSelfImg);
        OkHttpUtils.post()
                .url("https://app.service.example/app/submitIdentification.html")
                .addParams("param", ParamEncoder.encode(param))
                .build()
                .execute(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        if (response == null) {
                            return;
                        }
                        // The server message is shown either way; only status 1 closes the screen.
                        if (response.m_istatus == 1) {
                            ToastUtil.showToast(getApplicationContext(), response.m_strMessage);
                            finish();
                        } else {
                            ToastUtil.showToast(getApplicationContext(), response.m_strMessage);
                        }
                    }
                });
    }
}
