// Stand-in for OkGo 3.x (com.lzy.okgo), not served by this registry: wraps an upload body and
// reports the bytes written to the callback's uploadProgress on the main thread.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

class ProgressRequestBody extends RequestBody {

    private final RequestBody delegate;
    private final Callback<?> callback;

    ProgressRequestBody(RequestBody delegate, Callback<?> callback) {
        this.delegate = delegate;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            private long written;
            private long lastReport;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                long now = System.currentTimeMillis();
                if (now - lastReport >= 300 || written == total) {
                    lastReport = now;
                    final Progress progress = new Progress(written, total);
                    OkGo.getInstance().getDelivery().execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.uploadProgress(progress);
                        }
                    });
                }
            }
        });
        delegate.writeTo(counting);
        counting.flush();
    }
}
