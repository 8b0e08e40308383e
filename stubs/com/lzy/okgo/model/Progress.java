// Stand-in for OkGo 3.x (com.lzy.okgo), not served by this registry: bytes sent or received so
// far by an upload or a download, handed to the callback's progress methods.
package com.lzy.okgo.model;

public class Progress {

    /**
     * Only the two sizes exist here, while the library's Progress also carries fraction, speed and
     * status.
     */
    public long currentSize;
    public long totalSize;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }
}
