/*
 * Gates two actions of SCardCommentDialogFragment behind the WRITE_EXTERNAL_STORAGE and CAMERA
 * permissions: opening the picture-source dialog and opening the gallery. Each entry point runs
 * its action at once if both permissions are held. Otherwise it either gives the fragment a
 * request object so it can show a rationale, or asks the system directly under its own request
 * code. The fragment must forward its permission result to onRequestPermissionsResult, which
 * matches the code and runs the action on grant. Only the dialog path keeps a pending request in a
 * static field, because it needs the parent view later.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.view.View;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SCardCommentDialogFragmentPermissionsDispatcher {
    /**
     * Request codes 38 and 39 are how onRequestPermissionsResult tells the two prompts apart, so
     * they must stay distinct.
     */
    private static final    int                         REQUEST_GALLERY                 = 38;
    
    private static final String[] PERMISSION_GALLERY = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    
    private static final    int                         REQUEST_SHOWCHOICEPICWAYDIALOG  = 39;
    
    private static final String[] PERMISSION_SHOWCHOICEPICWAYDIALOG = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    
    /**
     * Holds the dialog request between asking and the result. Being static, it is shared by every
     * fragment instance, so a second call before a result arrives replaces the first request.
     */
    private static GrantableRequest PENDING_SHOWCHOICEPICWAYDIALOG;
    
    private SCardCommentDialogFragmentPermissionsDispatcher() {
    }
    
    static void showChoicePicWayDialogWithPermissionCheck(SCardCommentDialogFragment target, View parentView) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
            target.showChoicePicWayDialog(parentView);
        } else {
            // Stored before the rationale or the system prompt, so that grant() can later reach
            // parentView from the result handler.
            PENDING_SHOWCHOICEPICWAYDIALOG = new SCardCommentDialogFragmentShowChoicePicWayDialogPermissionRequest(target, parentView);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
                target.onShowPermissionRationale(PENDING_SHOWCHOICEPICWAYDIALOG);
            } else {
                target.requestPermissions(PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
            }
        }
    }
    
    static void galleryWithPermissionCheck(SCardCommentDialogFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_GALLERY)) {
            target.gallery();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GALLERY)) {
            // The gallery path keeps nothing pending: on grant, the result handler calls
            // target.gallery() directly.
            target.onShowPermissionRationale(new SCardCommentDialogFragmentGalleryPermissionRequest(target));
        } else {
            target.requestPermissions(PERMISSION_GALLERY, REQUEST_GALLERY);
        }
    }
    
    /**
     * verifyPermissions needs every entry in grantResults to be granted. On denial, the settings
     * dialog is shown only when no rationale should be shown any more, e.g. after the user chose
     * not to be asked again.
     */
    static void onRequestPermissionsResult(SCardCommentDialogFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWCHOICEPICWAYDIALOG:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    GrantableRequest request = PENDING_SHOWCHOICEPICWAYDIALOG;
                    if (request != null) {
                        request.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCHOICEPICWAYDIALOG)) {
                    target.showPermissionSettingDialog();
                }
                // Cleared on both grant and denial, so an old request and its view cannot run on a
                // later result.
                PENDING_SHOWCHOICEPICWAYDIALOG = null;
                break;
            case REQUEST_GALLERY:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.gallery();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GALLERY)) {
                    target.showPermissionSettingDialog();
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * proceed re-issues the system prompt after a rationale, and cancel does nothing.
     */
    private static final class SCardCommentDialogFragmentGalleryPermissionRequest implements PermissionRequest {
        /**
         * The weak reference keeps a request held by a rationale dialog from keeping a destroyed
         * fragment alive; once the fragment is collected, proceed and grant do nothing.
         */
        private final WeakReference<SCardCommentDialogFragment> weakTarget;
        
        private SCardCommentDialogFragmentGalleryPermissionRequest(SCardCommentDialogFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }
        
        public void proceed() {
            SCardCommentDialogFragment target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.requestPermissions(PERMISSION_GALLERY, REQUEST_GALLERY);
        }
        
        
        public void cancel() {
        }
    }
    
    private static final class SCardCommentDialogFragmentShowChoicePicWayDialogPermissionRequest implements GrantableRequest {
        private final WeakReference<SCardCommentDialogFragment> weakTarget;
        /**
         * Unlike the fragment, the view is held strongly until the request is dropped.
         */
        private       View                                       parentView;
        
        private SCardCommentDialogFragmentShowChoicePicWayDialogPermissionRequest(SCardCommentDialogFragment target, View parentView) {
            this.weakTarget = new WeakReference<>(target);
            this.parentView = parentView;
        }
        
        @Override
        public void proceed() {
            SCardCommentDialogFragment target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.requestPermissions(PERMISSION_SHOWCHOICEPICWAYDIALOG, REQUEST_SHOWCHOICEPICWAYDIALOG);
        }
        
        @Override
        public void cancel() {
        }
        
        /**
         * Called from onRequestPermissionsResult once both permissions are granted.
         */
        @Override
        public void grant() {
            SCardCommentDialogFragment target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.showChoicePicWayDialog(parentView);
        }
    }
}
