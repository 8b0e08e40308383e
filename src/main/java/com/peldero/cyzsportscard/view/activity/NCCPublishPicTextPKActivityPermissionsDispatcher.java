/*
 * Opens NCCPublishPicTextPKActivity's dialog for choosing a picture source only after storage and
 * camera permissions are granted, in the same way as the album dispatcher but without keeping a
 * pending call. showChoicePicWayDialogWithPermissionCheck opens the dialog directly, shows a
 * rationale, or raises the system prompt. The activity forwards its result to
 * onRequestPermissionsResult, which opens the dialog itself on a full grant.
 */
package com.peldero.cyzsportscard.view.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class NCCPublishPicTextPKActivityPermissionsDispatcher {
    private static final String[] PERMISSION_SHOWCHOICEPICWAYDIALOG = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    /**
     * Matched in onRequestPermissionsResult; results with any other code are ignored.
     */
    private static final int REQUEST_SHOWCHOICEPICWAYDIALOG = 23;

    private NCCPublishPicTextPKActivityPermissionsDispatcher() {
    }

    static void showChoicePicWayDialogWithPermissionCheck(NCCPublishPicTextPKActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
            target.showChoicePicWayDialog();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
            // A new request is built on each call and not stored, because the grant path calls the
            // activity directly.
            target.onShowPermissionRationale(new NCCPublishPicTextPKActivityShowChoicePicWayDialogPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
        }
    }

    static void onRequestPermissionsResult(NCCPublishPicTextPKActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWCHOICEPICWAYDIALOG:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // No arguments need to be restored, so nothing has to be remembered between
                    // the prompt and the result.
                    target.showChoicePicWayDialog();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
                    // On denial with no rationale left to show, the activity is asked to point the
                    // user to settings.
                    target.showPermissionSettingDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the activity weakly; proceed raises the prompt again, and cancel does nothing.
     */
    private static final class NCCPublishPicTextPKActivityShowChoicePicWayDialogPermissionRequest implements PermissionRequest {
        private final WeakReference<NCCPublishPicTextPKActivity> weakTarget;

        private NCCPublishPicTextPKActivityShowChoicePicWayDialogPermissionRequest(NCCPublishPicTextPKActivity target) {
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            NCCPublishPicTextPKActivity target = (NCCPublishPicTextPKActivity) this.weakTarget.get();
            if (target != null) {
                // 23 equals REQUEST_SHOWCHOICEPICWAYDIALOG, so the result reaches the matching
                // case above.
                ActivityCompat.requestPermissions(target, NCCPublishPicTextPKActivityPermissionsDispatcher.PERMISSION_SHOWCHOICEPICWAYDIALOG, 23);
            }

        }

        public void cancel() {
        }
    }
}
