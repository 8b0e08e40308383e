/*
 * Runs the CALL_PHONE permission flow for AbountUsActivity while remembering which number to call.
 * If the permission is held, the call starts at once. Otherwise a pending request carrying the
 * number is stored in a static field, and either the activity's rationale dialog or the system
 * prompt is shown. onRequestPermissionsResult grants the pending call on success, picks the
 * never-ask-again or denied callback on failure, and clears the pending request either way.
 */
package com.peldero.cyzsportscard.view.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class AbountUsActivityPermissionsDispatcher {
  private static final String[] PERMISSION_CALLPHONE = new String[] {"android.permission.CALL_PHONE"};

  /**
   * Request code 0 must match in onRequestPermissionsResult; results with other codes are left
   * untouched.
   */
  private static final int REQUEST_CALLPHONE = 0;

  /**
   * Static, so it outlives the permission round trip. Only one call can be pending, and a newer
   * tap replaces the older number.
   */
  private static GrantableRequest PENDING_CALLPHONE;

  private AbountUsActivityPermissionsDispatcher() {
  }

  static void callPhoneWithPermissionCheck(AbountUsActivity target, String phoneNum) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALLPHONE)) {
      target.callPhone(phoneNum);
    } else {
      PENDING_CALLPHONE = new AbountUsActivityCallPhonePermissionRequest(target, phoneNum);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALLPHONE)) {
        target.showCallPhonePermissionRatinal(PENDING_CALLPHONE);
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
      }
    }
  }

  static void onRequestPermissionsResult(AbountUsActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CALLPHONE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          // The null check covers a result that arrives when no request is pending.
          if (PENDING_CALLPHONE != null) {
            PENDING_CALLPHONE.grant();
          }
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALLPHONE)) {
            target.callPhonePermissionNeverAskAgain();
          } else {
            target.callPhonePermissionDenide();
          }
        }
        // Cleared after every result for this code, so a later grant cannot dial an old number.
        PENDING_CALLPHONE = null;
        break;
      default:
        break;
    }
  }

  private static final class AbountUsActivityCallPhonePermissionRequest implements GrantableRequest {
    /**
     * Held weakly so a stored request does not keep the activity alive. Each method does nothing
     * once the activity has been collected.
     */
    private final WeakReference<AbountUsActivity> weakTarget;

    private final String phoneNum;

    private AbountUsActivityCallPhonePermissionRequest(AbountUsActivity target, String phoneNum) {
      this.weakTarget = new WeakReference<>(target);
      this.phoneNum = phoneNum;
    }

    @Override
    public void proceed() {
      AbountUsActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
    }

    @Override
    public void cancel() {
      AbountUsActivity target = weakTarget.get();
      if (target == null) return;
      target.callPhonePermissionDenide();
    }

    @Override
    public void grant() {
      AbountUsActivity target = weakTarget.get();
      if (target == null) return;
      target.callPhone(phoneNum);
    }
  }
}
