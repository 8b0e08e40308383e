/*
 * Builds OkGo POST requests for personal-info loading, avatar upload and system-message loading,
 * and reports each request's start, success, error and finish to the one listener given at
 * construction, always passing the caller's modelType back. Form values are added by runtime type:
 * String values as text fields, File values as upload parts and Integer values through the int
 * overload where a method accepts them. Each request is tagged with its modelType, but
 * cancleRequest only cancels tags 1 and 2. The methods differ in how they treat empty input: the
 * personal-info request is still sent without params, while the avatar request is dropped without
 * any callback.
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
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PersonalInfoApi {

    private IRequestResultCallBackListener resultCallBackListener;

    public PersonalInfoApi(IRequestResultCallBackListener resultCallBackListener){
        this.resultCallBackListener=resultCallBackListener;
    }

    /**
     * Unlike the other methods, this one still sends the request when params is null or empty,
     * just with no form fields.
     */
    public void requestPersonalInfoApi(String uri,Map<String,String> params,final int modelType){
        if (TextUtils.isEmpty(uri))
            return;
        PostRequest postRequest= OkGo.post(uri);
        if (params!=null&&params.size()>0){
            Set<String> keys=params.keySet();
            for (String key:keys){
                postRequest.params(key,params.get(key));
            }
        }
        postRequest.tag(modelType);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // When no listener was supplied, the start and success notices are skipped.
                if (resultCallBackListener != null)
                    resultCallBackListener.onStart(modelType,request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (resultCallBackListener != null)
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
     * With an empty uri or with null or empty params, it returns before creating anything, and the
     * listener hears nothing.
     */
    public void requestModifyAvatar(String uri,Map<String,Object> params,final int modelType){
        if (TextUtils.isEmpty(uri))
            return;
        if (params==null||params.size()<=0)
            return;
        // always posts to the fixed avatar endpoint, the uri argument only gates the request
        PostRequest postRequest=OkGo.post("https://tcapp.example/api/user/modify-pic");
        Set<String> keys=params.keySet();
        for (String key:keys){
            Object o=params.get(key);
            // A value that is not a File, String or Integer, for example a Long, is left out of
            // the request.
            if (o instanceof File)
                postRequest.params(key, (File) o);
            else if (o instanceof String)
                postRequest.params(key,(String)o);
            else if(o instanceof Integer)
                postRequest.params(key,(int)(Integer)o);
        }
        // Tagged with modelType, so cancleRequest can stop it only when modelType is 1 or 2.
        postRequest.tag(modelType);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (resultCallBackListener != null)
                    resultCallBackListener.onStart(modelType,request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                resultCallBackListener.onSuccess(modelType,response);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (resultCallBackListener != null)
                    resultCallBackListener.onError(modelType,response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                resultCallBackListener.onFinish(modelType);
            }
        });
    }

    /*************************** my information-system message related data request ********************/
    public void requestGetSystemMsgData(String uri, Map<String, Object> params, final int modelType) {
        // Hands everything to executeRequest, which alone decides whether the request is sent.
        executeRequest(uri, params, modelType);
    }

    /**
     * Sends only when uri is non-empty and params is not null, but an empty map still goes out
     * with no fields, unlike requestModifyAvatar, which drops empty params; when the check fails,
     * no callback fires at all.
     */
    private void executeRequest(String uri, Map<String, Object> params, final int modelType) {
        if (!TextUtils.isEmpty(uri) && params!=null){
            PostRequest params_request = OkGo.post(uri);
            Set<String> keySet = params.keySet();
            Iterator<String> iterator = keySet.iterator();
            while (iterator.hasNext()){
                String key = iterator.next();
                Object param = params.get(key);
                // Types are checked in the order String, Integer, File, so a map such as {"page":
                // 1} adds page through the int overload, while a Double or Long value is skipped.
                if (param instanceof String)
                    params_request.params(key, (String) param);
                else if (param instanceof Integer)
                    params_request.params(key, (int) param);
                else if (param instanceof File)
                    params_request.params(key, (File) param);
            }
            params_request.tag(modelType);
            params_request.execute(new StringCallback() {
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
     * Only tags 1 and 2 can be cancelled; requests started with any other modelType keep running.
     */
    public void cancleRequest(int modelType){
        if(modelType== 2)
            OkGo.getInstance().cancelTag(2);
        if (modelType== 1)
            OkGo.getInstance().cancelTag(1);
    }

}
