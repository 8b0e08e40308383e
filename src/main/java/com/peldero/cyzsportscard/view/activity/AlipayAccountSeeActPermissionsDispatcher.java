/*
 * Guards the phone call in AlipayAccountSeeAct behind the CALL_PHONE runtime permission.
 * callPhoneWithPermissionCheck either calls straight through or stores a pending request and asks
 * for the permission. onRequestPermissionsResult then grants the call, reports the refusal, or
 * reports never-ask-again, and always clears the stored request. The pending request holds the
 * activity through a weak reference, so each of its actions does nothing once the activity has
 * been collected.
 */
package com.peldero.cyzsportscard.view.activity;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class AlipayAccountSeeActPermissionsDispatcher {

  /**
   * This request code is shared by every requestPermissions call here; results carrying any other
   * code are ignored.
   */
  private static final int REQUEST_CALLPHONE = 3;

  private static final String[] PERMISSION_CALLPHONE = new String[] {Manifest.permission.CALL_PHONE};

  /**
   * Static, so it survives between the request and its result. At most one call is pending, and a
   * newer request overwrites the older one.
   */
  private static GrantableRequest PENDING_CALLPHONE;

  private AlipayAccountSeeActPermissionsDispatcher() {
  }

  static void callPhoneWithPermissionCheck(AlipayAccountSeeAct target, String phoneNum) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALLPHONE)) {
      target.callPhone(phoneNum);
    } else {
      PENDING_CALLPHONE = new AlipayAccountSeeActCallPhonePermissionRequest(target, phoneNum);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALLPHONE)) {
        target.showCallPhonePermissionRatinal(PENDING_CALLPHONE);
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
      }
    }
  }

  static void onRequestPermissionsResult(AlipayAccountSeeAct target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CALLPHONE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          // The null check lets a result with no stored request pass without acting.
          if (PENDING_CALLPHONE != null) {
            PENDING_CALLPHONE.grant();
          }
        } else  {
          // After a refusal, Android reports no rationale when the user chose not to be asked
          // again, which selects the settings dialog instead of the denied toast.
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

  private static final class AlipayAccountSeeActCallPhonePermissionRequest implements GrantableRequest {

    private final WeakReference<AlipayAccountSeeAct> weakTarget;

    private final String phoneNum;

    private AlipayAccountSeeActCallPhonePermissionRequest(AlipayAccountSeeAct target, String phoneNum) {
      this.weakTarget = new WeakReference<AlipayAccountSeeAct>(target);
      this.phoneNum = phoneNum;
    }

    @Override
    public void proceed() {
      AlipayAccountSeeAct target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
    }

    @Override
    public void cancel() {
      AlipayAccountSeeAct target = weakTarget.get();
      if (target == null) return;
      target.callPhonePermissionDenide();
    }

    @Override
    public void grant() {
      AlipayAccountSeeAct target = weakTarget.get();
      if (target == null) return;
      target.callPhone(phoneNum);
    }
  }
}
