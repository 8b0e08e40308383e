package com.peldero.cyzsportscard.listener;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * OkGo request lifecycle callbacks keyed by requestCode: onStart gets the Request, onSuccess and
 * onError get the Response<String>, and onFinish gets only the code.
 */
public interface IIdentifyAuth {

    void onStart(int requestCode, Request<String, ? extends Request> request);

    void onSuccess(int requestCode, Response<String> response);

    void onError(int requestCode, Response<String> response);

    void onFinish(int requestCode);
}
