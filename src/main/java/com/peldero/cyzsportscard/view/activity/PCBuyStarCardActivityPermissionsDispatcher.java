/*
 * Gates the activity's call-phone dialog behind the CALL_PHONE permission. When the permission is
 * missing, the check stores a pending request holding the activity and context in a static field.
 * It then either lets the activity show a rationale or asks the system directly.
 * onRequestPermissionsResult, which the activity must forward to, grants the pending request to
 * open the dialog. Otherwise it reports never-ask-again or a plain denial, and it clears the field
 * in every case.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Context;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class PCBuyStarCardActivityPermissionsDispatcher {
    private static final String[] PERMISSION_SHOWCALLPHONEDIALOG = new String[] {"android.permission.CALL_PHONE"};

    /**
     * Request code that matches the system callback to this check; results with other codes change
     * nothing, not even the pending field.
     */
    private static final int REQUEST_SHOWCALLPHONEDIALOG = 34;

    /**
     * Static, so only one request is pending at a time; each new check replaces it, and a result
     * for code 34 clears it.
     */
    private static GrantableRequest PENDING_SHOWCALLPHONEDIALOG;

    private PCBuyStarCardActivityPermissionsDispatcher() {
    }

    static void showCallPhoneDialogWithPermissionCheck(PCBuyStarCardActivity target, Context context) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCALLPHONEDIALOG)) {
            target.showCallPhoneDialog(context);
        } else {
            // Stored before the rationale is shown, so that a request made through proceed can
            // later be completed by grant() in the result handler.
            PENDING_SHOWCALLPHONEDIALOG = new PCBuyStarCardActivityShowCallPhoneDialogPermissionRequest(target, context);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCALLPHONEDIALOG)) {
                target.showCallPhonePermissionRatinal(PENDING_SHOWCALLPHONEDIALOG);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_SHOWCALLPHONEDIALOG, REQUEST_SHOWCALLPHONEDIALOG);
            }
        }
    }

    static void onRequestPermissionsResult(PCBuyStarCardActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
        case REQUEST_SHOWCALLPHONEDIALOG:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                // Guards against a result arriving when no check has stored a pending request.
                if (PENDING_SHOWCALLPHONEDIALOG != null) {
                    PENDING_SHOWCALLPHONEDIALOG.grant();
                }
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCALLPHONEDIALOG)) {
                    target.callPhonePermissionNeverAskAgain();
                } else {
                    target.callPhonePermissionDenide();
                }
            }
            PENDING_SHOWCALLPHONEDIALOG = null;
            break;
        default:
            break;
        }
    }

    private static final class PCBuyStarCardActivityShowCallPhoneDialogPermissionRequest implements GrantableRequest {
        /**
         * Held strongly, unlike the activity, and handed to showCallPhoneDialog when access is
         * granted.
         */
        private final Context context;

        private final WeakReference<PCBuyStarCardActivity> weakTarget;

        private PCBuyStarCardActivityShowCallPhoneDialogPermissionRequest(PCBuyStarCardActivity target, Context context) {
            this.weakTarget = new WeakReference<PCBuyStarCardActivity>(target);
            this.context = context;
        }

        @Override
        public void proceed() {
            PCBuyStarCardActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWCALLPHONEDIALOG, REQUEST_SHOWCALLPHONEDIALOG);
        }

        @Override
        public void cancel() {
            // Dismissing the rationale is reported as an ordinary denial, the same callback as a
            // refusal that still allows asking again.
            PCBuyStarCardActivity target = weakTarget.get();
            if (target == null) return;
            target.callPhonePermissionDenide();
        }

        @Override
        public void grant() {
            // The dialog opens only while the activity still exists; otherwise the grant is
            // dropped.
            PCBuyStarCardActivity target = weakTarget.get();
            if (target == null) return;
            target.showCallPhoneDialog(context);
        }
    }
}
