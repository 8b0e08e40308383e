// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode), not served by this registry: the scanner
// view's camera and spotting state. The camera is a device: this stand-in opens no preview and
// decodes nothing; with no camera on the device, startCamera reports the open error.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.Map;

public abstract class QRCodeView extends RelativeLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final ScanBoxView scanBoxView;
    private Delegate delegate;
    private BarcodeType barcodeType;
    private boolean cameraOn;
    private boolean spotting;
    private boolean flashlightOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBoxView = new ScanBoxView(context);
        scanBoxView.setVisibility(GONE);
        addView(scanBoxView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    /**
     * The hints argument is ignored and the type is only stored, whereas the library configures
     * its decoder from both.
     */
    public void setType(BarcodeType barcodeType, Map<?, ?> hints) {
        this.barcodeType = barcodeType;
    }

    public void changeToScanBarcodeStyle() {
        scanBoxView.barcodeStyle = true;
        scanBoxView.invalidate();
    }

    public void startCamera() {
        if (Camera.getNumberOfCameras() == 0) {
            cameraOn = false;
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        cameraOn = true;
    }

    public void stopCamera() {
        stopSpot();
        scanBoxView.setVisibility(GONE);
        cameraOn = false;
    }

    public void startSpot() {
        spotting = cameraOn;
    }

    public void stopSpot() {
        spotting = false;
    }

    public void startSpotAndShowRect() {
        startSpot();
        scanBoxView.setVisibility(VISIBLE);
    }

    /**
     * This sets a flag only, and only while the camera flag is on, whereas the library lights the
     * camera's torch.
     */
    public void openFlashlight() {
        flashlightOn = cameraOn;
    }

    public void closeFlashlight() {
        flashlightOn = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }
}
