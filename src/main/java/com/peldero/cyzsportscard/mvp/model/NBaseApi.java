/*
 * Subclasses call getUserId and getToken while building request parameters; both go through
 * getUser, which returns null when the application is not a MyApplication or the login flag is
 * off. Nothing is cached in the model.
 */
package com.peldero.cyzsportscard.mvp.model;

import android.app.Application;

import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.module.model.UserInfo;

/**
 * Base of the MVP models: gives the signed-in user's id and token for the request parameters,
 * read from the application at each call so that a later sign-in is seen. Without a signed-in
 * user they are 0 and "".
 */
public abstract class NBaseApi {

    protected final Application application;

    public NBaseApi(Application application) {
        this.application = application;
    }

    protected int getUserId() {
        UserInfo.UserBean user = getUser();
        // 0 stands for "no user" in request parameters.
        return user != null ? user.getId() : 0;
    }

    protected String getToken() {
        UserInfo.UserBean user = getUser();
        // A signed-in user with a null token also yields "", so callers never get null.
        return user != null && user.getSysToken() != null ? user.getSysToken() : "";
    }

    private UserInfo.UserBean getUser() {
        // Any other Application type, for example in a test, reads as signed out.
        if (!(application instanceof MyApplication)) {
            return null;
        }
        MyApplication myApplication = (MyApplication) application;
        if (!myApplication.isUserIsLogin()) {
            return null;
        }
        // Read without null checks once the login flag is true, so getUserInfo() and getData()
        // must be set whenever isUserIsLogin() reports true.
        return myApplication.getUserInfo().getData().getUser();
    }
}
