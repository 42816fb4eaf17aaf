package com.rx.rxhm.request;

import com.google.gson.Gson;

public class ApiResponsFactory {

	public static Object onReponseWithResult(Class<?> mClass,String result) {
		Object reponseInfo = null;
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
