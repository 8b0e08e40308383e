/*
 * Holds one CaptchaService built from the activity; verifyAndValidate starts it and relays
 * success, failure or cancel to the Callback, and destroy dismisses and drops it. The null field
 * is the shared "destroyed" mark checked both before starting and in each relay, so destroy should
 * be called when the activity ends.
 */
package com.peldero.cyzsportscard.utils;

import android.app.Activity;

import com.alicom.captcha.CaptchaService;

/**
 * Runs the captcha check before the register screen asks for an SMS code, and reports its outcome
 * to the Callback on the main thread. After destroy() no outcome is reported.
 */
public class AlicomCaptchaVerifier {

    private CaptchaService captchaService;

    public AlicomCaptchaVerifier(Activity activity) {
        this.captchaService = new CaptchaService(activity);
    }

    public void verifyAndValidate(final Callback callback) {
        // After destroy, or with no callback, nothing starts and no outcome will ever be reported.
        if (captchaService == null || callback == null) {
            return;
        }
        captchaService.start(new CaptchaService.Listener() {
            @Override
            public void onSuccess(String sessionId) {
                // An outcome arriving after destroy finds the field null and is dropped, so a
                // finished screen is never called back.
                if (captchaService != null) {
                    callback.onVerified(sessionId);
                }
            }

            @Override
            public void onFail(String reason) {
                if (captchaService != null) {
                    callback.onError(reason);
                }
            }

            @Override
            public void onCancel() {
                if (captchaService != null) {
                    callback.onCancelled();
                }
            }
        });
    }

    public void destroy() {
        if (captchaService != null) {
            // Dismissed before the reference is cleared, since afterwards there is nothing left to
            // dismiss.
            captchaService.dismiss();
            captchaService = null;
        }
    }

    public interface Callback {
        void onVerified(String sessionId);

        void onError(String errMsg);

        void onCancelled();
    }
}
