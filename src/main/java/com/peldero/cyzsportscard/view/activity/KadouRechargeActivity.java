/*
 * Lets the user pick one of six fixed recharge amounts by tapping its row. A tap highlights the
 * chosen row through changeState and stores its amount in chargeMomey. The back view, the recharge
 * button and the six rows all send their clicks to the one onClick handler.
 */
package com.peldero.cyzsportscard.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;

public class KadouRechargeActivity extends BaseActivity implements View.OnClickListener {

    private TextView back_tv, title_tv;
    /**
     * Each row stands for one fixed amount, and its id is matched in both onClick and changeState.
     */
    private LinearLayout money_12_rmb_ll, money_30_rmb_ll, money_50_rmb_ll, money_98_rmb_ll, money_158_rmb_ll
            ,money_198_rmb_ll;
    private Button recharge_bt;
    /**
     * The amount chosen last; it starts at 12 before any row is tapped.
     */
    private int chargeMomey = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kadou_recharge);
        initView();
    }

    private void initView() {
        back_tv = (TextView) findViewById(R.id.back_tv);
        title_tv = (TextView) findViewById(R.id.title_tv);
        money_12_rmb_ll = (LinearLayout) findViewById(R.id.money_12_rmb_ll);
        money_30_rmb_ll = (LinearLayout) findViewById(R.id.money_30_rmb_ll);
        money_50_rmb_ll = (LinearLayout) findViewById(R.id.money_50_rmb_ll);
        money_98_rmb_ll = (LinearLayout) findViewById(R.id.money_98_rmb_ll);
        money_158_rmb_ll = (LinearLayout) findViewById(R.id.money_158_rmb_ll);
        money_198_rmb_ll = (LinearLayout) findViewById(R.id.money_198_rmb_ll);
        recharge_bt = (Button) findViewById(R.id.recharge_btn);

        // Every clickable view shares this Activity as its listener, so onClick tells them apart
        // by view id.
        back_tv.setOnClickListener(this);
        money_12_rmb_ll.setOnClickListener(this);
        money_30_rmb_ll.setOnClickListener(this);
        money_50_rmb_ll.setOnClickListener(this);
        money_98_rmb_ll.setOnClickListener(this);
        money_158_rmb_ll.setOnClickListener(this);
        money_198_rmb_ll.setOnClickListener(this);
        recharge_bt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The highlight is updated first, for whichever view was clicked; the switch below then
        // stores that row's amount.
        changeState(v);
        // Each row id maps to one fixed value, e.g. tapping money_98_rmb_ll stores 98; the back
        // view closes the screen instead.
        switch (v.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.money_12_rmb_ll:
                changeState(v);
                chargeMomey = 12;
                break;
            case R.id.money_30_rmb_ll:
                chargeMomey = 30;
                break;
            case R.id.money_50_rmb_ll:
                chargeMomey = 50;
                break;
            case R.id.money_98_rmb_ll:
                chargeMomey = 98;
                break;
            case R.id.money_158_rmb_ll:
                chargeMomey = 158;
                break;
            case R.id.money_198_rmb_ll:
                chargeMomey = 198;
                break;
        }
    }

    /**
     * 切换选中金额的背景
     * @param v 被点击的视图
     */
    private void changeState(View v) {
        // All six rows are reset to the unselected shape first, so that at most one row is
        // highlighted once the switch below has run.
        money_12_rmb_ll.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.kadou_recharge_jine1_shape));
        money_30_rmb_ll.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.kadou_recharge_jine1_shape));
        money_50_rmb_ll.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.kadou_recharge_jine1_shape));
        money_98_rmb_ll.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.kadou_recharge_jine1_shape));
        money_158_rmb_ll.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.kadou_recharge_jine1_shape));
        money_198_rmb_ll.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.kadou_recharge_jine1_shape));

        // Only the tapped row gets the selected shape; a view id that matches no row leaves all
        // six rows unselected.
        switch (v.getId()) {
            case R.id.money_12_rmb_ll:
                money_12_rmb_ll.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.kadou_recharge_jine2_shape));
                break;
            case R.id.money_30_rmb_ll:
                money_30_rmb_ll.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.kadou_recharge_jine2_shape));
                break;
            case R.id.money_50_rmb_ll:
                money_50_rmb_ll.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.kadou_recharge_jine2_shape));
                break;
            case R.id.money_98_rmb_ll:
                money_98_rmb_ll.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.kadou_recharge_jine2_shape));
                break;
            case R.id.money_158_rmb_ll:
                money_158_rmb_ll.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.kadou_recharge_jine2_shape));
                break;
            case R.id.money_198_rmb_ll:
                money_198_rmb_ll.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.kadou_recharge_jine2_shape));
                break;
        }
    }
}
