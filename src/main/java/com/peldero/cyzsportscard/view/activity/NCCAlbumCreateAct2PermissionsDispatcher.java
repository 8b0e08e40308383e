/*
 * Gates the picture-source chooser behind the storage-write and camera permissions. When both are
 * held it calls showChoicePicWayDialog at once. Otherwise it keeps a pending request and either
 * shows the activity's rationale dialog or asks the system directly with request code 21. The
 * activity forwards onRequestPermissionsResult here, where a full grant runs the pending request.
 * A denial the system will not ask about again opens the settings dialog instead.
 */
package com.peldero.cyzsportscard.view.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class NCCAlbumCreateAct2PermissionsDispatcher {
  private static final int REQUEST_SHOWCHOICEPICWAYDIALOG = 21;

  /**
   * Both permissions must be granted before the chooser opens.
   */
  private static final String[] PERMISSION_SHOWCHOICEPICWAYDIALOG = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  /**
   * Static, so it holds at most one pending request; each new permission check replaces it.
   */
  private static GrantableRequest PENDING_SHOWCHOICEPICWAYDIALOG;

  private NCCAlbumCreateAct2PermissionsDispatcher() {
  }

  static void showChoicePicWayDialogWithPermissionCheck(@NonNull NCCAlbumCreateAct2 target,
      View parentView) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
      target.showChoicePicWayDialog(parentView);
    } else {
      PENDING_SHOWCHOICEPICWAYDIALOG = new NCCAlbumCreateAct2ShowChoicePicWayDialogPermissionRequest(target, parentView);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
        // The rationale dialog's OK button calls proceed, which sends the same system request.
        target.onShowPermissionRationale(PENDING_SHOWCHOICEPICWAYDIALOG);
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull NCCAlbumCreateAct2 target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWCHOICEPICWAYDIALOG:
      // Runs only when every result is granted; the pending request then opens the chooser with
      // the saved parent view.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_SHOWCHOICEPICWAYDIALOG != null) {
          PENDING_SHOWCHOICEPICWAYDIALOG.grant();
        }
      } else {
        // A denial with no rationale to show means the user chose not to be asked again, so only
        // the settings route remains.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
          target.showPermissionSettingDialog();
        }
      }
      // Cleared after either outcome so a later result cannot grant a stale request.
      PENDING_SHOWCHOICEPICWAYDIALOG = null;
        break;
      default:
        break;
    }
  }

  private static final class NCCAlbumCreateAct2ShowChoicePicWayDialogPermissionRequest implements GrantableRequest {
    /**
     * Weak references keep the static pending request from holding the activity and its view
     * alive; grant and proceed do nothing if the activity is gone.
     */
    private final WeakReference<NCCAlbumCreateAct2> weakTarget;

    private final WeakReference<View> parentView;

    private NCCAlbumCreateAct2ShowChoicePicWayDialogPermissionRequest(@NonNull NCCAlbumCreateAct2 target, View parentView) {
      this.weakTarget = new WeakReference<NCCAlbumCreateAct2>(target);
      this.parentView = new WeakReference<View>(parentView);
    }

    @Override
    public void proceed() {
      NCCAlbumCreateAct2 target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      NCCAlbumCreateAct2 target = weakTarget.get();
      if (target == null) return;
      target.showChoicePicWayDialog(parentView.get());
    }
  }
}
