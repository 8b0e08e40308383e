/*
 * Guards the dialer call behind the CALL_PHONE runtime permission. callPhoneWithPermissionCheck
 * calls the activity at once if the permission is granted. Otherwise it stores a pending request
 * holding the number, then either shows the activity's explanation dialog or asks the system
 * directly. The activity forwards onRequestPermissionsResult here, which grants the pending
 * request or reports the denial, and then clears the static pending slot. The pending request
 * holds the activity through a weak reference, so its actions do nothing once the activity is
 * gone.
 */
package com.peldero.cyzsportscard.view.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Help and feeback page permission dispatch;
 * 用途：
 *     打电话的权限申请; 权限申请长拒绝(拒绝且无需再提示)，再次建议开启;
 * */
final class HelpAndFeedbackActPermissionsDispatcher {
  /**
   * Must match the code that onRequestPermissionsResult switches on.
   */
  private static final int REQUEST_CALLPHONE = 11;

  private static final String[] PERMISSION_CALLPHONE = new String[] {"android.permission.CALL_PHONE"};

  /**
   * Static, so only one pending call exists at a time; a new tap replaces the older one.
   */
  private static GrantableRequest PENDING_CALLPHONE;

  private HelpAndFeedbackActPermissionsDispatcher() {
  }

  static void callPhoneWithPermissionCheck(HelpAndFeedbackAct target, String num) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALLPHONE)) {
      target.callPhone(num);
    } else {
      // Stored before either branch, so both the explanation path and the system result reach the
      // same number.
      PENDING_CALLPHONE = new HelpAndFeedbackActCallPhonePermissionRequest(target, num);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target,PERMISSION_CALLPHONE)) {
        target.showCallPhonePermissionRatinal(PENDING_CALLPHONE);
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
      }
    }
  }

  static void onRequestPermissionsResult(HelpAndFeedbackAct target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CALLPHONE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_CALLPHONE != null) {
            PENDING_CALLPHONE.grant();
          }
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target,PERMISSION_CALLPHONE)) {
            // 选择了拒绝且无需再提示
            target.callPhonePermissionNeverAskAgain();
          } else {
            // 拒绝
            target.callPhonePermissionDenide();
          }
        }
        // Cleared after every result for this code, whether granted or denied.
        PENDING_CALLPHONE = null;
        break;
      default:
        break;
    }
  }

  private static final class HelpAndFeedbackActCallPhonePermissionRequest implements GrantableRequest {
    /**
     * A weak reference, so a pending request does not keep a finished activity alive.
     */
    private final WeakReference<HelpAndFeedbackAct> weakTarget;
    private final String phoneNum;
    private HelpAndFeedbackActCallPhonePermissionRequest(HelpAndFeedbackAct target, String num) {
      this.weakTarget = new WeakReference<HelpAndFeedbackAct>(target);
      this.phoneNum = num;
    }

    @Override
    public void proceed() {
      HelpAndFeedbackAct target = weakTarget.get();
      if (target == null) return;
      // Re-requests the permission; the answer comes back through onRequestPermissionsResult.
      ActivityCompat.requestPermissions(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
    }

    @Override
    public void cancel() {
      HelpAndFeedbackAct target = weakTarget.get();
      if (target == null) return;
      target.callPhonePermissionDenide();
    }

    @Override
    public void grant() {
      HelpAndFeedbackAct target = weakTarget.get();
      if (target == null) return;
      target.callPhone(phoneNum);
    }
  }
}
