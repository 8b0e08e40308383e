/*
 * Pages a fixed list of fragments whose tab titles come from the kayou_tabs string array at the
 * same position. The array therefore needs at least as many entries as the list has fragments, or
 * getPageTitle throws ArrayIndexOutOfBoundsException.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.peldero.cyzsportscard.R;

import java.util.List;

public class KaYouZhuYeVPAdpter extends FragmentPagerAdapter {
    private final String[] titleTabs;
    private final List<Fragment> fragmentList;
    private Context context;

    public KaYouZhuYeVPAdpter(Context context, FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.context = context;
        titleTabs = context.getResources().getStringArray(R.array.kayou_tabs);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives no pages.
        return fragmentList != null ? fragmentList.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleTabs[position];
    }
}
