/*
 * Serves the given fragments as trade-list pages in list order. The list is held by reference, and
 * each fragment is kept in the FragmentManager after creation.
 */
package com.peldero.cyzsportscard.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the card help-each-other trade list, one per given fragment; the host draws the tab
 * views.
 */
public class TransACardHelpEoVpAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragmentList;

    public TransACardHelpEoVpAdapter(@NonNull FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // Zero pages for a null list, otherwise one per fragment.
        return fragmentList != null ? fragmentList.size() : 0;
    }
}
