/*
 * Fetches the user's share link from the server, draws it as a QR code and lets the user copy or
 * share the link. fetchShareUrl runs when the screen opens and again from the refresh view. It
 * stores the link in mShareUrl, and it shows the refresh view when the request fails or the server
 * reports any status other than 1. The copy, invite and share actions do nothing until mShareUrl
 * holds a link.
 */
package com.obvonor.chat.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obvonor.chat.R;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.shop.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * The user's invite QR code: the share link as a QR image, to copy or share.
 */
public class ErWeiCodeActivity extends BaseActivity {

    ImageView mContentIv;
    FrameLayout mContentFl;
    TextView refresh_tv;
    /**
     * Null until a fetch succeeds; after that it holds the link text that the QR image encodes.
     */
    String mShareUrl;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_er_wei_code);
    }

    @Override
    protected void onContentAdded() {
        setTitle(R.string.er_wei_code);
        fetchShareUrl();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refresh:
                fetchShareUrl();
                break;
            case R.id.copy_tv:
                if (!TextUtils.isEmpty(mShareUrl)) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("share", mShareUrl));
                    ToastUtil.showToast(mContext, R.string.copy_success);
                }
                break;
            case R.id.invite_tv:
            // Invite and share both send the link as plain text through the system chooser.
            case R.id.share_tv:
                if (!TextUtils.isEmpty(mShareUrl)) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, mShareUrl);
                    startActivity(Intent.createChooser(intent, getString(R.string.share_to_friend)));
                }
                break;
        }
    }

    private void fetchShareUrl() {
        OkHttpUtils.get().url("https://share.example/app/getShareUrl.html").addParams("userId", getUserIdString()).build()
                .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                refresh_tv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {
                com.alibaba.fastjson.JSONObject json = JSON.parseObject(response);
                // The reply is JSON whose m_strMessage carries the link when m_istatus is 1.
                if (json.getIntValue("m_istatus") == 1) {
                    mShareUrl = json.getString("m_strMessage");
                    refresh_tv.setVisibility(View.GONE);
                    // The bitmap is a square as wide as the image view's layout width, e.g. a
                    // width of 600 gives a 600 by 600 code.
                    mContentIv.setImageBitmap(createQrCode(mShareUrl, mContentIv.getLayoutParams().width));
                } else {
                    refresh_tv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Renders a square bitmap from the QR bit matrix, black where a module is set and white
     * elsewhere, and returns null if encoding fails.
     */
    private static Bitmap createQrCode(String content, int size) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Row-major order: column x of row y sits at y*size+x, so in a 100-wide code
                    // x=3, y=2 is index 203.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }
}
