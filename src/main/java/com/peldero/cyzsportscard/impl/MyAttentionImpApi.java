/*
 * Sends the POST requests behind the following list: loading it, cancelling a follow, and
 * requestGuanZhuFan. Each method copies a string map into form fields, runs the request with OkGo
 * and forwards onStart, onSuccess, onError and onFinish to one shared listener with the caller's
 * modelType. The methods differ only in their OkGo tag: 13 for the list, 14 for the cancel and
 * modelType for requestGuanZhuFan. That tag decides which value cancels a request through
 * cancelTag.
 */
package com.peldero.cyzsportscard.impl;

import android.text.TextUtils;

import com.peldero.cyzsportscard.listener.IMyAttention;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.util.Map;

/**
 * Describe:我的---我的关注 逻辑代码实现
 */
public class MyAttentionImpApi implements IMyAttention {
    /**
     * The one listener all three requests report to; the modelType passed with each callback is
     * what tells their results apart.
     */
    private IRequestResultCallBackListener resultCallBackListener;

    public MyAttentionImpApi(IRequestResultCallBackListener resultCallBackListener) {
        this.resultCallBackListener = resultCallBackListener;
    }

    @Override
    public void getMyAttentionList(String url, Map<String, String> params, final int modelType) {
        // An empty or null url sends nothing. Unlike the Object-map helpers, a null or empty
        // params map is allowed and just produces a request with no form fields.
        if (!TextUtils.isEmpty(url)) {
            PostRequest request = OkGo.post(url);
            if (params != null && params.size() > 0) {
                // Every entry goes in as a string form field, with no type filtering.
                for (String key : params.keySet()) {
                    request.params(key, params.get(key));
                }
            }
            // The tag is always 13, not modelType, so cancelTag(13) cancels this request, while
            // cancelTag(modelType) does so only when modelType happens to be 13.
            request.tag(13);
            // The callbacks still report the caller's modelType, so the value the listener sees
            // can differ from the tag the request was given.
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
     * Same flow as getMyAttentionList; only the fixed tag differs.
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
            // The fixed tag 14 is also what MyFansImpApi.cancelMyAttention uses, so cancelTag(14)
            // stops unfollow requests started from either class.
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

    @Override
    public void requestGuanZhuFan(String url, Map<String, String> params, final int modelType) {
        if (!TextUtils.isEmpty(url)) {
            PostRequest request = OkGo.post(url);
            if (params != null && params.size() > 0) {
                for (String key : params.keySet()) {
                    request.params(key, params.get(key));
                }
            }
            // Here the tag is modelType itself, so this request is cancelled by the same value the
            // listener receives.
            request.tag(modelType);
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
