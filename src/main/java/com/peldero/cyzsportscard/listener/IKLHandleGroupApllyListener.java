package com.peldero.cyzsportscard.listener;

/**
 * Three position callbacks that handle an application: refuse, agree and cancel.
 */
public interface IKLHandleGroupApllyListener {

    void onRefuse(int position);

    void onAgree(int position);

    void onCancel(int position);
}
