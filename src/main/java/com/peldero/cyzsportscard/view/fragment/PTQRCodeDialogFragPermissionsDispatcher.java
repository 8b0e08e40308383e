/*
 * Runs requestDownloadQRPic only while both external storage permissions are held. If they are
 * already granted, it calls the fragment directly. Otherwise it stores the URL in a pending
 * request and either shows the fragment's rationale dialog or asks the system with request code
 * 36. The fragment forwards the system's answer to onRequestPermissionsResult, which grants the
 * pending request only if every permission was granted, then clears it.
 */
package com.peldero.cyzsportscard.view.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class PTQRCodeDialogFragPermissionsDispatcher {
  private static final int REQUEST_REQUESTDOWNLOADQRPIC = 36;

  private static final String[] PERMISSION_REQUESTDOWNLOADQRPIC = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * A single static slot, so a new check replaces any earlier pending URL.
   */
  private static GrantableRequest PENDING_REQUESTDOWNLOADQRPIC;

  private PTQRCodeDialogFragPermissionsDispatcher() {
  }

  static void requestDownloadQRPicWithPermissionCheck(@NonNull PTQRCodeDialogFrag target,
      String qrCodePicUrl) {
    FragmentActivity activity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_REQUESTDOWNLOADQRPIC)) {
      target.requestDownloadQRPic(qrCodePicUrl);
    } else {
      // Created before the rationale decision so both paths, the dialog's proceed and the system
      // result, download the same URL.
      PENDING_REQUESTDOWNLOADQRPIC = new PTQRCodeDialogFragRequestDownloadQRPicPermissionRequest(target, qrCodePicUrl);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTDOWNLOADQRPIC)) {
        target.onShowPermissionRationale(PENDING_REQUESTDOWNLOADQRPIC);
      } else {
        target.requestPermissions(PERMISSION_REQUESTDOWNLOADQRPIC, REQUEST_REQUESTDOWNLOADQRPIC);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull PTQRCodeDialogFrag target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_REQUESTDOWNLOADQRPIC:
      // Every entry must be granted; for example, read granted but write denied means no download.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_REQUESTDOWNLOADQRPIC != null) {
          PENDING_REQUESTDOWNLOADQRPIC.grant();
        }
      }
      // Cleared whatever the outcome, so a later result for code 36 cannot re-run an old URL.
      PENDING_REQUESTDOWNLOADQRPIC = null;
      break;
      default:
      break;
    }
  }

  private static final class PTQRCodeDialogFragRequestDownloadQRPicPermissionRequest implements GrantableRequest {
    /**
     * A weak reference keeps a pending request from holding a dismissed fragment in memory; once
     * it is cleared, proceed and grant do nothing.
     */
    private final WeakReference<PTQRCodeDialogFrag> weakTarget;

    private final String qrCodePicUrl;

    private PTQRCodeDialogFragRequestDownloadQRPicPermissionRequest(@NonNull PTQRCodeDialogFrag target, String qrCodePicUrl) {
      this.weakTarget = new WeakReference<PTQRCodeDialogFrag>(target);
      this.qrCodePicUrl = qrCodePicUrl;
    }

    @Override
    public void proceed() {
      PTQRCodeDialogFrag target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_REQUESTDOWNLOADQRPIC, REQUEST_REQUESTDOWNLOADQRPIC);
    }

    /**
     * Does nothing; the pending slot stays set until the next result for code 36 or the next check
     * replaces it.
     */
    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      PTQRCodeDialogFrag target = weakTarget.get();
      if (target == null) return;
      target.requestDownloadQRPic(qrCodePicUrl);
    }
  }
}
