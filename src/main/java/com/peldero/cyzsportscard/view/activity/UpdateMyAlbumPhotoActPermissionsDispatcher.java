/*
 * Gates the album photo screen's picture-source dialog behind storage-write and camera
 * permissions. The check method either opens the dialog at once, or stores a pending request in a
 * static field and asks for the permissions, letting the activity show a rationale first when the
 * system says one is due. The activity must pass its permission result to
 * onRequestPermissionsResult. A grant replays the stored request, and a denial with no rationale
 * left opens the settings dialog. The pending request is cleared either way.
 */
package com.peldero.cyzsportscard.view.activity;

import android.view.View;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class UpdateMyAlbumPhotoActPermissionsDispatcher {
	/**
	 * Request code that ties the system's result back to this check; onRequestPermissionsResult
	 * ignores every other code.
	 */
	private static final int REQUEST_SHOWCHOICEPICWAYDIALOG = 46;
	private static final String[] PERMISSION_SHOWCHOICEPICWAYDIALOG = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
	/**
	 * Shared by the check and the result handler and holds only the latest request, so a second
	 * check before the result arrives replaces the first.
	 */
	private static GrantableRequest PENDING_SHOWCHOICEPICWAYDIALOG;

	private UpdateMyAlbumPhotoActPermissionsDispatcher() {
	}

	static void showChoicePicWayDialogWithPermissionCheck(UpdateMyAlbumPhotoAct target, View parentView) {
		if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
			target.showChoicePicWayDialog(parentView);
		} else {
			PENDING_SHOWCHOICEPICWAYDIALOG = new UpdateMyAlbumPhotoActShowChoicePicWayDialogPermissionRequest(target, parentView);
			if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
				target.onShowPermissionRationale(PENDING_SHOWCHOICEPICWAYDIALOG);
			} else {
				ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
			}
		}
	}

	static void onRequestPermissionsResult(UpdateMyAlbumPhotoAct target, int requestCode, int[] grantResults) {
		switch (requestCode) {
			case REQUEST_SHOWCHOICEPICWAYDIALOG:
				if (PermissionUtils.verifyPermissions(grantResults)) {
					if (PENDING_SHOWCHOICEPICWAYDIALOG != null) {
						PENDING_SHOWCHOICEPICWAYDIALOG.grant();
					}
				} else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
					target.showPermissionSettingDialog();
				}
				PENDING_SHOWCHOICEPICWAYDIALOG = null;
				break;
			default:
				break;
		}
	}

	private static final class UpdateMyAlbumPhotoActShowChoicePicWayDialogPermissionRequest implements GrantableRequest {
		/**
		 * Weak references keep a pending request from holding a destroyed activity or its view
		 * alive; proceed and grant do nothing once the activity is gone.
		 */
		private final WeakReference<UpdateMyAlbumPhotoAct> weakTarget;

		private final WeakReference<View> parentView;

		private UpdateMyAlbumPhotoActShowChoicePicWayDialogPermissionRequest(UpdateMyAlbumPhotoAct target, View parentView) {
			this.weakTarget = new WeakReference<>(target);
			this.parentView = new WeakReference<View>(parentView);
		}

		@Override
		public void proceed() {
			UpdateMyAlbumPhotoAct target = weakTarget.get();
			if (target == null) return;
			ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
		}

		@Override
		public void cancel() {
		}

		@Override
		public void grant() {
			UpdateMyAlbumPhotoAct target = weakTarget.get();
			if (target == null) return;
			target.showChoicePicWayDialog(parentView.get());
		}
	}
}
