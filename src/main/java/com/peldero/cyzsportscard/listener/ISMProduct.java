package com.peldero.cyzsportscard.listener;

import java.util.Map;

/**
 * Declares requestGetListData, which takes a URL, Object-valued parameters and an int requestCode.
 */
public interface ISMProduct {

    void requestGetListData(String url, Map<String, Object> params, int requestCode);

}
