// Stand-in for Aliyun Sophix hot-fix (com.taobao.sophix.SophixManager), not served by this
// registry. There is no patch service here: no patch is ever found or loaded, so the patch
// listener is never called and no restart is ever asked for.
package com.taobao.sophix;

import android.app.Application;

import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application application) {
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        return this;
    }

    public SophixManager setAesKey(String aesKey) {
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        return this;
    }

    public void initialize() {
    }

    public void queryAndLoadNewPatch() {
    }

    /** Only asked for after a patch loaded, which never happens here. */
    public void killProcessSafely() {
    }
}
