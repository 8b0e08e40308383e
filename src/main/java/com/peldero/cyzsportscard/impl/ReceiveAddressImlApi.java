/*
 * Sends four POST requests for shipping addresses, named for saving, listing, fetching one and
 * deleting. Each copies a string map into form fields, runs it with OkGo and reports every
 * lifecycle stage to one shared listener with the caller's modelType. Each method tags its request
 * with a fixed number (6, 7, 8 or 9) rather than modelType. cancleRequest cancels by whatever
 * number it receives, so a caller stops a request by passing that method's fixed tag.
 */
package com.peldero.cyzsportscard.impl;

import android.text.TextUtils;

import com.peldero.cyzsportscard.listener.IReceiveAddress;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.util.Map;

/**
 * Describe:接收收货地址API
 */
public class ReceiveAddressImlApi implements IReceiveAddress {
    /**
     * The single listener all four requests report to, told apart only by the modelType each
     * callback carries.
     */
    private IRequestResultCallBackListener resultCallBackListener;

    public ReceiveAddressImlApi(IRequestResultCallBackListener resultCallBackListener) {
        this.resultCallBackListener = resultCallBackListener;
    }


    @Override
    public void requestSaveAddressData(String url, Map<String, String> params, final int modelType) {
        // An empty or null url sends nothing; null or empty params still send a request, just
        // without form fields.
        if (!TextUtils.isEmpty(url)) {
            PostRequest request = OkGo.post(url);
            if (params != null && params.size() > 0) {
                // Every entry goes in as a string form field, with no type filtering.
                for (String key : params.keySet()) {
                    request.params(key, params.get(key));
                }
            }
            // Fixed tag 6, so cancleRequest(6) cancels this save request whatever modelType the
            // caller used.
            request.tag(6);
            // The callbacks report the caller's modelType, which need not equal the tag 6.
            request.execute(new StringCallback() {

                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    resultCallBackListener.onStart(modelType, request);
                }

                @Override
                public void onSuccess(Response<String> response) {
                    resultCallBackListener.onSuccess(modelType, response);
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    resultCallBackListener.onError(modelType, response);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    resultCallBackListener.onFinish(modelType);
                }
            });
        }
    }

    @Override
    public void getReceiveAddressListData(String url, Map<String, String> params, final int modelType) {
        if (!TextUtils.isEmpty(url)) {
            PostRequest request = OkGo.post(url);
            if (params != null && params.size() > 0) {
                for (String key : params.keySet()) {
                    request.params(key, params.get(key));
                }
            }
            // Fixed tag 7, which cancleRequest(7) cancels.
            request.tag(7);
            request.execute(new StringCallback() {

                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    resultCallBackListener.onStart(modelType, request);
                }

                @Override
                public void onSuccess(Response<String> response) {
                    resultCallBackListener.onSuccess(modelType, response);
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    resultCallBackListener.onError(modelType, response);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    resultCallBackListener.onFinish(modelType);
                }
            });
        }
    }

    @Override
    public void getReceiveAddressData(String url, Map<String, String> params, final int modelType) {
        if (!TextUtils.isEmpty(url)) {
            PostRequest request = OkGo.post(url);
            if (params != null && params.size() > 0) {
                for (String key : params.keySet()) {
                    request.params(key, params.get(key));
                }
            }
            // Fixed tag 8, which cancleRequest(8) cancels.
            request.tag(8);
            request.execute(new StringCallback() {

                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    resultCallBackListener.onStart(modelType, request);
                }

                @Override
                public void onSuccess(Response<String> response) {
                    resultCallBackListener.onSuccess(modelType, response);
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    resultCallBackListener.onError(modelType, response);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    resultCallBackListener.onFinish(modelType);
                }
            });
        }
    }

    @Override
    public void delelteReceiveAddressById(String url, Map<String, String> params, final int modelType) {
        if (!TextUtils.isEmpty(url)) {
            PostRequest request = OkGo.post(url);
            if (params != null && params.size() > 0) {
                for (String key : params.keySet()) {
                    request.params(key, params.get(key));
                }
            }
            // Fixed tag 9; cancleRequest has no branch for 9, so it never cancels a delete.
            request.tag(9);
            request.execute(new StringCallback() {

                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    resultCallBackListener.onStart(modelType, request);
                }

                @Override
                public void onSuccess(Response<String> response) {
                    resultCallBackListener.onSuccess(modelType, response);
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    resultCallBackListener.onError(modelType, response);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    resultCallBackListener.onFinish(modelType);
                }
            });
        }
    }

    /**
     * Only 6, 7 and 8 reach cancelTag; 9 and every other value do nothing. Each branch passes
     * modelType itself, so cancleRequest(7), for example, cancels every pending OkGo request
     * tagged 7, which includes each getReceiveAddressListData call.
     */
    public void cancleRequest(int modelType){
        if (modelType == 6){
            OkGo.getInstance().cancelTag(modelType);
        }else if (modelType == 7){
            OkGo.getInstance().cancelTag(modelType);
        }else if (modelType == 8){
            OkGo.getInstance().cancelTag(modelType);
        }
    }
}
