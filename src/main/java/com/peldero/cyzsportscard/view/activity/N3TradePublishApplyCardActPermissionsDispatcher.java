/*
 * Guards opening the picture-source popup behind the write-storage, read-storage and camera
 * permissions. showChoicePicWayDialogWithPermissionCheck opens the popup at once when all three
 * are held. Otherwise it shows the activity's rationale dialog when the system suggests one, or
 * else requests the permissions under code 19. The activity forwards the outcome to
 * onRequestPermissionsResult, which opens the popup on a full grant or offers the settings dialog
 * when no rationale is due.
 */
package com.peldero.cyzsportscard.view.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class N3TradePublishApplyCardActPermissionsDispatcher {
  private static final int REQUEST_SHOWCHOICEPICWAYDIALOG = 19;

  private static final String[] PERMISSION_SHOWCHOICEPICWAYDIALOG = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private N3TradePublishApplyCardActPermissionsDispatcher() {
  }

  static void showChoicePicWayDialogWithPermissionCheck(
      @NonNull N3TradePublishApplyCardAct target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
      target.showChoicePicWayDialog();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
        target.onShowPermissionRationale(new N3TradePublishApplyCardActShowChoicePicWayDialogPermissionRequest(target));
      } else {
        // The result comes back through the activity's onRequestPermissionsResult carrying this
        // request code.
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull N3TradePublishApplyCardAct target,
      int requestCode, @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWCHOICEPICWAYDIALOG:
      // All three permissions must be granted, so a partial grant is treated as a denial.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.showChoicePicWayDialog();
      } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
          target.showPermissionSettingDialog();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class N3TradePublishApplyCardActShowChoicePicWayDialogPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so that a pending rationale dialog does not keep a finished activity alive.
     * proceed does nothing once the activity is gone.
     */
    private final WeakReference<N3TradePublishApplyCardAct> weakTarget;

    private N3TradePublishApplyCardActShowChoicePicWayDialogPermissionRequest(N3TradePublishApplyCardAct target) {
      this.weakTarget = new WeakReference<N3TradePublishApplyCardAct>(target);
    }

    @Override
    public void proceed() {
      N3TradePublishApplyCardAct target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
    }

    @Override
    public void cancel() {
    }
  }
}
