package com.peldero.cyzsportscard.listener;

import java.util.Map;

/**
 * Three request methods with one shape: a URL, a String-to-String parameter map and an int
 * requestCode; IMyFans repeats two of them with the same signatures.
 */
public interface IMyAttention {
    void getMyAttentionList(String url, Map<String, String> map, int requestCode);

    void cancelMyAttention(String url, Map<String, String> map, int requestCode);

    void requestGuanZhuFan(String url, Map<String, String> map, int requestCode);

}
