/*
 * Every TextWatcher callback here is empty, so an anonymous subclass can override just one of
 * them.
 */
package com.peldero.cyzsportscard.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher whose callbacks do nothing, so a user overrides only the ones it needs.
 */
public class MyTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Receives the whole edited text after the change, so an override here sees the final content
     * rather than the changed range.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }
}
