/*
 * Runs the CALL_PHONE check-and-request flow for AlipayAcountAuthAct. If the permission is held,
 * callPhoneWithPermissionCheck calls callPhone at once; otherwise it stores a pending request in
 * the static PENDING_CALLPHONE and either shows the activity's rationale dialog or asks the system
 * directly. The system's answer reaches onRequestPermissionsResult here through the activity. A
 * grant runs the pending request, a refusal picks the denied or the never-ask-again callback, and
 * the pending slot is cleared in both cases.
 */
package com.peldero.cyzsportscard.view.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class AlipayAcountAuthActPermissionsDispatcher {
    private AlipayAcountAuthActPermissionsDispatcher() {
    }

    /**
     * Static, so only one call waits at a time; a newer check overwrites an older pending request.
     */
    private static GrantableRequest PENDING_CALLPHONE;

    private static final String[] PERMISSION_CALLPHONE = new String[] {"android.permission.CALL_PHONE"};

    /**
     * Sent with each system request and matched on the way back.
     */
    private static final int REQUEST_CALLPHONE = 4;

    static void callPhoneWithPermissionCheck(AlipayAcountAuthAct target, String phoneNum) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALLPHONE)) {
            target.callPhone(phoneNum);
        } else {
            PENDING_CALLPHONE = new AlipayAcountAuthActCallPhonePermissionRequest(target, phoneNum);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALLPHONE)) {
                target.showCallPhonePermissionRatinal(PENDING_CALLPHONE);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
            }
        }
    }

    static void onRequestPermissionsResult(AlipayAcountAuthAct target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALLPHONE:
                // True only when every entry is granted; an empty array, as when the request is
                // interrupted, counts as a refusal.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_CALLPHONE != null) {
                        PENDING_CALLPHONE.grant();
                    }
                } else {
                    // A refusal with no rationale due means the system will no longer prompt, so
                    // the activity offers the settings page instead of a plain message.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALLPHONE)) {
                        target.callPhonePermissionNeverAskAgain();
                    } else {
                        target.callPhonePermissionDenide();
                    }
                }
                PENDING_CALLPHONE = null;
                break;
            default:
                break;
        }
    }

    private static final class AlipayAcountAuthActCallPhonePermissionRequest implements GrantableRequest {
        /**
         * Held weakly so that the static pending field does not keep a finished activity alive;
         * each callback returns quietly once it is gone.
         */
        private final WeakReference<AlipayAcountAuthAct> weakTarget;

        private final String phoneNum;

        private AlipayAcountAuthActCallPhonePermissionRequest(AlipayAcountAuthAct target, String phoneNum) {
            this.weakTarget = new WeakReference<>(target);
            this.phoneNum = phoneNum;
        }

        @Override
        public void proceed() {
            final AlipayAcountAuthAct target = weakTarget.get();
            if (target == null) {
                return;
            }
            // Sends the same request with the same code, so the answer comes back through
            // onRequestPermissionsResult above.
            ActivityCompat.requestPermissions(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
        }

        @Override
        public void cancel() {
            final AlipayAcountAuthAct target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.callPhonePermissionDenide();
        }

        @Override
        public void grant() {
            final AlipayAcountAuthAct target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.callPhone(phoneNum);
        }
    }
}
