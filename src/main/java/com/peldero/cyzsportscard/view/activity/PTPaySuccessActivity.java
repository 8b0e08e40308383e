/*
 * Shows a payment-success screen for the order whose "id" extra arrives in the launching intent,
 * with buttons to go back, open the order details or open the card secret page. The secret button
 * is visible only when "is_show_card_secret" is true, and only then does a timer also open the
 * secret page by itself. Every path forwards the same order id, and the one shared timer is
 * cancelled before any manual jump and in onDestroy.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;

import io.rong.imkit.picture.tools.DoubleUtils;

public class PTPaySuccessActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton back_ibtn;
	private TextView title_tv;
	private TextView see_order_tv;
	private TextView see_secrete_tv;
	/**
	 * Defaults to 0 when the extra is absent, and that 0 is forwarded unchanged.
	 */
	private int orderId;
	private Intent dataIntent;
	private boolean isShowCardSecret;
	private TextView state_tv;
	private TextView desc_tv;
	private CountDownTimer countDownTimer;
	private int shopOrderType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pt_pay_success_layout);
		dataIntent = getIntent();
		orderId = dataIntent.getIntExtra("id", 0);
		isShowCardSecret = dataIntent.getBooleanExtra("is_show_card_secret", false);
		initView();
		if(isShowCardSecret) {
			startCountDownTime();
		}
	}
	
	private void initView() {
		back_ibtn = findViewById(R.id.back_ibtn);
		title_tv = findViewById(R.id.title_tv);
		see_order_tv = findViewById(R.id.see_order_tv);
		see_secrete_tv = findViewById(R.id.see_secrete_tv);
		state_tv = findViewById(R.id.state_tv);
		desc_tv = findViewById(R.id.desc_tv);

		if(isShowCardSecret){
			see_secrete_tv.setVisibility(View.VISIBLE);
		}else {
			see_secrete_tv.setVisibility(View.GONE);
		}

		title_tv.setText(getString(R.string.pay_success));
		back_ibtn.setOnClickListener(this);
		see_order_tv.setOnClickListener(this);
		see_secrete_tv.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.back_ibtn) {
			finish();
		} else if (id == R.id.see_order_tv) {
			// Drops a tap that follows the previous one too quickly, so one press opens one page.
			if(DoubleUtils.isFastDoubleClick()){
				return;
			}
			if(countDownTimer != null) {
				countDownTimer.cancel();
			}
			Intent intent = new Intent(context, PTOrderDetailAct.class);
			intent.putExtra("id", orderId);
			startActivity(intent);
			// Unlike the secret button, this also closes the success screen.
			finish();
		}  else if (id == R.id.see_secrete_tv) {
			if(DoubleUtils.isFastDoubleClick()){
				return;
			}
			if(countDownTimer != null) {
				countDownTimer.cancel();
			}
			Intent intent = new Intent(context, PTSeeCardSecretActivity.class);
			intent.putExtra("id", orderId);
			// The success screen stays open here, and the timer was cancelled above, so the page
			// is not opened a second time.
			startActivity(intent);
		} 
	}
	
	// Opens the card secret page automatically after three seconds
	private void startCountDownTime(){
		// Keeps at most one pending auto-open.
		if(countDownTimer != null){
			countDownTimer.cancel();
		}
		 // 3000 ms with 1000 ms ticks; onTick is empty, so only onFinish acts.
		 countDownTimer = new CountDownTimer(3000,1000) {
			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				Intent intent = new Intent(context, PTSeeCardSecretActivity.class);
				intent.putExtra("id", orderId);
				startActivity(intent);
			}
		}.start();

	}

	@Override
	protected void onDestroy() {
		// Stops a pending auto-open from starting a page after this screen is destroyed.
		if(countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}
}
