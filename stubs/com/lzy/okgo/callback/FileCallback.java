// Stand-in for OkGo 3.x (com.lzy.okgo), not served by this registry: saves the answer body as
// destFileDir/destFileName and hands that file to onSuccess, reporting download progress.
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty body");
        }
        // With no name given, this stub always takes the url's last path segment; the library
        // first looks for a file name in the Content-Disposition header.
        String fileName = destFileName;
        if (fileName == null || fileName.isEmpty()) {
            fileName = response.request().url().pathSegments()
                    .get(response.request().url().pathSize() - 1);
        }
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("can't create " + dir);
        }
        File file = new File(dir, fileName);
        final long total = body.contentLength();
        long current = 0;
        long lastReport = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                long now = System.currentTimeMillis();
                if (now - lastReport >= 300) {
                    lastReport = now;
                    postProgress(current, total);
                }
            }
        } finally {
            response.close();
        }
        postProgress(current, total < 0 ? current : total);
        return file;
    }

    private void postProgress(long current, long total) {
        final Progress progress = new Progress(current, total);
        OkGo.getInstance().getDelivery().execute(new Runnable() {
            @Override
            public void run() {
                downloadProgress(progress);
            }
        });
    }
}
