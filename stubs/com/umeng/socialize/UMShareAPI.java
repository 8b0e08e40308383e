// Stand-in for UMeng Share (com.umeng.socialize.UMShareAPI), not served by this registry. A
// sign-in service is not rebuilt: no platform app (WeChat, QQ, Weibo) is installed here, so
// isInstall answers false and sign-in reports "没有安装应用" (app not installed) through the
// caller's listener. deleteOauth removes a local sign-in, of which this device holds none.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

public class UMShareAPI {
    static final String NOT_INSTALLED = "没有安装应用";
    private static final int ACTION_AUTH = 0;
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        notInstalled(platform, ACTION_AUTH, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        notInstalled(platform, ACTION_GET_PROFILE, listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_DELETE, new HashMap<>());
        }
    }

    private static void notInstalled(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        if (listener != null) {
            listener.onStart(platform);
            listener.onError(platform, action, new Throwable(NOT_INSTALLED + ": " + platform));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
