// Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served): no SVGA renderer.
// decodeFromURL downloads the file on a worker thread and reports it on the main looper: the
// bytes as the entity, or onError when the download fails.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
    }

    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] data = null;
                try (InputStream in = url.openStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    data = out.toByteArray();
                } catch (Exception e) {
                    data = null;
                }
                final byte[] result = data;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callback.onComplete(new SVGAVideoEntity(result));
                        } else {
                            callback.onError();
                        }
                    }
                });
            }
        }).start();
    }
}
