/*
 * Shows the result screen after an order completes. onCreate reads the order id and order type
 * from the launching intent before initView runs, because initView uses the type to pick the
 * title, state and description texts. The three buttons then either close the screen, open the
 * order list with the same id and type, or return to the shopping screen.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton back_ibtn;
    private TextView title_tv;
    private TextView see_order_tv;
    private TextView back2home_tv;
    private TextView state_tv,desc_tv;
    private Intent dataIntent;
    /**
     * Read from the "shop_order_type" extra. It defaults to 1 when the extra is absent, so a
     * caller that omits it gets the pay-success texts.
     */
    private int shopOrderType;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        dataIntent = getIntent();
        orderId = dataIntent.getStringExtra("id");
        shopOrderType = dataIntent.getIntExtra("shop_order_type",1);
        initView();
    }

    private void initView() {
        back_ibtn = this.findViewById(R.id.back_ibtn);
        title_tv = this.findViewById(R.id.title_tv);
        see_order_tv = this.findViewById(R.id.see_order_tv);
        back2home_tv = this.findViewById(R.id.back2home_tv);
        state_tv = this.findViewById(R.id.state_tv);
        desc_tv= this.findViewById(R.id.desc_tv);
        // Only the value 2 selects the jf_exchange_success texts; 1 and every other value fall
        // through to the pay_success texts.
        if(shopOrderType == 2){
            title_tv.setText(getString(R.string.jf_exchange_success));
            state_tv.setText(getString(R.string.jf_exchange_success));
            desc_tv.setText(getString(R.string.jf_exchange_success_desc));
        }else{
            title_tv.setText(getString(R.string.pay_success));
            state_tv.setText(getString(R.string.pay_success));
            desc_tv.setText(getString(R.string.pay_success_desc));
        }
        back_ibtn.setOnClickListener(this);
        see_order_tv.setOnClickListener(this);
        back2home_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_ibtn:
                this.finish();
                break;
            case R.id.see_order_tv:
                // Passes the same id and order type on, so the order list opens for the order just
                // finished. CLEAR_TOP closes any activities stacked above an order-list instance
                // already in the task.
                Intent intent = new Intent(context, SMOrderTabListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("shop_order_type",shopOrderType);
                intent.putExtra("id",orderId);
                startActivity(intent);
                // Finishing here keeps back navigation from returning to this result screen.
                finish();
                break;
            case R.id.back2home_tv:
                Intent intent2 = new Intent(context, ShoppingActivity.class);
                // With CLEAR_TOP plus SINGLE_TOP, a running ShoppingActivity is brought to the top
                // and gets the intent in onNewIntent instead of being recreated.
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent2);
                finish();
                break;
            default:
                break;
        }
    }
}
