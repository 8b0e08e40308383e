// Stand-in for Luban (top.zibin.luban), not served by this registry: told when compression
// starts, and for each input (by its index) the resulting file or the error.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(int index, File file);

    void onError(int index, Throwable e);
}
