/*
 * Inflates activity_jfshop_order_list as this screen's content and adds no behaviour beyond
 * BaseActivity.
 */
package com.peldero.cyzsportscard.view.activity;

import android.os.Bundle;

import com.peldero.cyzsportscard.R;

public class JFShopOrderListAct extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jfshop_order_list);
    }
}
