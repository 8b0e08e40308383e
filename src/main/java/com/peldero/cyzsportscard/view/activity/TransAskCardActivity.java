/*
 * Only inflates its layout on top of BaseActivity and adds no views, listeners or data of its own.
 */
package com.peldero.cyzsportscard.view.activity;

import android.os.Bundle;

import com.peldero.cyzsportscard.R;

public class TransAskCardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans_ask_card);
    }
}
