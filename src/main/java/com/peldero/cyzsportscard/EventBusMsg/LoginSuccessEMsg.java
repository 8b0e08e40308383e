/*
 * Carries a login outcome flag with an optional Android Context. The one-argument constructor
 * leaves the context null, so receivers have to null-check getContext before using it. While the
 * message is referenced, the Context it holds stays reachable.
 */
package com.peldero.cyzsportscard.EventBusMsg;

import android.content.Context;

public class LoginSuccessEMsg {
    private Context context;//登录的上下文

    private boolean isLoginSuccess;

    public LoginSuccessEMsg(boolean isLoginSuccess) {
        this.isLoginSuccess = isLoginSuccess;
    }

    public LoginSuccessEMsg(Context context, boolean isLoginSuccess) {
        this.context = context;
        this.isLoginSuccess = isLoginSuccess;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public boolean isLoginSuccess() {
        return isLoginSuccess;
    }

    public void setLoginSuccess(boolean loginSuccess) {
        isLoginSuccess = loginSuccess;
    }
}
