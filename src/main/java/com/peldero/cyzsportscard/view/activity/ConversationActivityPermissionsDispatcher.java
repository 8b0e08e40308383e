/*
 * Gates a phone call from ConversationActivity behind the CALL_PHONE runtime permission.
 * callPhoneWithPermissionCheck calls the activity at once if the permission is held. Otherwise it
 * stores a pending request in a static field and either shows the activity's rationale or asks the
 * system. The activity must pass its permission results to onRequestPermissionsResult, which runs
 * the pending call or reports a denial, and then clears the pending request.
 */
package com.peldero.cyzsportscard.view.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ConversationActivityPermissionsDispatcher {

    /**
     * proceed() reuses this code, so a request sent after the rationale also lands in the same
     * result case.
     */
    private static final int REQUEST_CALLPHONE = 10;
    private static final String[] PERMISSION_CALLPHONE = new String[]{"android.permission.CALL_PHONE"};

    /**
     * Holds one request at a time, so a second check before a result replaces the first and its
     * phone number.
     */
    private static GrantableRequest PENDING_CALLPHONE;

    private ConversationActivityPermissionsDispatcher() {
    }

    static void callPhoneWithPermissionCheck(ConversationActivity target, String phoneNum) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALLPHONE)) {
            target.callPhone(phoneNum);
        } else {
            // Stored before either branch, so the rationale's proceed/cancel or the later result
            // can reach the number.
            PENDING_CALLPHONE = new ConversationActivityCallPhonePermissionRequest(target, phoneNum);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALLPHONE)) {
                target.showCallPhonePermissionRatinal(PENDING_CALLPHONE);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
            }
        }
    }

    static void onRequestPermissionsResult(ConversationActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALLPHONE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_CALLPHONE != null) {
                        PENDING_CALLPHONE.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALLPHONE)) {
                    target.callPhonePermissionNeverAskAgain();
                } else {
                    target.callPhonePermissionDenide();
                }
                // Cleared on every outcome for this code, so a later result cannot replay an old
                // call.
                PENDING_CALLPHONE = null;
                break;
            default:
                break;
        }
    }

    private static final class ConversationActivityCallPhonePermissionRequest implements GrantableRequest {
        /**
         * A weak reference keeps the static pending request from holding the activity; each
         * callback returns quietly once it is gone.
         */
        private final WeakReference<ConversationActivity> weakTarget;
        private final String phoneNum;

        private ConversationActivityCallPhonePermissionRequest(ConversationActivity target, String phoneNum) {
            this.weakTarget = new WeakReference<ConversationActivity>(target);
            this.phoneNum = phoneNum;
        }

        @Override
        public void proceed() {
            ConversationActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
        }

        @Override
        public void cancel() {
            ConversationActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.callPhonePermissionDenide();
        }

        @Override
        public void grant() {
            ConversationActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.callPhone(phoneNum);
        }
    }
}
