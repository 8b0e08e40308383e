// Stand-in for UMeng Share (com.umeng.socialize.UMShareAPI), not served by this registry. A
// sign-in service is not rebuilt: no platform app (WeChat, QQ, Weibo) is installed here, so
// isInstall answers false and sign-in reports "没有安装应用" (app not installed) through the
// caller's listener. A run may give a signed-in profile in the system property
// umeng.signin.profile, a JSON object of the fields the callers read (openid or uid, name, gender,
// iconurl or avatar_large): then isInstall is true and sign-in answers that profile.
// deleteOauth removes a local sign-in, of which this device holds none.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMShareAPI {
    static final String NOT_INSTALLED = "没有安装应用";
    static final String PROFILE_PROPERTY = "umeng.signin.profile";
    private static final int ACTION_AUTH = 0;
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * The platform is ignored here, so every platform gets the same answer, whereas the library
     * checks whether that platform's own app is installed.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return System.getProperty(PROFILE_PROPERTY) != null;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        signIn(platform, ACTION_AUTH, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        signIn(platform, ACTION_GET_PROFILE, listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_DELETE, new HashMap<>());
        }
    }

    /** Answers the profile the run gave, or "not installed" when it gave none. */
    private static void signIn(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        String profile = System.getProperty(PROFILE_PROPERTY);
        if (profile == null) {
            listener.onError(platform, action, new Throwable(NOT_INSTALLED + ": " + platform));
            return;
        }
        Map<String, String> data = new HashMap<>();
        try {
            JSONObject fields = new JSONObject(profile);
            for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
                String key = keys.next();
                data.put(key, fields.getString(key));
            }
        } catch (JSONException e) {
            listener.onError(platform, action, e);
            return;
        }
        listener.onComplete(platform, action, data);
    }

    /**
     * Empty in this stub, since sign-in answers the listener at once, whereas the library needs
     * this call from the activity to hand the platform app's result to the listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
