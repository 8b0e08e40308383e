/*
 * Runs showChoiceVideoWayDialog only when storage, camera and audio permissions are all held.
 * Otherwise it either lets the activity explain first through onShowPermissionRationale, passing a
 * request object whose proceed asks the system, or asks directly under request code 13. The
 * activity forwards the system's answer to onRequestPermissionsResult, which opens the chooser on
 * a full grant, or shows the settings dialog when the system will no longer ask.
 */
package com.peldero.cyzsportscard.view.activity.kabo;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class KaBoPublishVideoActPermissionsDispatcher {
  /**
   * Request code that onRequestPermissionsResult uses to recognise this flow.
   */
  private static final int REQUEST_SHOWCHOICEVIDEOWAYDIALOG = 13;

  private static final String[] PERMISSION_SHOWCHOICEVIDEOWAYDIALOG = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

  private KaBoPublishVideoActPermissionsDispatcher() {
  }

  static void showChoiceVideoWayDialogWithPermissionCheck(KaBoPublishVideoAct target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCHOICEVIDEOWAYDIALOG)) {
      target.showChoiceVideoWayDialog();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEVIDEOWAYDIALOG)) {
        target.onShowPermissionRationale(new KaBoPublishVideoActShowChoiceVideoWayDialogPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOICEVIDEOWAYDIALOG, REQUEST_SHOWCHOICEVIDEOWAYDIALOG);
      }
    }
  }

  static void onRequestPermissionsResult(KaBoPublishVideoAct target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWCHOICEVIDEOWAYDIALOG:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.showChoiceVideoWayDialog();
      } else {
        // After a denial with no rationale due, the system will not ask again, so only the
        // settings page can grant the permissions.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEVIDEOWAYDIALOG)) {
          target.showPermissionSettingDialog();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class KaBoPublishVideoActShowChoiceVideoWayDialogPermissionRequest implements PermissionRequest {
    /**
     * A weak reference, so a pending request does not keep a finished activity alive; proceed
     * returns quietly once the activity is gone.
     */
    private final WeakReference<KaBoPublishVideoAct> weakTarget;

    private KaBoPublishVideoActShowChoiceVideoWayDialogPermissionRequest(KaBoPublishVideoAct target) {
      this.weakTarget = new WeakReference<KaBoPublishVideoAct>(target);
    }

    @Override
    public void proceed() {
      KaBoPublishVideoAct target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOICEVIDEOWAYDIALOG, REQUEST_SHOWCHOICEVIDEOWAYDIALOG);
    }

    @Override
    public void cancel() {
    }
  }
}
