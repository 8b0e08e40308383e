/*
 * Sends the identity-certification form to the server as an OkGo POST and reports its start,
 * success, error and finish to the listener given at construction, each tagged with the caller's
 * modelType. File values go as upload parts and String values as plain form fields. The request
 * carries tag 5, which is the only tag cancelRequest acts on.
 */
package com.peldero.cyzsportscard.module;

import android.text.TextUtils;

import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.Map;
import java.util.Set;

public class IdenfityAuthApi {

    private IRequestResultCallBackListener resultCallBackListener;

    public IdenfityAuthApi(IRequestResultCallBackListener resultCallBackListener){
        this.resultCallBackListener = resultCallBackListener;
    }

    /**
     * Returns without sending anything and without any callback when uri is empty or params is
     * null or empty, so the listener never learns that nothing happened.
     */
    public void requestIenfityAuth(String uri,Map<String,Object> params,final int modelType){
        if (TextUtils.isEmpty(uri))
            return;
        if (params == null || params.size() <= 0)
            return;
        // always posts to the fixed certification endpoint, the uri argument only gates the request
        PostRequest postRequest = OkGo.post("https://tcapp.example/api/userAccount/certification");
        Set<String> keys = params.keySet();
        for (String key : keys){
            Object object = params.get(key);
            // Values that are neither File nor String, such as an Integer, are left out of the
            // request.
            if (object instanceof File)
                postRequest.params(key, (File) object);
            if (object instanceof String)
                postRequest.params(key, (String) object);
        }
        // The tag is fixed at 5 whatever modelType is passed, which lets cancelRequest(5) reach
        // this request.
        postRequest.tag(5);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                resultCallBackListener.onStart(modelType,request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                resultCallBackListener.onSuccess(modelType,response);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                resultCallBackListener.onError(modelType,response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                resultCallBackListener.onFinish(modelType);
            }
        });
    }

    /**
     * Cancels only when given 5; any other value does nothing.
     */
    public void cancelRequest(int modelType){
        if (modelType == 5){
            OkGo.getInstance().cancelTag(modelType);
        }
    }
}
