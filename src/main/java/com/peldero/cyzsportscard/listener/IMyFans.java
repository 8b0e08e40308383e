package com.peldero.cyzsportscard.listener;

import java.util.Map;

/**
 * Three request methods that take a URL, a String-to-String map and an int requestCode;
 * cancelMyAttention and requestGuanZhuFan match IMyAttention exactly.
 */
public interface IMyFans {

    void requestGetMyFansData(String url, Map<String, String> map, int requestCode);

    void cancelMyAttention(String url, Map<String, String> map, int requestCode);

    void requestGuanZhuFan(String url, Map<String, String> map, int requestCode);

}
