package localserver;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Multipart form posts (the shop's return requests and reviews with photos): text fields as form
 * fields; each file is stored in the object storage (the COS stand-in, bucket "shop") and its field
 * holds the stored file's URL.
 */
class Multipart {

    static Map<String, String> form(String contentType, byte[] body) {
        Map<String, String> form = new LinkedHashMap<>();
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        // ISO-8859-1 keeps one char a byte, so the files' bytes come back unchanged.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4, Math.max(headEnd + 4, part.length() - 2));
            String name = attribute(head, "name");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (attribute(head, "filename") != null) {
                String path = "/cos/shop/" + UUID.randomUUID() + ".jpg";
                Cos.put(path, bytes);
                form.put(name, "http://images.example" + path);
            } else {
                form.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String attribute(String head, String key) {
        int at = head.indexOf(" " + key + "=\"");
        if (at < 0) {
            return null;
        }
        int start = at + key.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }
}
