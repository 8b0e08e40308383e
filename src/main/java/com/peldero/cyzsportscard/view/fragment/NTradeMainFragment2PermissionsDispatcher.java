/*
 * Runs NTradeMainFragment2.goScanCardPic only when storage, camera and audio permissions are all
 * granted. If any are missing, it either hands the fragment a request object so it can show a
 * rationale first, or asks for the permissions directly under request code 31. The fragment routes
 * its permission results to onRequestPermissionsResult, which runs the action only when every
 * permission was granted.
 */
package com.peldero.cyzsportscard.view.fragment;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("ConstantConditions")
final class NTradeMainFragment2PermissionsDispatcher {
    private static final int REQUEST_GOSCANCARDPIC = 31;

    private static final String[] PERMISSION_GOSCANCARDPIC = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

    private NTradeMainFragment2PermissionsDispatcher() {
    }

    static void goScanCardPicWithPermissionCheck(NTradeMainFragment2 target) {
        FragmentActivity activity = target.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_GOSCANCARDPIC)) {
            target.goScanCardPic();
            return;
        }

        // When a rationale should be shown, the fragment decides when to continue by calling
        // proceed() or cancel() on the request object.
        if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GOSCANCARDPIC)) {
            target.onShowPermissionRationale(new NTradeMainFragment2GoScanCardPicPermissionRequest(target));
            return;
        }

        target.requestPermissions(PERMISSION_GOSCANCARDPIC, REQUEST_GOSCANCARDPIC);
    }

    static void onRequestPermissionsResult(NTradeMainFragment2 target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            // The fall-through into default only breaks, so other request codes are ignored.
            case REQUEST_GOSCANCARDPIC:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.goScanCardPic();
                }
            default:
                break;
        }
    }

    private static final class NTradeMainFragment2GoScanCardPicPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so that a pending rationale does not keep the fragment alive. proceed() does
         * nothing once the fragment has been collected.
         */
        private final WeakReference<NTradeMainFragment2> weakTarget;

        private NTradeMainFragment2GoScanCardPicPermissionRequest(NTradeMainFragment2 target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            NTradeMainFragment2 target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_GOSCANCARDPIC, REQUEST_GOSCANCARDPIC);
        }

        @Override
        public void cancel() {

        }
    }
}
