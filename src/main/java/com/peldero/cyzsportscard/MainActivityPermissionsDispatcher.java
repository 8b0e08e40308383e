/*
 * Lets MainActivity show its call-phone dialog only once CALL_PHONE is granted. The check either
 * shows the dialog at once, or stores a pending request and then either shows a rationale or
 * requests the permission. MainActivity must pass its permission results to
 * onRequestPermissionsResult, which grants the stored request or reports a denial, and then clears
 * it.
 */
package com.peldero.cyzsportscard;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
    private static final int REQUEST_SHOWCALLPHONEDIALOG = 16;

    private static final String[] PERMISSION_SHOWCALLPHONEDIALOG = {"android.permission.CALL_PHONE"};

    /**
     * Only one request is kept: each check that finds the permission missing replaces it, and any
     * result for code 16 clears it.
     */
    private static GrantableRequest PENDING_SHOWCALLPHONEDIALOG;

    private MainActivityPermissionsDispatcher() {
    }

    static void showCallPhoneDialogWithPermissionCheck(MainActivity target, Activity act) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCALLPHONEDIALOG)) {
            target.showCallPhoneDialog(act);
        } else {
            PENDING_SHOWCALLPHONEDIALOG = new MainActivityShowCallPhoneDialogPermissionRequest(target, act);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCALLPHONEDIALOG)) {
                target.showCallPhonePermissionRatinal(PENDING_SHOWCALLPHONEDIALOG);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_SHOWCALLPHONEDIALOG, REQUEST_SHOWCALLPHONEDIALOG);
            }
        }
    }

    static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWCALLPHONEDIALOG:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_SHOWCALLPHONEDIALOG != null) {
                        PENDING_SHOWCALLPHONEDIALOG.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCALLPHONEDIALOG)) {
                    target.callPhonePermissionNeverAskAgain();
                } else {
                    target.callPhonePermissionDenide();
                }
                PENDING_SHOWCALLPHONEDIALOG = null;
                break;
            default:
                break;
        }
    }

    /**
     * Holds MainActivity weakly, so each callback returns without doing anything once the activity
     * has been collected; when granted, it hands act back to showCallPhoneDialog.
     */
    private static final class MainActivityShowCallPhoneDialogPermissionRequest implements GrantableRequest {
        private final WeakReference<MainActivity> weakTarget;

        private final Activity context;

        private MainActivityShowCallPhoneDialogPermissionRequest(MainActivity target, Activity act) {
            this.weakTarget = new WeakReference<>(target);
            this.context = act;
        }

        @Override
        public void proceed() {
            MainActivity target = weakTarget.get();
            if (target == null) return;
            // Uses the same request code, so the answer reaches onRequestPermissionsResult, where
            // the request that is still stored gets granted.
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWCALLPHONEDIALOG, REQUEST_SHOWCALLPHONEDIALOG);
        }

        @Override
        public void cancel() {
            MainActivity target = weakTarget.get();
            if (target == null) return;
            target.callPhonePermissionDenide();
        }

        @Override
        public void grant() {
            MainActivity target = weakTarget.get();
            if (target == null) return;
            target.showCallPhoneDialog(this.context);
        }
    }
}
