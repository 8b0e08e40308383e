/*
 * A lazy-load fragment whose memory-load and data-load hooks are both empty.
 */
package com.peldero.cyzsportscard.view.fragment;

public class TransMoreYiKouJiaFrag extends LazyLoadFragment {
    @Override
    protected void tryLoadMemoryData() {

    }

    @Override
    protected void loadData() {

    }
}
