// Stand-in for OkGo 3.x (com.lzy.okgo), not served by this registry: a GET with the params
// appended to the url's query.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected RequestBody generateRequestBody() {
        return null;
    }

    @Override
    protected okhttp3.Request generateRequest(RequestBody body) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("unexpected url: " + url);
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                builder.addQueryParameter(entry.getKey(), value);
            }
        }
        // This stub builds only the url and the GET method. OkGo also adds the request's headers
        // and tag to the okhttp3 request.
        return new okhttp3.Request.Builder().url(builder.build()).get().build();
    }
}
