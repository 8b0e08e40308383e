// Stand-in for Tencent TRTC (com.tencent.trtc.TRTCCloudDef), not served by this registry: the
// room parameters and the network-quality record of the video-call engine.
package com.tencent.trtc;

public class TRTCCloudDef {

    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
    }

    public static class TRTCQuality {
        public String userId;
        public int quality;
    }
}
