/*
 * Base for mall product fragments. At creation it reads the user, keeps the host activity when it
 * is a ShoppingMallMoreActivity, and creates one SMProductIpmlApi with itself as the result
 * listener. The four request callbacks forward their index and payload unchanged to the abstract
 * onSub* methods, so subclasses use the index to tell their requests apart.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.peldero.cyzsportscard.impl.SMProductIpmlApi;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.listener.ISMProduct;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.view.activity.ShoppingMallMoreActivity;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * 商城有商品的页面 基类的fragment
 */
public abstract class SMProductBaseFragment extends LazyLoadFragment implements IRequestResultCallBackListener {

    public UserInfo userInfo;
    /**
     * Null whenever the host activity is not a ShoppingMallMoreActivity.
     */
    public ShoppingMallMoreActivity smMoreActivity;

    public ISMProduct iSmProduct;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = myApplication.getUserInfo();
        FragmentActivity activity = getActivity();
        if (activity instanceof ShoppingMallMoreActivity) {
            smMoreActivity = (ShoppingMallMoreActivity) activity;
        }
        // Created only once per fragment instance, with this fragment receiving every request
        // result.
        if (iSmProduct == null) {
            iSmProduct = new SMProductIpmlApi(this);
        }
    }

    //改变列表的显示样式 一列显示几个图片
    public abstract void changeListShowStyle(boolean singleOrTwo);

    public abstract void onSubSuccess(int index, Response<String> response);

    public abstract void onSubError(int index, Response<String> response);

    public abstract void onSubStart(int index, Request<String, ? extends Request> request);

    public abstract void onSubFinish(int index);

    @Override
    public void onStart(int index, Request<String, ? extends Request> request) {
        onSubStart(index, request);
    }

    @Override
    public void onSuccess(int index, Response<String> response) {
        onSubSuccess(index, response);
    }

    @Override
    public void onError(int index, Response<String> response) {
        onSubError(index, response);
    }

    @Override
    public void onFinish(int index) {
        onSubFinish(index);
    }

}
