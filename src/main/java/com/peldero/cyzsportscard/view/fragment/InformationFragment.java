/*
 * Hosts the information section: a tab strip over a ViewPager of five child fragments, opening on
 * the third tab. onCreate loads the tab titles and builds the fragments. onViewCreated wires the
 * pager, then addTabs gives each tab a custom view whose text and indicator changeTabItemState
 * restyles on selection. Page visits and tab selections are reported through MobclickAgent, and
 * the top view is pushed below the status bar that initImmersionBar makes transparent.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.InformationVpAdapter;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.ImmersionFragment;
import com.umeng.analytics.MobclickAgent;

import io.github.inflationx.calligraphy3.CalligraphyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资讯主页面
 */

public class InformationFragment extends ImmersionFragment {
    private Context context;
    private View top_view;
    private TabLayout tablayout;
    private ViewPager viewpager;
    private String[] titleTabs;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * TAG is also the page name reported to analytics.
     */
    private String TAG = "InformationFragment";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Titles are loaded before any views exist, because onViewCreated, addTabs and the tab
        // listener all index titleTabs by tab position.
        titleTabs =context.getResources().getStringArray(R.array.infor_tabs);
        initFragments();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause must use the same page name, so both use TAG.
        MobclickAgent.onPageStart(TAG); //统计页面
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_information_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        top_view = view.findViewById(R.id.top_view);
        ImageButton back_ibtn = view.findViewById(R.id.back_ibtn);
        TextView title_tv = view.findViewById(R.id.title_tv);
        back_ibtn.setVisibility(View.GONE);
        title_tv.setText(getString(R.string.information));
        tablayout = view.findViewById(R.id.tablayout);
        viewpager = view.findViewById(R.id.viewpager);
        // Keeping as many offscreen pages as there are titles keeps every tab's fragment alive
        // while the user switches tabs.
        viewpager.setOffscreenPageLimit(titleTabs.length);
        InformationVpAdapter adapter = new InformationVpAdapter(getChildFragmentManager(), fragmentList);
        viewpager.setAdapter(adapter);
        // setupWithViewPager creates the tabs from the pager adapter, so the tabs exist before
        // addTabs replaces their views.
        tablayout.setupWithViewPager(viewpager);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) top_view.getLayoutParams();
        // Shifts the content down by the status bar height, because the immersion bar makes that
        // bar transparent.
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this);
        top_view.setLayoutParams(layoutParams);
        // Order matters here. Custom views must exist before the listener restyles them, and the
        // listener is attached before the switch to page 2, so that switch also passes through it.
        addTabs();
        setViewListener();
        viewpager.setCurrentItem(2);
    }

    private void initFragments() {
        // Clearing first stops a repeated onCreate from doubling the pages. The fragment order
        // must match the infor_tabs titles, because analytics and the tabs read titles by
        // position.
        if (fragmentList != null && fragmentList.size() > 0) {
            fragmentList.clear();
        }
        fragmentList.add(new CCHuoDongFragment());
        fragmentList.add(new CardCultureFragment());
        fragmentList.add(new CardHangQingFragment());
        fragmentList.add(new CardXinPinFragment());
        fragmentList.add(new CardPinJiFragment());
    }

    private void setViewListener(){
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabItemState(true, tab);
                int position = tablayout.getSelectedTabPosition();
                // Each selection sends one event, with the selected tab's title under the key
                // type.
                Map<String, String> map = new HashMap();
                //key：自定义统计数据名称，value: 需要统计的数据
                map.put("type", titleTabs[position]);
                //统计事件
                MobclickAgent.onEvent(context, "Synthesize_Type", map);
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

    private void changeTabItemState(boolean isSelected, TabLayout.Tab tab) {
        // Relies on the custom view set by addTabs; a tab without one would leave cView null.
        View cView = tab.getCustomView();
        TextView textView = cView.findViewById(R.id.tabitem_tv);
        View indicator_view = cView.findViewById(R.id.indicator_view2);
        // Selected tabs get black 24sp text and a visible indicator. Others get deep gray 14sp
        // text with the indicator gone. The same font is applied in both cases.
        if (isSelected) {
            textView.setTextColor(getResources().getColor(R.color.black));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            CalligraphyUtils.applyFontToTextView(context, textView, "fonts/SourceHanSansCN-Medium.ttf");
            indicator_view.setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(getResources().getColor(R.color.deep_gray));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            CalligraphyUtils.applyFontToTextView(context, textView, "fonts/SourceHanSansCN-Medium.ttf");
            indicator_view.setVisibility(View.GONE);
        }
    }

    private void addTabs() {
        // Assumes the pager produced at least as many tabs as there are titles, because
        // getTabAt(i) is dereferenced directly.
        for (int i = 0; i < titleTabs.length; i++) {
            View v = View.inflate(context, R.layout.zixun_tabitem_layout, null);
            View indicator_view = v.findViewById(R.id.indicator_view2);
            ImageView arrow_pic_iv = v.findViewById(R.id.arrow_pic_iv);
            TextView textView = v.findViewById(R.id.tabitem_tv);
            // The arrow image is hidden on every tab.
            arrow_pic_iv.setVisibility(View.GONE);
            // Tab 2 is styled as selected up front to match the setCurrentItem(2) call in
            // onViewCreated.
            if (i == 2) {
                textView.setTextColor(getResources().getColor(R.color.black));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                CalligraphyUtils.applyFontToTextView(context, textView, "fonts/SourceHanSansCN-Medium.ttf");
                indicator_view.setVisibility(View.VISIBLE);
            } else {
                textView.setTextColor(getResources().getColor(R.color.deep_gray));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                CalligraphyUtils.applyFontToTextView(context, textView, "fonts/SourceHanSansCN-Medium.ttf");
                indicator_view.setVisibility(View.GONE);
            }
            textView.setText(titleTabs[i]);
            tablayout.getTabAt(i).setCustomView(v);
        }
    }

    @Override
    public void initImmersionBar() {
        // Sets white status and navigation bars and dark status bar text.
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true,0.2f)//状态栏字体是深色
                .init();
    }
}
