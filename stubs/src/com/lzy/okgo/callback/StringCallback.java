// Stand-in for OkGo 3 (com.lzy.okgo.callback.StringCallback): receives a request's body as text.
// Every method is called on the Android main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {

    /** A 2xx answer (or a stored one, for FIRST_CACHE_THEN_REQUEST). */
    public abstract void onSuccess(Response<String> response);

    /** No answer (getRawResponse() is null) or a non-2xx answer; getException() is set. */
    public void onError(Response<String> response) {
    }

    /** After onSuccess or onError of the network answer. */
    public void onFinish() {
    }
}
