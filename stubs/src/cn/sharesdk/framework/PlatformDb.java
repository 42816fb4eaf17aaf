/*
 * Stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework): a platform's stored sign-in data.
 * Nobody is ever signed in here, so it stays empty.
 */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {
    private final Map<String, String> values = new HashMap<>();

    public String get(String key) {
        return values.get(key);
    }

    public String getToken() {
        return values.get("token");
    }

    public String getUserId() {
        return values.get("userID");
    }

    public String getUserIcon() {
        return values.get("icon");
    }

    public String getUserGender() {
        return values.get("gender");
    }

    void clear() {
        values.clear();
    }
}
