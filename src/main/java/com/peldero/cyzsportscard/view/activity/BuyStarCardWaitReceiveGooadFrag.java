/*
 * A fragment whose view is inflated from buy_star_wait_receive_good_frag. With a null parent, the
 * layout root's own layout parameters are dropped and the view is returned unattached for the
 * fragment system to add.
 */
package com.peldero.cyzsportscard.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.view.fragment.BaseFragment;

public class BuyStarCardWaitReceiveGooadFrag extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.buy_star_wait_receive_good_frag, null);
    }
}
