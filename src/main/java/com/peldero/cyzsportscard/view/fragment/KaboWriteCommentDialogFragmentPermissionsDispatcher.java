/*
 * Routes the two picture actions through a check for storage-write and camera permissions. When
 * both are held, the action runs at once. Otherwise the fragment either shows its rationale
 * dialog, with a request object whose proceed() asks again, or asks the system directly under code
 * 15 or 14. The fragment forwards results to onRequestPermissionsResult, which resumes the action
 * on a full grant. After a denial it shows the settings dialog when no rationale is due. The
 * chooser path keeps its pending request in a static field that holds the fragment and view only
 * through weak references.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class KaboWriteCommentDialogFragmentPermissionsDispatcher {
  private static final int REQUEST_SHOWCHOICEPICWAYDIALOG = 15;

  private static final String[] PERMISSION_SHOWCHOICEPICWAYDIALOG = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  /**
   * Pending chooser request. It is set before asking and cleared after any result for code 15, and
   * being static it holds only one request at a time.
   */
  private static GrantableRequest PENDING_SHOWCHOICEPICWAYDIALOG;

  private static final int REQUEST_GALLERY = 14;

  private static final String[] PERMISSION_GALLERY = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private KaboWriteCommentDialogFragmentPermissionsDispatcher() {
  }

  /**
   * Keeps the anchor view in the pending request so grant() can place the popup against it once
   * the permissions arrive.
   */
  static void showChoicePicWayDialogWithPermissionCheck(KaboWriteCommentDialogFragment target,
      View v) {
    FragmentActivity activity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
      target.showChoicePicWayDialog(v);
    } else {
      PENDING_SHOWCHOICEPICWAYDIALOG = new KaboWriteCommentDialogFragmentShowChoicePicWayDialogPermissionRequest(target, v);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
        target.onShowPermissionRationale(PENDING_SHOWCHOICEPICWAYDIALOG);
      } else {
        target.requestPermissions(PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
      }
    }
  }

  /**
   * Unlike the chooser path, this stores no pending request; a granted result calls gallery()
   * directly.
   */
  static void galleryWithPermissionCheck(KaboWriteCommentDialogFragment target) {
    FragmentActivity activity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_GALLERY)) {
      target.gallery();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GALLERY)) {
      target.onShowPermissionRationale(new KaboWriteCommentDialogFragmentGalleryPermissionRequest(target));
    } else {
      target.requestPermissions(PERMISSION_GALLERY, REQUEST_GALLERY);
    }
  }

  static void onRequestPermissionsResult(KaboWriteCommentDialogFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWCHOICEPICWAYDIALOG:
      // verifyPermissions needs every entry granted, so granting only one of the two permissions
      // counts as a denial.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_SHOWCHOICEPICWAYDIALOG != null) {
          PENDING_SHOWCHOICEPICWAYDIALOG.grant();
        }
      } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
          target.showPermissionSettingDialog();
        }
      }
      // Cleared after either outcome so a later result cannot replay an old request.
      PENDING_SHOWCHOICEPICWAYDIALOG = null;
      break;

      case REQUEST_GALLERY:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.gallery();
      } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GALLERY)) {
          target.showPermissionSettingDialog();
        }
      }
      break;

      default:
      break;
    }
  }

  /**
   * Weak references let the fragment and anchor view be collected while the system prompt is up;
   * each callback returns early if the fragment is gone.
   */
  private static final class KaboWriteCommentDialogFragmentShowChoicePicWayDialogPermissionRequest implements GrantableRequest {
    private final WeakReference<KaboWriteCommentDialogFragment> weakTarget;

    private final WeakReference<View> v;

    private KaboWriteCommentDialogFragmentShowChoicePicWayDialogPermissionRequest(KaboWriteCommentDialogFragment target, View v) {
      this.weakTarget = new WeakReference<KaboWriteCommentDialogFragment>(target);
      this.v = new WeakReference<View>(v);
    }

    @Override
    public void proceed() {
      KaboWriteCommentDialogFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
    }

    /**
     * Declining in the rationale dialog ends the flow with nothing further.
     */
    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      KaboWriteCommentDialogFragment target = weakTarget.get();
      if (target == null) return;
      // v.get() may be null if the view was collected; it is passed on as is.
      target.showChoicePicWayDialog(v.get());
    }
  }

  private static final class KaboWriteCommentDialogFragmentGalleryPermissionRequest implements PermissionRequest {
    private final WeakReference<KaboWriteCommentDialogFragment> weakTarget;

    private KaboWriteCommentDialogFragmentGalleryPermissionRequest(KaboWriteCommentDialogFragment target) {
      this.weakTarget = new WeakReference<KaboWriteCommentDialogFragment>(target);
    }

    @Override
    public void proceed() {
      KaboWriteCommentDialogFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_GALLERY, REQUEST_GALLERY);
    }

    /**
     * Declining here also does nothing further.
     */
    @Override
    public void cancel() {
    }
  }
}
