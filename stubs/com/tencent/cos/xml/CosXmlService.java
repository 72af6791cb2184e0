/*
 * Unlike the COS SDK, this ignores the context and config, sends unsigned requests over plain HTTP
 * to one fixed host whatever the region, and reports a failing HTTP status to onFail as a
 * CosXmlClientException with a null service exception; the SDK reports server error replies as a
 * CosXmlServiceException.
 */
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.GetObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for Tencent COS's CosXmlService (the COS SDK is not served): objects are stored by the
 * local replacement server under http://images.example/cos/&lt;bucket&gt;&lt;cosPath&gt; and
 * served back from there. Calls run on a background thread, like the SDK's.
 */
public class CosXmlService {

    private static final String HOST = "images.example/cos/";
    private final OkHttpClient client = new OkHttpClient();

    public CosXmlService(Context context, CosXmlServiceConfig config) {
    }

    public void putObjectAsync(final PutObjectRequest request, final CosXmlResultListener listener) {
        run(request, listener, new Call() {
            @Override
            public CosXmlResult call() throws IOException {
                RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), new File(request.srcPath));
                execute(new Request.Builder().url("http://" + url(request)).put(body).build()).close();
                CosXmlResult result = new CosXmlResult();
                result.accessUrl = url(request);
                return result;
            }
        });
    }

    public void getObjectAsync(final GetObjectRequest request, final CosXmlResultListener listener) {
        run(request, listener, new Call() {
            @Override
            public CosXmlResult call() throws IOException {
                Response response = execute(new Request.Builder().url("http://" + url(request)).build());
                String name = request.cosPath.substring(request.cosPath.lastIndexOf('/') + 1);
                try (FileOutputStream out = new FileOutputStream(new File(request.savePath, name))) {
                    out.write(response.body().bytes());
                }
                CosXmlResult result = new CosXmlResult();
                result.accessUrl = url(request);
                return result;
            }
        });
    }

    private static String url(CosXmlRequest request) {
        return HOST + request.bucket + request.cosPath;
    }

    private Response execute(Request request) throws IOException {
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP " + response.code());
        }
        return response;
    }

    private interface Call {
        CosXmlResult call() throws IOException;
    }

    private static void run(final CosXmlRequest request, final CosXmlResultListener listener, final Call call) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                CosXmlResult result;
                try {
                    result = call.call();
                } catch (IOException e) {
                    listener.onFail(request, new CosXmlClientException(e.toString()), null);
                    return;
                }
                listener.onSuccess(request, result);
            }
        }).start();
    }
}
