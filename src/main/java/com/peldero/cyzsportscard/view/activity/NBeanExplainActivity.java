/*
 * Shows a fixed explanation page: it loads activity_nbean_explain, sets the title to the
 * n_bean_attention_items string, and closes when the back button is tapped.
 */
package com.peldero.cyzsportscard.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;

public class NBeanExplainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nbean_explain);

        ImageButton backBtn =(ImageButton)findViewById(R.id.back_ibtn);
        TextView titleTv = (TextView)findViewById(R.id.title_tv);
        titleTv.setText(getString(R.string.n_bean_attention_items));

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
