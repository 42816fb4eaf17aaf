/*
 * Sends HTTP requests through OkGo and turns each reply into a call on a HttpRequestListener. Each
 * request method optionally shows a shared progress dialog, sends a param string built by
 * ApiRequestFactory or ApiRequestJsonFactory or passed in (one onGet overload sends none), and
 * attaches a StringCallback that forwards to requestSuccess or requestError. requestSuccess parses
 * the body twice, into the caller's class and into BaseBean, so a session-expiry reply can log the
 * user out before any callback. The dialog field lives on the one instance getInstance returns,
 * and the static status fields are shared by all requests.
 */
package com.rx.rxhm.request;

import android.app.Activity;
import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.rx.rxhm.activity.LoginActivity;
import com.rx.rxhm.application.MyApplication;
import com.rx.rxhm.base.BaseBean;
import com.rx.rxhm.utils.ActivityManagerUtils;
import com.rx.rxhm.utils.LoginJudge;
import com.rx.rxhm.utils.SPUtils;
import com.rx.rxhm.utils.ToastUtil;
import com.rx.rxhm.view.ProgressBarDialog;

import java.util.Map;

/******************************
 * 网络请求类
 */
public class HttpAsyncTask {
	/**
	 * Lazily created by getInstance under a class lock.
	 */
	private static HttpAsyncTask apiAsyncTask;
	/**
	 * One dialog is reused by every request: showDialog only swaps its text while it exists and
	 * dismissDialog clears it, so overlapping requests share it and the first one to finish hides
	 * it.
	 */
	public ProgressBarDialog progressBarDialog;
	public final static int SUCCESS = 1;
	/**
	 * These two are copied from BaseBean only when a reply fails to parse into the requested
	 * class; being static, they keep the last such failure from any request until overwritten.
	 */
	public static int REQUEST_STATE = 0;
	public static int REQUEST_RESULT=0;
	/**
	 * The outer check skips the lock once the instance exists; the inner check stops two threads
	 * that both saw null from creating two instances.
	 */
	public static HttpAsyncTask getInstance() {
		if (apiAsyncTask == null) {
			synchronized (HttpAsyncTask.class) {
				if (apiAsyncTask == null) {
					apiAsyncTask = new HttpAsyncTask();
				}
			}
		}
		return apiAsyncTask;
	}

	/**
	 * Returns true and logs out only when the reply has result 0 and exactly the session-expired
	 * message text: all activities are finished, three saved keys removed, a toast shown and
	 * LoginJudge given LoginActivity. Any other reply, including null, returns false so the caller
	 * delivers it normally.
	 */
	private boolean exitLogin(Context context, BaseBean baseBean) {
		boolean isExitLogin = false;
		if (baseBean != null && baseBean.getResult() == 0
				&& baseBean.getMessage() != null
				&& baseBean.getMessage().equals("参数错误或用户登录已过期")) {
			ActivityManagerUtils.getInstance().finishAllActivity();
			SPUtils.remove(MyApplication.getContext(), "userToken");
			SPUtils.remove(MyApplication.getContext(), "AAAAA");
			SPUtils.remove(MyApplication.getContext(), "isLogin");
			ToastUtil.show_short(context, "用户登录已过期,请重新登录");
			LoginJudge.isLogin(context,LoginActivity.class,null);
			isExitLogin = true;
		}
		return isExitLogin;
	}

	/**
	 * Setting the field to null makes the next showDialog build a new dialog, on whatever context
	 * that call passes.
	 */
	public void dismissDialog(){
		if (progressBarDialog != null) {
			progressBarDialog.dismissDialog();
			progressBarDialog=null;
		}
	}
	
	/**
	 * Does nothing when isShowDialog is false; otherwise builds the dialog on the given context
	 * the first time, or reuses the existing one with new text even if it was built on another
	 * context, then shows it.
	 */
	public void showDialog(boolean isShowDialog,Context context,String promptInfo){
		if (isShowDialog) {
			if (progressBarDialog == null) {
				progressBarDialog = new ProgressBarDialog(context, promptInfo);
			}else {
				progressBarDialog.setContentText(promptInfo);
			}
			progressBarDialog.showDialog();
		}
	}
	
