/*
 * Shows the user's collections on two swipeable pages, personal and shopping-mall, under a
 * TabLayout whose tabs use a custom view with a title and an indicator. onCreate loads the tab
 * titles and builds the fragment list before initView binds the ViewPager and TabLayout. The
 * selection listener restyles these custom views. The selected tab gets black text in the medium
 * font and a visible indicator, and the others turn gray with the default typeface.
 */
package com.peldero.cyzsportscard.view.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.MyCollectionVPAdapter;
import com.peldero.cyzsportscard.view.fragment.PersonalCollectionFrag;
import com.peldero.cyzsportscard.view.fragment.ShoppingMallCollectionFrag;
import com.google.android.material.tabs.TabLayout;

import io.github.inflationx.calligraphy3.CalligraphyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的收藏页
 */

public class MyCollectionListAct extends BaseFragmentAct {
    private ImageButton back_ibtn;
    private TextView title_tv;
    private TabLayout tablayout;
    private ViewPager viewpager;

    /**
     * addTabs indexes the tabs by this array, one custom view per title.
     */
    private String[] collectionTabs; // 收藏Tab
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection_list);
        collectionTabs = getResources().getStringArray(R.array.collection_tabs);

        initFragments();
        initView();
        setViewListener();
    }

    private void initView() {
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        viewpager = (ViewPager) findViewById(R.id.viewpager);

        title_tv.setText(getString(R.string.mycollection_title)); // 我的收藏

        // With only two fragments, a limit of 2 keeps both pages alive while the user swipes.
        viewpager.setOffscreenPageLimit(2); // 设置viewpager的缓存页面数
        viewpager.setAdapter(new MyCollectionVPAdapter(getSupportFragmentManager(), fragments));

        // 将TabLayout与ViewPager绑定在一起
        tablayout.setupWithViewPager(viewpager);
        addTabs();
    }

    private void setViewListener() {
        // 返回
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Relies on addTabs having set a custom view on every tab. The medium font is
                // applied to the selected title through Calligraphy.
                View customView = tab.getCustomView();
                TextView title_tv = (TextView) customView.findViewById(R.id.title_tv);
                View indicator_view = customView.findViewById(R.id.indicator_view);
                title_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                title_tv.setTextColor(context.getResources().getColor(R.color.black));
                CalligraphyUtils.applyFontToTextView(context, title_tv, "fonts/SourceHanSansCN-Medium.ttf");
                indicator_view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView title_tv = (TextView) customView.findViewById(R.id.title_tv);
                View indicator_view = customView.findViewById(R.id.indicator_view);
                title_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                title_tv.setTextColor(context.getResources().getColor(R.color.deep_gray));
                // Typeface.DEFAULT undoes the medium font that was applied when the tab was
                // selected.
                title_tv.setTypeface(Typeface.DEFAULT);
                indicator_view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * 初始化Fragments
     */
    private void initFragments() {
        PersonalCollectionFrag personalCollectionFrag = new PersonalCollectionFrag();
        fragments.add(personalCollectionFrag);

        ShoppingMallCollectionFrag shoppingMallCollectionFrag = new ShoppingMallCollectionFrag();
        fragments.add(shoppingMallCollectionFrag);
    }

    /**
     * 添加tabs
     */
    private void addTabs() {
        for (int i = 0; i < collectionTabs.length; i++) {
            TabLayout.Tab tabAt = tablayout.getTabAt(i);
            View inflate = View.inflate(context, R.layout.tabitem_view_collection, null);
            TextView title_tv = (TextView) inflate.findViewById(R.id.title_tv);
            View indicator_view = inflate.findViewById(R.id.indicator_view);

            title_tv.setText(collectionTabs[i]);
            // Tab 0 is selected when the page opens, so it gets the selected styling up front.
            if (i == 0) {
                indicator_view.setVisibility(View.VISIBLE);
                title_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                title_tv.setTextColor(context.getResources().getColor(R.color.n_deep_black));
                CalligraphyUtils.applyFontToTextView(context, title_tv, "fonts/SourceHanSansCN-Medium.ttf");
            } else {
                indicator_view.setVisibility(View.INVISIBLE);
                title_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                title_tv.setTextColor(context.getResources().getColor(R.color.n_medium_black_7e7e8a));
                title_tv.setTypeface(Typeface.DEFAULT);
            }

            // The custom view set here is what the selection listener later reads through
            // getCustomView.
            tabAt.setCustomView(inflate);
        }
    }
}
