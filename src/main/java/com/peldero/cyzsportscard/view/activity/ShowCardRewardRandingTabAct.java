/*
 * Hosts a two-page reward ranking screen: a ViewPager holds a weekly ranking fragment at index 0
 * and a total ranking fragment at index 1, and two header tabs mirror the selected page. The
 * fragment list is built first and handed to the pager adapter, then listeners are attached. Page
 * swipes and tab clicks both go through changeState, which swaps backgrounds, icons and text
 * colors to highlight the active tab, while isWeek records which page is showing. The title bar's
 * right-hand text opens a separate ranking activity.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.SCardRewardRankingVpAdapter;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.view.fragment.SCardRewardTotalRankingFrag;
import com.peldero.cyzsportscard.view.fragment.SCardRewarkWeekRankingFrag;

import java.util.ArrayList;
import java.util.List;

public class ShowCardRewardRandingTabAct extends BaseFragmentAct implements View.OnClickListener
{
    /**返回*/
    private ImageButton back_ibtn;
    private TextView title_tv, right_operate_two_tv;
    private LinearLayout week_ranking_ll;
    private ImageView week_iv_pic;
    private TextView week_desc_tv;
    private LinearLayout total_ranking_ll;
    private ImageView total_pic_iv;
    private TextView total_desc_tv;

    /**
     * Page order is fixed by insertion order: index 0 is the weekly fragment and index 1 the total
     * one, and onPageSelected and onClick depend on these indexes.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private ViewPager viewpager;
    private SCardRewardRankingVpAdapter sCardRewardRankingVpAdapter;
    /**
     * True only while page 0 (weekly) is shown; it starts false because the screen opens on page
     * 1.
     */
    private boolean isWeek = false;
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_card_reward_randing_tab);
        // Read from the application object on creation; nothing else in this class reads it.
        userInfo = super.myApplication.getUserInfo();
        // Must run before initView, because the adapter is built there from this list.
        initFragmentList();
        initView();
        setViewListener();
    }

    /**
     * 初始化fragment list
     */
    private void initFragmentList() {
        // Clearing first keeps the list at exactly two pages if this method runs again.
        if(fragmentList != null && fragmentList.size() > 0){
            fragmentList.clear();
        }
        fragmentList.add(new SCardRewarkWeekRankingFrag());
        fragmentList.add(new SCardRewardTotalRankingFrag());



    }

    private void initView() {
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        right_operate_two_tv = (TextView) findViewById(R.id.right_operate_two_tv);
        week_ranking_ll = (LinearLayout) findViewById(R.id.week_ranking_ll);
        week_iv_pic = (ImageView) findViewById(R.id.week_iv_pic);
        week_desc_tv = (TextView) findViewById(R.id.week_desc_tv);
        total_ranking_ll = (LinearLayout)findViewById(R.id.total_ranking_ll);
        total_pic_iv = (ImageView)findViewById(R.id.total_pic_iv);
        total_desc_tv = (TextView)findViewById(R.id.total_desc_tv);
        viewpager = (ViewPager)findViewById(R.id.viewpager);
        // The adapter receives the same list instance, so its page count follows whatever
        // initFragmentList added.
        sCardRewardRankingVpAdapter = new SCardRewardRankingVpAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(sCardRewardRankingVpAdapter);

        title_tv.setText(getString(R.string.reward_ranking_title));
        right_operate_two_tv.setVisibility(View.VISIBLE);
        right_operate_two_tv.setText(context.getString(R.string.tuhao_bang));
        right_operate_two_tv.setTextColor(getResources().getColor(R.color.orange));
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(this);
        right_operate_two_tv.setOnClickListener(this);
        week_ranking_ll.setOnClickListener(this);
        total_ranking_ll.setOnClickListener(this);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Updating the flag here keeps isWeek in step with swipes as well as tab clicks.
                isWeek = position == 0;
                if(position == 0){
                    changeState(R.id.week_ranking_ll);
                }else if(1 == position){
                    changeState(R.id.total_ranking_ll);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Moving from the default page 0 to page 1 fires onPageSelected(1), so the total tab is
        // highlighted and isWeek becomes false when the screen opens. The page change listener has
        // to be added before this call for that to happen.
        if(sCardRewardRankingVpAdapter.getCount() > 0){
            viewpager.setCurrentItem(1);
        }


    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; any other id falls through with no action.
        switch (view.getId()){
            case R.id.back_ibtn:
                ShowCardRewardRandingTabAct.this.finish();
                break;
            case R.id.right_operate_two_tv:
                Intent getTuHaoListIntent = new Intent(context, CCShowCardTuHaoRankingAct.class);
                startActivity(getTuHaoListIntent);
                break;
            case R.id.total_ranking_ll:
                // The guard ignores taps on the tab that is already active; setCurrentItem also
                // triggers onPageSelected, which applies the same state change.
                if(isWeek){
                    viewpager.setCurrentItem(1);
                    changeState(R.id.total_ranking_ll);
                    isWeek = false;
                }
                break;
            case R.id.week_ranking_ll:
                // Same pattern as the total tab: only acts when the total page is showing and
                // switches to index 0.
                if(!isWeek){
                    viewpager.setCurrentItem(0);
                    changeState(R.id.week_ranking_ll);
                    isWeek = true;
                }
                break;
        }
    }

    /**
     * 切换状态
     * @param viewId
     */
    private void changeState(int viewId) {
        // One tab gets the reward background, the second medal icon and black text, while the
        // other gets the shape drawable, the first medal icon and light gray text. Any other id
        // leaves every view unchanged.
        if(viewId == R.id.week_ranking_ll) {
            week_ranking_ll.setBackgroundResource(R.mipmap.reward_bg_pic);
            week_iv_pic.setBackgroundResource(R.mipmap.jiangzhang_2);
            week_desc_tv.setTextColor(getResources().getColor(R.color.black));
            total_ranking_ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.right_week_ranking_shape));
            total_pic_iv.setBackgroundResource(R.mipmap.jiangzhang_1);
            total_desc_tv.setTextColor(getResources().getColor(R.color.light_gray_rgb));
        }else if(viewId == R.id.total_ranking_ll){
            week_ranking_ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.right_week_ranking_shape));
            week_iv_pic.setBackgroundResource(R.mipmap.jiangzhang_1);
            week_desc_tv.setTextColor(getResources().getColor(R.color.light_gray_rgb));
            total_ranking_ll.setBackgroundResource(R.mipmap.reward_bg_pic);
            total_pic_iv.setBackgroundResource(R.mipmap.jiangzhang_2);
            total_desc_tv.setTextColor(getResources().getColor(R.color.black));
        }
    }

}
