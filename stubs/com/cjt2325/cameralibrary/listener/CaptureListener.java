// Stand-in for CameraLibrary (com.cjt2325.cameralibrary), not served by this registry: told what
// the capture button's gestures mean (a tap takes a picture, a long press records).
package com.cjt2325.cameralibrary.listener;

public interface CaptureListener {
    void takePictures();

    void recordShort(long time);

    void recordStart();

    void recordEnd(long time);

    void recordZoom(float zoom);

    void recordError();
}
