/*
 * Sends personal-setting requests as POSTs through OkGo. The two public methods, notifyOpenOrClose
 * and requestBindThirdAccount, pass straight through to one private executeRequest and differ only
 * in the url and modelType they are given. executeRequest turns an Object map into form
 * parameters, tags the request with modelType and forwards each lifecycle stage to the listener
 * stored by the constructor.
 */
package com.peldero.cyzsportscard.impl;

import android.text.TextUtils;

import com.peldero.cyzsportscard.listener.IMySetting;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.Map;

/**
 * Describe:个人设置
 */
public class MySettingImplApi implements IMySetting {
    /**
     * Receives the callbacks of both setting requests; the modelType in each call is the only way
     * to know which request finished.
     */
    private IRequestResultCallBackListener requestResultCallBackListener;

    public MySettingImplApi(IRequestResultCallBackListener requestResultCallBackListener) {
        this.requestResultCallBackListener = requestResultCallBackListener;
    }

    /**
     * Passes its arguments unchanged; all validation happens in executeRequest.
     */
    @Override
    public void notifyOpenOrClose(String url, Map<String, Object> params, int modelType) {
        executeRequest(url, params, modelType);
    }

    @Override
    public void requestBindThirdAccount(String url, Map<String, Object> params, int modelType){
        executeRequest(url, params, modelType);
    }

    //默认 post 请求
    private void executeRequest(String url, Map<String, Object> params, final int modelType) {
        // An empty url or a null params map means no request and no callbacks at all.
        if (!TextUtils.isEmpty(url) && params != null) {
            PostRequest request = OkGo.post(url);
            // String, Integer and File values are kept and anything else, including null, is
            // skipped. For example, a map holding {"state": 1, "flag": true} sends only state=1.
            for (String key : params.keySet()) {
                Object value = params.get(key);
                if (value instanceof String) {
                    request.params(key, (String) value);
                } else if (value instanceof Integer) {
                    request.params(key, (int) value);
                } else if (value instanceof File) {
                    request.params(key, (File) value);
                }
            }
            // Tagging with modelType lets OkGo.getInstance().cancelTag(modelType) cancel this
            // specific setting request.
            request.tag(modelType);
            // The listener gets onStart first and onFinish last, with onSuccess or onError between
            // them.
            request.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    requestResultCallBackListener.onStart(modelType, request);
                }

                @Override
                public void onSuccess(Response<String> response) {
                    requestResultCallBackListener.onSuccess(modelType,response);
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    requestResultCallBackListener.onError(modelType,response);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    requestResultCallBackListener.onFinish(modelType);
                }
            });
        }
    }
}
