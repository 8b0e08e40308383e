package com.peldero.cyzsportscard.listener;

import java.util.Map;

/**
 * Two request methods that fetch Alipay or WX pay data, each taking a URL, Object-valued
 * parameters and a requestCode.
 */
public interface IPayListener {

    void requestGetAlipayPayData(String url, Map<String, Object> params, int requestCode);

    void requestGetWXPayData(String url, Map<String, Object> params, int requestCode);

}
