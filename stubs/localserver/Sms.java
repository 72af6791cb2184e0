package localserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the SMS sign-in service the chat server sends its codes through: it delivers no
 * message, it keeps the last code sent to each phone, where a test (or the person running the
 * start command) reads it.
 */
public class Sms {
    private static final Map<String, String> sent = new HashMap<>();

    static synchronized void send(String phone, String code) {
        sent.put(phone, code);
        System.out.println("sms to " + phone + ": " + code);
    }

    /** The last code sent to the phone, or null. */
    public static synchronized String lastCode(String phone) {
        return sent.get(phone);
    }
}
