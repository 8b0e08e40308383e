package com.peldero.cyzsportscard.listener;

import java.util.Map;

/**
 * Two request methods, each taking a URL, an Object-valued parameter map and an int requestCode.
 */
public interface IMySetting {

    void notifyOpenOrClose(String url, Map<String, Object> params, int requestCode);

    void requestBindThirdAccount(String url, Map<String, Object> params, int requestCode);

}
