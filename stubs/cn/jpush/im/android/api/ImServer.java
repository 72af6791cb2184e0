/*
 * Sends each IM request as a URL-encoded form POST and returns its JSON reply; a non-200 status or
 * any exception becomes a reply of just a code and message, so callers read the code without
 * catching. post runs on the calling thread, call waits for it on a pooled thread, and async runs
 * it on the pool and hands the reply to the main Looper, which avatarBitmap uses to decode a
 * Base64 image.
 */
package cn.jpush.im.android.api;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Part of the JMessage IM SDK stand-in (not served; no SDK member): its link to the IM service,
 * which the local replacement server plays at http://im.example/im/<action>. A reply is
 * {"code":0 success, "message", "data"}.
 */
public class ImServer {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /** One call, on the calling thread. */
    static JSONObject post(String action, Map<String, Object> params) {
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                body.append(body.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://im.example/im/" + action).openConnection();
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = c.getResponseCode() == 200 ? c.getInputStream() : c.getErrorStream()) {
                byte[] buf = new byte[8192];
                for (int n; in != null && (n = in.read(buf)) > 0; ) {
                    reply.write(buf, 0, n);
                }
            }
            if (c.getResponseCode() != 200) {
                return failure(c.getResponseCode(), reply.toString("UTF-8"));
            }
            return JSON.parseObject(reply.toString("UTF-8"));
        } catch (Exception e) {
            return failure(871300, String.valueOf(e));
        }
    }

    private static JSONObject failure(int code, String message) {
        JSONObject reply = new JSONObject();
        reply.put("code", code);
        reply.put("message", message);
        return reply;
    }

    /** One call off the main thread, waited for (the SDK's local reads are synchronous). */
    public static JSONObject call(final String action, final Map<String, Object> params) {
        try {
            return EXECUTOR.submit(new Callable<JSONObject>() {
                @Override
                public JSONObject call() {
                    return post(action, params);
                }
            }).get();
        } catch (Exception e) {
            return failure(871300, String.valueOf(e));
        }
    }

    /** What to do with a reply, on the main thread. */
    public interface Reply {
        void onReply(JSONObject reply);
    }

    /** One call in the background; the reply is handed on the main thread, as the SDK does. */
    public static void async(final String action, final Map<String, Object> params, final Reply reply) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final JSONObject answer = post(action, params);
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        reply.onReply(answer);
                    }
                });
            }
        });
    }

    /** Form fields from key, value pairs. */
    public static Map<String, Object> params(Object... keysAndValues) {
        Map<String, Object> params = new java.util.LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return params;
    }

    /** The image stored under an avatar, fetched in the background. */
    public static void avatarBitmap(String avatar, final cn.jpush.im.android.api.callback.GetAvatarBitmapCallback callback) {
        async("file", params("avatar", avatar), new Reply() {
            @Override
            public void onReply(JSONObject reply) {
                android.graphics.Bitmap bitmap = null;
                if (reply.getIntValue("code") == 0) {
                    byte[] data = android.util.Base64.decode(reply.getString("data"), android.util.Base64.DEFAULT);
                    bitmap = android.graphics.BitmapFactory.decodeByteArray(data, 0, data.length);
                }
                if (bitmap == null) {
                    callback.gotResult(reply.getIntValue("code") == 0 ? 871301 : reply.getIntValue("code"),
                            reply.getString("message"), null);
                } else {
                    callback.gotResult(0, "Success", bitmap);
                }
            }
        });
    }

    static void background(Runnable task) {
        EXECUTOR.execute(task);
    }

    static void onMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
