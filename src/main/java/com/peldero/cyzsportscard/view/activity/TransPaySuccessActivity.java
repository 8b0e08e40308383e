/*
 * Confirms a completed payment for a sell order and offers to open that order or go back home; the
 * order id arrives as the "id" extra. The title button, the hardware back key and the home link
 * all go through jumpToMain. That method restarts MainActivity in a cleared task, so going back
 * cannot return to the payment screens.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peldero.cyzsportscard.MainActivity;
import com.peldero.cyzsportscard.R;

/**
 * 交易支付成功界面
 */
public class TransPaySuccessActivity extends BaseActivity {


    private ImageButton back_ibtn;
    private TextView title_tv;
    private TextView see_order_tv;
    private TextView back2home_tv;

    /**
     * -1 when the caller passed no "id" extra.
     */
    private int sellOrderId; //卖单ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans_pay_success);

        sellOrderId = getIntent().getIntExtra("id", -1);

        initView();
    }

    private void initView() {
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        see_order_tv = findViewById(R.id.see_order_tv);
        back2home_tv = findViewById(R.id.back2home_tv);

        title_tv.setText(getString(R.string.pay_success));

        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToMain();
            }
        });

        see_order_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the order with type 3 and sets RESULT_OK before finishing, so a caller
                // that started this screen for a result receives success.
                Intent intent = new Intent(context, PCBuyStarCardActivity.class);
                intent.putExtra("id", sellOrderId);
                intent.putExtra("type", 3);
                startActivity(intent);
                setResult(RESULT_OK);
                finish();
            }
        });

        back2home_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToMain();
            }
        });
    }

    private void jumpToMain() {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, including the
        // payment screens, leaving MainActivity as the only one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is caught and consumed so it goes home instead of back; other keys get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            jumpToMain();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
