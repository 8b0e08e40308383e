/*
 * Abstract base that implements six CaptureListener callbacks with empty bodies, so a subclass
 * overrides only the ones it needs and inherits no-ops for the rest.
 */
package com.peldero.cyzsportscard.listener;

import com.cjt2325.cameralibrary.listener.CaptureListener;

/**
 * 简单包装一下接口CaptureListener，所有回调均为空实现
 */
public abstract class AbsCaptureListener implements CaptureListener {
    @Override
    public void takePictures() {

    }

    @Override
    public void recordShort(long time) {

    }

    @Override
    public void recordStart() {

    }

    @Override
    public void recordEnd(long time) {

    }

    @Override
    public void recordZoom(float zoom) {

    }

    @Override
    public void recordError() {
    }
}
