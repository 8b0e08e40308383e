package com.peldero.cyzsportscard.listener;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Declares the same four OkGo lifecycle callbacks as IIdentifyAuth with identical signatures, but
 * as a separate type neither can be passed where the other is expected.
 */
public interface IRequestResultCallBackListener {

    void onStart(int requestCode, Request<String, ? extends Request> request);

    void onSuccess(int requestCode, Response<String> response);

    void onError(int requestCode, Response<String> response);

    void onFinish(int requestCode);

}
