/*
 * Confirms a finished cash-out. The complete button and the back key both close the screen through
 * myFinish, so the calling screen always receives RESULT_OK.
 */
package com.peldero.cyzsportscard.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.peldero.cyzsportscard.R;

public class KaJinCashOutResultAct extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ka_jin_cash_out_result);
        findViewById(R.id.complete_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
    }

    private void myFinish() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here instead of using the default finish, which would not set
        // RESULT_OK.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            myFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
