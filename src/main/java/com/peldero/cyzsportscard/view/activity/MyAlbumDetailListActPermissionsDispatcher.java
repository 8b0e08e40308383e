/*
 * Gates the picture-source dialog of MyAlbumDetailListAct behind storage and camera permissions.
 * The show call either opens the dialog at once or asks for both permissions. The host must
 * forward its permission results to onRequestPermissionsResult, which opens the dialog only on a
 * matching request code with all results granted.
 */
package com.peldero.cyzsportscard.view.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * 选图方式对话框的权限请求分发
 */
final class MyAlbumDetailListActPermissionsDispatcher {
    /**
     * Ties a permission request to its result. Any other code reaching onRequestPermissionsResult
     * is ignored.
     */
    private static final int REQUEST_SHOWCHOICEPICWAYDIALOG = 17;
    /**
     * 显示选图方式对话框所需的存储与相机权限
     */
    private static final String[] PERMISSION_SHOWCHOICEPICWAYDIALOG = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private MyAlbumDetailListActPermissionsDispatcher() {
    }

    /**
     * 已有权限时直接显示选图方式对话框，否则先请求权限
     */
    static void showChoicePicWayDialogWithPermissionCheck(MyAlbumDetailListAct target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
            target.showChoicePicWayDialog();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
        }
    }

    /**
     * 权限请求结果处理，全部授予后显示选图方式对话框
     */
    static void onRequestPermissionsResult(MyAlbumDetailListAct target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWCHOICEPICWAYDIALOG:
                // On a denial nothing happens, and the dialog stays closed.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showChoicePicWayDialog();
                }
                break;
            default:
                break;
        }
    }
}
