/*
 * Builds a flat JSON string: the saved user id under id when non-empty, then every map entry at
 * top level, where a key named id would replace it.
 */
package com.rx.rxhm.request;

import android.content.Context;
import android.text.TextUtils;

import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.utils.SPUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequestJsonFactory {
	public static String getRequestParams(Context context,Map<String, Object> requestParams) {
		String id=SPUtils.getUserId();
		JSONObject json=new JSONObject();
		String jsonStr="";
		try {
			if (!TextUtils.isEmpty(id)) {
				json.put("id", id);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		if (requestParams!=null) {
			for (String key : requestParams.keySet()) {
				try {
					// Each put has its own catch, so one rejected value, such as a NaN double, is
					// skipped while later keys still go in.
					json.put(key, requestParams.get(key));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			jsonStr=json.toString();
		}else {
			jsonStr=json.toString();
		}
		return jsonStr;
	}
}
