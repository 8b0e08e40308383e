/*
 * Guards showChoicePicWayDialog behind four runtime permissions: storage write and read, camera
 * and audio recording. If all are held, the dialog opens at once. If the system advises a
 * rationale, the activity receives a PermissionRequest so it can explain and later proceed;
 * otherwise the permissions are requested directly. Results come back through
 * onRequestPermissionsResult, which opens the dialog on a full grant or shows the settings dialog
 * when further prompts are blocked.
 */
package com.peldero.cyzsportscard.view.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class NCardCirclePublishActivityPermissionsDispatcher {
    /**
     * Request code that ties the permission request to the result branch below; any other code is
     * ignored there.
     */
    private static final int REQUEST_SHOWCHOICEPICWAYDIALOG = 25;

    private static final String[] PERMISSION_SHOWCHOICEPICWAYDIALOG = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

    private NCardCirclePublishActivityPermissionsDispatcher() {
    }

    static void showChoicePicWayDialogWithPermissionCheck(NCardCirclePublishActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
            target.showChoicePicWayDialog();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
            target.onShowPermissionRationale(new NCardCirclePublishActivityShowChoicePicWayDialogPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
        }
    }

    static void onRequestPermissionsResult(NCardCirclePublishActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWCHOICEPICWAYDIALOG:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showChoicePicWayDialog();
                } else {
                    // A denial with no rationale to show means further prompts are blocked, so
                    // only then is the user pointed to settings. A plain denial does nothing.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
                        target.showPermissionSettingDialog();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class NCardCirclePublishActivityShowChoicePicWayDialogPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale does not keep a destroyed activity alive. proceed
         * does nothing once the reference has been cleared.
         */
        private final WeakReference<NCardCirclePublishActivity> weakTarget;

        private NCardCirclePublishActivityShowChoicePicWayDialogPermissionRequest(NCardCirclePublishActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            NCardCirclePublishActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
        }

        /**
         * Declining the rationale does nothing, so the dialog is not shown and no request is made.
         */
        @Override
        public void cancel() {
        }
    }
}
