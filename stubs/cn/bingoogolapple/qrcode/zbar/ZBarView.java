// Stand-in for BGAQRCode's ZBar scanner (cn.bingoogolapple.qrcode.zbar), not served by this
// registry: the scanner view the layout names (see QRCodeView: no camera or decoding here).
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
