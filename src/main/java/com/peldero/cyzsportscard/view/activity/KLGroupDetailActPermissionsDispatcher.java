/*
 * Runs KLGroupDetailAct.showChoicePicWayDialog only once write-storage and camera permissions are
 * both held, and asks for them otherwise. When either permission is missing, a pending request
 * holding the target and the view is stored in a static field; the activity either shows its
 * rationale with it or gets the system prompt directly. The activity must pass its permission
 * result here with request code 12, which grants the pending request or opens the settings dialog,
 * and then clears it.
 */
package com.peldero.cyzsportscard.view.activity;

import android.view.View;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class KLGroupDetailActPermissionsDispatcher {

  private static final int REQUEST_SHOWCHOICEPICWAYDIALOG = 12;

  private static final String[] PERMISSION_SHOWCHOICEPICWAYDIALOG = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  /**
   * Only one request can be pending; a new call overwrites an earlier one that has not finished.
   */
  private static GrantableRequest PENDING_SHOWCHOICEPICWAYDIALOG;

  private KLGroupDetailActPermissionsDispatcher() {
  }

  static void showChoicePicWayDialogWithPermissionCheck(KLGroupDetailAct target,
      View targetParent) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
      target.showChoicePicWayDialog(targetParent);
    } else {
      KLGroupDetailActPermissionsDispatcher.PENDING_SHOWCHOICEPICWAYDIALOG = new KLGroupDetailActShowChoicePicWayDialogPermissionRequest(target, targetParent);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
        target.onShowPermissionRationale(PENDING_SHOWCHOICEPICWAYDIALOG);
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
      }
    }
  }

  static void onRequestPermissionsResult(KLGroupDetailAct target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWCHOICEPICWAYDIALOG:
      // verifyPermissions must find every permission granted before the dialog is shown; a partial
      // grant counts as a denial.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_SHOWCHOICEPICWAYDIALOG != null) {
          PENDING_SHOWCHOICEPICWAYDIALOG.grant();
        }
      } else {
        // After a denial, a false rationale check on Android means the system prompt will not be
        // shown again, so the user is sent to the settings dialog instead.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
          target.showPermissionSettingDialog();
        }
      }
      // The pending request is cleared after every result for this code, granted or not.
      PENDING_SHOWCHOICEPICWAYDIALOG = null;
        break;
      default:
        break;
    }
  }

  private static final class KLGroupDetailActShowChoicePicWayDialogPermissionRequest implements GrantableRequest {

    /**
     * Weak references keep the static pending request from holding the activity or view alive;
     * once either is collected, proceed and grant do nothing or pass a null view.
     */
    private final WeakReference<KLGroupDetailAct> weakTarget;

    private final WeakReference<View> parentView;

    private KLGroupDetailActShowChoicePicWayDialogPermissionRequest(KLGroupDetailAct target,
        View parentView) {
      this.weakTarget = new WeakReference<KLGroupDetailAct>(target);
      this.parentView = new WeakReference<View>(parentView);
    }

    @Override
    public void proceed() {
      KLGroupDetailAct target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
    }

    @Override
    public void grant() {
      KLGroupDetailAct target = weakTarget.get();
      if (target == null) return;
      target.showChoicePicWayDialog(parentView.get());
    }

    @Override
    public void cancel() {
    }
  }
}
