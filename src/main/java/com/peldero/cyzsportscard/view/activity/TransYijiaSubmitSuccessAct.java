/*
 * Shows a confirmation page after a bargaining offer is submitted. The back button and the
 * order-detail text both call jump, which returns to MyBargainingBuyListAct and closes this page.
 * The sellNo extra is read into a field when the page is created.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;

public class TransYijiaSubmitSuccessAct extends BaseActivity {
    private String sellNo;
    private TextView title_tv;
    private ImageButton back_ibtn;
    private TextView see_yijia_order_detail_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans_yijia_submit_success);

        Intent intent = getIntent();
        // getStringExtra gives null when the starting intent did not carry "sellNo".
        sellNo = intent.getStringExtra("sellNo");

        initView();
    }

    private void initView() {
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        see_yijia_order_detail_tv = findViewById(R.id.see_yijia_order_detail_tv);
        title_tv.setText(getString(R.string.want_yijia));

        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump();
            }
        });

        see_yijia_order_detail_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump();
            }
        });
    }

    /**
     * Both entry points share this path, so back and the detail link behave the same.
     */
    private void jump() {
        Intent intent = new Intent(this, MyBargainingBuyListAct.class);
        // setFlags replaces any flags before addFlags adds the second, so the call order matters.
        // With CLEAR_TOP plus SINGLE_TOP, an existing list activity in the task has the screens
        // above it removed. That existing instance then gets this intent instead of being
        // recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Carried to the list screen as isRefresh=true; finish then removes this page either way.
        intent.putExtra("isRefresh", true);
        startActivity(intent);
        finish();
    }
}
