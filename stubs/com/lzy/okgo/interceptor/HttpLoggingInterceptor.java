// Stand-in for OkGo 3.x (com.lzy.okgo), not served by this registry: an OkHttp interceptor that
// logs each request and answer through java.util.logging at the chosen level.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {

    private static final long MAX_LOGGED_BODY = 64 * 1024;

    public enum Level {
        /**
         * This stub never logs headers and logs a request body only for form bodies, while the
         * library's BODY level also prints headers; the library's Level also has steps between
         * NONE and BODY.
         */
        NONE, BODY
    }

    private final Logger logger;
    private volatile Level printLevel = Level.NONE;
    private volatile java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        StringBuilder sent = new StringBuilder("--> ").append(request.method()).append(' ')
                .append(request.url());
        if (request.body() instanceof FormBody) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            sent.append('\n').append(buffer.readUtf8());
        }
        logger.log(colorLevel, sent.toString());
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log(colorLevel, "<-- HTTP FAILED: " + e);
            throw e;
        }
        StringBuilder got = new StringBuilder("<-- ").append(response.code()).append(' ')
                .append(response.message()).append(' ').append(request.url()).append(" (")
                .append((System.nanoTime() - start) / 1000000).append("ms)");
        MediaType type = response.body() == null ? null : response.body().contentType();
        if (type != null && ("text".equals(type.type()) || type.subtype().contains("json"))) {
            got.append('\n').append(response.peekBody(MAX_LOGGED_BODY).string());
        }
        logger.log(colorLevel, got.toString());
        return response;
    }
}
