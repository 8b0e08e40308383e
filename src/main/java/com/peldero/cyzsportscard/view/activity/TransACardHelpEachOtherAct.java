/*
 * Hosts two fragment pages in a ViewPager linked to a TabLayout, with custom tab views whose text
 * is larger and black when selected and smaller and grey otherwise. onCreate loads the tab titles,
 * fills the fragment list, builds the pager adapter and tabs, then attaches the listeners. addTabs
 * puts an inflated layout into each tab created by setupWithViewPager. The tab listener restyles
 * the text view inside that layout, so it depends on addTabs having run first.
 */
package com.peldero.cyzsportscard.view.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.TransACardHelpEoVpAdapter;
import com.peldero.cyzsportscard.view.fragment.TransIApplyCardFrag;
import com.peldero.cyzsportscard.view.fragment.TransIHaveCardFrag;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class TransACardHelpEachOtherAct extends BaseFragmentAct implements View.OnClickListener {

    private ImageButton back_ibtn;
    private TextView title_tv;
    private TabLayout tablayout;
    private ViewPager viewpager;
    private TransACardHelpEoVpAdapter transACardHelpEoVpAdapter;
    /**
     * The same list instance is handed to the adapter; initFragments fills it with exactly two
     * pages.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Tab titles; the length of this array sets how many tabs addTabs decorates.
     */
    private String[] qiuka_help_tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans_acard_help_each_other);
        qiuka_help_tabs = getResources().getStringArray(R.array.qiuka_help_tabs);
        // The pages go in before initView, because setupWithViewPager makes a tab per page.
        initFragments();
        initView();
        setViewListener();
    }

    private void initFragments() {
        // Clearing first keeps pages from being added twice if this method runs again.
        if (fragmentList != null && fragmentList.size() > 0) {
            fragmentList.clear();
        }
        fragmentList.add(new TransIHaveCardFrag());
        fragmentList.add(new TransIApplyCardFrag());

    }

    private void initView() {
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        tablayout = findViewById(R.id.tablayout);
        viewpager = findViewById(R.id.viewpager);
        title_tv.setText(getString(R.string.apply_card_help_each_other));
        // The adapter is created only once and keeps the list reference it was given.
        if (transACardHelpEoVpAdapter == null) {
            transACardHelpEoVpAdapter = new TransACardHelpEoVpAdapter(getSupportFragmentManager(), fragmentList);
        }
        // With only two pages, a limit of 2 keeps both fragments alive when the user switches
        // tabs.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(transACardHelpEoVpAdapter);
        // setupWithViewPager creates one tab per adapter page; addTabs must come after it, or
        // getTabAt would have no tabs to return.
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
                // Reselecting a tab only logs its text; the style stays unchanged.
                System.out.println("onTabReselected：" + tab.getText());
            }
        });
    }

    private void changeTabItemState(boolean isSelected, TabLayout.Tab tab) {
        // Expects the custom view that addTabs set on this tab; a tab without one has no
        // tabitem_tv to restyle.
        TextView tabItemTv = tab.getCustomView().findViewById(R.id.tabitem_tv);
        if (isSelected) {
            tabItemTv.setTextColor(getResources().getColor(R.color.black));
            tabItemTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        } else {
            tabItemTv.setTextColor(getResources().getColor(R.color.deep_gray));
            tabItemTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
    }

    private void addTabs() {
        String[] tabs = getResources().getStringArray(R.array.qiuka_help_tabs);
        // Assumes the title array has no more entries than the pager has pages, since getTabAt(i)
        // must return a tab for every index.
        for (int i = 0; i < qiuka_help_tabs.length; i++) {
            View tabItemView = View.inflate(context, R.layout.sm_tabitem_layout, null);
            View indicatorView = tabItemView.findViewById(R.id.indicator_view2);
            ImageView arrowPicIv = tabItemView.findViewById(R.id.arrow_pic_iv);
            TextView tabItemTv = tabItemView.findViewById(R.id.tabitem_tv);
            arrowPicIv.setVisibility(View.GONE);
            indicatorView.setVisibility(View.GONE);
            // The pager starts on page 0, so the first tab gets the selected style (black, 19sp)
            // and the rest the unselected style (deep gray, 14sp), matching changeTabItemState.
            if (i == 0) {
                tabItemTv.setTextColor(getResources().getColor(R.color.black));
                tabItemTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tabItemTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            } else {
                tabItemTv.setTextColor(getResources().getColor(R.color.deep_gray));
                tabItemTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                indicatorView.setVisibility(View.INVISIBLE);
                tabItemTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
            tabItemTv.setText(tabs[i]);
            TabLayout.Tab tabAt = tablayout.getTabAt(i);
            tabAt.setCustomView(tabItemView);
        }
        // 在各 tab 之间显示分隔线
        LinearLayout mTabStrip = (LinearLayout) tablayout.getChildAt(0);
        mTabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        mTabStrip.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.tablayout_divider_shape));
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener, so every other id is ignored.
        int id = view.getId();
        if (id == R.id.back_ibtn) {
            finish();
        }
    }
}
