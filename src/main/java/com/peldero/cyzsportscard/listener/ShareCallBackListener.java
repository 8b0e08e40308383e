/*
 * Share callbacks for start, result, error and cancel, each given the Umeng SHARE_MEDIA platform.
 * onError also gets the Throwable.
 */
package com.peldero.cyzsportscard.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 *  分享回调监听
 */
public interface ShareCallBackListener {

     void onStart(SHARE_MEDIA shareMedia);

     void onResult(SHARE_MEDIA shareMedia);

     void onError(SHARE_MEDIA shareMedia, Throwable throwable);

     void onCancel(SHARE_MEDIA shareMedia);

}
