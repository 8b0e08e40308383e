// Stand-in for OkGo 3.x (com.lzy.okgo), not served by this registry: a request being built
// (url, tag, params) and its execution through OkHttp, with the callback told on the main
// thread: onStart, then onSuccess or onError, then onFinish. A cancelled call reports nothing.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected final HttpParams params = new HttpParams();

    public Request(String url) {
        this.url = url;
        params.put(OkGo.getInstance().getCommonParams());
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(Map<String, String> params, boolean... isReplace) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                this.params.put(entry.getKey(), entry.getValue(), replace(isReplace));
            }
        }
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, replace(isReplace));
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        params.put(key, String.valueOf(value), replace(isReplace));
        return (R) this;
    }

    public R params(String key, long value, boolean... isReplace) {
        params.put(key, String.valueOf(value), replace(isReplace));
        return (R) this;
    }

    public R params(String key, float value, boolean... isReplace) {
        params.put(key, String.valueOf(value), replace(isReplace));
        return (R) this;
    }

    public R params(String key, double value, boolean... isReplace) {
        params.put(key, String.valueOf(value), replace(isReplace));
        return (R) this;
    }

    public R params(String key, boolean value, boolean... isReplace) {
        params.put(key, String.valueOf(value), replace(isReplace));
        return (R) this;
    }

    /** Adds every value under the same key (ids=1&ids=2). */
    public R addUrlParams(String key, List<String> values) {
        params.putUrlParams(key, values);
        return (R) this;
    }

    private static boolean replace(boolean[] isReplace) {
        return isReplace == null || isReplace.length == 0 || isReplace[0];
    }

    /** The body to send, or null for a request without one. */
    protected abstract RequestBody generateRequestBody();

    protected abstract okhttp3.Request generateRequest(RequestBody body);

    public void execute(final Callback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        // Called on the main thread, onStart runs before execute returns; OkGo instead posts
        // onStart to the main thread and builds and sends the request from inside that post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onStart(this);
        } else {
            okGo.getDelivery().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onStart(Request.this);
                }
            });
        }
        okhttp3.Request request;
        try {
            RequestBody body = generateRequestBody();
            // Upload progress is reported only for multipart bodies here; OkGo's Request wraps any
            // non-null body in its ProgressRequestBody.
            if (body instanceof MultipartBody) {
                body = new ProgressRequestBody(body, callback);
            }
            request = generateRequest(body).newBuilder().tag(tag).build();
        } catch (RuntimeException e) {
            deliverError(callback, e, null, null);
            return;
        }
        final int maxRetries = okGo.getRetryCount();
        okGo.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            private int retried;

            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                // Any IOException is retried here; OkGo's cache policy retries only a
                // SocketTimeoutException.
                if (retried < maxRetries) {
                    retried++;
                    call.clone().enqueue(this);
                    return;
                }
                deliverError(callback, e, call, null);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                // Every status outside 2xx fails here; OkGo's cache policy fails only 404 and 500
                // or above and hands other codes to convertResponse.
                if (!response.isSuccessful()) {
                    response.close();
                    if (call.isCanceled()) {
                        return;
                    }
                    deliverError(callback, new IOException("HTTP " + response.code() + " "
                            + response.message()), call, response);
                    return;
                }
                final T body;
                try {
                    body = callback.convertResponse(response);
                } catch (Throwable e) {
                    if (!call.isCanceled()) {
                        deliverError(callback, e, call, response);
                    }
                    return;
                }
                if (call.isCanceled()) {
                    return;
                }
                final Response<T> result = Response.success(body, call, response);
                okGo.getDelivery().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(result);
                        callback.onFinish();
                    }
                });
            }
        });
    }

    private void deliverError(final Callback<T> callback, Throwable e, Call call,
                              okhttp3.Response response) {
        final Response<T> result = Response.error(e, call, response);
        OkGo.getInstance().getDelivery().execute(new Runnable() {
            @Override
            public void run() {
                callback.onError(result);
                callback.onFinish();
            }
        });
    }
}
