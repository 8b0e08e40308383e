// Stand-in for UMeng Share (com.umeng.socialize.bean.SHARE_MEDIA), not served by this registry:
// the share and sign-in platforms.
package com.umeng.socialize.bean;

/**
 * Only five platforms exist in this stub, while the library's enum lists many more.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, SINA, MORE
}
