/*
 * A runtime-permission gate covers the fragment's two picture actions, both of which need
 * storage-write and camera access. Each WithPermissionCheck method runs the action at once if both
 * are granted. Otherwise it shows the fragment's rationale with a request object, or asks the
 * system directly. The fragment passes the system's answer to onRequestPermissionsResult, which
 * runs the action on success or offers the settings dialog once the system stops showing
 * rationale. The popup path keeps its request in a static field so that grant() can reopen the
 * popup with the original anchor view.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AlbumWriteCommentDialogFragmentPermissionsDispatcher {
  /**
   * Codes 1 and 2 tell the two permission answers apart; they are separate from the fragment's
   * activity request codes 188 and 909.
   */
  private static final int REQUEST_GALLERY = 1;

  private static final String[] PERMISSION_GALLERY = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private static final int REQUEST_SHOWCHOICEPICWAYDIALOG = 2;

  private static final String[] PERMISSION_SHOWCHOICEPICWAYDIALOG = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  /**
   * Set before asking for the popup's permissions and cleared after every result for code 2,
   * whether or not access was granted.
   */
  private static GrantableRequest PENDING_SHOWCHOICEPICWAYDIALOG;

  private AlbumWriteCommentDialogFragmentPermissionsDispatcher() {
  }

  static void showChoicePicWayDialogWithPermissionCheck(AlbumWriteCommentDialogFragment target,
      View view) {
    // requireActivity throws IllegalStateException when the fragment is not attached.
    FragmentActivity activity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
      target.showChoicePicWayDialog(view);
    } else {
      // Stored before branching so that the later result, reached either through rationale and
      // proceed() or through the direct request, can find the anchor view.
      PENDING_SHOWCHOICEPICWAYDIALOG = new AlbumWriteCommentDialogFragmentShowChoicePicWayDialogPermissionRequest(target, view);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
        target.onShowPermissionRationale(PENDING_SHOWCHOICEPICWAYDIALOG);
      } else {
        target.requestPermissions(PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
      }
    }
  }

  static void galleryWithPermissionCheck(AlbumWriteCommentDialogFragment target) {
    FragmentActivity activity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_GALLERY)) {
      target.gallery();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GALLERY)) {
        // No pending object is kept for the gallery, because a granted result for code 1 calls
        // gallery() directly.
        target.onShowPermissionRationale(new AlbumWriteCommentDialogFragmentGalleryPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_GALLERY, REQUEST_GALLERY);
      }
    }
  }

  static void onRequestPermissionsResult(AlbumWriteCommentDialogFragment target,
      int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GALLERY:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.gallery();
      } else {
        // A denial with no further rationale leaves the app settings page as the only way to grant
        // access, so the settings dialog is offered; otherwise nothing more happens.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GALLERY)) {
          target.showPermissionSettingDialog();
        }
      }
      break;
      case REQUEST_SHOWCHOICEPICWAYDIALOG:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        // grant() reopens the choice popup with the view captured when permission was first
        // requested.
        if (PENDING_SHOWCHOICEPICWAYDIALOG != null) {
          PENDING_SHOWCHOICEPICWAYDIALOG.grant();
        }
      } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
          target.showPermissionSettingDialog();
        }
      }
      // Cleared on both outcomes so that a later result cannot reuse a stale request.
      PENDING_SHOWCHOICEPICWAYDIALOG = null;
      break;
      default:
      break;
    }
  }

  /**
   * proceed() asks the system again with code 1, and the answer comes back through
   * onRequestPermissionsResult. cancel() does nothing.
   */
  private static final class AlbumWriteCommentDialogFragmentGalleryPermissionRequest implements PermissionRequest {
    /**
     * A weak reference keeps the request from holding the fragment alive; once the fragment is
     * collected, proceed() does nothing.
     */
    private final WeakReference<AlbumWriteCommentDialogFragment> weakTarget;

    private AlbumWriteCommentDialogFragmentGalleryPermissionRequest(AlbumWriteCommentDialogFragment target) {
      this.weakTarget = new WeakReference<AlbumWriteCommentDialogFragment>(target);
    }

    @Override
    public void proceed() {
      AlbumWriteCommentDialogFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_GALLERY, REQUEST_GALLERY);
    }

    @Override
    public void cancel() {
    }
  }

  /**
   * Unlike the gallery request, this one also supports grant(), which shows the popup. If the view
   * has been collected, view.get() passes null as the anchor.
   */
  private static final class AlbumWriteCommentDialogFragmentShowChoicePicWayDialogPermissionRequest implements GrantableRequest {
    private final WeakReference<AlbumWriteCommentDialogFragment> weakTarget;

    private final WeakReference<View> view;

    private AlbumWriteCommentDialogFragmentShowChoicePicWayDialogPermissionRequest(AlbumWriteCommentDialogFragment target,
        View view) {
      this.weakTarget = new WeakReference<AlbumWriteCommentDialogFragment>(target);
      this.view = new WeakReference<View>(view);
    }

    @Override
    public void proceed() {
      AlbumWriteCommentDialogFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
    }

    @Override
    public void grant() {
      AlbumWriteCommentDialogFragment target = weakTarget.get();
      if (target == null) return;
      target.showChoicePicWayDialog(view.get());
    }

    @Override
    public void cancel() {
    }
  }
}
