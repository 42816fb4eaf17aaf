/*
 * Result callback: onSuccess gets the parsed object, onError a message string.
 */
package com.rx.rxhm.request;

public interface HttpRequestListener {
	
	public void onSuccess(Object obj);
	
	public void onError(String errorMsg);
}
