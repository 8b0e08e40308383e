/*
 * Runs showChoicePicWayDialog on the activity only once both storage-write and camera permissions
 * are held. If they are missing, the check stores a pending request in a static field, then either
 * asks the activity to show a rationale or requests the permissions directly. The activity must
 * pass its permission results to onRequestPermissionsResult. That call grants the pending request
 * when all permissions are given, shows the settings dialog on a denial with no rationale, and
 * always clears the pending request.
 */
package com.peldero.cyzsportscard.view.activity;

import android.view.View;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class SeeMoreReplyConentListActPermissionsDispatcher {
  /**
   * Request code that ties requestPermissions to the matching branch of
   * onRequestPermissionsResult.
   */
  private static final int REQUEST_SHOWCHOICEPICWAYDIALOG = 40;

  private static final String[] PERMISSION_SHOWCHOICEPICWAYDIALOG = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  /**
   * Holds only one pending request; a second check before a result replaces the first.
   */
  private static GrantableRequest PENDING_SHOWCHOICEPICWAYDIALOG;

  private SeeMoreReplyConentListActPermissionsDispatcher() {
  }

  static void showChoicePicWayDialogWithPermissionCheck(SeeMoreReplyConentListAct target,
      View parentView) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
      target.showChoicePicWayDialog(parentView);
    } else {
      PENDING_SHOWCHOICEPICWAYDIALOG = new SeeMoreReplyConentListActShowChoicePicWayDialogPermissionRequest(target, parentView);
      // The activity gets the pending request and can resume it through proceed or drop it through
      // cancel.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
        target.onShowPermissionRationale(PENDING_SHOWCHOICEPICWAYDIALOG);
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
      }
    }
  }

  static void onRequestPermissionsResult(SeeMoreReplyConentListAct target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWCHOICEPICWAYDIALOG:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_SHOWCHOICEPICWAYDIALOG != null) {
          PENDING_SHOWCHOICEPICWAYDIALOG.grant();
        }
      } else {
        // Denied without a rationale to show, so the settings dialog is offered.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
          target.showPermissionSettingDialog();
        }
      }
      // Cleared after any result for this code, whether granted or denied.
      PENDING_SHOWCHOICEPICWAYDIALOG = null;
        break;
      default:
        break;
    }
  }

  private static final class SeeMoreReplyConentListActShowChoicePicWayDialogPermissionRequest implements GrantableRequest {
    /**
     * Weak references let the static pending request exist without keeping the activity or view
     * alive; proceed and grant do nothing once the activity is collected.
     */
    private final WeakReference<SeeMoreReplyConentListAct> weakTarget;

    private final WeakReference<View> parentView;

    private SeeMoreReplyConentListActShowChoicePicWayDialogPermissionRequest(SeeMoreReplyConentListAct target,
        View parentView) {
      this.weakTarget = new WeakReference<SeeMoreReplyConentListAct>(target);
      this.parentView = new WeakReference<View>(parentView);
    }

    @Override
    public void proceed() {
      SeeMoreReplyConentListAct target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
    }

    /**
     * Does nothing; the pending request remains until the next permission result clears it.
     */
    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      SeeMoreReplyConentListAct target = weakTarget.get();
      if (target == null) return;
      // The view may already be collected, in which case null is passed to the dialog method.
      target.showChoicePicWayDialog(parentView.get());
    }
  }
}
