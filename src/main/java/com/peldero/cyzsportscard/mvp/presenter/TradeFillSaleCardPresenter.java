/*
 * Fetches four option lists for a card-sale form by POSTing one endpoint with the logged-in user's
 * id and token plus a cateType code, then parsing the reply into TransCateTypeInfo and handing it
 * to the view listener. The id and token are read once in the constructor from the MyApplication
 * instance and reused by every request; without a logged-in user they stay 0 and empty. The
 * manufacturer and series requests also send a caller-supplied id, as bigCateId or vendorId. Each
 * request can bracket itself with the listener's loading dialog, shown in onStart and dismissed in
 * onFinish.
 */
package com.peldero.cyzsportscard.mvp.presenter;

import android.app.Activity;
import android.app.Application;

import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.module.model.TransCateTypeInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.mvp.view.ITradeFillSaleCardViewListener;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

public class TradeFillSaleCardPresenter {

    /**
     * Logged-in user id sent with every request; stays 0 if initUserInfo finds no user.
     */
    private int userId;
    /**
     * Session token sent with every request; starts as an empty string so it is never null when no
     * user is found.
     */
    private String token = "";

    private Activity mActivity;
    /**
     * View callback target; every callback checks it for null first, so a presenter built with a
     * null listener still sends requests but delivers nothing.
     */
    private ITradeFillSaleCardViewListener mTFSaleCardViewListener;

    public TradeFillSaleCardPresenter(Activity activity, ITradeFillSaleCardViewListener listener) {
        this.mActivity = activity;
        this.mTFSaleCardViewListener = listener;
        // initUserInfo dereferences mActivity, so with a null activity the credentials keep their
        // defaults of 0 and empty.
        if (mActivity != null)
            initUserInfo();
    }

    private void initUserInfo() {
        Application application = mActivity.getApplication();
        if (application != null) {
            // The cast requires the application object to be a MyApplication; any other
            // Application subclass throws ClassCastException here.
            UserInfo userInfo = ((MyApplication) application).getUserInfo();
            // Every level of the user chain must be present; if any is null, userId and token keep
            // their earlier values.
            if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
                UserInfo.UserBean user = userInfo.getData().getUser();
                userId = user.getId();
                token = user.getSysToken();
            }
        }
    }

    /**
     * 加载球类类型
     *
     * @param isShowDialog
     */
    public void requestBallTypeData(boolean isShowDialog) {
        // Sends cateType 1 with only the credentials; each of the four request methods uses its
        // own OkGo tag, 73 to 76, so their requests can be told apart when cancelling by tag.
        OkGo.<String>post("https://cards.example/api/sell/list").tag(73)
                .params("userId", userId)
                .params("token", token)
                .params("cateType", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);

                        // The dialog is shown only when the caller asked for it, and onFinish
                        // tests the same condition, so each show is paired with one dismiss.
                        if (isShowDialog && mTFSaleCardViewListener != null) {
                            mTFSaleCardViewListener.showLoadingDialog();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // The whole response body is parsed into TransCateTypeInfo and passed on
                        // without checking its content, so the view receives whatever the parser
                        // returns.
                        TransCateTypeInfo bianmaInfo = GsonUtils.getInstance().fromJson(body, TransCateTypeInfo.class);

                        if (mTFSaleCardViewListener != null) {
                            mTFSaleCardViewListener.setBallTypeData(bianmaInfo);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Errors only reach the base callback: the listener's data setter is not
                        // called, but onFinish still runs and dismisses the dialog.
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (isShowDialog && mTFSaleCardViewListener != null) {
                            mTFSaleCardViewListener.dismissLoadingDialog();
                        }
                    }

                });

    }

    /**
     * 获取发行年份下拉列表
     *
     * @param isShowDialog
     */
    public void requestPublishYearData(boolean isShowDialog) {
        // Same request as requestBallTypeData but with cateType 4, and the result goes to
        // setPublishYearsData.
        OkGo.<String>post("https://cards.example/api/sell/list").tag(74)
                .params("userId", userId)
                .params("token", token)
                .params("cateType", 4)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);

                        if (isShowDialog && mTFSaleCardViewListener != null) {
                            mTFSaleCardViewListener.showLoadingDialog();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        TransCateTypeInfo publishInfo = GsonUtils.getInstance().fromJson(body, TransCateTypeInfo.class);

                        if (mTFSaleCardViewListener != null) {
                            mTFSaleCardViewListener.setPublishYearsData(publishInfo);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                        if (isShowDialog && mTFSaleCardViewListener != null) {
                            mTFSaleCardViewListener.dismissLoadingDialog();
                        }
                    }

                });
    }

    /**
     * 获取制造商下拉列表
     *
     * @param isShowDialog
     */
    public void requestManufacturefData(boolean isShowDialog, int ballTypeId) {
        // Sends cateType 2 plus ballTypeId as bigCateId, so the returned list depends on the id
        // the caller passes in.
        OkGo.<String>post("https://cards.example/api/sell/list").tag(75)
                .params("userId", userId)
                .params("token", token)
                .params("cateType", 2)
                .params("bigCateId", ballTypeId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);

                        if (isShowDialog && mTFSaleCardViewListener != null) {
                            mTFSaleCardViewListener.showLoadingDialog();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        TransCateTypeInfo manufacInfo = GsonUtils.getInstance().fromJson(body, TransCateTypeInfo.class);

                        if (mTFSaleCardViewListener != null) {
                            mTFSaleCardViewListener.setManufacturerData(manufacInfo);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (isShowDialog && mTFSaleCardViewListener != null) {
                            mTFSaleCardViewListener.dismissLoadingDialog();
                        }
                    }

                });
    }

    /**
     * 获取系列名称下拉列表
     *
     * @param isShowDialog
     */
    public void requestSeriesNamesData(boolean isShowDialog, int manufacId) {
        // Sends cateType 3 plus manufacId as vendorId; apart from that extra parameter and the
        // setter it calls, the flow matches the other three requests.
        OkGo.<String>post("https://cards.example/api/sell/list").tag(76)
                .params("userId", userId)
                .params("token", token)
                .params("cateType", 3)
                .params("vendorId", manufacId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);

                        if (isShowDialog && mTFSaleCardViewListener != null) {
                            mTFSaleCardViewListener.showLoadingDialog();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        TransCateTypeInfo seriesNamesInfo = GsonUtils.getInstance().fromJson(body, TransCateTypeInfo.class);

                        if (mTFSaleCardViewListener != null) {
                            mTFSaleCardViewListener.setSeriesNamesData(seriesNamesInfo);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (isShowDialog && mTFSaleCardViewListener != null) {
                            mTFSaleCardViewListener.dismissLoadingDialog();
                        }
                    }

                });
    }
}
