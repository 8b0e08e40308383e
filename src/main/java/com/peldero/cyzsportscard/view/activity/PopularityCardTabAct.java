/*
 * Hosts three fragments in a ViewPager whose TabLayout tabs use custom inflated views. onCreate
 * loads the tab titles, fills the fragment list, lets initView attach the adapter and tabs, and
 * finally lets setViewListener add the selection listener. The order matters: addTabs needs the
 * tabs that setupWithViewPager creates from the adapter's pages. The selection listener, in turn,
 * reads the custom views that addTabs installs.
 */
package com.peldero.cyzsportscard.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.PopularityCardVPAdapter;
import com.peldero.cyzsportscard.view.fragment.PopularityCardEndFrag;
import com.peldero.cyzsportscard.view.fragment.PopularityCardJingPainFrag;
import com.peldero.cyzsportscard.view.fragment.PopularityCardYiKouJiaFrag;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class PopularityCardTabAct extends BaseFragmentAct implements View.OnClickListener {

    private ImageButton back_ibtn;
    private TextView title_tv;
    private TabLayout tablayout;
    private ViewPager viewpager;
    /**
     * Loaded from R.array.trans_tabs. addTabs sets a custom view on the tab at each index of this
     * array, so its length is expected to match the three pages.
     */
    private String[] tabTitles;
    private PopularityCardVPAdapter popularityCardVPAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popularity_card_tab);
        tabTitles = getResources().getStringArray(R.array.trans_tabs);
        initFragment();
        initView();
        setViewListener();
    }

    private void initFragment() {
        // Clearing first means a repeated call leaves exactly three fragments rather than adding
        // them again.
        if(fragmentList.size() > 0){
            fragmentList.clear();
        }
        fragmentList.add(new PopularityCardJingPainFrag());
        fragmentList.add(new PopularityCardYiKouJiaFrag());
        fragmentList.add(new PopularityCardEndFrag());
    }

    private void initView() {
        back_ibtn = this.findViewById(R.id.back_ibtn);
        title_tv = this.findViewById(R.id.title_tv);
        tablayout = this.findViewById(R.id.tablayout);
        viewpager = this.findViewById(R.id.viewpager);

        title_tv.setText(getString(R.string.populirity_card_title));
        // A limit of 2 keeps both neighbours of the current page alive, so with three pages every
        // fragment stays created while swiping.
        viewpager.setOffscreenPageLimit(2);
        popularityCardVPAdapter = new PopularityCardVPAdapter(getSupportFragmentManager(),fragmentList);
        viewpager.setAdapter(popularityCardVPAdapter);
        // setupWithViewPager builds one tab per adapter page, which is why addTabs has to run
        // after it.
        tablayout.setupWithViewPager(viewpager);
        addTabs();
    }
    private void setViewListener() {
        back_ibtn.setOnClickListener(this);
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabItemState(true, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabItemState(false, tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
    /**
     * Applies the selected style (black text, visible indicator) or the unselected style (deep
     * gray text, invisible indicator), the same styles addTabs sets initially. It relies on the
     * tab already carrying the custom view from addTabs.
     */
    private void changeTabItemState(boolean isSelector, TabLayout.Tab tab) {
        View tablayoutView = tab.getCustomView();
        TextView tabitem_tv = tablayoutView.findViewById(R.id.tabitem_tv);
        View indicator_view2 = tablayoutView.findViewById(R.id.indicator_view2);
        if(isSelector){
            tabitem_tv.setTextColor(getResources().getColor(R.color.black));
            indicator_view2.setVisibility(View.VISIBLE);
        }else{
            tabitem_tv.setTextColor(getResources().getColor(R.color.deep_gray));
            indicator_view2.setVisibility(View.INVISIBLE);
        }
    }
    private void addTabs() {
        for(int i=0;i<tabTitles.length;i++){
            View view  =  View.inflate(context, R.layout.sm_tabitem_layout, null);
            TextView tabitem_tv = view.findViewById(R.id.tabitem_tv);
            View indicator_view2 = view.findViewById(R.id.indicator_view2);
            ImageView arrow_pic_iv = view.findViewById(R.id.arrow_pic_iv);
            // The shared tab layout's arrow image is hidden for every tab here.
            arrow_pic_iv.setVisibility(View.GONE);
            // Tab 0 is styled as selected by hand. The selection listener is only added later in
            // setViewListener, so the initial selection never reaches changeTabItemState.
            if(i == 0){
                tabitem_tv.setTextColor(getResources().getColor(R.color.black));
                indicator_view2.setVisibility(View.VISIBLE);
            }else{
                tabitem_tv.setTextColor(getResources().getColor(R.color.deep_gray));
                indicator_view2.setVisibility(View.INVISIBLE);
            }
            tabitem_tv.setText(tabTitles[i]);
            tablayout.getTabAt(i).setCustomView(view);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_ibtn:
                finish();
                break;
            default:
                break;
        }
    }
}
