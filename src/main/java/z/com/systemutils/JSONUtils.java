/*
 * Parses a JSON array of objects into a list of maps, with one map entry per key.
 */
package z.com.systemutils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * JSON解析
 */
public class JSONUtils {
    /**
     * JSON数组字符串转为列表，每个对象一个HashMap；不是数组时返回空列表
     */
    public static ArrayList<HashMap<String, Object>> getListfromJsonStr(String json) {
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                HashMap<String, Object> map = new HashMap<>();
                for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // Values are stored as parsed, so nested objects and arrays stay JSON types
                    // and JSON null stays JSONObject.NULL.
                    map.put(key, object.get(key));
                }
                list.add(map);
            }
        } catch (JSONException e) {
            // A parse or element error ends the loop and the maps built so far are returned; for
            // [{"a":1},2] the list holds one map.
            e.printStackTrace();
        }
        return list;
    }
}
