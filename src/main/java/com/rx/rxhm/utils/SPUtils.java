package com.rx.rxhm.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.rx.rxhm.application.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads and writes the app's settings in one SharedPreferences file. A value is stored with the
 * type of the object put; get returns a value of the default's type.
 */
public class SPUtils {

    public static final String FILE_NAME = "share_data";

    private SPUtils() {
        throw new UnsupportedOperationException("不能被实例化");
    }

    /** The file is app-wide: a null context (a fragment already detached) uses the application's. */
    private static SharedPreferences sp(Context context) {
        Context c = context != null ? context : MyApplication.getContext();
        return c.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object == null) {
            editor.remove(key);
        } else {
            editor.putString(key, object.toString());
        }
        editor.commit();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getAll().get(key);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).commit();
    }

    public static boolean contains(Context context, String key) {
        return sp(context).contains(key);
    }

    public static void clear(Context context) {
        sp(context).edit().clear().commit();
    }

    /**
     * The id of the logged-in user: users.id in the stored login token, or "" when there is none.
     */
    public static String getUserId() {
        String token = (String) get(MyApplication.getContext(), "userToken", "");
        if (token == null || token.length() == 0) {
            return "";
        }
        try {
            JSONObject users = new JSONObject(token).optJSONObject("users");
            return users == null ? "" : users.optString("id", "");
        } catch (JSONException e) {
            return "";
        }
    }
}
