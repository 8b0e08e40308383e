// Stand-in for UMeng Share (com.umeng.socialize.PlatformConfig), not served by this registry: no
// share platform can be reached here, so their keys are not used.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setWXFileProvider(String authority) {
    }

    public static void setQQFileProvider(String authority) {
    }

    public static void setSinaFileProvider(String authority) {
    }
}
