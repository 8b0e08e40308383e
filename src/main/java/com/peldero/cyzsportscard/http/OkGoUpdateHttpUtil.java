/*
 * Implements the update library's HttpManager on OkGo. asyncGet and asyncPost send the parameters
 * and pass the reply body as a string. download saves the file under path and fileName while
 * relaying start, progress, the finished File and errors. Both request kinds share errorText to
 * build a failure message.
 */
package com.peldero.cyzsportscard.http;

import androidx.annotation.NonNull;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.Map;

/**
 * The update check's network layer: the version query (GET or POST) and the new package's
 * download go through OkGo, like the app's other requests.
 */
public class OkGoUpdateHttpUtil implements HttpManager {

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callBack) {
        OkGo.<String>get(url).params(params).execute(answerTo(callBack));
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callBack) {
        OkGo.<String>post(url).params(params).execute(answerTo(callBack));
    }

    /**
     * Builds one StringCallback per request: success passes the raw body to onResponse, and
     * failure passes errorText's message to onError.
     */
    private static StringCallback answerTo(final Callback callBack) {
        return new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                callBack.onResponse(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                callBack.onError(errorText(response));
            }
        };
    }

    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull final FileCallback callback) {
        OkGo.<File>get(url).execute(new com.lzy.okgo.callback.FileCallback(path, fileName) {
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);
                callback.onBefore();
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                // Progress is a fraction from 0 to 1, e.g. 512 of 2048 bytes gives 0.25. An
                // unknown or zero total gives 0 instead of NaN or infinity from the float
                // division.
                float fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0f;
                callback.onProgress(fraction, progress.totalSize);
            }

            @Override
            public void onSuccess(Response<File> response) {
                callback.onResponse(response.body());
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                callback.onError(errorText(response));
            }
        });
    }

    /**
     * Prefers the exception's message; when there is none, it falls back to the status code, e.g.
     * "HTTP 404".
     */
    private static String errorText(Response<?> response) {
        Throwable exception = response.getException();
        if (exception != null && exception.getMessage() != null) {
            return exception.getMessage();
        }
        return "HTTP " + response.code();
    }
}
