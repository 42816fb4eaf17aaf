/*
 * Stand-in for CheckVersionLib's AVersionService (com.allenliu.versionchecklib): the update check
 * service. It requests the params' URL with OkHttp on a worker thread and hands the answer to
 * onResponses on the main thread; the subclass decides and calls showVersionDialog, which opens
 * the params' dialog activity.
 */
package com.allenliu.versionchecklib.core;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.allenliu.versionchecklib.core.http.HttpRequestMethod;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Each start reads the params from the intent and stops at once when they or their URL are
 * missing, and START_NOT_STICKY means the system does not restart the service after a kill.
 * requestVersion makes the blocking OkHttp call on a new thread and posts the result to
 * mainHandler. A body goes to onResponses. A failed call, a non-2xx answer or a missing body
 * retries after pauseRequestTime ms, or stops the service when that value is 0 or less. onDestroy
 * drops any queued retries.
 */
public abstract class AVersionService extends Service {
    static final String EXTRA_DOWNLOAD_URL = "downloadUrl";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_UPDATE_MSG = "text";
    private static final String TAG = "AVersionService";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private VersionParams versionParams;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        versionParams = intent == null ? null : (VersionParams) intent.getParcelableExtra(VersionParams.KEY);
        if (versionParams == null || versionParams.getRequestUrl() == null) {
            stopSelf();
        } else {
            requestVersion();
        }
        return START_NOT_STICKY;
    }

    /**
     * Called on the main thread with the body of the version URL's answer.
     */
    public abstract void onResponses(AVersionService service, String response);

    /**
     * Opens the dialog activity named in the params with the new version's data, then ends the
     * service.
     */
    public void showVersionDialog(String downloadUrl, String title, String updateMsg) {
        if (versionParams != null && versionParams.getCustomDownloadActivityClass() != null) {
            Intent intent = new Intent(this, versionParams.getCustomDownloadActivityClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(VersionParams.KEY, versionParams);
            intent.putExtra(EXTRA_DOWNLOAD_URL, downloadUrl);
            intent.putExtra(EXTRA_TITLE, title);
            intent.putExtra(EXTRA_UPDATE_MSG, updateMsg);
            startActivity(intent);
        }
        stopSelf();
    }

    private void requestVersion() {
        final VersionParams params = versionParams;
        new Thread() {
            @Override
            public void run() {
                String body = null;
                try {
                    Request.Builder builder = new Request.Builder().url(params.getRequestUrl());
                    if (params.getRequestMethod() == HttpRequestMethod.POST) {
                        builder.post(new FormBody.Builder().build());
                    }
                    Response response = new OkHttpClient().newCall(builder.build()).execute();
                    try {
                        if (response.isSuccessful() && response.body() != null) {
                            body = response.body().string();
                        }
                    } finally {
                        response.close();
                    }
                } catch (Exception e) {
                    if (AllenChecker.isDebug()) {
                        Log.d(TAG, "version request failed", e);
                    }
                }
                final String result = body;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            onResponses(AVersionService.this, result);
                        } else if (params.getPauseRequestTime() > 0) {
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    requestVersion();
                                }
                            }, params.getPauseRequestTime());
                        } else {
                            stopSelf();
                        }
                    }
                });
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
