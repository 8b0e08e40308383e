/*
 * Sends a POST request through OkGo and passes each stage of its lifecycle to a listener that the
 * caller supplies. Subclasses such as PayImplApi and SMProductIpmlApi hand their stored listener
 * to executeRequest with a url, an Object map of parameters and an integer modelType. That one
 * modelType serves two jobs: it is the OkGo tag the request can be cancelled by, and it is echoed
 * in every callback so one listener can tell several requests apart.
 */
package com.peldero.cyzsportscard.impl;

import android.text.TextUtils;

import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.Map;

public abstract class BaseImplApi {
    //默认 post 请求
    public void executeRequest(final IRequestResultCallBackListener callBackListener, String url, Map<String, Object> params, int modelType) {
        // An empty or null url, or a null params map, sends nothing, and no listener callback ever
        // fires.
        if (!TextUtils.isEmpty(url) && params != null) {
            PostRequest request = OkGo.post(url);
            // Only String, Integer and File values become request parameters; a null value or any
            // other type, such as Long or Boolean, is silently left out.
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
            // Because the tag is modelType, OkGo.getInstance().cancelTag(modelType) cancels this
            // request.
            request.tag(modelType);
            // OkGo calls onStart before sending, then onSuccess or onError, then onFinish, and
            // each is forwarded with the same modelType.
            request.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    callBackListener.onStart(modelType, request);
                }

                @Override
                public void onSuccess(Response<String> response) {
                   callBackListener.onSuccess(modelType,response);
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    callBackListener.onError(modelType,response);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    callBackListener.onFinish(modelType);
                }
            });
        }
    }
}
