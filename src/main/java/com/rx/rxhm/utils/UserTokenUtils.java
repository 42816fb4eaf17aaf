/*
 * Reads and edits the logged-in user's data, kept in SPUtils under "userToken" as one JSON string
 * whose "users" object holds the profile. The update methods parse that string, replace one key
 * either directly in "users" or in its nested "userRank" object, and write the whole string back.
 * They act whenever a non-empty token is stored, without checking the login flag. The getters also
 * require the boolean stored under "AAAAA" to be true and the token to be non-empty. They fall
 * back to an empty string or false when either check or the JSON parse fails.
 */
package com.rx.rxhm.utils;

import com.rx.rxhm.application.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class UserTokenUtils {
    private UserTokenUtils(){
        throw new UnsupportedOperationException("不能被实例化");
    }

    /**
     * Stores value as a string under key in "users"; for example key "userName" with value "abc"
     * makes the saved JSON contain "users":{...,"userName":"abc"}.
     */
    public static void uptadeUserToken(String key, String value) {
        String token = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");
        if (!token.equals("")) {
            try {
                JSONObject js = new JSONObject(token);
                // Throws when "users" is missing, and the catch then leaves the saved token
                // untouched because nothing has been written yet.
                JSONObject json = js.getJSONObject("users");
                json.remove(key);
                json.put(key, value);
                js.remove("users");
                js.put("users", json);
                // Saving happens only after every edit succeeded, so a failed parse never leaves a
                // half-written token.
                SPUtils.remove(MyApplication.getContext(), "userToken");
                SPUtils.put(MyApplication.getContext(), "userToken", js.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works like uptadeUserToken but edits users.userRank; a token without "userRank" throws and
     * nothing is saved.
     */
    public static void uptadeUserToken2(String key, String value) {
        String token = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");
        if (!token.equals("")) {
            try {
                JSONObject js = new JSONObject(token);
                JSONObject json = js.getJSONObject("users");
                JSONObject json2 = json.getJSONObject("userRank");
                json2.remove(key);
                json2.put(key, value);
                json.remove("userRank");
                json.put("userRank", json2);
                SPUtils.remove(MyApplication.getContext(), "userToken");
                SPUtils.put(MyApplication.getContext(), "userToken", js.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the "userName" field of users, or "" when logged out, when no token is stored or
     * when the field is missing.
     */
    public static String getUserPhone() {
        String userName = "";
        boolean isLogin = (boolean) SPUtils.get(MyApplication.getContext(), "AAAAA", false);
        if (isLogin) {
            String token = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");
            if (!token.equals("")) {
                try {
                    JSONObject json = new JSONObject(token);
                    JSONObject tokenJson = json.getJSONObject("users");
                    userName = tokenJson.getString("userName");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return userName;
    }

    /**
     * True only when users.payCountType is the string "1"; "0", "", or any failure before the
     * read, including being logged out, gives false.
     */
    public static boolean isPayCount() {
        String yiqianyue2 = "";
        boolean isLogin = (boolean) SPUtils.get(MyApplication.getContext(), "AAAAA", false);
        if (isLogin) {
            String token = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");
            if (!token.equals("")) {
                JSONObject json = null;
                try {
                    json = new JSONObject(token);
                    JSONObject tokenJson = json.getJSONObject("users");
                    yiqianyue2 = tokenJson.getString("payCountType");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // yiqianyue2 stays "" on every failure path, so this comparison never sees null.
        return yiqianyue2.equals("1");
    }

    /**
     * Applies the same checks as isPayCount to users.payPasswordType; for example "1" returns true
     * and "0" returns false.
     */
    public static boolean isPayPassword() {
        String payPasswordType = "";
        boolean isLogin = (boolean) SPUtils.get(MyApplication.getContext(), "AAAAA", false);
        if (isLogin) {
            String token = (String) SPUtils.get(MyApplication.getContext(), "userToken", "");
            if (!token.equals("")) {
                JSONObject json = null;
                try {
                    json = new JSONObject(token);
                    JSONObject tokenJson = json.getJSONObject("users");
                    payPasswordType = tokenJson.getString("payPasswordType");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return payPasswordType.equals("1");
    }

}
