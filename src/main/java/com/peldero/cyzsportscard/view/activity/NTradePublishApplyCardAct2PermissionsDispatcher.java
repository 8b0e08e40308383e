/*
 * Gates the picture-source dialog of NTradePublishApplyCardAct2 behind storage and camera
 * permissions. The entry method opens the dialog when all three permissions are held. Otherwise it
 * either asks the activity to show a rationale or requests them directly. The activity must
 * forward its permission results to onRequestPermissionsResult, which opens the dialog if all are
 * granted. If they are refused and no rationale should be shown, it opens the settings prompt
 * instead.
 */
package com.peldero.cyzsportscard.view.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class NTradePublishApplyCardAct2PermissionsDispatcher {
	/**
	 * Request code that links ActivityCompat.requestPermissions to the matching result callback.
	 */
	private static final int REQUEST_SHOWCHOICEPICWAYDIALOG = 32;

	private static final String[] PERMISSION_SHOWCHOICEPICWAYDIALOG = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

	private NTradePublishApplyCardAct2PermissionsDispatcher() {
	}

	static void showChoicePicWayDialogWithPermissionCheck(@NonNull NTradePublishApplyCardAct2 target) {
		if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
			target.showChoicePicWayDialog();
		} else {
			// When a rationale is due, the request is deferred until the activity calls proceed on
			// the supplied object.
			if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
				target.onShowPermissionRationale(new NTradePublishApplyCardAct2ShowChoicePicWayDialogPermissionRequest(target));
			} else {
				ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
			}
		}
	}

	static void onRequestPermissionsResult(@NonNull NTradePublishApplyCardAct2 target, int requestCode, @NonNull int[] grantResults) {
		switch (requestCode) {
			case REQUEST_SHOWCHOICEPICWAYDIALOG:
			if (PermissionUtils.verifyPermissions(grantResults)) {
				target.showChoicePicWayDialog();
			} else {				
				// After a refusal, a false rationale flag means the system will not ask again, so
				// the user is pointed to settings.
				if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
					target.showPermissionSettingDialog();
				}				
			}
			break;
			default:
			break;
		}
	}

	private static final class NTradePublishApplyCardAct2ShowChoicePicWayDialogPermissionRequest implements PermissionRequest {
		/**
		 * Holds the activity weakly so a pending rationale does not keep a finished activity
		 * alive; proceed returns quietly if it was collected.
		 */
		private final WeakReference<NTradePublishApplyCardAct2> weakTarget;

		private NTradePublishApplyCardAct2ShowChoicePicWayDialogPermissionRequest(NTradePublishApplyCardAct2 target) {
			this.weakTarget = new WeakReference<>(target);
		}

		@Override
		public void proceed() {
			NTradePublishApplyCardAct2 target = weakTarget.get();
			if (target == null) return;
			ActivityCompat.requestPermissions(target, PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
		}

		@Override
		public void cancel() {
		}
	}
}
