// Stand-in for OkGo 3.x (com.lzy.okgo), not served by this registry: the result handed to a
// callback, either the converted body or the exception that ended the request.
package com.lzy.okgo.model;

import okhttp3.Call;

public final class Response<T> {

    private final T body;
    private final Throwable exception;
    private final Call rawCall;
    private final okhttp3.Response rawResponse;

    private Response(T body, Throwable exception, Call rawCall, okhttp3.Response rawResponse) {
        this.body = body;
        this.exception = exception;
        this.rawCall = rawCall;
        this.rawResponse = rawResponse;
    }

    public static <T> Response<T> success(T body, Call rawCall, okhttp3.Response rawResponse) {
        return new Response<>(body, null, rawCall, rawResponse);
    }

    public static <T> Response<T> error(Throwable exception, Call rawCall, okhttp3.Response rawResponse) {
        return new Response<>(null, exception, rawCall, rawResponse);
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    /** The HTTP status code, or -1 when no answer came back. */
    public int code() {
        return rawResponse == null ? -1 : rawResponse.code();
    }

    /** The HTTP status message, or the failure's message when no answer came back. */
    public String message() {
        // The library gives null whenever there is no raw answer. This stub falls back to the
        // exception's message instead, and a failure whose message is null yields the text "null".
        if (rawResponse != null) {
            return rawResponse.message();
        }
        return exception == null ? null : String.valueOf(exception.getMessage());
    }
}
