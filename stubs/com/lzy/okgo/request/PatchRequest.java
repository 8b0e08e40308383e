// Stand-in for OkGo 3.x (com.lzy.okgo), not served by this registry: a PATCH of the params.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

import okhttp3.RequestBody;

public class PatchRequest<T> extends BodyRequest<T, PatchRequest<T>> {

    public PatchRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest(RequestBody body) {
        return new okhttp3.Request.Builder().url(url).patch(body).build();
    }
}
