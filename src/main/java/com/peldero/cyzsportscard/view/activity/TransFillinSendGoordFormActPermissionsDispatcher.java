/*
 * Runs the activity's scan action only once camera and external storage permissions are both
 * granted. goScanWithPermissionCheck scans at once when both are held; otherwise it has the
 * activity show a rationale or requests them with REQUEST_GOSCAN. The activity forwards the
 * system's answer to onRequestPermissionsResult, which finishes the flow.
 */
package com.peldero.cyzsportscard.view.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class TransFillinSendGoordFormActPermissionsDispatcher {
  /**
   * Both permissions are checked and requested together, so scanning needs both.
   */
  private static final String[] PERMISSION_GOSCAN = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private static final int REQUEST_GOSCAN = 43;

  private TransFillinSendGoordFormActPermissionsDispatcher() {
  }

  static void goScanWithPermissionCheck(TransFillinSendGoordFormAct target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GOSCAN)) {
      target.goScan();
    } else {
      // A rationale is due after an earlier denial; the activity's dialog decides whether the
      // request object asks again.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GOSCAN)) {
        target.onShowPermissionRationale(new TransFillinSendGoordFormActGoScanPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GOSCAN, REQUEST_GOSCAN);
      }
    }
  }

  static void onRequestPermissionsResult(TransFillinSendGoordFormAct target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GOSCAN:
        // On a grant the scan starts at once, with no second tap needed.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.goScan();
        } else {
          // A denial with no rationale to show follows a permanent refusal, so the user is sent to
          // the settings dialog; any other denial does nothing.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GOSCAN)) {
            target.showPermissionSettingDialog();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class TransFillinSendGoordFormActGoScanPermissionRequest implements PermissionRequest {
    /**
     * A weak reference, so a pending rationale dialog does not keep the activity alive; proceed
     * does nothing once the activity is gone.
     */
    private final WeakReference<TransFillinSendGoordFormAct> weakTarget;

    private TransFillinSendGoordFormActGoScanPermissionRequest(TransFillinSendGoordFormAct target) {
      this.weakTarget = new WeakReference<TransFillinSendGoordFormAct>(target);
    }

    @Override
    public void proceed() {
      TransFillinSendGoordFormAct target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GOSCAN, REQUEST_GOSCAN);
    }

    @Override
    public void cancel() {
    }
  }
}
