/*
 * Checks the CALL_PHONE permission before SettingActivity dials. If the permission is held, the
 * number is dialed at once. If not, a pending request holding the number is stored, and the
 * activity either shows its rationale dialog or asks the system. onRequestPermissionsResult, fed
 * by the activity, grants the pending request so it dials, or reports a refusal or a permanent
 * refusal, and then clears it.
 */
package com.peldero.cyzsportscard.view.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class SettingActivityPermissionsDispatcher {
  private static final int REQUEST_CALLPHONE = 41;

  private static final String[] PERMISSION_CALLPHONE = new String[] {"android.permission.CALL_PHONE"};

  /**
   * Static, so only one call can be pending. A new check replaces it, and the result handler sets
   * it back to null.
   */
  private static GrantableRequest PENDING_CALLPHONE;

  private SettingActivityPermissionsDispatcher() {
  }

  static void callPhoneWithPermissionCheck(SettingActivity target, String number) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALLPHONE)) {
      target.callPhone(number);
    } else {
      PENDING_CALLPHONE = new SettingActivityCallPhonePermissionRequest(target, number);
      // The rationale dialog comes first when the system says one should be shown; proceed() later
      // makes the same request.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALLPHONE)) {
        target.showCallPhonePermissionRatinal(PENDING_CALLPHONE);
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
      }
    }
  }

  static void onRequestPermissionsResult(SettingActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CALLPHONE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_CALLPHONE != null) {
            PENDING_CALLPHONE.grant();
          }
        } else {
          // After a refusal, no rationale means the user chose not to be asked again, so the
          // settings dialog is shown instead of the toast.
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

  private static final class SettingActivityCallPhonePermissionRequest implements GrantableRequest {
    /**
     * A weak reference keeps the static pending request from holding a finished activity. Each
     * method returns quietly once the activity is gone.
     */
    private final WeakReference<SettingActivity> weakTarget;

    private final String number;

    private SettingActivityCallPhonePermissionRequest(SettingActivity target, String number) {
      this.weakTarget = new WeakReference<SettingActivity>(target);
      this.number = number;
    }

    @Override
    public void proceed() {
      SettingActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
    }

    @Override
    public void cancel() {
      SettingActivity target = weakTarget.get();
      if (target == null) return;
      target.callPhonePermissionDenide();
    }

    @Override
    public void grant() {
      SettingActivity target = weakTarget.get();
      if (target == null) return;
      target.callPhone(number);
    }
  }
}
