/*
 * Sends the POST requests behind the fans list: loading fans, requestGuanZhuFan, and cancelling a
 * follow. Each method copies a string map into form fields, runs the request with OkGo and
 * forwards onStart, onSuccess, onError and onFinish to one shared listener with the caller's
 * modelType. Each request carries a fixed OkGo tag (10, 11 and 14) rather than modelType, so
 * cancelling by tag needs that fixed number, not the modelType the listener sees.
 */
package com.peldero.cyzsportscard.impl;

import android.text.TextUtils;

import com.peldero.cyzsportscard.listener.IMyFans;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.util.Map;

/**
 * Describe:我的---我的粉丝 请求API
 */
public class MyFansImpApi implements IMyFans {
    /**
     * Shared by all three requests; results are told apart only by the modelType each callback
     * carries.
     */
    private IRequestResultCallBackListener resultCallBackListener;

    public MyFansImpApi(IRequestResultCallBackListener resultCallBackListener) {
        this.resultCallBackListener = resultCallBackListener;
    }

    @Override
    public void requestGetMyFansData(String url, Map<String, String> params, final int modelType) {
        // Nothing is sent for an empty or null url. Null or empty params are accepted and yield a
        // request without form fields.
        if (!TextUtils.isEmpty(url)) {
            PostRequest request = OkGo.post(url);
            if (params != null && params.size() > 0) {
                // Entries are added as string form fields exactly as they appear in the map.
                for (String key : params.keySet()) {
                    request.params(key, params.get(key));
                }
            }
            // Fixed tag 10: cancelTag(10) stops this request whatever modelType the caller passed.
            request.tag(10);
            // Every callback hands back the caller's modelType, not the tag 10.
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
     * Same flow as requestGetMyFansData, but with the fixed tag 11.
     */
    @Override
    public void requestGuanZhuFan(String url, Map<String, String> params, final int modelType) {
        if (!TextUtils.isEmpty(url)) {
            PostRequest request = OkGo.post(url);
            if (params != null && params.size() > 0) {
                for (String key : params.keySet()) {
                    request.params(key, params.get(key));
                }
            }
            // Unlike MyAttentionImpApi.requestGuanZhuFan, which tags with modelType, this version
            // always uses 11.
            request.tag(11);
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
     * Same flow again, with the fixed tag 14.
     */
    @Override
    public void cancelMyAttention(String url, Map<String, String> params, final int modelType) {
        if (!TextUtils.isEmpty(url)) {
            PostRequest request = OkGo.post(url);
            if (params != null && params.size() > 0) {
                for (String key : params.keySet()) {
                    request.params(key, params.get(key));
                }
            }
            // Tag 14 matches MyAttentionImpApi.cancelMyAttention, so one cancelTag(14) call stops
            // pending unfollow requests from both classes.
            request.tag(14);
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
}
