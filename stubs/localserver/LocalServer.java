package localserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's servers (chat API, shop API), which can't be had: one in-process HTTP
 * server on 127.0.0.1 port 80, and https on 443 with a self-signed key made at start and trusted
 * by this JVM. The hosts the code names point here through the JVM's jdk.net.hosts.file
 * (stubs/localserver/hosts). Answers come from the state in {@link Db}, seeded from seed.json.
 * Each API adds its paths with {@link #route}.
 */
public class LocalServer {

    /** One endpoint: the decoded form fields in, the reply body out. */
    public interface Route {
        String answer(Map<String, String> form) throws Exception;
    }

    private static final Map<String, Route> routes = new HashMap<>();

    /** Answers path (any case) with route. */
    public static void route(String path, Route route) {
        routes.put(path.toLowerCase(), route);
    }

    /**
     * The path a request is routed by: "//index.php/Api/User/x" and "/index.php?m=Api&c=User&a=x"
     * both come to "/api/user/x".
     */
    static String routeKey(java.net.URI uri) {
        String path = uri.getPath().replaceAll("/+", "/").replaceFirst("^/index\\.php", "");
        String query = uri.getQuery();
        if (query != null && query.contains("c=") && query.contains("a=")) {
            Map<String, String> q = new HashMap<>();
            for (String part : query.split("&")) {
                q.put(part.substring(0, Math.max(part.indexOf('='), 0)), part.substring(part.indexOf('=') + 1));
            }
            path = "/" + q.get("m") + "/" + q.get("c") + "/" + q.get("a");
        }
        return path.toLowerCase();
    }
    private static boolean started;

    /** Starts the server once per JVM (later calls do nothing) and seeds the state. */
    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        Db.reset();
        ChatApi.register();
        AccountApi.register();
        BlindApi.register();
        MessagesApi.register();
        ProfileApi.register();
        ShopApi.register();
        HomeApi.register();
        WalletApi.register();
        VideoApi.register();
        VideoRoomApi.register();
        ShopAreaApi.register();
        ShopOrderApi.register();
        ShopHomeApi.register();
        ShopSearchApi.register();
        InviteApi.register();
        HttpServer http = HttpServer.create();
        bind(http, 80);
        http.createContext("/", new Dispatcher());
        http.createContext("/cos/", new Cos());
        // Each exchange on a thread of its own, so a client slow in its TLS handshake holds up no other
        // (the routes still answer one at a time, under Db's lock).
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        HttpsServer https = HttpsServer.create();
        bind(https, 443);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", new Dispatcher());
        https.createContext("/cos/", new Cos());
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();
        Push.start();
        started = true;
    }

    /**
     * Binds the address that the hosts file gives the app's hosts (127.0.0.1), waiting up to two
     * minutes while another run still holds the port.
     */
    private static void bind(HttpServer server, int port) throws Exception {
        for (int i = 0; ; i++) {
            try {
                server.bind(new InetSocketAddress(java.net.InetAddress.getByName("app.example"), port), 0);
                return;
            } catch (java.net.BindException e) {
                if (i == 240) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
    }

    /**
     * The self-signed key for every host in the hosts file that the build makes (src/build/aapt.sh);
     * the JVM trusts its certificate (javax.net.ssl.trustStore), so okhttp and loopj accept it.
     */
    private static SSLContext sslContext() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = new FileInputStream(System.getProperty("localserver.key"))) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, "changeit".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    static byte[] read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Form fields of a POST body and of the query string. */
    static Map<String, String> form(HttpExchange ex) throws java.io.IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            return Multipart.form(type, read(ex.getRequestBody()));
        }
        Map<String, String> form = new LinkedHashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(read(ex.getRequestBody()), StandardCharsets.UTF_8);
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    /** The chat API's reply: {"m_istatus":..,"m_strMessage":..,"m_object":..}. */
    public static String chatReply(int status, String message, Object object) {
        JSONObject reply = new JSONObject(true);
        reply.put("m_istatus", status);
        reply.put("m_strMessage", message);
        reply.put("m_object", object);
        return JSON.toJSONString(reply);
    }

    /** The shop API's reply: {"status":..,"msg":..,"result":..}. */
    public static String shopReply(int status, String msg, Object result) {
        JSONObject reply = new JSONObject(true);
        reply.put("status", status);
        reply.put("msg", msg);
        reply.put("result", result);
        return JSON.toJSONString(reply);
    }

    private static class Dispatcher implements HttpHandler {
        @Override
        public void handle(HttpExchange ex) throws java.io.IOException {
            int code = 200;
            byte[] body;
            try {
                Route route = routes.get(routeKey(ex.getRequestURI()));
                if (route == null) {
                    code = 404;
                    body = "not found".getBytes(StandardCharsets.UTF_8);
                } else {
                    String answer;
                    synchronized (Db.class) {
                        answer = route.answer(form(ex));
                    }
                    body = answer.getBytes(StandardCharsets.UTF_8);
                    ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
                }
            } catch (Exception e) {
                code = 500;
                body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            }
            ex.sendResponseHeaders(code, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** The start command's entry: starts the server and keeps it running. */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("local server on 127.0.0.1:80 and :443");
    }
}
