// Stand-in for Tencent LiteAV (com.tencent.rtmp.ui.TXCloudVideoView), not served by this
// registry: the view a video picture is drawn in. No camera or video stream exists here, so it
// stays an empty FrameLayout.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