	/**
	 * Form-style POST: the ApiRequestFactory JSON string, token object plus obj wrapper, travels
	 * as the single field named param.
	 */
	public void onPost(final Context context,String promptInfo, final boolean isShowDialog,
			String url, final Class<?> mClass, final Map<String,Object> requestParams,final HttpRequestListener apiRequestListener) {
		showDialog(isShowDialog, context, promptInfo);
		String params=ApiRequestFactory.getRequestParams(context,requestParams);

		PostRequest<String> postRequest = OkGo.<String>post(url)
						// 请求方式和请求url
				.tag(context)                                             // 请求的 tag, 主要用于取消对应的请求
				.isMultipart(false)                                      // 不强制使用multipart/form-data表单
				.cacheTime(5000)                                        // 设置缓存的时间
				.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);           // 缓存模式
		postRequest.params("param", params, new boolean[0]);               // 请求参数

		postRequest.execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				requestSuccess(context, isShowDialog, response.body().toString(), mClass, apiRequestListener);
			}

			@Override
			public void onError(Response<String> response) {
				// super.onError runs OkGo's default handling before the shared error path; the two
				// onGet overloads skip this call.
				super.onError(response);
				requestError(context, isShowDialog, response, apiRequestListener);
			}

		});

	}

	/**
	 * Same request settings as the map onPost, but the param string comes from
	 * ApiRequestJsonFactory: a flat object with the user id instead of a token object with an obj
	 * wrapper.
	 */
	public void onPostJson(final Context context, String promptInfo, final boolean isShowDialog,
					   String url, final Class<?> mClass, final Map<String,Object> requestParams,final HttpRequestListener apiRequestListener) {
		showDialog(isShowDialog, context, promptInfo);
		String params= ApiRequestJsonFactory.getRequestParams(context,requestParams);

				PostRequest<String> postRequest = OkGo.<String>post(url)
				// 请求方式和请求url
						.tag(context)                                             // 请求的 tag, 主要用于取消对应的请求
						.isMultipart(false)                                      // 不强制使用multipart/form-data表单
						.cacheTime(5000)                                        // 设置缓存的时间
						.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);           // 缓存模式
		postRequest.params("param", params, new boolean[0]);               // 请求参数
		postRequest.execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				requestSuccess(context, isShowDialog, response.body().toString(), mClass, apiRequestListener);
			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				requestError(context, isShowDialog, response, apiRequestListener);
			}

		});


	}

	/**
	 * Sends only the token part, and sets none of the cacheTime and cacheMode options the
	 * map-based POSTs use.
	 */
	public void onPost(final Context context,String promptInfo, final boolean isShowDialog,
			String url, final Class<?> mClass, final HttpRequestListener apiRequestListener){
		showDialog(isShowDialog, context, promptInfo);
		String params=ApiRequestFactory.getRequestParams(context,null);
		PostRequest<String> postRequest = OkGo.<String>post(url)
						// 请求方式和请求url
				.tag(context);                                             // 请求的 tag, 主要用于取消对应的请求
		postRequest.params("param", params, new boolean[0]);               // 请求参数

		postRequest.execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				requestSuccess(context, isShowDialog, response.body().toString(), mClass, apiRequestListener);
			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				requestError(context, isShowDialog, response, apiRequestListener);
			}


		});

	}

	/**
	 * The caller supplies the finished param string, so no token or user id is added here; no
	 * cache options are set either.
	 */
	public void onPost(final Context context,String promptInfo, final boolean isShowDialog,
			String url, final Class<?> mClass,String params,final HttpRequestListener apiRequestListener){
		showDialog(isShowDialog, context, promptInfo);
		PostRequest<String> postRequest = OkGo.<String>post(url)
						// 请求方式和请求url
				.tag(context);                                             // 请求的 tag, 主要用于取消对应的请求
		postRequest.params("param", params, new boolean[0]);               // 请求参数

		postRequest.execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				requestSuccess(context, isShowDialog, response.body().toString(), mClass, apiRequestListener);
			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				requestError(context, isShowDialog, response, apiRequestListener);
			}


		});
	}
	
	/**
	 * Same token-plus-obj string as the map onPost, sent as the query parameter param; a GET has
	 * no multipart flag to set.
	 */
	public void onGet(final Context context,String promptInfo, final boolean isShowDialog,
			String url, final Class<?> mClass,Map<String,Object > requestParams,final HttpRequestListener apiRequestListener){
		showDialog(isShowDialog, context, promptInfo);
		String params=ApiRequestFactory.getRequestParams(context,requestParams);
		GetRequest<String> getRequest = OkGo.<String>get(url)
						// 请求方式和请求url
				.tag(context)                                             // 请求的 tag, 主要用于取消对应的请求
				.cacheTime(5000)                                        // 设置缓存的时间
				.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);           // 缓存模式
		getRequest.params("param", params, new boolean[0]);               // 请求参数

		getRequest.execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				requestSuccess(context, isShowDialog, response.body().toString(), mClass, apiRequestListener);
			}

			@Override
			public void onError(Response<String> response) {
				requestError(context, isShowDialog, response, apiRequestListener);
			}


		});


	}

	/**
	 * Requests the URL with no param at all, so neither token nor user id is sent by this method.
	 */
	public void onGet(final Context context,String promptInfo, final boolean isShowDialog,
			String url, final Class<?> mClass,final HttpRequestListener apiRequestListener){
		showDialog(isShowDialog, context, promptInfo);
		GetRequest<String> getRequest = OkGo.<String>get(url)
						// 请求方式和请求url
				.tag(context)                                             // 请求的 tag, 主要用于取消对应的请求
				.cacheTime(5000)                                        // 设置缓存的时间
				.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);           // 缓存模式

		getRequest.execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				requestSuccess(context, isShowDialog, response.body().toString(), mClass, apiRequestListener);
			}

			@Override
			public void onError(Response<String> response) {
				requestError(context, isShowDialog, response, apiRequestListener);
			}


		});


	}

	/**********请求成功返回的数据BaseBean result 有可能是为null *******************/
	private void requestSuccess(Context context,boolean isShowDialog,
								String json,Class<?> mClass,HttpRequestListener apiRequestListener){
		// A null listener skips every step below, the dialog dismissal included.
		if (apiRequestListener != null) {
			if (context != null && context instanceof Activity) {
				// A finishing activity gets no callback; the dialog is dismissed first so it does
				// not outlive the screen.
				if (((Activity) context).isFinishing()) {
					if (isShowDialog) {
						dismissDialog();
					}
					return;
				}
			}
			if (json != null) {
				// The body is parsed twice: into the caller's class for delivery and into BaseBean
				// to read result, state and message. Example: a reply with result 0 and the expiry
				// message triggers logout, and neither onSuccess nor onError runs.
				Object resultObject=ApiResponsFactory.onReponseWithResult(mClass, json);
				BaseBean bean = ApiResponsFactory.onReponseWithResult(BaseBean.class, json);
				boolean isExitLogin = exitLogin(context, bean);
				if (!isExitLogin) {
					// Only a failed parse into mClass leads to onError; a body that parses but
					// carries an error result still goes to onSuccess.
					if (resultObject != null) {
						apiRequestListener.onSuccess(resultObject);
					} else {
						String message = null;
						if (bean != null) {
							REQUEST_STATE = bean.getState();
							REQUEST_RESULT = bean.getResult();
							message = bean.getMessage();
						}
						// When the body is not even a BaseBean, message stays null and "" + null
						// sends the text null to onError.
						apiRequestListener.onError("" + message);
					}
				}
			} else {
                // A null body string gets a fixed load-failure message.
                apiRequestListener.onError("获取数据失败");
			}
			
			// Reached after every path through the parse step, logout included.
			if (isShowDialog) {
				dismissDialog();
			}
		}
	}

	/*********网络请求异常********/
	private void requestError(Context context,boolean isShowDialog,
									 Response response,HttpRequestListener apiRequestListener){
		// Unlike requestSuccess, the dialog is hidden before the listener and finishing checks, so
		// it closes even with a null listener or a finishing activity.
		if (isShowDialog) {
			dismissDialog();
		}
		if (apiRequestListener != null) {
			if (context != null && context instanceof Activity) {
				if (((Activity) context).isFinishing()) {
					return;
				}
			}
			String errorCodes;
			// No raw response means no HTTP reply arrived, reported as a network problem.
			if (response.getRawResponse() == null) {
				errorCodes = "网络异常，请检查网络设置";
			} else {
				// HTTP codes map to fixed messages: 408 and 503 share the timeout text, and any
				// unlisted code, such as 401 or 504, falls to default with that same timeout text.
				switch (response.getRawResponse().code()) {
					case 404:
						errorCodes = "请求地址错误";
						break;
					case 400:
						errorCodes = "客户端参数不正确";
						break;
					case 408:
					case 503:
						errorCodes = "请求超时,请稍后重试";
						break;
					case 500:
						errorCodes = "服务器异常500";
						break;
					case 502:
						errorCodes = "服务器异常502";
						break;
					default:
						errorCodes = "请求超时,请稍后重试";
				}

			}
			apiRequestListener.onError(errorCodes);
		}
	}



}
