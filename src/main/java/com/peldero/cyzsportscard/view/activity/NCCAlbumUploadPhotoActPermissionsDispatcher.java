/*
 * Opens NCCAlbumUploadPhotoAct's dialog for choosing a picture source only after storage and
 * camera permissions are granted. The activity calls showChoicePicWayDialogWithPermissionCheck. If
 * all three permissions are held, the dialog opens at once. Otherwise the call and its view are
 * parked in a static pending request, and either a rationale is shown or the system prompt is
 * raised. The activity must forward its permission result to onRequestPermissionsResult, which
 * replays the parked call on a full grant and then clears it. Only one pending request is kept, so
 * a later check replaces an earlier one.
 */
package com.peldero.cyzsportscard.view.activity;

import android.view.View;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class NCCAlbumUploadPhotoActPermissionsDispatcher {
    /**
     * Ties the system prompt to this dispatcher; onRequestPermissionsResult ignores any other
     * request code.
     */
    private static final int REQUEST_SHOWCHOICEPICWAYDIALOG = 22;

    /**
     * hasSelfPermissions and verifyPermissions check the whole set, so the dialog opens only when
     * all three are granted.
     */
    private static final String[] PERMISSION_SHOWCHOICEPICWAYDIALOG = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    /**
     * Holds the deferred call between the prompt and its result; it is set on a failed check and
     * cleared after each result with this request code.
     */
    private static GrantableRequest PENDING_SHOWCHOICEPICWAYDIALOG;

    private NCCAlbumUploadPhotoActPermissionsDispatcher() {
    }

    static void showChoicePicWayDialogWithPermissionCheck(NCCAlbumUploadPhotoAct target, View parentView) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
            target.showChoicePicWayDialog(parentView);
        } else {
            // Stored before the rationale or prompt so that a later grant can replay the call with
            // the same parentView.
            PENDING_SHOWCHOICEPICWAYDIALOG = new NCCAlbumUploadPhotoActShowChoicePicWayDialogPermissionRequest(target, parentView);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
                // The activity decides what to do with the request: proceed raises the prompt, and
                // cancel does nothing.
                target.onShowPermissionRationale(PENDING_SHOWCHOICEPICWAYDIALOG);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
            }
        }
    }

    static void onRequestPermissionsResult(NCCAlbumUploadPhotoAct target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWCHOICEPICWAYDIALOG:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_SHOWCHOICEPICWAYDIALOG != null) {
                        PENDING_SHOWCHOICEPICWAYDIALOG.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
                    target.showPermissionSettingDialog();
                }
                // Cleared whether the permissions were granted or denied, so an old request cannot
                // fire on a later result.
                PENDING_SHOWCHOICEPICWAYDIALOG = null;
                break;
            default:
                break;
        }
    }

    /**
     * Holds the activity and the view weakly so the static slot does not keep them alive; each
     * action does nothing once the activity is gone.
     */
    private static final class NCCAlbumUploadPhotoActShowChoicePicWayDialogPermissionRequest implements GrantableRequest {
        private final WeakReference<NCCAlbumUploadPhotoAct> weakTarget;
        private final WeakReference<View> parentView;

        private NCCAlbumUploadPhotoActShowChoicePicWayDialogPermissionRequest(NCCAlbumUploadPhotoAct target, View parentView) {
            this.weakTarget = new WeakReference(target);
            this.parentView = new WeakReference<View>(parentView);
        }

        public void proceed() {
            NCCAlbumUploadPhotoAct target = (NCCAlbumUploadPhotoAct) this.weakTarget.get();
            if (target != null) {
                // 22 equals REQUEST_SHOWCHOICEPICWAYDIALOG, so the result comes back to the
                // matching case above.
                ActivityCompat.requestPermissions(target, NCCAlbumUploadPhotoActPermissionsDispatcher.PERMISSION_SHOWCHOICEPICWAYDIALOG, 22);
            }

        }

        public void cancel() {
        }

        public void grant() {
            NCCAlbumUploadPhotoAct target = (NCCAlbumUploadPhotoAct) this.weakTarget.get();
            if (target != null) {
                // parentView.get() can be null if the view has been collected; the value is passed
                // on unchanged.
                target.showChoicePicWayDialog(parentView.get());
            }
        }
    }
}
