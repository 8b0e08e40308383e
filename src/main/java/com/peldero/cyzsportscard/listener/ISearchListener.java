package com.peldero.cyzsportscard.listener;

/**
 * Declares a single no-argument callback, onSearch, that returns nothing.
 */
public interface ISearchListener {
    void onSearch();
}
