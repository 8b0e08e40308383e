/*
 * Puts NPersonalCenterFragment.showCallPhoneDialog behind the CALL_PHONE runtime permission, using
 * PermissionsDispatcher helpers. If the permission is already held, the dialog is shown at once.
 * Otherwise a pending request is stored, and either the fragment's rationale is shown or the
 * system prompt is requested. The fragment must forward its permission results to
 * onRequestPermissionsResult, which runs the pending request on grant, reports the kind of denial
 * otherwise, and then clears the pending request.
 */
package com.peldero.cyzsportscard.view.fragment;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class NPersonalCenterFragmentPermissionsDispatcher {
    /**
     * Request code that ties the system permission result back to this flow. Any other code is
     * ignored.
     */
    private static final int REQUEST_SHOWCALLPHONEDIALOG = 26;

    private static final String[] PERMISSION_SHOWCALLPHONEDIALOG = new String[]{"android.permission.CALL_PHONE"};

    /**
     * Holds at most one pending request, and a new check replaces it. It is static, so it outlives
     * any single call.
     */
    private static GrantableRequest PENDING_SHOWCALLPHONEDIALOG;

    private NPersonalCenterFragmentPermissionsDispatcher() { }

    static void showCallPhoneDialogWithPermissionCheck(@NonNull NPersonalCenterFragment target,
                                                       android.app.Activity perCenterFrgActivity) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_SHOWCALLPHONEDIALOG)) {
            target.showCallPhoneDialog(perCenterFrgActivity);
        } else {
            PENDING_SHOWCALLPHONEDIALOG = new NPersonalCenterFragmentShowCallPhoneDialogPermissionRequest(target, perCenterFrgActivity);
            // When a rationale is due, the fragment receives the pending request and decides
            // through proceed() or cancel() whether to ask.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCALLPHONEDIALOG)) {
                target.showCallPhonePermissionRatinal(PENDING_SHOWCALLPHONEDIALOG);
            } else {
                target.requestPermissions(PERMISSION_SHOWCALLPHONEDIALOG, REQUEST_SHOWCALLPHONEDIALOG);
            }
        }
    }

    static void onRequestPermissionsResult(@NonNull NPersonalCenterFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWCALLPHONEDIALOG:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_SHOWCALLPHONEDIALOG != null) {
                        PENDING_SHOWCALLPHONEDIALOG.grant();
                    }
                } else {
                    // After a denial, no rationale being due means the user chose "never ask
                    // again". Otherwise it is a plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCALLPHONEDIALOG)) {
                        target.callPhonePermissionNeverAskAgain();
                    } else {
                        target.callPhonePermissionDenide();
                    }
                }
                // Cleared after both grant and denial, so a stale request cannot run later.
                PENDING_SHOWCALLPHONEDIALOG = null;
                break;
            default:
                break;
        }
    }

    private static final class NPersonalCenterFragmentShowCallPhoneDialogPermissionRequest implements GrantableRequest {
        /**
         * The fragment is held weakly so the static pending request does not keep it alive. Each
         * method does nothing once it has been collected.
         */
        private final WeakReference<NPersonalCenterFragment> weakTarget;

        /**
         * The activity passed to showCallPhoneDialog is held strongly until the request is
         * cleared.
         */
        private final android.app.Activity context;

        private NPersonalCenterFragmentShowCallPhoneDialogPermissionRequest(@NonNull NPersonalCenterFragment target, android.app.Activity perCenterFrgActivity) {
            this.weakTarget = new WeakReference<>(target);
            this.context = perCenterFrgActivity;
        }

        @Override
        public void proceed() {
            // Called from the rationale when the user agrees, and asks the system for the
            // permission.
            NPersonalCenterFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_SHOWCALLPHONEDIALOG, REQUEST_SHOWCALLPHONEDIALOG);
        }

        @Override
        public void cancel() {
            NPersonalCenterFragment target = weakTarget.get();
            if (target == null) return;
            target.callPhonePermissionDenide();
        }

        @Override
        public void grant() {
            NPersonalCenterFragment target = weakTarget.get();
            if (target == null) return;
            target.showCallPhoneDialog(context);
        }
    }
}
