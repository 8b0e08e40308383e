/*
 * Shows the call-phone dialog on PCSaleStarCardActivity2 only once the CALL_PHONE runtime
 * permission is held. showCallPhoneDialogWithPermissionCheck either opens the dialog at once or
 * stores a pending request in a static field. It then hands that request to the activity's
 * rationale callback or asks the system directly. The activity must pass its permission results to
 * onRequestPermissionsResult, which grants the pending request or reports the denial, then clears
 * it.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Context;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class PCSaleStarCardActivity2PermissionsDispatcher {


  /**
   * Ties the system's result back to this request; onRequestPermissionsResult ignores any other
   * code.
   */
  private static final int REQUEST_SHOWCALLPHONEDIALOG = 35;

  private static final String[] PERMISSION_SHOWCALLPHONEDIALOG = new String[]{"android.permission.CALL_PHONE"};

  /**
   * Shared by the check and the result handler and holds one outstanding request; a second check
   * before a result overwrites the first.
   */
  private static GrantableRequest PENDING_SHOWCALLPHONEDIALOG;

  private PCSaleStarCardActivity2PermissionsDispatcher() {
  }

  static void showCallPhoneDialogWithPermissionCheck(PCSaleStarCardActivity2 target, Context context) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCALLPHONEDIALOG)) {
      target.showCallPhoneDialog(context);
    } else {
      // Stored before branching so both the rationale path and the direct system request can be
      // resolved later through it.
      PENDING_SHOWCALLPHONEDIALOG = new PCSaleStarCardActivity2ShowCallPhoneDialogPermissionRequest(target, context);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCALLPHONEDIALOG)) {
        target.showCallPhonePermissionRatinal(PENDING_SHOWCALLPHONEDIALOG);
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWCALLPHONEDIALOG, REQUEST_SHOWCALLPHONEDIALOG);
      }
    }
  }

  static void onRequestPermissionsResult(PCSaleStarCardActivity2 target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWCALLPHONEDIALOG:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_SHOWCALLPHONEDIALOG != null) {
            PENDING_SHOWCALLPHONEDIALOG.grant();
          }
        } else {
          // After a denial, a false rationale answer means the system will no longer show the
          // dialog, so this is treated as never-ask-again; true means a plain denial.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCALLPHONEDIALOG)) {
            target.callPhonePermissionNeverAskAgain();
          } else {
            target.callPhonePermissionDenide();
          }
        }
        // Cleared after every outcome for this code so a later result cannot grant a stale
        // request.
        PENDING_SHOWCALLPHONEDIALOG = null;
        break;
      default:
        break;
    }
  }

  private static final class PCSaleStarCardActivity2ShowCallPhoneDialogPermissionRequest implements GrantableRequest {

    /**
     * Weak, so the request held in the static field does not keep a finished activity alive; each
     * callback below returns silently once it is collected.
     */
    private final WeakReference<PCSaleStarCardActivity2> weakTarget;

    private final Context context;

    private PCSaleStarCardActivity2ShowCallPhoneDialogPermissionRequest(PCSaleStarCardActivity2 target, Context context) {
      this.weakTarget = new WeakReference<PCSaleStarCardActivity2>(target);
      this.context = context;
    }

    /**
     * Called from the rationale UI to go ahead with the system prompt under the same request code.
     */
    @Override
    public void proceed() {
      PCSaleStarCardActivity2 target = weakTarget.get();
      if (target == null) {
        return;
      }
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWCALLPHONEDIALOG, REQUEST_SHOWCALLPHONEDIALOG);
    }

    @Override
    public void cancel() {
      PCSaleStarCardActivity2 target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.callPhonePermissionDenide();
    }

    @Override
    public void grant() {
      PCSaleStarCardActivity2 target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.showCallPhoneDialog(context);
    }
  }
}
