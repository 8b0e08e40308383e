/*
 * Shows the picture-source popup only once CAMERA and WRITE_EXTERNAL_STORAGE are both granted.
 * When they are already held, the popup opens at once. Otherwise a pending request is stored, and
 * either the activity's rationale dialog is shown or the system is asked with request code 20. The
 * activity forwards the system's answer to onRequestPermissionsResult. That method grants the
 * pending request, or on a permanent denial shows the settings dialog, and always clears the
 * pending slot.
 */
package com.peldero.cyzsportscard.view.activity;

import android.view.View;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class NAlbumModifyActivityPermissionsDispatcher {
    private static final int REQUEST_SHOWCHOICEPICWAYDIALOG = 20;

    private static final String[] PERMISSION_SHOWCHOICEPICWAYDIALOG = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    /**
     * A single static slot: a second request before the answer arrives replaces the first.
     */
    private static GrantableRequest PENDING_SHOWCHOICEPICWAYDIALOG;

    private NAlbumModifyActivityPermissionsDispatcher() {
    }

    static void showChoicePicWayDialogWithPermissionCheck( NAlbumModifyActivity target, View parentView) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
            target.showChoicePicWayDialog(parentView);
        } else {
            // Stored before either branch, so both the rationale path and the system result can
            // reach it.
            PENDING_SHOWCHOICEPICWAYDIALOG = new NAlbumModifyActivityShowChoicePicWayDialogPermissionRequest(target, parentView);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
                target.onShowPermissionRationale(PENDING_SHOWCHOICEPICWAYDIALOG);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
            }
        }
    }

    static void onRequestPermissionsResult(NAlbumModifyActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWCHOICEPICWAYDIALOG:
                // All grant results must be granted; for example, camera granted but storage
                // denied takes the denied branch.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_SHOWCHOICEPICWAYDIALOG != null) {
                        PENDING_SHOWCHOICEPICWAYDIALOG.grant();
                    }
                } else {
                    // When the system no longer offers a rationale, the denial is treated as final
                    // and the settings dialog is shown; otherwise nothing is shown.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
                        target.showPermissionSettingDialog();
                    }
                }
                // Cleared after every answer, whether granted or denied.
                PENDING_SHOWCHOICEPICWAYDIALOG = null;
                break;
            default:
                break;
        }
    }

    /**
     * Weak references keep a pending request from holding a destroyed activity or view; once
     * either is collected, proceed and grant do nothing.
     */
    private static final class NAlbumModifyActivityShowChoicePicWayDialogPermissionRequest implements GrantableRequest {
        private final WeakReference<NAlbumModifyActivity> weakTarget;
        private final WeakReference<View> parentView;

        private NAlbumModifyActivityShowChoicePicWayDialogPermissionRequest( NAlbumModifyActivity target, View parentView) {
            this.weakTarget = new WeakReference<>(target);
            this.parentView = new WeakReference<View>(parentView);
        }

        @Override
        public void proceed() {
            NAlbumModifyActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            NAlbumModifyActivity target = weakTarget.get();
            if (target == null) return;
            target.showChoicePicWayDialog(this.parentView.get());
        }
    }
}
