package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the JMessage IM SDK's custom content (not served): string values by key. */
public class CustomContent extends MessageContent {

    private final Map<String, String> values = new LinkedHashMap<>();

    public void setStringValue(String key, String value) {
        values.put(key, value);
    }

    public String getStringValue(String key) {
        return values.get(key);
    }

    /** All values, as the message carries them. */
    public Map<String, String> getAllStringValues() {
        return values;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.custom;
    }
}
