/*
 * Opens the activity's picture-source dialog only after storage-write, storage-read and camera
 * permissions are all granted. showChoicePicWayDialogWithPermissionCheck takes one of three paths.
 * It opens the dialog at once if every permission is held. It hands a request object to the
 * activity's rationale hook if Android wants a rationale. Otherwise it asks the system directly.
 * The activity must pass its permission result to onRequestPermissionsResult, where request code
 * 37 links the answer back to this check.
 */
package com.peldero.cyzsportscard.view.activity;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PTUploadSpitCardReportActPermissionsDispatcher {

  /**
   * Only this code is handled in onRequestPermissionsResult; every other request code falls
   * through to the empty default.
   */
  private static final int REQUEST_SHOWCHOICEPICWAYDIALOG = 37;

  private static final String[] PERMISSION_SHOWCHOICEPICWAYDIALOG = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

  private PTUploadSpitCardReportActPermissionsDispatcher() {
  }

  static void showChoicePicWayDialogWithPermissionCheck(@NonNull PTUploadSpitCardReportAct target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
      target.showChoicePicWayDialog();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
        target.onShowPermissionRationale(new PTUploadSpitCardReportActShowChoicePicWayDialogPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull PTUploadSpitCardReportAct target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWCHOICEPICWAYDIALOG:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.showChoicePicWayDialog();
        } else {
          // When Android will no longer show a rationale, as after the user picks "don't ask
          // again", only the settings dialog can lead to a grant; a plain denial does nothing.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
            target.showPermissionSettingDialog();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class PTUploadSpitCardReportActShowChoicePicWayDialogPermissionRequest implements PermissionRequest {
    /**
     * A weak reference, so a pending rationale does not keep a finished activity alive; proceed
     * does nothing once it is gone.
     */
    private final WeakReference<PTUploadSpitCardReportAct> weakTarget;

    private PTUploadSpitCardReportActShowChoicePicWayDialogPermissionRequest(PTUploadSpitCardReportAct target) {
      this.weakTarget = new WeakReference<PTUploadSpitCardReportAct>(target);
    }

    @Override
    public void proceed() {
      PTUploadSpitCardReportAct target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
    }

    /**
     * Cancelling the rationale does nothing, so the dialog is simply not opened.
     */
    @Override
    public void cancel() {
    }
  }
}
