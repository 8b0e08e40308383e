/*
 * Guards CardCircelPublishActivity's picture-source dialog behind the external-storage write and
 * camera permissions. If both are held the dialog opens at once; otherwise the activity either
 * gets a PermissionRequest so it can explain first, or the system prompt appears directly. The
 * activity must forward its permission callback to onRequestPermissionsResult, which only handles
 * this dispatcher's request code.
 */
package com.peldero.cyzsportscard.view.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CardCircelPublishActivityPermissionsDispatcher {
  /**
   * onRequestPermissionsResult acts only on this code; any other code falls through to the default
   * case.
   */
  private static final int REQUEST_SHOWCHOICEPICWAYDIALOG = 9;

  private static final String[] PERMISSION_SHOWCHOICEPICWAYDIALOG = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private CardCircelPublishActivityPermissionsDispatcher() {
  }

  static void showChoicePicWayDialogWithPermissionCheck(CardCircelPublishActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
      target.showChoicePicWayDialog();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
        target.onShowPermissionRationale(new CardCircelPublishActivityShowChoicePicWayDialogPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
      }
    }
  }

  static void onRequestPermissionsResult(CardCircelPublishActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWCHOICEPICWAYDIALOG:
      // The dialog opens only if both permissions were granted; a denial leads to the settings
      // dialog only when Android would no longer show a rationale.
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

  private static final class CardCircelPublishActivityShowChoicePicWayDialogPermissionRequest implements PermissionRequest {
    /**
     * The weak reference lets the activity be collected while a rationale is pending; proceed then
     * returns without requesting.
     */
    private final WeakReference<CardCircelPublishActivity> weakTarget;

    private CardCircelPublishActivityShowChoicePicWayDialogPermissionRequest(CardCircelPublishActivity target) {
      this.weakTarget = new WeakReference<CardCircelPublishActivity>(target);
    }

    @Override
    public void proceed() {
      CardCircelPublishActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
    }

    @Override
    public void cancel() {
    }
  }
}
