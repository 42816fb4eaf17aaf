// Stand-in for OkGo 3 (com.lzy.okgo.request.base.Request): the common part of GET and POST requests.
// execute() enqueues an OkHttp call (OkHttp's own thread) and hands the result to the callback on
// the Android main thread; calls cancelled through OkGo.cancelTag deliver nothing. Stored answers
// for CacheMode.FIRST_CACHE_THEN_REQUEST are kept in memory for the life of the process and handed
// to the callback's onCacheSuccess.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;

public abstract class Request<T, R extends Request> {

    /** Last 2xx body per request (method, url and params), with the time it was stored. */
    private static final Map<String, Object[]> CACHE = new HashMap<>();

    protected final String url;
    protected final LinkedHashMap<String, List<String>> params = new LinkedHashMap<>();
    private Object tag;
    private CacheMode cacheMode;
    private long cacheTime = -1;

    protected Request(String url) {
        this.url = url;
    }

    /** Builds the OkHttp request for the parsed url, with params placed where the method puts them. */
    protected abstract okhttp3.Request.Builder newBuilder(HttpUrl url);

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Milliseconds a stored answer may be used; negative means no limit. */
    @SuppressWarnings("unchecked")
    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /** Adds a param; isReplace (default true) false keeps earlier values of the same key. */
    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        if (key != null && value != null) {
            boolean replace = isReplace == null || isReplace.length == 0 || isReplace[0];
            List<String> values = params.get(key);
            if (values == null || replace) {
                values = new ArrayList<>();
                params.put(key, values);
            }
            values.add(value);
        }
        return (R) this;
    }

    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            final Throwable e = new IllegalArgumentException("bad url: " + url);
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(new Response<String>(null, e, null));
                    callback.onFinish();
                }
            });
            return;
        }
        okhttp3.Request.Builder builder = newBuilder(httpUrl);
        if (tag != null) {
            builder.tag(tag);
        }
        okhttp3.Request request = builder.build();
        final String cacheKey = request.method() + " " + url + " " + params;
        final Call call = OkGo.getInstance().getOkHttpClient().newCall(request);

        if (cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST) {
            Object[] stored;
            synchronized (CACHE) {
                stored = CACHE.get(cacheKey);
            }
            if (stored != null && (cacheTime < 0
                    || System.currentTimeMillis() - (Long) stored[1] <= cacheTime)) {
                final String body = (String) stored[0];
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!call.isCanceled()) {
                            callback.onCacheSuccess(new Response<String>(body, null, null));
                        }
                    }
                });
            }
        }

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, final IOException e) {
                deliver(main, call, callback, new Response<String>(null, e, null), false);
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                String body;
                try {
                    body = raw.body() == null ? "" : raw.body().string();
                } catch (IOException e) {
                    raw.close();
                    deliver(main, call, callback, new Response<String>(null, e, raw), false);
                    return;
                }
                if (raw.isSuccessful()) {
                    if (cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST) {
                        synchronized (CACHE) {
                            CACHE.put(cacheKey, new Object[]{body, System.currentTimeMillis()});
                        }
                    }
                    deliver(main, call, callback, new Response<String>(body, null, raw), true);
                } else {
                    IOException e = new IOException("network error! http response code is "
                            + raw.code() + " " + raw.message());
                    deliver(main, call, callback, new Response<String>(body, e, raw), false);
                }
            }
        });
    }

    private static void deliver(Handler main, final Call call, final StringCallback callback,
                                final Response<String> response, final boolean success) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) {
                    return;
                }
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
