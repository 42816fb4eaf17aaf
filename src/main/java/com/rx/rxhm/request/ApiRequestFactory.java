/*
 * Serializes request parameters to a JSON string: the saved userToken is parsed and put as an
 * object, and the caller's map goes under obj.
 */
package com.rx.rxhm.request;

import android.content.Context;

import com.rx.rxhm.utils.SPUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequestFactory {
	
	public static String  getRequestParams(Context context,Map<String, Object> requestParams) {
		String userToken=(String) SPUtils.get(context, "userToken", "");
		JSONObject jsonParameter = new JSONObject();
		try {
			if (!userToken.isEmpty()) {
				// Token text that is not valid JSON throws into the catch, giving {}.
				jsonParameter.put("userToken",new JSONObject(userToken));
			}
			// A null map returns only the token part, without obj.
			if (requestParams==null) {
				return jsonParameter.toString();
			}
			JSONObject jsonValueObjs = new JSONObject();
			for (String key : requestParams.keySet()) {		
				jsonValueObjs.put(key, requestParams.get(key));
			}
			jsonParameter.put("obj", jsonValueObjs);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonParameter.toString();
	}
}
