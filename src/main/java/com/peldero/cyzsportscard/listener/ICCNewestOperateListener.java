package com.peldero.cyzsportscard.listener;

/**
 * Two position callbacks: one toggles a check state and one handles a plain item click.
 */
public interface ICCNewestOperateListener {
    void onClickCheckState(int position);

    void onItemClick(int position);
}
