/*
 * Puts three NTCServerActivity actions behind runtime permission checks, using the
 * PermissionsDispatcher helper library. Each ...WithPermissionCheck method runs its action at once
 * if every permission in its array is already held. Otherwise it asks the system for the whole
 * array under a request code that belongs to that action. The activity has to pass its permission
 * result to onRequestPermissionsResult, which uses the code to find the action and then either
 * runs it or calls the activity's never-ask-again or denied callback. Only the call-phone path
 * keeps a pending request in a static field, and that path can show a rationale before asking.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Context;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class NTCServerActivityPermissionsDispatcher {
  private static final String[] PERMISSION_SHOWCALLPHONEDIALOG = new String[] {
      "android.permission.CALL_PHONE"};

  /**
   * The request codes 28, 29 and 30 must stay distinct, because the result switch uses them alone
   * to find the action that asked.
   */
  private static final int REQUEST_SHOWCALLPHONEDIALOG = 28;

  /**
   * This is set only while the call-phone permission is missing, and it is cleared once that
   * permission's result has been handled. It holds the Context strongly and the activity only
   * through a weak reference.
   */
  private static GrantableRequest PENDING_SHOWCALLPHONEDIALOG;

  private static final String[] PERMISSION_STARTONLINESERVICEPRET = new String[] {
      "android.permission.CALL_PHONE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE"};

  private static final int REQUEST_STARTONLINESERVICEPRET = 29;

  /**
   * The set of PERMISSION_STARTONLINESERVICEPRET without READ_EXTERNAL_STORAGE, plus the Android 13
   * READ_MEDIA_AUDIO and READ_MEDIA_VIDEO permissions. The service starts only if all seven are granted.
   */
  private static final String[] PERMISSION_STARTONLINESERVICETPLUS = new String[] {
      "android.permission.CALL_PHONE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO"};

  private static final int REQUEST_STARTONLINESERVICETPLUS = 30;

  private NTCServerActivityPermissionsDispatcher() {
  }

  /**
   * The pre-T array includes READ_EXTERNAL_STORAGE. If any of its six permissions is missing, all
   * six are requested together, with no rationale step.
   */
  static void startOnlineServicePreTWithPermissionCheck(NTCServerActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTONLINESERVICEPRET)) {
      target.startOnlineServicePreT();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_STARTONLINESERVICEPRET, REQUEST_STARTONLINESERVICEPRET);
    }
  }

  /**
   * This path works like the pre-T one but checks the seven-permission array and uses request code
   * 30.
   */
  static void startOnlineServiceTPlusWithPermissionCheck(NTCServerActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTONLINESERVICETPLUS)) {
      target.startOnlineServiceTPlus();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_STARTONLINESERVICETPLUS, REQUEST_STARTONLINESERVICETPLUS);
    }
  }

  static void showCallPhoneDialogWithPermissionCheck(NTCServerActivity target, Context context) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCALLPHONEDIALOG)) {
      target.showCallPhoneDialog(context);
    } else {
      // The pending request is built before the rationale check, because the rationale UI receives
      // it and must later call proceed or cancel on it.
      PENDING_SHOWCALLPHONEDIALOG = new NTCServerActivityShowCallPhoneDialogPermissionRequest(target, context);
      // Under Android's rules this is true after an earlier plain denial. It is false on the first
      // request and after "don't ask again", so both of those cases go straight to the system
      // request.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCALLPHONEDIALOG)) {
        target.showCallPhonePermissionRatinal(PENDING_SHOWCALLPHONEDIALOG);
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWCALLPHONEDIALOG, REQUEST_SHOWCALLPHONEDIALOG);
      }
    }
  }

  /**
   * Permission names are not passed in, so each case re-checks the rationale against its own
   * static array.
   */
  static void onRequestPermissionsResult(NTCServerActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWCALLPHONEDIALOG:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_SHOWCALLPHONEDIALOG != null) {
            PENDING_SHOWCALLPHONEDIALOG.grant();
          }
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCALLPHONEDIALOG)) {
          target.callPhonePermissionNeverAskAgain();
        } else {
          target.callPhonePermissionDenide();
        }
        // The request is cleared whatever the outcome, so a later result cannot replay an old
        // dialog request.
        PENDING_SHOWCALLPHONEDIALOG = null;
        break;
      case REQUEST_STARTONLINESERVICEPRET:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.startOnlineServicePreT();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTONLINESERVICEPRET)) {
          target.onlineServicePermissionNeverAskAgainPreT();
        }
        break;
      case REQUEST_STARTONLINESERVICETPLUS:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.startOnlineServiceTPlus();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTONLINESERVICETPLUS)) {
          target.onlineServicePermissionNeverAskAgainTPlus();
        }
        break;
      default:
        break;
    }
  }

  /**
   * This is the GrantableRequest given to the rationale UI. Each method first dereferences the
   * weak activity and does nothing if the activity has been collected.
   */
  private static final class NTCServerActivityShowCallPhoneDialogPermissionRequest implements GrantableRequest {
    private final WeakReference<NTCServerActivity> weakTarget;

    private final Context context;

    private NTCServerActivityShowCallPhoneDialogPermissionRequest(NTCServerActivity target,
        Context context) {
      this.weakTarget = new WeakReference<NTCServerActivity>(target);
      this.context = context;
    }

    @Override
    public void proceed() {
      NTCServerActivity target = weakTarget.get();
      if (target == null) return;
      // This asks again under the call-phone request code, so the result comes back to the
      // matching case in onRequestPermissionsResult.
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWCALLPHONEDIALOG, REQUEST_SHOWCALLPHONEDIALOG);
    }

    @Override
    public void cancel() {
      NTCServerActivity target = weakTarget.get();
      if (target == null) return;
      target.callPhonePermissionDenide();
    }

    @Override
    public void grant() {
      NTCServerActivity target = weakTarget.get();
      if (target == null) return;
      // This replays the dialog with the same Context that was passed to
      // showCallPhoneDialogWithPermissionCheck.
      target.showCallPhoneDialog(context);
    }
  }
}
