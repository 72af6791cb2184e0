package localserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.textline.TextLineCodecFactory;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's push socket server (MINA, port PORT of the hosts file's address): one JSON
 * line a message, each with its "mid". An app logs its user in (mid 30001, UserLoginReq's userId);
 * the endpoints then push to a user by id: the host's invitation or agreement to go on mic, removal
 * from the mic, a room's applicant and online counts, and a call ringing for its callee (also when the
 * callee logs in while it still rings).
 */
public class Push {
    public static final int PORT = 9093;
    /** The message ids (as the app's socket.SocketClient reads them). */
    static final int LOGIN = 30001, ROOM_COUNT = 30002, INVITE_MIC = 30003, BREAK_MIC = 30004,
            APPLY_COUNT = 30005, CALL_RING = 30006;

    private static final Map<Integer, IoSession> sessions = new HashMap<>();

    static void start() throws Exception {
        NioSocketAcceptor acceptor = new NioSocketAcceptor();
        acceptor.getFilterChain().addLast("codec", new ProtocolCodecFilter(new TextLineCodecFactory(StandardCharsets.UTF_8)));
        acceptor.setHandler(new IoHandlerAdapter() {
            @Override
            public void messageReceived(IoSession session, Object message) {
                JSONObject msg = JSON.parseObject(message.toString());
                if (msg.getIntValue("mid") == LOGIN) {
                    synchronized (Db.class) {
                        synchronized (sessions) {
                            sessions.values().remove(session);
                            sessions.put(msg.getIntValue("userId"), session);
                        }
                        JSONObject call = VideoApi.ringingFor(msg.getIntValue("userId"));
                        if (call != null) {
                            VideoApi.ring(call);
                        }
                    }
                }
            }

            @Override
            public void sessionClosed(IoSession session) {
                synchronized (sessions) {
                    sessions.values().remove(session);
                }
            }
        });
        acceptor.setReuseAddress(true);
        acceptor.bind(new InetSocketAddress(InetAddress.getByName("app.example"), PORT));
    }

    /** Sends the user a message of this mid and fields (key, value, ...) if the user's app is connected. */
    static void send(Object userId, int mid, Object... fields) {
        JSONObject msg = new JSONObject(true);
        msg.put("mid", mid);
        for (int i = 0; i < fields.length; i += 2) {
            msg.put((String) fields[i], fields[i + 1]);
        }
        IoSession session;
        synchronized (sessions) {
            session = sessions.get(Integer.parseInt(String.valueOf(userId)));
        }
        if (session != null) {
            session.write(msg.toJSONString());
        }
    }
}
