/*
 * Base for the app's plain fragments, mirroring BaseDialogFragment: onCreate caches context and
 * MyApplication, reads the current user's id and token, and prepares a ProgressDialog and a
 * KProgressHUD for subclasses. These fields only hold values after super.onCreate has run, so
 * subclass code must not read them earlier.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.kaopiz.kprogresshud.KProgressHUD;

public class BaseFragment extends Fragment {

    public Context context;

    public MyApplication myApplication;

    protected int userId;
    protected String token = "";

    public ProgressDialog progressDialog;
    public KProgressHUD kProgressHUD;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Casting throws ClassCastException if the application is not MyApplication.
        myApplication = (MyApplication) getActivity().getApplication();
        initUserInfoData();
        if (progressDialog == null) {
            initProgressDialog();
        }

        if (kProgressHUD == null) {
            intKProgressHUD();
        }
    }


    /**
     * Each null along user info, data and user ends the copy, so a missing user keeps userId at 0
     * and token at "".
     */
    protected void initUserInfoData() {
        MyApplication myApplication = (MyApplication) getActivity().getApplication();
        UserInfo userInfo = myApplication.getUserInfo();
        if (userInfo == null)
            return;
        if (userInfo.getData() == null) {
            return;
        }
        if (userInfo.getData().getUser() == null) {
            return;
        }
        UserInfo.UserBean user = userInfo.getData().getUser();
        userId = user.getId();
        token = user.getSysToken();
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        // Outside touches are ignored, while the back key cancels through setCancelable(true).
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getString(R.string.dialog_loading));
    }

    private void intKProgressHUD() {
        // Reads context, which onCreate assigns before calling this; a dim amount of 0.1 darkens
        // the screen only slightly.
        kProgressHUD = KProgressHUD.create(context).
                setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(1)
                .setDimAmount(0.1f);
    }

}
