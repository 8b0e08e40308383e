/*
 * Requests checkout payment data by handing each call to BaseImplApi.executeRequest together with
 * the listener stored at construction.
 */
package com.peldero.cyzsportscard.impl;

import com.peldero.cyzsportscard.listener.IPayListener;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;

import java.util.Map;

/**
 * Describe:购物车----去付款请求
 */
public class PayImplApi extends BaseImplApi implements IPayListener {
    /**
     * Set once in the constructor and passed to every request.
     */
    IRequestResultCallBackListener callBackListener;   //接口回调监听

    public PayImplApi(IRequestResultCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }
    /**
     * The WeChat and Alipay methods differ only in the url and modelType callers pass. Neither
     * sends anything unless url is non-empty and params is non-null.
     */
    @Override
    public void requestGetWXPayData(final String url, Map<String, Object> params, int modelType) {
         super.executeRequest(callBackListener,url,params,modelType);
    }

    @Override
    public void requestGetAlipayPayData(String url, Map<String, Object> params, int modelType) {
        super.executeRequest(callBackListener,url,params,modelType);
    }
}
