// Stand-in for OkGo 3 (com.lzy.okgo.model.Response): the result handed to a callback.
package com.lzy.okgo.model;

public class Response<T> {

    private final T body;
    private final Throwable exception;
    private final okhttp3.Response rawResponse;

    public Response(T body, Throwable exception, okhttp3.Response rawResponse) {
        this.body = body;
        this.exception = exception;
        this.rawResponse = rawResponse;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    /** The HTTP answer, or null when none arrived (network failure, or an answer from the cache). */
    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }
}
