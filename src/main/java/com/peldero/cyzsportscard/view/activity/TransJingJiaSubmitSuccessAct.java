/*
 * Shows the confirmation after a bid is submitted, filling the card's image, name, prices,
 * remaining time and the submitted bid from the intent extras. onCreate reads the extras, initView
 * finds the views and registers the click listener, and setViewData fills them in. The close
 * button finishes the activity.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.TransDetailInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;

public class TransJingJiaSubmitSuccessAct extends BaseActivity implements View.OnClickListener {

    private ImageButton cancel_itn;
    private GlideLoadUtils glideLoadUtils;
    private TextView priceRmb;                      // 卡牌价格（人民币）
    private TextView price_usd_tv;                      // 卡牌价格（美元）
    private TextView cardTitleTv;                    // 卡牌名称
    private ImageView picIv;                       // 卡牌图片
    private TextView remain_time_tv;              // 竞价剩余时间
    private TextView jingjia_money_num_tv;  // 当前虚拟币竞价价格

    private ImageView kayou_avatar_civ;     // 卡友头像
    private TextView kayou_nickname_tv;     // 卡友昵称
    private TextView kayou_level_tv;          // 卡友等级标识

    private TextView up_value_tv;                   // 升值
    private ProgressBar up_value_pb;              // 升值进度条
    private TextView chengjiao_num_tv;            // 成交笔数
    private TextView good_evaluate_num_tv;    // 好评
    private TextView bad_evaluate_num_tv;     // 差评
    private TextView conplaint_num_tv;            // 投诉量

    private TextView contact_ta_tv;              // 联系他
    private TextView guanzhu_ta_tv;             // 关注他

    private Button see_jingjia_order_btn;// 查看交易竞价

    /**
     * Launching intent; it carries the card detail under "data" and the bid under "sell_price".
     */
    private Intent dataIntent;
    /**
     * Card detail passed in by the caller; when it, its content or its sell-trading part is null
     * the views keep their layout defaults.
     */
    private TransDetailInfo transDetailInfo;

    /**
     * The submitted bid as a string, shown without conversion.
     */
    private String sellPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans_jing_jia_submit_success);

        glideLoadUtils = GlideLoadUtils.getInstance();
        dataIntent = getIntent();
        transDetailInfo = (TransDetailInfo) dataIntent.getSerializableExtra("data");
        sellPrice = dataIntent.getStringExtra("sell_price");

        initView();
        setViewData();
    }

    /**
     * Fills the card section only; the fields for the other user, their stats and the follow and
     * contact controls are left unset here.
     */
    private void setViewData() {
        if(transDetailInfo != null && transDetailInfo.getContent() != null){
            TransDetailInfo.ContentBean.SellTradingBean sellBean = transDetailInfo.getContent().getSellTrading();
            if(sellBean != null) {
                // 卡牌基本信息部分
                glideLoadUtils.glideLoad(context, sellBean.getShowImageUrl(), picIv);
                cardTitleTv.setText(sellBean.getName());
                // The stored price is divided by 100 before formatting, e.g. 12345 becomes 123.45.
                double rmbPrice = (double)sellBean.getPrice()/100;
                priceRmb.setText(StringUtils.formatPriceTo2Decimal(rmbPrice));
                // Concatenating with "" turns the dollar value into its default string form, with
                // no 2-decimal formatting.
                price_usd_tv.setText(sellBean.getDollarPrice() + "");
                remain_time_tv.setText(sellBean.getDownTime());
                jingjia_money_num_tv.setText(String.valueOf(sellPrice));
            }
        }
    }

    private void initView() {
        cancel_itn = (ImageButton) findViewById(R.id.cancel_itn);

        picIv = (ImageView) findViewById(R.id.pic_iv);
        cardTitleTv = (TextView) findViewById(R.id.card_title_tv);
        priceRmb = (TextView) findViewById(R.id.price_rmb_tv);
        price_usd_tv = (TextView) findViewById(R.id.price_usd_tv);
        remain_time_tv = (TextView) findViewById(R.id.remain_time_tv);
        jingjia_money_num_tv = (TextView) findViewById(R.id.jingjia_money_num_tv);

        kayou_avatar_civ = (ImageView) findViewById(R.id.kayou_avatar_civ);
        kayou_nickname_tv = (TextView) findViewById(R.id.kayou_nickname_tv);
        kayou_level_tv = (TextView) findViewById(R.id.kayou_level_tv);

        up_value_tv = (TextView) findViewById(R.id.up_value_tv);
        up_value_pb = (ProgressBar) findViewById(R.id.up_value_pb);
        chengjiao_num_tv = (TextView) findViewById(R.id.chengjiao_num_tv);
        good_evaluate_num_tv = (TextView) findViewById(R.id.good_evaluate_num_tv);
        bad_evaluate_num_tv = (TextView) findViewById(R.id.bad_evaluate_num_tv);
        conplaint_num_tv = (TextView) findViewById(R.id.conplaint_num_tv);

        contact_ta_tv = (TextView) findViewById(R.id.contact_ta_tv);
        guanzhu_ta_tv = (TextView) findViewById(R.id.guanzhu_ta_tv);

        see_jingjia_order_btn = (Button) findViewById(R.id.see_jingjia_order_btn);

        // All four views share this activity as listener, so onClick tells them apart by view id.
        cancel_itn.setOnClickListener(this);
        contact_ta_tv.setOnClickListener(this);
        guanzhu_ta_tv.setOnClickListener(this);
        see_jingjia_order_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the close button's id has a case; it finishes the activity.
        switch (view.getId()){
            case R.id.cancel_itn:
                finish();
                break;
        }
    }
}
