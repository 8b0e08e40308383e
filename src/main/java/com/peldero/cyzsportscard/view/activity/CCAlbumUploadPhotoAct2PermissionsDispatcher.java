/*
 * Gates CCAlbumUploadPhotoAct2.showChoicePicWayDialog behind the storage-write and camera runtime
 * permissions. showChoicePicWayDialogWithPermissionCheck opens the dialog directly when both
 * permissions are held. Otherwise it stores a pending request, then either lets the activity show
 * its rationale or asks the system straight away. The activity must forward its permission results
 * to onRequestPermissionsResult. That method runs the pending request when permission is granted,
 * or asks the activity for its settings dialog when the user can no longer be prompted.
 */
package com.peldero.cyzsportscard.view.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class CCAlbumUploadPhotoAct2PermissionsDispatcher {
    private static final String[] PERMISSION_SHOWCHOICEPICWAYDIALOG = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    /**
     * The request code passed to the system and matched in onRequestPermissionsResult. Results
     * carrying any other code are ignored.
     */
    private static final int REQUEST_SHOWCHOICEPICWAYDIALOG = 6;

    /**
     * A single static slot. A second check before the result arrives replaces the first pending
     * request, and each result for this code clears it.
     */
    private static GrantableRequest PENDING_SHOWCHOICEPICWAYDIALOG;

    private CCAlbumUploadPhotoAct2PermissionsDispatcher() {
    }

    static void showChoicePicWayDialogWithPermissionCheck(@NonNull CCAlbumUploadPhotoAct2 target, View parentView) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
            target.showChoicePicWayDialog(parentView);
        } else {
            PENDING_SHOWCHOICEPICWAYDIALOG = new CCAlbumUploadPhotoAct2ShowChoicePicWayDialogPermissionRequest(target, parentView);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
                target.onShowPermissionRationale(PENDING_SHOWCHOICEPICWAYDIALOG);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
            }
        }
    }

    static void onRequestPermissionsResult(@NonNull CCAlbumUploadPhotoAct2 target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWCHOICEPICWAYDIALOG:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_SHOWCHOICEPICWAYDIALOG != null) {
                        PENDING_SHOWCHOICEPICWAYDIALOG.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
                    target.showPermissionSettingDialog();
                }
                PENDING_SHOWCHOICEPICWAYDIALOG = null;
                break;
            default:
                break;
        }
    }

    private static final class CCAlbumUploadPhotoAct2ShowChoicePicWayDialogPermissionRequest implements GrantableRequest {
        /**
         * Weak references keep the pending request from holding the activity and view alive. If
         * the activity has been collected, proceed and grant return early; if only the view has
         * been collected, grant passes null to the dialog.
         */
        private final WeakReference<CCAlbumUploadPhotoAct2> weakTarget;
        private final WeakReference<View> parentView;

        private CCAlbumUploadPhotoAct2ShowChoicePicWayDialogPermissionRequest(CCAlbumUploadPhotoAct2 target, View parentView) {
            this.weakTarget = new WeakReference<>(target);
            this.parentView = new WeakReference<View>(parentView);
        }

        @Override
        public void proceed() {
            CCAlbumUploadPhotoAct2 target = weakTarget.get();
            if (target == null) return;
            // Runs when the user accepts the rationale, and sends the same permission request as
            // the direct path.
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            CCAlbumUploadPhotoAct2 target = weakTarget.get();
            if (target == null) return;
            target.showChoicePicWayDialog(parentView.get());
        }
    }
}
