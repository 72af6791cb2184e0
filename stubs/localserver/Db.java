package localserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the app servers' database: tables of rows (JSON objects) in memory, seeded from
 * seed.json (what no job of the app creates: users to browse, offline events, ...).
 */
public class Db {
    private static JSONObject tables;

    /** Back to the seed. */
    public static synchronized void reset() throws java.io.IOException {
        byte[] seed = LocalServer.read(Db.class.getResourceAsStream("/localserver/seed.json"));
        tables = JSON.parseObject(new String(seed, StandardCharsets.UTF_8));
    }

    public static synchronized JSONArray table(String name) {
        JSONArray rows = tables.getJSONArray(name);
        if (rows == null) {
            rows = new JSONArray();
            tables.put(name, rows);
        }
        return rows;
    }

    /** The row whose column equals value, or null. */
    public static synchronized JSONObject find(String name, String column, Object value) {
        for (Object o : table(name)) {
            JSONObject row = (JSONObject) o;
            if (String.valueOf(row.get(column)).equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }
}
