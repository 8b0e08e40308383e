/*
 * Fragment that shows the inflated list layout for star cards waiting for payment. Its lifecycle
 * overrides only call the base class.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldero.cyzsportscard.R;

/**
 * 购买球星卡的待支付列表Frag
 */
public class BuyStarWaitPayFrag extends BaseFragment {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        
        // Inflating with a null parent returns a view that is not attached. The fragment framework
        // adds the returned view to the container.
        View view = inflater.inflate(R.layout.buy_star_card_pay_item_lv, null);


        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }
}
