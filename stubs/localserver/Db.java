package localserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the app servers' database: tables of rows (JSON objects) in memory, seeded from
 * seed*.json (what no job of the app creates: users to browse, offline events, ...).
 */
public class Db {
    private static JSONObject tables;

    /** Back to the seed: seed.json and each area's seed-<area>.json beside it. */
    public static synchronized void reset() throws Exception {
        tables = new JSONObject();
        File dir = new File(Db.class.getResource("/localserver/seed.json").toURI()).getParentFile();
        for (File file : dir.listFiles()) {
            if (file.getName().startsWith("seed") && file.getName().endsWith(".json")) {
                byte[] seed = LocalServer.read(new FileInputStream(file));
                tables.putAll(JSON.parseObject(new String(seed, StandardCharsets.UTF_8)));
            }
        }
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
