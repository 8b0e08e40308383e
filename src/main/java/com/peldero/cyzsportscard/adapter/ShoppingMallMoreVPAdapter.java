/*
 * Supplies a view pager with four shopping-mall listing fragments, built once in the constructor
 * in the order XiLie, XinPin, XiaoLiang, Price, and returns those same instances for each page.
 * Each constructor first sets the display style, shop id and search word, then calls
 * initFragments. initFragments copies those values, the current fromWhichTag, and the product type
 * string at the matching index of R.array.sm_product_type into each fragment.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.view.fragment.SMallMorePriceFrag;
import com.peldero.cyzsportscard.view.fragment.SMallMoreXiLieFrag;
import com.peldero.cyzsportscard.view.fragment.SMallMoreXiaoLiangFrag;
import com.peldero.cyzsportscard.view.fragment.SMallMoreXinPinFrag;

import java.util.ArrayList;
import java.util.List;

public class ShoppingMallMoreVPAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Both default to empty strings, so fragments built by the shorter constructors get "" rather
     * than null.
     */
    private String currShopId = "";
    private String word = "";
    private boolean isShowListViewStyle; //是否是listView风格
    private Context context;
    /**
     * Product type labels read from resources; the entry at index i goes to the i-th fragment.
     */
    private final String[] productTyps;
    private int fromWhichTag; //区分来自哪个tag

    public ShoppingMallMoreVPAdapter(Context context, boolean isShowListViewStyle, FragmentManager fm) {
        super(fm);
        this.isShowListViewStyle = isShowListViewStyle;
        this.context = context;
        productTyps = context.getResources().getStringArray(R.array.sm_product_type);
        initFragments();
    }

    public ShoppingMallMoreVPAdapter(Context context, boolean isShowListViewStyle, FragmentManager fm, String shopId) {
        super(fm);
        this.currShopId = shopId;
        this.isShowListViewStyle = isShowListViewStyle;
        this.context = context;
        productTyps = context.getResources().getStringArray(R.array.sm_product_type);
        initFragments();
    }

    public ShoppingMallMoreVPAdapter(Context context, boolean isShowListViewStyle, FragmentManager fm, String shopId, String word) {
        super(fm);
        this.currShopId = shopId;
        this.isShowListViewStyle = isShowListViewStyle;
        this.context = context;
        productTyps = context.getResources().getStringArray(R.array.sm_product_type);
        this.word = word;
        initFragments();
    }

    /**
     * These setters change only this adapter's fields; fragments already built keep the values
     * they received in initFragments.
     */
    public void setWord(String word) {
        this.word = word;
    }

    public void setCurrShopId(String currShopId) {
        this.currShopId = currShopId;
    }

    /**
     * initFragments runs inside the constructor, before this can be called, so the fragments
     * receive the default 0.
     */
    public void setFromWhichTag(int fromWhichTag) {
        this.fromWhichTag = fromWhichTag;
    }

    private void initFragments() {
        SMallMoreXiLieFrag xiLieFrag = new SMallMoreXiLieFrag();
        xiLieFrag.setmIsShowListView(isShowListViewStyle);
        xiLieFrag.setCurrShopId(currShopId);
        xiLieFrag.setWord(word);
        xiLieFrag.setFromWhichTag(fromWhichTag);
        // Each type is set only if the array is long enough; with a 2-entry array the XiaoLiang
        // and Price fragments get none.
        if (productTyps.length > 0) {
            xiLieFrag.setProductType(productTyps[0]);
        }
        fragmentList.add(xiLieFrag);
        SMallMoreXinPinFrag xinPinFrag = new SMallMoreXinPinFrag();
        xinPinFrag.setmIsShowListView(isShowListViewStyle);
        xinPinFrag.setCurrShopId(currShopId);
        xinPinFrag.setWord(word);
        xinPinFrag.setFromWhichTag(fromWhichTag);
        if (productTyps.length > 1) {
            xinPinFrag.setProductType(productTyps[1]);
        }
        fragmentList.add(xinPinFrag);
        SMallMoreXiaoLiangFrag xiaoLiangFrag = new SMallMoreXiaoLiangFrag();
        xiaoLiangFrag.setmIsShowListView(isShowListViewStyle);
        xiaoLiangFrag.setCurrShopId(currShopId);
        xiaoLiangFrag.setWord(word);
        xiaoLiangFrag.setFromWhichTag(fromWhichTag);
        if (productTyps.length > 2) {
            xiaoLiangFrag.setProductType(productTyps[2]);
        }
        fragmentList.add(xiaoLiangFrag);
        SMallMorePriceFrag priceFrag = new SMallMorePriceFrag();
        priceFrag.setmIsShowListView(isShowListViewStyle);
        priceFrag.setCurrShopId(currShopId);
        priceFrag.setWord(word);
        priceFrag.setFromWhichTag(fromWhichTag);
        if (productTyps.length > 3) {
            priceFrag.setProductType(productTyps[3]);
        }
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
        // Unlike getItem, an out-of-range position returns null instead of throwing; for example,
        // 4 with four fragments gives null.
        if (position < 0 || position >= fragmentList.size()) {
            return null;
        }
        return fragmentList.get(position);
    }
}
