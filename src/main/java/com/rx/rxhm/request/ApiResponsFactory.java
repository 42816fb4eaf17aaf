/*
 * Parses a JSON string into the given class with Gson, returning null for null input or any parse
 * failure.
 */
package com.rx.rxhm.request;

import com.google.gson.Gson;

public class ApiResponsFactory {

	public static <T> T onReponseWithResult(Class<T> mClass,String result) {
		T reponseInfo = null;
		if (result != null) {
			try {
				Gson gson = new Gson();
				reponseInfo = gson.fromJson(result, mClass);
			} catch (Exception e) {
				reponseInfo = null;
			}
		}
		return reponseInfo;
	}
}
