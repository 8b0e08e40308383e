/*
 * Reads userId and token once in onCreate from the UserInfo stored on MyApplication. It also
 * builds one spinning, cancellable KProgressHUD for subclasses to show and dismiss. Subclasses
 * read userId and token straight from the fields, which change only when initUserInfoData runs
 * again.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.gyf.immersionbar.components.ImmersionFragment;
import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Base for the main tabs that draw their own status bar through ImmersionBar (subclasses give
 * initImmersionBar): keeps the login data and a loading indicator, as BaseFragment does.
 */
public abstract class BaseImmersionFragment extends ImmersionFragment {

    protected int userId;
    protected String token = "";

    public KProgressHUD kProgressHUD;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUserInfoData();
        // The null check builds the indicator only once per fragment instance, even if onCreate
        // runs again.
        if (kProgressHUD == null) {
            kProgressHUD = KProgressHUD.create(getActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(true)
                    .setAnimationSpeed(1)
                    .setDimAmount(0.1f);
        }
    }

    protected void initUserInfoData() {
        // Uses getActivity, so it must be called while the fragment is attached, as it is during
        // onCreate.
        MyApplication myApplication = (MyApplication) getActivity().getApplication();
        UserInfo userInfo = myApplication.getUserInfo();
        // A missing user at any level keeps the last userId and token (0 and "" at first).
        if (userInfo == null || userInfo.getData() == null || userInfo.getData().getUser() == null) {
            return;
        }
        UserInfo.UserBean user = userInfo.getData().getUser();
        userId = user.getId();
        token = user.getSysToken();
    }
}
