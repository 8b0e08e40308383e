/*
 * Gates the activity's picture-source dialog behind storage and camera permissions.
 * showChoicePicWayDialogWithPermissionCheck opens the dialog at once if every permission is held,
 * hands the activity a rationale request if the system asks for one, or requests the permissions
 * directly. The activity must forward its permission result to onRequestPermissionsResult. That
 * method matches the shared request code and then either opens the dialog or shows the settings
 * dialog.
 */
package com.peldero.cyzsportscard.view.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class NCCPublishPicTextVoteActPermissionsDispatcher {
    /**
     * Request code shared by the direct request and by the rationale's proceed(), so the result
     * callback recognises both.
     */
    private static final int REQUEST_SHOWCHOICEPICWAYDIALOG = 24;

    private static final String[] PERMISSION_SHOWCHOICEPICWAYDIALOG = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};




    private NCCPublishPicTextVoteActPermissionsDispatcher() {
    }

    static void showChoicePicWayDialogWithPermissionCheck(NCCPublishPicTextVoteAct target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
            target.showChoicePicWayDialog();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
            // The activity decides whether to call proceed or cancel on the request it receives.
            target.onShowPermissionRationale(new NCCPublishPicTextVoteActShowChoicePicWayDialogPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
        }
    }

    static void onRequestPermissionsResult(NCCPublishPicTextVoteAct target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWCHOICEPICWAYDIALOG:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showChoicePicWayDialog();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
                    target.showPermissionSettingDialog();
                }
                break;
        }
    }

    private static final class NCCPublishPicTextVoteActShowChoicePicWayDialogPermissionRequest implements PermissionRequest {


        /**
         * Held weakly so a pending rationale does not keep the activity alive; proceed does
         * nothing once it has been collected.
         */
        private final WeakReference<NCCPublishPicTextVoteAct> weakTarget;


        private NCCPublishPicTextVoteActShowChoicePicWayDialogPermissionRequest(NCCPublishPicTextVoteAct target) {
            this.weakTarget = new WeakReference(target);
        }


        public void proceed() {
            NCCPublishPicTextVoteAct target = (NCCPublishPicTextVoteAct) this.weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
        }


        /**
         * Declining the rationale does nothing, so the dialog stays closed.
         */
        public void cancel() {
        }
    }
}
