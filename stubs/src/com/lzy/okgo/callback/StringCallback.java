// Stand-in for OkGo 3 (com.lzy.okgo.callback.StringCallback): receives a request's body as text.
// Every method is called on the Android main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {

    /** A 2xx answer of the network. */
    public abstract void onSuccess(Response<String> response);

    /** A stored answer (FIRST_CACHE_THEN_REQUEST), before the network's; ignored unless overridden. */
    public void onCacheSuccess(Response<String> response) {
    }

    /** No answer (getRawResponse() is null) or a non-2xx answer; getException() is set. */
    public void onError(Response<String> response) {
    }

    /** After onSuccess or onError of the network answer. */
    public void onFinish() {
    }
}
