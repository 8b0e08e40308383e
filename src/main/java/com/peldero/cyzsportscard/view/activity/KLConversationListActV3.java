/*
 * Shows two conversation lists, personal and group, behind a custom-styled TabLayout, and swaps
 * the matching fragment into content_fl whenever a tab is selected. onCreate builds the views and
 * the tab listener first, then creates both fragment instances, then picks the starting tab from
 * the intent's "type" extra. A tab selection drives three things together: each tab's text size
 * and indicator, which of the two top-right buttons is visible, and which fragment is shown. The
 * clear-unread button always acts on the fragment of the currently selected tab.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.databinding.ActivityV3KlconversationListBinding;
import com.peldero.cyzsportscard.view.fragment.KLGroupConversationListFrag;
import com.peldero.cyzsportscard.view.fragment.KLPersonalConversationListFrag;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.utils.DoubleUtils;

/**
 * 消息会话列表 V3
 */
public class KLConversationListActV3 extends BaseFragmentAct {
    private ActivityV3KlconversationListBinding binding;
    private String[] tabTexts;
    private KLPersonalConversationListFrag personalConversationListFrag;
    private KLGroupConversationListFrag groupConversationListFrag;
    /**
     * Read from the "type" extra with a default of 1, so a launch without the extra opens the
     * personal list; only exactly 2 opens the group tab.
     */
    private int notifyJumpType;  // 从通知跳过来的需要跳转到的类型 2-跳转到群列表 其它-跳转到个人消息列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabTexts = getResources().getStringArray(R.array.v3_kl_tabs);
        notifyJumpType = getIntent().getIntExtra("type",1);
        initView();
        initFragments();

        // initFragments must run before this block, because the tab listener and these
        // switchContent calls read the fragment fields, and switchContent does nothing on null.
        // Tab 0 is normally already selected by addTabs, so selecting it again counts as a
        // reselect that never reaches onTabSelected; the explicit switchContent call is what shows
        // the personal list in that case.
        if(notifyJumpType == 2){
            binding.tablayout.selectTab(binding.tablayout.getTabAt(1));
            switchContent(groupConversationListFrag);
        }else{
            binding.tablayout.selectTab(binding.tablayout.getTabAt(0));
            switchContent(personalConversationListFrag);
        }

    }

    private void initView(){
        binding = ActivityV3KlconversationListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        addTabs();

        setViewListener();
    }

    private void setViewListener(){
        binding.backIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.clearMsgIbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 屏蔽快速连点
                if(DoubleUtils.isFastDoubleClick()){
                    return;
                }
                // getSelectedTabPosition returns -1 when no tab is selected; any index other than
                // 0 or 1 leaves the click without effect.
                int currSelectIndex = binding.tablayout.getSelectedTabPosition();
                if(currSelectIndex == 0){
                    if(personalConversationListFrag != null){
                        personalConversationListFrag.clearAllUnreadMsg();
                    }
                }else if(currSelectIndex == 1){
                    if(groupConversationListFrag != null){
                        groupConversationListFrag.clearAllUnreadMsg();
                    }
                }
            }
        });

        binding.focusListIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 屏蔽快速连点
                if(DoubleUtils.isFastDoubleClick()){
                    return;
                }
                Intent intent = new Intent(context, KLMyFocusUserListActV3.class);
                startActivity(intent);
            }
        });

        binding.mygroupsIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 屏蔽快速连点
                if(DoubleUtils.isFastDoubleClick()){
                    return;
                }
                Intent intent = new Intent(context, KLMyGroupListAct.class);
                intent.putExtra("is_show_header",true);
                startActivity(intent);
            }
        });

        // 切换tab
        binding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // The listener is added after addTabs, so the automatic selection of the first tab
            // during addTabs does not run it; it handles every later selection, including the jump
            // to tab 1 from onCreate.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Styling and button visibility are updated before the fragment swap; the position
                // is read back from the TabLayout, and any position other than 0 shows the group
                // list.
                changeTabViewState(tab,true);
                changeNavRightShowOrHide();
                // 切换fragment
                int currSelectIndex = binding.tablayout.getSelectedTabPosition();
                if(currSelectIndex == 0){
                    switchContent(personalConversationListFrag);
                }else{
                    switchContent(groupConversationListFrag);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabViewState(tab,false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    // 添加多个tab
    private void addTabs(){
        // Each tab gets its own inflated custom view holding name_tv and indictor_iv, which
        // changeTabViewState later finds through tab.getCustomView(). Index 0 starts in the
        // selected style (18sp, indicator visible) and the others in the unselected style (14sp,
        // indicator INVISIBLE so it keeps its space); these sizes must stay in step with
        // changeTabViewState. The tab count follows the v3_kl_tabs array, while the rest of the
        // class acts only on positions 0 and 1.
        for (int i = 0; i < tabTexts.length; i++) {
            View tabView = View.inflate(context, R.layout.v3_tab_item_sm_main_layout,null);
            // 设置标题
            TextView title_tv = (TextView) tabView.findViewById(R.id.name_tv);
            ImageView indictor_iv = (ImageView) tabView.findViewById(R.id.indictor_iv);
            title_tv.setText(tabTexts[i]);
            if(0 == i){
                indictor_iv.setVisibility(View.VISIBLE);
                title_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            }else{
                indictor_iv.setVisibility(View.INVISIBLE);
                title_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            }
            if(binding.tablayout != null){
                TabLayout.Tab tab = binding.tablayout.newTab();
                tab.setCustomView(tabView);
                binding.tablayout.addTab(tab);
            }
        }
    }


    /**
     * 改变Tab视图的状态。
     * @param tab Tab对象。
     * @param isSelect 是否被选中。
     */
    private void changeTabViewState(TabLayout.Tab tab,boolean isSelect){
        if(tab != null){
            View view = tab.getCustomView();
            TextView title_tv = (TextView) view.findViewById(R.id.name_tv);
            ImageView indictor_iv = (ImageView) view.findViewById(R.id.indictor_iv);
            if(isSelect){
                indictor_iv.setVisibility(View.VISIBLE);
                title_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            }else{
                indictor_iv.setVisibility(View.INVISIBLE);
                title_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            }
        }
    }

    // 导航栏右上角的按钮在不同的tab下显示不同的按钮
    private void changeNavRightShowOrHide(){
        // Position 0 shows only the followed-users button and position 1 only the my-groups
        // button; INVISIBLE keeps the hidden button's space, so the nav bar does not shift.
        int currSelectIndex = binding.tablayout.getSelectedTabPosition();
        if(currSelectIndex == 0){
            binding.focusListIbtn.setVisibility(View.VISIBLE);
            binding.mygroupsIbtn.setVisibility(View.INVISIBLE);
        }else if(currSelectIndex == 1){
            binding.focusListIbtn.setVisibility(View.INVISIBLE);
            binding.mygroupsIbtn.setVisibility(View.VISIBLE);
        }
    }

    private void initFragments(){
        // Both instances are created once and kept for the activity's lifetime, so switching tabs
        // reuses the same fragment objects.
        personalConversationListFrag = new KLPersonalConversationListFrag();
        groupConversationListFrag = new KLGroupConversationListFrag();
    }

    /**
     *  切换fragment
     */
    private void switchContent(Fragment fragment){
        if(fragment == null){
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace removes whatever fragment is in content_fl before adding this one, so only one
        // list is attached at a time; commit schedules the transaction rather than running it at
        // once.
        transaction.replace(R.id.content_fl, fragment);
        transaction.commit();
    }

}
