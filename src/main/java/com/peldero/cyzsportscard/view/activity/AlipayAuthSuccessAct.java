/*
 * Shows the screen that follows a successful payment-backed account check. Its back button returns
 * RESULT_OK, which AlipayAcountAuthAct takes as the signal to return RESULT_OK itself and close.
 * The other link brings MainActivity forward with the extra which set to 5.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peldero.cyzsportscard.MainActivity;
import com.peldero.cyzsportscard.R;

/**
 * 支付宝认证成功
 */

public class AlipayAuthSuccessAct extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_auth_success);
        getIntent();

        ImageButton back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        TextView title_tv = (TextView) findViewById(R.id.title_tv);
        TextView back2pc_tv = (TextView) findViewById(R.id.back2pc_tv);

        title_tv.setVisibility(View.GONE);

        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 返回认证支付宝账号界面
                setResult(RESULT_OK);
                finish();
            }
        });

        back2pc_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(context, MainActivity.class);
                // With CLEAR_TOP, activities above an existing MainActivity are finished,
                // including this screen and the auth screen; SINGLE_TOP hands the intent to that
                // instance instead of recreating it.
                intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.putExtra("which", 5);
                startActivity(intent1);
            }
        });
    }
}
