/*
 * Supplies the order-list fragments for a ViewPager and builds all of them once in the
 * constructor. Every fragment gets the same Bundle carrying shop_order_type. When the type is 2
 * the pager has two pages, SMWaitReceiveOrderListFrag then SMAllOrderListFrag. Any other type
 * gives five pages in the order SMAllOrderListFrag, SMWaitPayOderListFrag,
 * SMWaitReceiveOrderListFrag, SMSendFinishedOrderListFrag, SMOrderFinishedListFrag.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.peldero.cyzsportscard.view.fragment.SMAllOrderListFrag;
import com.peldero.cyzsportscard.view.fragment.SMOrderFinishedListFrag;
import com.peldero.cyzsportscard.view.fragment.SMSendFinishedOrderListFrag;
import com.peldero.cyzsportscard.view.fragment.SMWaitPayOderListFrag;
import com.peldero.cyzsportscard.view.fragment.SMWaitReceiveOrderListFrag;

import java.util.ArrayList;
import java.util.List;

public class SMOrderVPAdapter extends FragmentPagerAdapter {
    /**
     * The index in this list is the page position handed to getItem, so the add order below fixes
     * the page order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private Context context;
    private int shopOrderType ;

    public SMOrderVPAdapter(Context context, @NonNull FragmentManager fm, int shopOrderType) {
        super(fm);
        this.context = context;
        this.shopOrderType = shopOrderType;
        initFragments();
    }

    private void initFragments(){
        // Clearing lets initFragments run again without duplicating pages; when called from the
        // constructor the list is still empty.
        if(fragments != null && fragments.size()>0){
            fragments.clear();
        }
        // One Bundle instance is passed to every fragment, and setArguments keeps the reference,
        // so a later change to it would show in all their arguments.
        Bundle bundle = new Bundle();
        bundle.putInt("shop_order_type",shopOrderType);
        // 全部
        SMAllOrderListFrag allOrderListFrag= new SMAllOrderListFrag();
        SMWaitPayOderListFrag waitPayOderListFrag = new SMWaitPayOderListFrag();
        SMWaitReceiveOrderListFrag waitReceiveOrderListFrag = new SMWaitReceiveOrderListFrag();
        SMSendFinishedOrderListFrag sendFinishedOrderListFrag = new SMSendFinishedOrderListFrag();
        SMOrderFinishedListFrag orderFinishedListFrag = new SMOrderFinishedListFrag();

        allOrderListFrag.setArguments(bundle);
        waitPayOderListFrag.setArguments(bundle);
        waitReceiveOrderListFrag.setArguments(bundle);
        sendFinishedOrderListFrag.setArguments(bundle);
        orderFinishedListFrag.setArguments(bundle);

        if(shopOrderType == 2){
            fragments.add(waitReceiveOrderListFrag);
            fragments.add(allOrderListFrag);
        }else{
            fragments.add(allOrderListFrag);
            fragments.add(waitPayOderListFrag);
            fragments.add(waitReceiveOrderListFrag);
            fragments.add(sendFinishedOrderListFrag);
            fragments.add(orderFinishedListFrag);
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for the
        // position yet, and only for positions below getCount.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
