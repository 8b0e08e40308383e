// Stand-in for OkGo 3.x (com.lzy.okgo), not served by this registry: the global settings (the
// OkHttp client the app builds, common params, retry count) and the entry to new requests.
// Requests run through OkHttp; callbacks are delivered on the Android main thread.
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PatchRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private OkHttpClient okHttpClient;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private int retryCount;
    private HttpParams commonParams;
    private Executor delivery;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> PatchRequest<T> patch(String url) {
        return new PatchRequest<>(url);
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    /**
     * Nothing in this stub reads the stored mode, while in the library it becomes the default
     * cache mode of each new request.
     */
    public OkGo setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    /**
     * A negative count becomes 0 in this stub, whereas the library's setRetryCount throws
     * IllegalArgumentException for it.
     */
    public OkGo setRetryCount(int retryCount) {
        this.retryCount = Math.max(0, retryCount);
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public OkGo addCommonParams(HttpParams params) {
        if (commonParams == null) {
            commonParams = new HttpParams();
        }
        commonParams.put(params);
        return this;
    }

    public HttpParams getCommonParams() {
        return commonParams;
    }

    /** Runs callback work on the main thread. */
    public synchronized Executor getDelivery() {
        if (delivery == null) {
            final Handler handler = new Handler(Looper.getMainLooper());
            delivery = new Executor() {
                @Override
                public void execute(Runnable command) {
                    handler.post(command);
                }
            };
        }
        return delivery;
    }

    /** Cancels the waiting and running calls whose request was tagged with tag. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        OkHttpClient client = getOkHttpClient();
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public void cancelAll() {
        getOkHttpClient().dispatcher().cancelAll();
    }
}
