/*
 * Converts strings for Gson so that a JSON null is read as an empty Java string, while a null Java
 * string is still written as JSON null. The factory returns the adapter only for the exact String
 * type. For every other type it returns null, which lets Gson try its other factories.
 * StringAdapter can also be registered on its own, as GsonHolder does.
 */
package com.obvonor.chat.json.adapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class StringAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // The unchecked cast holds because this branch is taken only when T is String.
        return type.getRawType() == String.class ? (TypeAdapter<T>) new StringAdapter() : null;
    }

    public static class StringAdapter extends TypeAdapter<String> {

        @Override
        public void write(JsonWriter writer, String value) throws IOException {
            writeString(writer, value);
        }
        @Override
        public String read(JsonReader reader) throws IOException {
            return readString(reader);
        }
        public void writeString(JsonWriter writer, String value) throws IOException {
            if (value != null) {
                writer.value(value);
            } else {
                writer.nullValue();
            }
        }
        // JSON null is read as an empty string
        public String readString(JsonReader reader) throws IOException {
            String value;
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                value = "";
            } else {
                // nextString also accepts a number token, so 12 is read as "12"; tokens such as
                // booleans or objects throw IllegalStateException.
                value = reader.nextString();
            }
            return value;
        }
    }
}
