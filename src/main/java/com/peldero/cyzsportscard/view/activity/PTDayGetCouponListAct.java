/*
 * Shows the daily coupon list: tab labels and values from the get-coupon resource arrays fill a
 * four-column grid, and clicking a new tab passes its value to the single PTDayGetCouponListFrag
 * in the content container. The search bar opens SearchActivity with type 7, and the my-coupons
 * link opens PTMyCouponListAct; the list itself is loaded by the fragment.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.PTBallTypesRvAdapter;
import com.peldero.cyzsportscard.databinding.ActivityPtgetCouponListBinding;
import com.peldero.cyzsportscard.view.fragment.PTDayGetCouponListFrag;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Arrays;

public class PTDayGetCouponListAct extends BaseActivity {

    private final String TAG = "PTGetCouponListAct";
    private ActivityPtgetCouponListBinding binding;
    private PTDayGetCouponListFrag dayGetCouponListFrag;
    private PTBallTypesRvAdapter ptBallTypesRvAdapter;
    private String[] tabTexts;
    private int[] tabValues;
    /**
     * Starts at 0 and is set from tabValues only when a tab is clicked.
     */
    private int currTabValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityPtgetCouponListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The tab arrays are read before initView, which builds the adapter from tabTexts.
        // setViewListener follows initView because it attaches the click listener to that adapter.
        tabTexts = getResources().getStringArray(R.array.pt_get_coupon_tabs);
        tabValues = getResources().getIntArray(R.array.pt_get_coupon_values_tabs);
        initView();
        setViewListener();
        initFragment();
    }

    private void initFragment() {
        // After a configuration change, the system restores the fragment into content_fl; reusing
        // it keeps a second copy from being stacked over it.
        if (getSupportFragmentManager().findFragmentById(R.id.content_fl) instanceof PTDayGetCouponListFrag) {
            dayGetCouponListFrag = (PTDayGetCouponListFrag) getSupportFragmentManager().findFragmentById(R.id.content_fl);
            return;
        }
        dayGetCouponListFrag = new PTDayGetCouponListFrag();
        getSupportFragmentManager().beginTransaction().add(R.id.content_fl, dayGetCouponListFrag).commit();
    }


    private void initView() {
        binding.ballTypeRv.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
        if (ptBallTypesRvAdapter == null) {
            ptBallTypesRvAdapter = new PTBallTypesRvAdapter(context, R.layout.v3_item_rv_pt_ball_type_layout,Arrays.asList(tabTexts));
        }
        binding.ballTypeRv.setAdapter(ptBallTypesRvAdapter);
    }


    private void setViewListener() {
        binding.backIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PTDayGetCouponListAct.this.finish();
            }
        });
        binding.searchLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SearchActivity.class);
                // 7 is the same value that PTCouponSearchContainerAct treats as the daily-coupon
                // case.
                intent.putExtra("type", 7);
                startActivity(intent);
            }
        });

        if (ptBallTypesRvAdapter!=null){
            ptBallTypesRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A click on the already checked tab is ignored. Otherwise the position picks
                    // the value: position 1, for example, sends tabValues[1] to the fragment.
                    if (!ptBallTypesRvAdapter.isChecked(position)) {
                        currTabValue=tabValues[position];
                        ptBallTypesRvAdapter.check(position);
                        if (dayGetCouponListFrag!=null){
                            dayGetCouponListFrag.changeListDataByClickTab(currTabValue);
                        }
                    }
                }
            });

        }

        binding.myCouponsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, PTMyCouponListAct.class));
            }
        });

    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .flymeOSStatusBarFontColor(R.color.backgroud_e7e7e7)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.backgroud_e7e7e7)
                .statusBarDarkFont(true, 0.1f)
                .navigationBarColor(android.R.color.white)
                .init();
    }
}
