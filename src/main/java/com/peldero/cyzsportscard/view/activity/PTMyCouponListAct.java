/*
 * Shows the user's coupon list as a four-column grid of tabs above one list fragment. onCreate
 * loads two parallel resource arrays: the tab labels and the integer value for each tab. It then
 * builds the grid, wires the listeners and puts the fragment into its container, in that order. A
 * tab click reads the value at the clicked position and passes it to the fragment. Other buttons
 * go back, open search, or open the history and exchange screens.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.PTBallTypesRvAdapter;
import com.peldero.cyzsportscard.databinding.ActivityPtmyCouponListBinding;
import com.peldero.cyzsportscard.view.fragment.PTMyCouponListFrag;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Arrays;

public class PTMyCouponListAct extends BaseActivity {
    private ActivityPtmyCouponListBinding binding;
    private final String TAG = "PTGetCouponListAct";
    /**
     * Read by position together with tabValues: grid item i shows tabTexts[i] and filters by
     * tabValues[i].
     */
    private String[] tabTexts;
    private int[] tabValues;
    private PTBallTypesRvAdapter ptBallTypesRvAdapter;

    private PTMyCouponListFrag fragment;
    /**
     * Set only by a tab click, so it stays 0 until the first one.
     */
    private int currTabValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPtmyCouponListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        tabTexts = getResources().getStringArray(R.array.pt_my_coupon_tabs);
        tabValues = getResources().getIntArray(R.array.pt_my_coupon_values_tabs);
        // initView must come before setViewListener, because the tab listener is attached only
        // when the adapter already exists.
        initView();
        setViewListener();
        initFragment();
    }

    private void initFragment() {
        fragment = new PTMyCouponListFrag();
        // replace leaves this fragment as the only one in content_fl.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_fl, fragment)
                .commit();
    }

    private void initView() {
        // Four columns, so six tabs take two rows of 4 and 2.
        binding.ballTypeRv.setLayoutManager(new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false));
        // The null check keeps one adapter for the activity's lifetime.
        if (ptBallTypesRvAdapter == null) {
            ptBallTypesRvAdapter = new PTBallTypesRvAdapter(context, R.layout.v3_item_rv_pt_ball_type_layout, Arrays.asList(tabTexts));
        }
        binding.ballTypeRv.setAdapter(ptBallTypesRvAdapter);
    }


    private void setViewListener() {
        binding.backIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.searchIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SearchActivity.class);
                // The search screen gets the integer extra "type" set to 8.
                intent.putExtra("type", 8);
                startActivity(intent);
            }
        });

        if (ptBallTypesRvAdapter != null) {
            ptBallTypesRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //选中已选中项，不做响应
                    if (ptBallTypesRvAdapter.isChecked(position)) {
                        return;
                    }
                    // For position 2 this sends tabValues[2], so the value array needs an entry at
                    // every index the label array has.
                    currTabValue = tabValues[position];
                    ptBallTypesRvAdapter.check(position);
                    // Without this guard, a click before initFragment has run would call a null
                    // fragment.
                    if (fragment != null)
                        fragment.changeListDataByClickTab(currTabValue);
                }
            });
        }

        binding.historyCouponLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, PTHistoryCouponListAct.class));
            }
        });

        binding.exchangeCouponLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, MyCouponExchangeAct.class));
            }
        });
    }


    @Override
    public void initImmersionBar() {
        // Light grey status bar with dark icons and a white navigation bar.
        ImmersionBar.with(this)
                .flymeOSStatusBarFontColor(R.color.backgroud_e7e7e7)//兼容魅族
                .fitsSystemWindows(true)
                .statusBarColor(R.color.backgroud_e7e7e7)
                .statusBarDarkFont(true, 0.1f)
                .navigationBarColor(android.R.color.white)
                .init();
    }
}
