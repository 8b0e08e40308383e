// Stand-in for update_app's HttpManager (com.vector.update_app), not served by this registry:
// the network layer the update check hands its requests to; the app implements it.
package com.vector.update_app;

import java.io.File;
import java.util.Map;

public interface HttpManager {

    /** GET the update url with the given query params; the answer text goes to callBack. */
    void asyncGet(String url, Map<String, String> params, Callback callBack);

    /** POST the params to url; the answer text goes to callBack. */
    void asyncPost(String url, Map<String, String> params, Callback callBack);

    /** Download url into the folder path as fileName, reporting progress to callback. */
    void download(String url, String path, String fileName, FileCallback callback);

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }

    interface FileCallback {
        void onBefore();

        void onProgress(float progress, long total);

        void onResponse(File file);

        void onError(String error);
    }
}
