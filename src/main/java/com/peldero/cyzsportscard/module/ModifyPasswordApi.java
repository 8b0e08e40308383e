/*
 * Posts a login-password change through OkGo and relays each lifecycle event to the constructor's
 * listener together with the caller's modelType. Each String entry in params becomes a form field.
 * The request is tagged with modelType, and cancelRequest can cancel only tag 4.
 */
package com.peldero.cyzsportscard.module;

import android.text.TextUtils;

import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.util.Map;
import java.util.Set;

public class ModifyPasswordApi {

    private IRequestResultCallBackListener resultCallBackListener;

    public ModifyPasswordApi(IRequestResultCallBackListener resultCallBackListener){
        this.resultCallBackListener=resultCallBackListener;
    }

    public void requestModifyLoginPwd(String uri,Map<String,String> params,final int modelType){
        if (TextUtils.isEmpty(uri))
            return;
        // Built before the params check, so null or empty params end the call with nothing sent
        // and no callback fired.
        PostRequest postRequest= OkGo.post(uri);
        if (params==null||params.size()<=0)
            return;
        Set<String> keys=params.keySet();
        for (String key:keys){
            postRequest.params(key,params.get(key));
        }


        // The modelType tag is the handle cancelRequest uses to stop this request.
        postRequest.tag(modelType);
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
     * Only modelType 4 triggers a cancel; every other value is ignored.
     */
    public void cancelRequest(int modelType){
        if (modelType == 4)
            OkGo.getInstance().cancelTag(modelType);
    }
}
