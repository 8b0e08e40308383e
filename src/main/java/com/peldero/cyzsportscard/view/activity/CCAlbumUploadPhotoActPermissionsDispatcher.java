/*
 * Gates the picture-source dialog of CCAlbumUploadPhotoAct behind the storage-write and camera
 * permissions. The check method opens the dialog at once when both permissions are held. Otherwise
 * it stores a pending request in a static field and either lets the activity show a rationale or
 * asks the system under request code 5. The activity must pass its permission results to
 * onRequestPermissionsResult, which grants the pending request when the results pass, offers the
 * settings dialog on a denial with no rationale, and clears the pending request either way.
 */
package com.peldero.cyzsportscard.view.activity;

import android.view.View;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class CCAlbumUploadPhotoActPermissionsDispatcher {

    /**
     * Only results carrying this code are handled; onRequestPermissionsResult ignores any other
     * code.
     */
    private static final int REQUEST_SHOWCHOICEPICWAYDIALOG = 5;

    private static final String[] PERMISSION_SHOWCHOICEPICWAYDIALOG = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    /**
     * A single shared slot for the one outstanding request, so a second check before a result
     * replaces the first request.
     */
    private static GrantableRequest PENDING_SHOWCHOICEPICWAYDIALOG;

    private CCAlbumUploadPhotoActPermissionsDispatcher() {
    }

    static void showChoicePicWayDialogWithPermissionCheck(CCAlbumUploadPhotoAct target, View parentView) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
            target.showChoicePicWayDialog(parentView);
        } else {
            // Stored before branching so that the rationale UI can call proceed on this same
            // object and the result handler can later grant it.
            PENDING_SHOWCHOICEPICWAYDIALOG = new CCAlbumUploadPhotoActShowChoicePicWayDialogPermissionRequest(target, parentView);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
                // The system request is only made if the activity's rationale UI calls proceed on
                // the pending request.
                target.onShowPermissionRationale(PENDING_SHOWCHOICEPICWAYDIALOG);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
            }
        }
    }

    static void onRequestPermissionsResult(CCAlbumUploadPhotoAct target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWCHOICEPICWAYDIALOG:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_SHOWCHOICEPICWAYDIALOG != null) {
                        PENDING_SHOWCHOICEPICWAYDIALOG.grant();
                    }
                } else {
                    // A denial for which no rationale can be shown leaves the settings screen as
                    // the only way to grant, so the activity is asked to show its settings dialog.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
                        target.showPermissionSettingDialog();
                    }
                }
                // Cleared whether the request was granted or denied, so an old request is never
                // granted by a later result.
                PENDING_SHOWCHOICEPICWAYDIALOG = null;
                break;
            default:
                break;
        }
    }

    private static final class CCAlbumUploadPhotoActShowChoicePicWayDialogPermissionRequest implements GrantableRequest {

        /**
         * Weak references keep the static pending field from holding the activity and view alive;
         * proceed and grant return quietly once the activity is gone.
         */
        private final WeakReference<CCAlbumUploadPhotoAct> weakTarget;

        private final WeakReference<View> parentView;

        private CCAlbumUploadPhotoActShowChoicePicWayDialogPermissionRequest(CCAlbumUploadPhotoAct target, View parentView) {
            this.weakTarget = new WeakReference<>(target);
            this.parentView = new WeakReference<View>(parentView);
        }

        @Override
        public void proceed() {
            CCAlbumUploadPhotoAct target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            CCAlbumUploadPhotoAct target = weakTarget.get();
            if (target == null) return;
            // The view may already have been collected, in which case null is passed on.
            target.showChoicePicWayDialog(parentView.get());
        }
    }
}
