/*
 * Robolectric test of ResponseCallback through OkHttpUtils against the local server. call posts a
 * getOfflineList request whose userId and page are packed by ParamEncoder into one "param" field.
 * It records whichever of onResponse or onError fires and polls until one has. The test checks
 * that an unknown user's status arrives as a normal response, while an unreachable port or an
 * unknown path arrives as an IOException in onError.
 */
package com.obvonor.chat.net;

import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.OfflineListBean;
import com.obvonor.chat.bean.PageBean;
import com.obvonor.chat.util.ParamEncoder;
import com.zhy.http.okhttp.OkHttpUtils;

import localserver.Db;
import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ResponseCallbackTest {

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        Db.reset();
    }

    /**
     * Runs one getOfflineList call for userId at url; returns what reached the callback.
     */
    private static List<Object> call(String url, String userId) throws Exception {
        // The list is shared by the callback, which adds to it, and by the polling loop below,
        // which reads it.
        final List<Object> got = new ArrayList<>();
        Map<String, String> param = new HashMap<>();
        param.put("userId", userId);
        param.put("page", "1");
        OkHttpUtils.post().url(url).addParams("param", ParamEncoder.encode(param)).build()
                .execute(new ResponseCallback<BaseResponse<PageBean<OfflineListBean>>>() {
                    @Override
                    public void onResponse(BaseResponse<PageBean<OfflineListBean>> response, int id) {
                        got.add(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // super.onError runs first, so ResponseCallback's own error handling still
                        // happens before the exception is recorded.
                        super.onError(call, e, id);
                        got.add(e);
                    }
                });
        // This loop polls at most 500 times, sleeping 10 ms and idling the main looper 10 ms each
        // round, about 5 s of real time. Idling lets callbacks posted to the main thread run.
        for (int i = 0; i < 500 && got.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        // Exactly one callback must fire: neither none nor both.
        assertEquals(1, got.size());
        return got;
    }

    @Test
    public void errorPaths() throws Exception {
        // A user the server doesn't know: the reply's status (-4, log in again) reaches onResponse,
        // where the screens check m_istatus.
        BaseResponse<?> response = (BaseResponse<?>) call("https://app.example/app/getOfflineList.html", "999").get(0);
        // Status -4 comes back with a null m_object, so the callbacks must check the status before
        // reading the object.
        assertEquals(-4, response.m_istatus);
        assertNull(response.m_object);

        // No answer at the address, or an HTTP error: onError.
        assertTrue(call("http://server.example:81/app/getOfflineList.html", "1001").get(0) instanceof IOException);
        // Only the exception type is checked, not its message; a wrong port and an unknown path
        // both fail this way.
        assertTrue(call("http://server.example/app/noSuchCall.html", "1001").get(0) instanceof IOException);
    }
}
