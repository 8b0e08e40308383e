package com.peldero.cyzsportscard.listener;

/**
 * Three position callbacks: an avatar click, onAdd and onReduce.
 */
public interface IKLGroupDetailOperateListener {

    void onAvatarClick(int position);

    void onAdd(int position);

    void onReduce(int position);
}
