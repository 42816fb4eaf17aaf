// Stand-in for OkGo 3 (com.lzy.okgo.request.PostRequest): a POST with a form-encoded body
// (multipart/form-data when isMultipart(true)).
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    private boolean multipart;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> isMultipart(boolean isMultipart) {
        this.multipart = isMultipart;
        return this;
    }

    @Override
    protected okhttp3.Request.Builder newBuilder(HttpUrl url) {
        RequestBody body;
        if (multipart) {
            MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> e : params.entrySet()) {
                for (String v : e.getValue()) {
                    b.addFormDataPart(e.getKey(), v);
                }
            }
            body = params.isEmpty() ? new FormBody.Builder().build() : b.build();
        } else {
            FormBody.Builder b = new FormBody.Builder();
            for (Map.Entry<String, List<String>> e : params.entrySet()) {
                for (String v : e.getValue()) {
                    b.add(e.getKey(), v);
                }
            }
            body = b.build();
        }
        return new okhttp3.Request.Builder().url(url).post(body);
    }
}
