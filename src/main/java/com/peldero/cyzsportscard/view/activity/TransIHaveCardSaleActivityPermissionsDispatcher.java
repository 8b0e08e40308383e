/*
 * Runs photo-taking for TransIHaveCardSaleActivity behind a runtime check for storage and camera
 * permissions. The activity calls tackPhotoWithPermissionCheck instead of tackPhoto, and must pass
 * its permission-result callback to onRequestPermissionsResult so a grant can finish the call.
 */
package com.peldero.cyzsportscard.view.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class TransIHaveCardSaleActivityPermissionsDispatcher {

    private static final int REQUEST_TACKPHOTO = 44;

    private static final String[] PERMISSION_TACKPHOTO =
            new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private TransIHaveCardSaleActivityPermissionsDispatcher() {
    }

    /**
     * Calls tackPhoto at once when both permissions are held. Otherwise it asks the activity to
     * show a rationale, or asks the system directly under request code 44.
     */
    static void tackPhotoWithPermissionCheck(TransIHaveCardSaleActivity target) {
        if (!PermissionUtils.hasSelfPermissions(target, PERMISSION_TACKPHOTO)) {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TACKPHOTO)) {
                target.onShowPermissionRationale(new TransIHaveCardSaleActivityTackPhotoPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_TACKPHOTO, REQUEST_TACKPHOTO);
            }
        } else {
            target.tackPhoto();
        }

    }

    /**
     * Codes other than 44 are ignored. A grant calls tackPhoto; a denial where no rationale may be
     * shown leads to the settings dialog.
     */
    static void onRequestPermissionsResult(TransIHaveCardSaleActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_TACKPHOTO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.tackPhoto();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TACKPHOTO)) {
                        target.showPermissionSettingDialog();
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Weakly holds the activity, so a pending rationale does not keep it alive; proceed does
     * nothing once the activity is gone, and cancel does nothing.
     */
    private static final class TransIHaveCardSaleActivityTackPhotoPermissionRequest implements PermissionRequest {
        private final WeakReference<TransIHaveCardSaleActivity> weakTarget;

        private TransIHaveCardSaleActivityTackPhotoPermissionRequest(TransIHaveCardSaleActivity target) {
            this.weakTarget = new WeakReference<TransIHaveCardSaleActivity>(target);
        }

        public void proceed() {
            TransIHaveCardSaleActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_TACKPHOTO, REQUEST_TACKPHOTO);
        }

        public void cancel() {
        }
    }
}
