package com.peldero.cyzsportscard.listener;

import java.util.Map;

/**
 * Declares submit, which takes a URL, an Object-valued parameter map and an int requestCode.
 */
public interface IHelpAndFeedback {

    void submit(String url, Map<String, Object> params, int requestCode);
}
