// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode), not served by this registry: the frame
// drawn over the camera preview where codes are looked for, with its tip text.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class ScanBoxView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean onlyDecodeScanBoxArea;
    private String tipText = "";
    boolean barcodeStyle;

    public ScanBoxView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnlyDecodeScanBoxArea(boolean onlyDecodeScanBoxArea) {
        this.onlyDecodeScanBoxArea = onlyDecodeScanBoxArea;
    }

    public boolean isOnlyDecodeScanBoxArea() {
        return onlyDecodeScanBoxArea;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
        invalidate();
    }

    public String getTipText() {
        return tipText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only a white outline is drawn, two thirds of the width wide and half as tall in barcode
        // style, whereas the library also draws a mask, corners and a scan line.
        int width = getWidth() * 2 / 3;
        int height = barcodeStyle ? width / 2 : width;
        int left = (getWidth() - width) / 2;
        int top = (getHeight() - height) / 2;
        canvas.drawRect(left, top, left + width, top + height, paint);
        if (tipText != null && !tipText.isEmpty()) {
            canvas.drawText(tipText, getWidth() / 2f, top + height + paint.getTextSize() * 2, paint);
        }
    }
}
