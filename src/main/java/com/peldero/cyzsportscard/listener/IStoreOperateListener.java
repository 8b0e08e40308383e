package com.peldero.cyzsportscard.listener;

/**
 * Two position callbacks: detail and check state.
 */
public interface IStoreOperateListener {

    void onDetail(int position);

    void onCheckState(int position);

}
