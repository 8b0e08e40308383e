// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode), not served by this registry: which kinds of
// code the scanner looks for.
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    /**
     * Only one kind is defined here, while the library's enum has more, such as ALL and
     * ONLY_QR_CODE.
     */
    ONE_DIMENSION
}
