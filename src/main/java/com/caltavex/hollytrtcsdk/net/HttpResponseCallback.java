/*
 * Receives one asynchronous result of type T, or an error text.
 */
package com.caltavex.hollytrtcsdk.net;

/**
 * 通用http请求反馈接口
 */
public interface HttpResponseCallback<T> {
    void onSuccess(T result);
    void onFailure(String error);
}
