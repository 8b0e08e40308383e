/*
 * Declares the loading-dialog show and dismiss hooks that presenters call around requests.
 */
package com.peldero.cyzsportscard.mvp.view;

public interface IViewlistener {

    void showLoadingDialog();

    void dismissLoadingDialog();
}
