/*
 * Shows one of five card-circle fragments chosen by the intent extra "type" (1 to 5) and sets the
 * matching title. Any other value leaves the container empty and the title unchanged. The back
 * button finishes the activity.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.view.fragment.CardCultureFragment;
import com.peldero.cyzsportscard.view.fragment.CardHangQingFragment;
import com.peldero.cyzsportscard.view.fragment.CardKaZhanFragment;
import com.peldero.cyzsportscard.view.fragment.CardPinJiFragment;
import com.peldero.cyzsportscard.view.fragment.CardXinPinFragment;

public class CardCircleZongHeAct extends BaseActivity{
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_circle_zong_he);
        initView();
    }

    private void initView(){
        ImageButton ibtn_back = (ImageButton) findViewById(R.id.back_ibtn);
        TextView title_tv = (TextView) findViewById(R.id.title_tv);
        Intent intent = getIntent();
        // The mapping is 1 culture, 2 xinpin, 3 hangqing, 4 pingji and 5 kazhan.
        type = intent.getIntExtra("type",-1);
        if (1==type){
            title_tv.setText(getString(R.string.culture));
            switchContent(new CardCultureFragment());
        }else if (2==type){
            title_tv.setText(getString(R.string.xinpin));
            switchContent(new CardXinPinFragment());
        }else if (3==type){
            title_tv.setText(getString(R.string.hangqing));
            switchContent(new CardHangQingFragment());
        }else if (4==type){
            title_tv.setText(getString(R.string.pingji));
            switchContent(new CardPinJiFragment());
        }else if (5==type){
            title_tv.setText(getString(R.string.kazhan));
            switchContent(new CardKaZhanFragment());
        }
        ibtn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Replaces whatever fragment is in `content_fl`. The transaction is not added to the back
     * stack, so pressing back leaves the activity rather than returning to an earlier fragment.
     */
    public void switchContent(Fragment targetFragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content_fl,targetFragment).commit();
    }
}
