package com.peldero.cyzsportscard.listener;

import java.util.Map;

/**
 * Four address request methods (delete, fetch one, save and fetch the list), each taking a URL, a
 * String-to-String map and an int requestCode.
 */
public interface IReceiveAddress {

    void delelteReceiveAddressById(String url, Map<String, String> map, int requestCode);
    void getReceiveAddressData(String url, Map<String, String> map, int requestCode);
    void requestSaveAddressData(String url, Map<String, String> map, int requestCode);
    void getReceiveAddressListData(String url, Map<String, String> map, int requestCode);
}
