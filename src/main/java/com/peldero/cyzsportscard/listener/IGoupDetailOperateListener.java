package com.peldero.cyzsportscard.listener;

/**
 * Two position callbacks, add2Group and reduceFromeGroup, for changing group membership.
 */
public interface IGoupDetailOperateListener {

    void add2Group(int position);

    void reduceFromeGroup(int position);

}
