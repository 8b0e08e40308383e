/*
 * Dialog fragment that receives two QR code strings through its arguments Bundle, reads them back
 * in onCreate and inflates its layout. Keeping the values in the arguments lets them survive
 * fragment recreation.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldero.cyzsportscard.R;

public class ShopQRCodeDialogFragment extends BaseDialogFragment {

    private String wechatQRCode;
    private String tiktokQRCode;

    /**
     * Create it through this factory so the values land in the arguments; the keys here must match
     * the ones read in onCreate.
     */
    public static ShopQRCodeDialogFragment newInstance(String wechatQRCode, String tiktokQRCode) {
        ShopQRCodeDialogFragment fragment = new ShopQRCodeDialogFragment();
        Bundle args = new Bundle();
        args.putString("wechat_qrcode", wechatQRCode);
        args.putString("tiktok_qrcode", tiktokQRCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both fields stay null.
        if (getArguments() != null) {
            wechatQRCode = getArguments().getString("wechat_qrcode");
            tiktokQRCode = getArguments().getString("tiktok_qrcode");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shop_q_r_code_dialog, container, false);
    }

}
