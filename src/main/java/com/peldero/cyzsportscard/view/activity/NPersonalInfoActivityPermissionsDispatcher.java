/*
 * Runs the photo-source dialog on the activity only once storage-write, storage-read and camera
 * access are all held, asking the user for them when they are not. The check-and-request method
 * and the result handler share one request code and one permission array, so the activity must
 * forward its permission results to onRequestPermissionsResult for the grant to reach the dialog.
 * When a rationale is due, the activity receives a PermissionRequest that can restart the system
 * request later.
 */
package com.peldero.cyzsportscard.view.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class NPersonalInfoActivityPermissionsDispatcher {
    /**
     * Links the request sent here to the result handled below; any other code is ignored there.
     */
    private static final int REQUEST_SHOWCHOICEPICWAYDIALOG = 27;

    private static final String[] PERMISSION_SHOWCHOICEPICWAYDIALOG = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private NPersonalInfoActivityPermissionsDispatcher() {
    }

    /**
     * Three outcomes: show the dialog at once if every permission is held, hand the activity a
     * rationale request if Android says one should be shown, or else ask the system directly.
     */
    static void showChoicePicWayDialogWithPermissionCheck(NPersonalInfoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
            target.showChoicePicWayDialog();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
            target.onShowPermissionRationale(new NPersonalInfoActivityShowChoicePicWayDialogPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
        }
    }

    static void onRequestPermissionsResult(NPersonalInfoActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWCHOICEPICWAYDIALOG:
                // All grant results must be granted; a single denial takes the else branch.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showChoicePicWayDialog();
                } else {
                    // After a denial, no rationale being due means the system will not prompt
                    // again, so the user is sent toward a settings dialog instead.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
                        target.showPermissionSettingDialog();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class NPersonalInfoActivityShowChoicePicWayDialogPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale request does not keep the activity alive; proceed
         * does nothing once it has been collected.
         */
        private final WeakReference<NPersonalInfoActivity> weakTarget;

        private NPersonalInfoActivityShowChoicePicWayDialogPermissionRequest(NPersonalInfoActivity target) {
            this.weakTarget = new WeakReference<NPersonalInfoActivity>(target);
        }

        @Override
        public void proceed() {
            NPersonalInfoActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
        }

        /**
         * Declining the rationale takes no further action.
         */
        @Override
        public void cancel() {
        }
    }
}
