package com.peldero.cyzsportscard.listener;

/**
 * Three position callbacks: detail, refuse and agree.
 */
public interface IMyBargainOperateListener {

    void onDetail(int position);

    void onRefuse(int position);

    void onAgree(int position);

}
