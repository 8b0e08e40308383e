// Stand-in for Tencent LiteAV (com.tencent.liteav.device.TXDeviceManager), not served by this
// registry: camera and audio-route switches. There is no camera or speaker to switch here, so
// each switch does nothing and reports success (0).
package com.tencent.liteav.device;

public class TXDeviceManager {

    public enum TXAudioRoute {
        TXAudioRouteSpeakerphone, TXAudioRouteEarpiece
    }

    public int switchCamera(boolean frontCamera) {
        return 0;
    }

    public int setAudioRoute(TXAudioRoute route) {
        return 0;
    }
}
