/*
 * Lazily loaded fragment whose loadData and tryLoadMemoryData hooks have empty bodies.
 */
package com.peldero.cyzsportscard.view.fragment;

/**
 *  筛选后的交易结束
 */
public class TransMoreEndFrag extends LazyLoadFragment {

    @Override
    protected void tryLoadMemoryData() {
    }

    @Override
    protected void loadData() {

    }
}
