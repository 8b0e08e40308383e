/*
 * Decides how to obtain the storage and camera permissions for WelcomeActivity and routes the
 * outcome back to it. When both permissions are held, requestPermissionWithPermissionCheck calls
 * requestPermission directly. When the system asks for a rationale, it shows the activity's
 * rationale dialog; otherwise it asks the system. onRequestPermissionsResult then handles the
 * answer for request code 47.
 */
package com.peldero.cyzsportscard.view;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class WelcomeActivityPermissionsDispatcher {
  private static final String[] PERMISSION_REQUESTPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  /**
   * The same code is sent with the request and matched in onRequestPermissionsResult; results with
   * any other code are ignored.
   */
  private static final int REQUEST_REQUESTPERMISSION = 47;

  private WelcomeActivityPermissionsDispatcher() {
  }

  static void requestPermissionWithPermissionCheck(WelcomeActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPERMISSION)) {
      target.requestPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTPERMISSION)) {
        target.onShowPermissionRationale(new WelcomeActivityRequestPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPERMISSION, REQUEST_REQUESTPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(WelcomeActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_REQUESTPERMISSION:
        // verifyPermissions needs every result to be granted. After a denial, a false rationale
        // flag means the system will not ask again, so the settings dialog is shown instead.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.requestPermission();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTPERMISSION)) {
            target.showPermissionSettingDialog();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class WelcomeActivityRequestPermissionPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so that a pending rationale dialog does not keep a finished activity alive;
     * proceed does nothing once the activity is gone.
     */
    private final WeakReference<WelcomeActivity> weakTarget;

    private WelcomeActivityRequestPermissionPermissionRequest(WelcomeActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      WelcomeActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPERMISSION, REQUEST_REQUESTPERMISSION);
    }

    @Override
    public void cancel() {

    }
  }
}
