/*
 * Lets N3PublishCollectionAct show its photo-choice dialog only when storage, camera and audio
 * recording are all granted. Without them, it either hands the activity a request object to show a
 * rationale or asks directly with code 18. The activity must forward the result to
 * onRequestPermissionsResult. Nothing is stored between the request and the result, and a grant
 * shows the dialog directly.
 */
package com.peldero.cyzsportscard;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class N3PublishCollectionActPermissionsDispatcher {
    private static final int REQUEST_SHOWCHOICEPICWAYDIALOG = 18;

    private static final String[] PERMISSION_SHOWCHOICEPICWAYDIALOG =
            new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA","android.permission.RECORD_AUDIO"};

    private N3PublishCollectionActPermissionsDispatcher() {
    }

    static void showChoicePicWayDialogWithPermissionCheck(N3PublishCollectionAct target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
            target.showChoicePicWayDialog();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
                target.onShowPermissionRationale(new N3PublishCollectionActShowChoicePicWayDialogPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
            }
        }
    }

    static void onRequestPermissionsResult(N3PublishCollectionAct target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWCHOICEPICWAYDIALOG:
                // Every result must be granted; a partial grant, such as camera only, counts as a
                // denial.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showChoicePicWayDialog();
                } else {
                    // A denial where no rationale may be shown sends the user to the settings
                    // dialog; a denial where a rationale is still allowed does nothing.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
                        target.showPermissionSettingDialog();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * proceed asks again with the same code, so the answer reaches onRequestPermissionsResult.
     */
    private static final class N3PublishCollectionActShowChoicePicWayDialogPermissionRequest implements PermissionRequest {
        private final WeakReference<N3PublishCollectionAct> weakTarget;

        private N3PublishCollectionActShowChoicePicWayDialogPermissionRequest(N3PublishCollectionAct target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            N3PublishCollectionAct target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
        }

        @Override
        public void cancel() {

        }
    }
}
