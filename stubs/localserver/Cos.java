package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the object storage (Tencent COS) behind the app's photos: PUT stores a file under
 * its path (/cos/&lt;bucket&gt;&lt;cosPath&gt;), GET serves it back.
 */
public class Cos implements HttpHandler {
    private static final Map<String, byte[]> objects = new HashMap<>();

    /** Stores a file under its path, as an upload would. */
    static void put(String path, byte[] data) {
        synchronized (objects) {
            objects.put(path, data);
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body;
        synchronized (objects) {
            if ("PUT".equals(ex.getRequestMethod())) {
                objects.put(path, LocalServer.read(ex.getRequestBody()));
                body = new byte[0];
            } else {
                body = objects.get(path);
            }
        }
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
