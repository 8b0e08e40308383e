/*
 * Gates TransSubmitEvaluateAct's photo-taking action behind the storage-write and camera
 * permissions. tackPhotoWithPermissionCheck does one of three things: it runs tackPhoto at once,
 * asks the activity to explain the need through a request object, or asks the system for the
 * permissions. The activity's own result callback must forward to onRequestPermissionsResult. A
 * grant under this request code then runs tackPhoto, and a denial with no rationale left opens the
 * settings dialog.
 */
package com.peldero.cyzsportscard.view.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class TransSubmitEvaluateActPermissionsDispatcher {
    /**
     * Ties the system's permission result back to this flow; onRequestPermissionsResult ignores
     * every other code.
     */
    private static final int REQUEST_TACKPHOTO = 45;
    private static final String[] PERMISSION_TACKPHOTO = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private TransSubmitEvaluateActPermissionsDispatcher() {
    }

    static void tackPhotoWithPermissionCheck(TransSubmitEvaluateAct target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TACKPHOTO)) {
            target.tackPhoto();
        } else {
            // True when the user denied before without choosing not to be asked again, so the
            // activity explains first and can proceed from its dialog.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TACKPHOTO)) {
                target.onShowPermissionRationale(new TransSubmitEvaluateActTackPhotoPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_TACKPHOTO, REQUEST_TACKPHOTO);
            }
        }
    }

    static void onRequestPermissionsResult(TransSubmitEvaluateAct target, int requestCode,
            int[] grantResults) {
        switch (requestCode) {
            case REQUEST_TACKPHOTO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.tackPhoto();
                } else {
                    // No rationale after a denial means the user chose not to be asked again, so
                    // only the settings screen is left; otherwise the denial ends quietly.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TACKPHOTO)) {
                        target.showPermissionSettingDialog();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class TransSubmitEvaluateActTackPhotoPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale dialog does not keep a destroyed activity alive;
         * proceed then does nothing.
         */
        private final WeakReference<TransSubmitEvaluateAct> weakTarget;

        private TransSubmitEvaluateActTackPhotoPermissionRequest(TransSubmitEvaluateAct target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            TransSubmitEvaluateAct target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSION_TACKPHOTO, REQUEST_TACKPHOTO);
        }

        /**
         * Cancelling the rationale leaves tackPhoto uncalled and requests nothing.
         */
        @Override
        public void cancel() {
        }
    }
}
