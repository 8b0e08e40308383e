/*
 * Implements every share callback with an empty body, so a subclass overrides only the events it
 * needs and ignores the rest.
 */
package com.peldero.cyzsportscard.impl;

import com.peldero.cyzsportscard.listener.ShareCallBackListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Describe:分享回调监听
 */
public class SimpleShareImpl implements ShareCallBackListener {
    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {

    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {

    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {

    }
}
