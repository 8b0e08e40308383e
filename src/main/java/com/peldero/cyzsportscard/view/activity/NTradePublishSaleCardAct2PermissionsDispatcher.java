/*
 * Gates the activity's picture-source dialog behind the storage read, storage write and camera
 * permissions, using the PermissionsDispatcher helpers. showChoicePicWayDialogWithPermissionCheck
 * opens the dialog at once when all three permissions are granted. Otherwise it either gives the
 * activity a request object so it can show a rationale first, or asks the system straight away.
 * The activity must forward its permission result to onRequestPermissionsResult. That method opens
 * the dialog on a grant, or shows the settings dialog when the system will no longer prompt.
 */
package com.peldero.cyzsportscard.view.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class NTradePublishSaleCardAct2PermissionsDispatcher {
    /**
     * These three are checked and requested together, so the dialog opens only when every one of
     * them is granted.
     */
    private static final String[] PERMISSION_SHOWCHOICEPICWAYDIALOG = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    /**
     * Request code that links the system callback back to this check; onRequestPermissionsResult
     * ignores results with any other code.
     */
    private static final int REQUEST_SHOWCHOICEPICWAYDIALOG = 33;

    private NTradePublishSaleCardAct2PermissionsDispatcher() {
    }

    static void showChoicePicWayDialogWithPermissionCheck(NTradePublishSaleCardAct2 target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
            target.showChoicePicWayDialog();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
                // From here, asking again happens only if the activity calls proceed() on this
                // request object.
                target.onShowPermissionRationale(new NTradePublishSaleCardAct2ShowChoicePicWayDialogPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
            }
        }
    }

    static void onRequestPermissionsResult(NTradePublishSaleCardAct2 target, int requestCode, int[] grantResults) {
        switch (requestCode) {
        case REQUEST_SHOWCHOICEPICWAYDIALOG:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.showChoicePicWayDialog();
            } else {
                // Denied with no rationale due means, under the Android permission API, that the
                // user chose not to be asked again, so only the settings screen can grant it now.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
                    target.showPermissionSettingDialog();
                }
            }
            break;
        default:
            break;
        }
    }

    private static final class NTradePublishSaleCardAct2ShowChoicePicWayDialogPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale does not keep a finished activity alive; proceed does
         * nothing once the activity is collected.
         */
        private final WeakReference<NTradePublishSaleCardAct2> weakTarget;

        private NTradePublishSaleCardAct2ShowChoicePicWayDialogPermissionRequest(NTradePublishSaleCardAct2 target) {
            this.weakTarget = new WeakReference<NTradePublishSaleCardAct2>(target);
        }

        @Override
        public void proceed() {
            NTradePublishSaleCardAct2 target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
        }

        @Override
        public void cancel() {
        }
    }
}
