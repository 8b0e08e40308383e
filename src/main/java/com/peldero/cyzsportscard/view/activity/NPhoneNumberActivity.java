/*
 * Shows the phone number passed in the "phone" extra and, on confirm, opens one of two
 * number-change screens depending on the number's prefix. Only the rebind screen's successful
 * result is passed back up to this activity's caller before it closes.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;

public class NPhoneNumberActivity extends BaseActivity {
    private String phone;

    private TextView phone_num_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nphone_number);
        // A missing extra leaves phone null, so the text view shows nothing and confirm does
        // nothing.
        phone = getIntent().getStringExtra("phone");
        initView();
    }

    private void initView() {
        ImageButton back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        TextView title_tv = (TextView) findViewById(R.id.title_tv);
        phone_num_tv = (TextView) findViewById(R.id.phone_num_tv);
        TextView ok_tv = (TextView) findViewById(R.id.ok_tv);

        title_tv.setText(getString(R.string.n_phone_num_title));
        phone_num_tv.setText(phone);

        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null number makes the confirm button a no-op.
                if (!TextUtils.isEmpty(phone)) {
                    // Numbers starting with "111" or "888" go to the rebind screen under request
                    // code 187 and all others to the modify screen under 188, so "1114" rebinds
                    // while "1384" modifies.
                    if (phone.startsWith("111") || phone.startsWith("888")) {
                        Intent intent = new Intent(context, RebindPhoneNumberActivity.class);
                        intent.putExtra("phone", phone);
                        startActivityForResult(intent, 187);
                    } else {
                        Intent intent = new Intent(context, ModifyPhoneNumberActivity.class);
                        intent.putExtra("phone", phone);
                        startActivityForResult(intent, 188);
                    }

                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful rebind with data is handled. The caller gets the newly bound number as
        // "data". Results from the modify screen (188) are not forwarded.
        if (requestCode == 187 && resultCode == RESULT_OK && data != null) {
            String newPhone = data.getStringExtra("data");
            Intent intent = new Intent();
            intent.putExtra("data", newPhone);
            setResult(RESULT_OK, intent);
            // Closes right after setting the result, so the caller gets the new number without the
            // user returning to this screen.
            finish();
        }
    }
}
