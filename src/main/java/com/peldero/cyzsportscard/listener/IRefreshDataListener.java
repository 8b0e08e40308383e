package com.peldero.cyzsportscard.listener;

/**
 * Three calls: two report that a refresh or a load-more has finished, and one sets whether loading
 * more is allowed.
 */
public interface IRefreshDataListener {

    void onFinishRefresh();

    void onFinishLoadMore();

    void setIsCanLoadMore(boolean isNeedLoadMore);

}
