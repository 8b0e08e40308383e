// Stand-in for Aliyun Sophix hot-fix (com.taobao.sophix.listener.PatchLoadStatusListener), not
// served by this registry.
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
