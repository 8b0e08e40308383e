/*
 * Shows a full-screen, bottom-anchored dialog with a shop avatar, shop name and two QR code images
 * whose URLs and account numbers arrive through the argument bundle built by newInstance. onCreate
 * copies the arguments into fields, and onViewCreated binds them to views. pt_qrcode_type picks
 * which code and number are visible, and the switch button flips it between 1 and 2. The save
 * button passes the URL matching the current type to the permission dispatcher, which calls
 * requestDownloadQRPic once storage permissions are held. That method fetches the image with
 * Glide, writes it as a JPEG into DCIM/Camera through saveBmp2Gallery, and asks the media scanner
 * to index it.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.PTDetailInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.luck.lib.camerax.utils.DoubleUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import permissions.dispatcher.PermissionRequest;

public class PTQRCodeDialogFrag extends BaseDialogFragment {
    /**
     * Log tag, used only when opening the app settings page fails.
     */
    private final String TAG = "PTQRCodeDialogFrag";
    private Context context;
    /**
     * Bundle keys written by newInstance and read by onCreate; if the two sides use different
     * keys, the read returns null instead of the value.
     */
    private static final String TIKTOK_QR = "tiktok_qr";
    private static final String WECHAT_QR = "wechat_qr";
    private static final String WECHAT_NO = "wechat_no";
    private static final String TIKTOK_NO ="tiktok_no";
    private static final String SHOP_PIC_URL = "shop_pic_url";
    private static final String SHOP_NAME = "shop_name";
    private static final String PT_QRCODE_TYPE = "pt_qrcode_type";

    /**
     * These empty defaults only survive when no arguments were set, because onCreate overwrites
     * them with whatever the bundle holds, which may be null.
     */
    private String shop_pic_url = "";
    private String shop_name = "";
    private String tiktok_no = "";
    private String wechat_no = "";
    private String wechat_qr = "";
    private String tiktok_qr = "";
    /**
     * 1 means the wechat_* code and number are shown, 2 means the tiktok_* ones; the switch
     * listener mutates it, so saving always follows what is on screen.
     */
    private int pt_qrcode_type;
    private ImageView shop_pic_civ;
    private TextView shop_name_tv;
    private TextView qr_no_tv;
    private ImageView qr_code_iv;
    private GlideLoadUtils glideLoadUtils;
    private ImageView wechat_qr_code_iv;
    private ImageView tikto_qr_code_iv;
    private TextView cancel_tv;
    private ImageView switch_qr_icon_iv;
    private LinearLayout switch_qr_code_ll;
    private LinearLayout save_pic_ll;
    private TextView qr_code_desc_tv;

    /**
     * Assigned only by showPermissionSettingDialog.
     */
    private AlertDialog openPermissionDialog;

    /**
     * Packs the DTO's fields into fragment arguments rather than fields, so Android restores them
     * if the fragment is recreated; ptdetailInfoData must be non-null.
     */
    public static PTQRCodeDialogFrag newInstance(PTDetailInfo.DataDTO ptdetailInfoData,int pt_qrcode_type) {
        PTQRCodeDialogFrag mCol = new PTQRCodeDialogFrag();
        Bundle bundle = new Bundle();
        bundle.putString(SHOP_PIC_URL, ptdetailInfoData.getAccountPic());
        bundle.putString(SHOP_NAME, ptdetailInfoData.getAccountName());
        bundle.putString(TIKTOK_NO, ptdetailInfoData.getTikTokNo());
        bundle.putString(WECHAT_NO, ptdetailInfoData.getWeChatNo());
        bundle.putString(WECHAT_QR, ptdetailInfoData.getWeChatQRCode());
        bundle.putString(TIKTOK_QR, ptdetailInfoData.getTikTokQRCode());
        bundle.putInt(PT_QRCODE_TYPE,pt_qrcode_type);
        mCol.setArguments(bundle);
        return mCol;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached host context, reused for image loading, dialogs and the save toast.
        context = getContext();
        glideLoadUtils = GlideLoadUtils.getInstance();
        // Without arguments every field keeps its default and pt_qrcode_type stays 0, so neither
        // type branch in onViewCreated runs.
        if (getArguments() != null) {
            shop_pic_url = getArguments().getString(SHOP_PIC_URL);
            shop_name = getArguments().getString(SHOP_NAME);
            tiktok_no = getArguments().getString(TIKTOK_NO);
            wechat_no = getArguments().getString(WECHAT_NO);
            wechat_qr = getArguments().getString(WECHAT_QR);
            tiktok_qr = getArguments().getString(TIKTOK_QR);
            pt_qrcode_type = getArguments().getInt(PT_QRCODE_TYPE);
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pt_qr_code_dialog, container, false);
        // getDialog() is non-null only when the fragment is shown as a dialog; embedded use would
        // fail here.
        Window window = getDialog().getWindow();
        // A transparent background and zero decor padding let the layout reach the screen edges;
        // the window fills both dimensions and is anchored to the bottom.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        shop_pic_civ = view.findViewById(R.id.shop_pic_civ);
        shop_name_tv =  view.findViewById(R.id.shop_name_tv);
        qr_no_tv =  view.findViewById(R.id.qr_no_tv);
        wechat_qr_code_iv = view.findViewById(R.id.wechat_qr_code_iv);
        tikto_qr_code_iv = view.findViewById(R.id.tikto_qr_code_iv);
        switch_qr_icon_iv = view.findViewById(R.id.switch_qr_icon_iv);
        save_pic_ll = view.findViewById(R.id.save_pic_ll);
        switch_qr_code_ll = view.findViewById(R.id.switch_qr_code_ll);
        cancel_tv = view.findViewById(R.id.cancel_tv);
        qr_code_desc_tv = view.findViewById(R.id.qr_code_desc_tv);
        glideLoadUtils.glideLoad(context, shop_pic_url, shop_pic_civ, R.mipmap.avatar);
        shop_name_tv.setText(shop_name);
        // Both QR images are loaded up front, so switching only toggles visibility and never
        // reloads.
        glideLoadUtils.glideLoad(context, wechat_qr, wechat_qr_code_iv, R.mipmap.default_pic_tcup);
        glideLoadUtils.glideLoad(context, tiktok_qr, tikto_qr_code_iv, R.mipmap.default_pic_tcup);

        // Sets the initial state: the account number label, the switch icon pointing at the other
        // code, and which of the two images is visible.
        if(pt_qrcode_type == 1){
            qr_no_tv.setText(getString(R.string.wechat_with_point) + wechat_no);
            glideLoadUtils.glideLoad(context, wechat_qr, qr_code_iv, R.mipmap.default_pic_tcup);
            switch_qr_icon_iv.setBackgroundResource(R.mipmap.pingou_erweima_icon_tiktok);
            wechat_qr_code_iv.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the hidden image's space reserved in the layout.
            tikto_qr_code_iv.setVisibility(View.INVISIBLE);
        }else if(pt_qrcode_type == 2){
            qr_no_tv.setText(getString(R.string.tiktok_with_point) + tiktok_no);
            glideLoadUtils.glideLoad(context, tiktok_qr, qr_code_iv, R.mipmap.default_pic_tcup);
            switch_qr_icon_iv.setBackgroundResource(R.mipmap.pingou_erweima_icon_wechat);
            wechat_qr_code_iv.setVisibility(View.INVISIBLE);
            tikto_qr_code_iv.setVisibility(View.VISIBLE);
        }

        // Listeners are attached only after every view field has been bound, since they read those
        // fields.
        setViewlistener();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    private void setViewlistener(){
        save_pic_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps, so one tap starts at most one permission check and
                // download.
                if (DoubleUtils.isFastDoubleClick()) { // 防双击判断
                    return;
                }
                // 保存当前显示的二维码
                if(pt_qrcode_type == 1){
                    // The dispatcher runs the download directly if permissions are already
                    // granted, otherwise after they are granted.
                    PTQRCodeDialogFragPermissionsDispatcher.requestDownloadQRPicWithPermissionCheck(PTQRCodeDialogFrag.this,wechat_qr);
                }else if(pt_qrcode_type == 2){
                    PTQRCodeDialogFragPermissionsDispatcher.requestDownloadQRPicWithPermissionCheck(PTQRCodeDialogFrag.this,tiktok_qr);
                }

            }
        });

        switch_qr_code_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles between the two codes: starting at 1, a tap sets 2 and shows the tiktok
                // number and image with a wechat icon; a second tap restores 1. Any other value
                // makes the tap do nothing.
                if (pt_qrcode_type == 1) {
                    pt_qrcode_type = 2;
                    qr_no_tv.setText(getString(R.string.tiktok_with_point) + tiktok_no);
                    qr_code_desc_tv.setText(getString(R.string.switch_wechat_qr_code));
                    switch_qr_icon_iv.setBackgroundResource(R.mipmap.pingou_erweima_icon_wechat);
                    wechat_qr_code_iv.setVisibility(View.INVISIBLE);
                    tikto_qr_code_iv.setVisibility(View.VISIBLE);
                } else if (pt_qrcode_type == 2) {
                    pt_qrcode_type = 1;
                    qr_no_tv.setText(getString(R.string.wechat_with_point) + wechat_no);
                    qr_code_desc_tv.setText(getString(R.string.switch_tiktok_qr_code));
                    switch_qr_icon_iv.setBackgroundResource(R.mipmap.pingou_erweima_icon_tiktok);
                    wechat_qr_code_iv.setVisibility(View.VISIBLE);
                    tikto_qr_code_iv.setVisibility(View.INVISIBLE);
                }

            }
        });

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    /**
     * 下载二维码
     */
    public void requestDownloadQRPic(String qrCodePicUrl) {
        // The progress indicator comes from the base class and is shown only if it exists.
        if (kProgressHUD!=null) {
            kProgressHUD.show();
        }

        // downloadOnly fetches the image to a file instead of decoding it into a view, and preload
        // starts the request without a target, so results arrive only through this listener.
        Glide.with(context).downloadOnly().load(qrCodePicUrl).listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                kProgressHUD.dismiss();
                // Returning false leaves Glide's default failure handling in place; no message is
                // shown.
                return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                kProgressHUD.dismiss();
                // The name is the app name, then the current milliseconds, then ".jpg", so saves
                // made at different milliseconds get distinct files.
                String time = System.currentTimeMillis() + ".jpg";
                // decodeFile returns null for undecodable data; compress then throws inside
                // saveBmp2Gallery's try, so nothing is saved and no toast appears.
                saveBmp2Gallery(context, BitmapFactory.decodeFile(resource.getAbsolutePath()), getString(R.string.app_name) + time);
                return false;
            }
        }).preload();

    }

    /**
     * 保存图片到相册
     * 第一个参数为Context；第二个参数为要保存的Bitmap对象；第三个参数为要赋予的名字
     */
    public static void saveBmp2Gallery(Context context, Bitmap bmp, String picName) {

        // Writes bmp as a JPEG at quality 90 to external storage/DCIM/Camera/picName. It is static
        // and uses only its parameters, never fragment state.
        String fileName = null;
        //系统相册目录
        String galleryPath = Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator;

        // 声明文件对象
        File file = null;
        // 声明输出流
        FileOutputStream outStream = null;

        // Any exception, such as a missing folder, a null bitmap or an I/O error, is printed and
        // ends the method early. The finally block still closes the stream, and the scan and toast
        // are skipped.
        try {
            file = new File(galleryPath, picName);

            fileName = file.toString();
            // 获得输出流
            outStream = new FileOutputStream(fileName);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, outStream);

        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            try {
                if (outStream != null) {
                    outStream.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /*
         * 通知相册更新 notify MediaStore(相册更新)
         */
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The scan broadcast makes the media store index the new file so it appears in gallery
        // apps.
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        // Reached only when the write completed without an exception.
        ToastUtils.show(context,"图片保存成功");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards the result so the dispatcher can grant or drop the pending download.
        PTQRCodeDialogFragPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Called by the dispatcher before re-asking for storage permission. OK calls proceed, which
     * asks the system for permission; cancel drops the save.
     */
    public void onShowPermissionRationale(final PermissionRequest request) {
        new AlertDialog.Builder(context)
                .setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.app_name) + getString(R.string.get_camera_and_storage))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        request.proceed();
                    }
                })
                .setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        request.cancel();
                    }
                })
                .create()
                .show();
    }



    /**
     * Explains that permission is needed and offers the app's own details page in system settings,
     * addressed by a package URI built from this context.
     */
    public void showPermissionSettingDialog() {
        String permissionText = getString(R.string.app_name) + getString(R.string.get_camera_and_storage);
        openPermissionDialog = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.need_perssion))
                .setMessage(permissionText)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                            startActivity(intent);
                        } catch (Exception e) {
                            // A failure to open settings is only logged, and the dialog stays
                            // open.
                            Log.e(TAG, e.getMessage());
                        }
                    }
                }).setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        openPermissionDialog.show();
    }





}
