/*
 * Sends help-centre feedback as a POST request through OkGo and forwards each lifecycle stage to
 * the listener given to the constructor. The public submit method only delegates to a private
 * executeRequest. That method builds the request the same way as BaseImplApi.executeRequest, but
 * it uses the stored listener instead of taking one as a parameter.
 */
package com.peldero.cyzsportscard.impl;

import android.text.TextUtils;

import com.peldero.cyzsportscard.listener.IHelpAndFeedback;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.Map;

/**
 * Describe:反馈帮助中心UI请求数据
 */
public class HelpAndFeedbackImplApi implements IHelpAndFeedback {
    /**
     * Set only by the constructor; it receives onStart, onSuccess, onError and onFinish for every
     * request this object sends, each paired with its modelType.
     */
    private IRequestResultCallBackListener requestResultCallBackListener;

    public HelpAndFeedbackImplApi(IRequestResultCallBackListener requestResultCallBackListener) {
        this.requestResultCallBackListener = requestResultCallBackListener;
    }

    @Override
    public void submit(String url, Map<String, Object> params, final int modelType) {
        executeRequest(url, params, modelType);
    }

    //默认 post 请求
    private void executeRequest(String url, Map<String, Object> params, final int modelType) {
        // When url is empty or params is null, nothing is sent and the listener hears nothing, not
        // even onFinish.
        if (!TextUtils.isEmpty(url) && params != null) {
            PostRequest request = OkGo.post(url);
            // Strings and Integers become form fields and a File becomes a file parameter; null
            // values and every other type are dropped without notice.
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
            // Tagging with modelType lets OkGo.getInstance().cancelTag(modelType) stop this
            // request.
            request.tag(modelType);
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
