/*
 * Turns reply strings into beans with one shared Gson instance, or pulls one field out with
 * org.json; every failure becomes a null or -1 result instead of an exception.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the server's JSON replies: whole replies into beans (Gson), single fields by key.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    /** Null when the text is not JSON of that shape. */
    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            LogUtils.e("JsonUtils", e);
            return null;
        }
    }

    public static <T> T parse(String json, Class<T> cls) {
        return fromJson(json, cls);
    }

    public static <T> T parseObject(String json, Class<T> cls) {
        return fromJson(json, cls);
    }

    /** The field's text, or null when the reply is not a JSON object or lacks the key. */
    public static String getString(String json, String key) {
        try {
            JSONObject object = new JSONObject(json);
            // Checking has first gives null for a missing key instead of the JSONException that
            // getString would throw.
            return object.has(key) ? object.getString(key) : null;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    public static String getStringField(String json, String key) {
        return getString(json, key);
    }

    public static String getValue(String json, String key) {
        return getString(json, key);
    }

    /** The field as a number, or -1 when the reply is not a JSON object or lacks a number there. */
    public static int getInt(String json, String key) {
        try {
            // getInt throws when the key is missing or the value is not a number, and the catch
            // turns that into -1.
            return new JSONObject(json).getInt(key);
        } catch (JSONException | NullPointerException e) {
            return -1;
        }
    }
}
