/*
 * Only shows the sale-card layout; it sets no listeners and loads no data.
 */
package com.peldero.cyzsportscard.view.activity;

import android.os.Bundle;

import com.peldero.cyzsportscard.R;

/**
 * 交易大厅-我要售卡
 */
public class TransSaleCardActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans_sale_card);
    }
}
