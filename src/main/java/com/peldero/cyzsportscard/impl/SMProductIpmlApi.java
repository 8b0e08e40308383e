/*
 * Fetches store list data by passing each call to BaseImplApi.executeRequest with the listener
 * stored in the constructor.
 */
package com.peldero.cyzsportscard.impl;

import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.listener.ISMProduct;

import java.util.Map;

/**
 * Describe:商店UI请求的数据
 */
public class SMProductIpmlApi extends BaseImplApi implements ISMProduct {
    private IRequestResultCallBackListener callBackListener;   //接口回调监听

    public SMProductIpmlApi(IRequestResultCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    @Override
    public void requestGetListData(String url, Map<String, Object> params, int modelType) {
        // The base class tags the request with modelType, so OkGo can cancel it by that same
        // value.
        super.executeRequest(callBackListener,url,params,modelType);
    }
}
