package com.rx.rxhm.service;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.allenliu.versionchecklib.core.AVersionService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Update check: reads the reply of appSet/getAppSetList.action,
 * {"result":1,"obj":[{"versionCode":2,"versionName":"1.1","url":"..","message":"1.1;notes"}]}
 * (newest first; obj may also be the object itself), and when its versionCode is above the
 * installed one opens the update dialog with its url and message ("version;notes", the form
 * VersionActivity splits). Otherwise the service just ends.
 */
public class UpdateService extends AVersionService {

    @Override
    public void onResponses(AVersionService service, String response) {
        try {
            JSONObject reply = new JSONObject(response);
            if (reply.optInt("result") == 1) {
                JSONObject app = appSet(reply);
                if (app != null && app.optInt("versionCode") > installedVersionCode()) {
                    service.showVersionDialog(app.optString("url"), "发现新版本", app.optString("message"));
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        service.stopSelf();
    }

    private static JSONObject appSet(JSONObject reply) {
        Object obj = reply.opt("obj");
        if (obj instanceof JSONArray) {
            return ((JSONArray) obj).optJSONObject(0);
        }
        return obj instanceof JSONObject ? (JSONObject) obj : null;
    }

    private int installedVersionCode() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
