/*
 * Guards TransComplaintActivity.showChoicePicWayDialog behind the storage and camera permissions.
 * If both are already held, the dialog opens at once. If the system asks for a rationale, the
 * activity's rationale dialog is shown instead. Otherwise the permissions are requested with code
 * 42, and the activity hands the answer back through onRequestPermissionsResult.
 */
package com.peldero.cyzsportscard.view.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class TransComplaintActivityPermissionsDispatcher {
    /**
     * Matched in onRequestPermissionsResult to tell this request apart from others the activity
     * receives.
     */
    private static final int REQUEST_SHOWCHOICEPICWAYDIALOG = 42 ;

    private static final String[] PERMISSION_SHOWCHOICEPICWAYDIALOG = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA};

    private TransComplaintActivityPermissionsDispatcher() {}

    static void showChoicePicWayDialogWithPermissionCheck(@NonNull TransComplaintActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
            target.showChoicePicWayDialog();
        } else
        if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
            target.onShowPermissionRationale(new TransComplaintActivityShowChoicePicWayDialogPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
        }
    }

    static void onRequestPermissionsResult(@NonNull TransComplaintActivity target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWCHOICEPICWAYDIALOG:
                // When every permission is granted, the picker opens. When one is denied and no
                // rationale is offered any more, the settings dialog is shown. Otherwise nothing
                // happens.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showChoicePicWayDialog();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)){
                    target.showPermissionSettingDialog();
                }
                break;
            default:
                break;
        }
    }

    private static final class TransComplaintActivityShowChoicePicWayDialogPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a rationale dialog left open does not keep a finished activity alive;
         * proceed does nothing once the activity has been collected.
         */
        private final WeakReference<TransComplaintActivity> weakTarget;

        private TransComplaintActivityShowChoicePicWayDialogPermissionRequest(TransComplaintActivity target) {
            this.weakTarget = new WeakReference<TransComplaintActivity>(target);
        }

        @Override
        public void proceed() {
            TransComplaintActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
        }

        @Override
        public void cancel() {
        }
    }
}
