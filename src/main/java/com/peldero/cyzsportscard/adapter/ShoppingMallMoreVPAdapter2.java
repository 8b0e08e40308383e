/*
 * The same four-page pager as ShoppingMallMoreVPAdapter, with the fragments created in the same
 * order but given no shop id, word, style or product type. Pages are fixed at construction, and
 * getItem returns those instances.
 */
package com.peldero.cyzsportscard.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.peldero.cyzsportscard.view.activity.ShoppingMallMoreActivity;
import com.peldero.cyzsportscard.view.fragment.SMallMorePriceFrag;
import com.peldero.cyzsportscard.view.fragment.SMallMoreXiLieFrag;
import com.peldero.cyzsportscard.view.fragment.SMallMoreXiaoLiangFrag;
import com.peldero.cyzsportscard.view.fragment.SMallMoreXinPinFrag;

import java.util.ArrayList;
import java.util.List;

public class ShoppingMallMoreVPAdapter2 extends FragmentPagerAdapter {

    private List<Fragment> fragmentList = new ArrayList<>();
    private ShoppingMallMoreActivity shoppingMallMoreActivity;

    public ShoppingMallMoreVPAdapter2(ShoppingMallMoreActivity shoppingMallMoreActivity, FragmentManager fm) {
        super(fm);
        this.shoppingMallMoreActivity = shoppingMallMoreActivity;
        initFragments();
    }

    /**
     * This order fixes the page indexes: 0 XiLie, 1 XinPin, 2 XiaoLiang, 3 Price.
     */
    private void initFragments() {
        SMallMoreXiLieFrag xiLieFrag = new SMallMoreXiLieFrag();
        fragmentList.add(xiLieFrag);
        SMallMoreXinPinFrag xinPinFrag = new SMallMoreXinPinFrag();
        fragmentList.add(xinPinFrag);
        SMallMoreXiaoLiangFrag xiaoLiangFrag = new SMallMoreXiaoLiangFrag();
        fragmentList.add(xiaoLiangFrag);
        SMallMorePriceFrag priceFrag = new SMallMorePriceFrag();
        fragmentList.add(priceFrag);
    }


    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    public Fragment getFragmentByPosition(int position) {
        // An out-of-range position gives null rather than an exception.
        if (position < 0 || position >= fragmentList.size()) {
            return null;
        }
        return fragmentList.get(position);
    }
}
