/*
 * Base for the app's dialog fragments: onCreate caches the host context and MyApplication, copies
 * the signed-in user's id and token, and builds a ProgressDialog and a KProgressHUD spinner for
 * subclasses to show while loading. Subclasses that override onCreate must call super first so
 * these fields are set before use.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.kaopiz.kprogresshud.KProgressHUD;

public class BaseDialogFragment extends DialogFragment {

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
        // The cast requires the host application to be MyApplication; any other class throws
        // ClassCastException.
        myApplication = (MyApplication) getActivity().getApplication();
        initUserInfoData();
        // The null checks mean each loader is built at most once per instance.
        if (progressDialog == null) {
            initProgressDialog();
        }

        if (kProgressHUD == null) {
            intKProgressHUD();
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        // Touches outside the dialog do not cancel it, though the back key still does through
        // setCancelable(true).
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getString(R.string.dialog_loading));
    }

    /**
     * Walks userInfo, its data and its user in turn; if any is null it returns early, leaving
     * userId at 0 and token at "" on a first call.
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


    private void intKProgressHUD() {
        // Reads context, so it depends on onCreate assigning context before calling it.
        kProgressHUD = KProgressHUD.create(context).
                setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(1)
                .setDimAmount(0.1f);
    }

}
