/*
 * Binds each TransactionCardInfo to a grid cell: images, seller name with a formatted sell count,
 * title, both prices and freight, then a switch on type that chooses the badge, which rows show
 * and whether a countdown runs. Countdowns end at the item's time and start from the device clock.
 * Each timer is kept as its TextView's tag, so a rebind can cancel it, and in a list that
 * cancelAllCountDownTimer cancels and empties.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.TransactionCardInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class PopularityCardGvAdapter extends EnhancedQuickAdapter<TransactionCardInfo> {

    /**
     * Grows with each started timer, including ones later cancelled by a rebind, until
     * cancelAllCountDownTimer clears it.
     */
    private List<CountDownTimer> countDownTimerList = new ArrayList<>();
    private final GlideLoadUtils glideLoadUtils;

    public PopularityCardGvAdapter(Context context, int layoutResId, List<TransactionCardInfo> data) {
        super(context, layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    /**
     * Fills one recycled cell; each case sets visibility on the views it uses, because the cell
     * may still show a previous item's state.
     */
    @Override
    protected void convert(BaseAdapterHelper helper, TransactionCardInfo item, boolean selected) {
        View baseView = helper.getView();
        ImageView picIv = baseView.findViewById(R.id.pic_iv);
        ImageView picFlagTv = baseView.findViewById(R.id.pic_flag_tv);
        ImageView avatarCiv = baseView.findViewById(R.id.avatar_civ);
        TextView nickNameTv = baseView.findViewById(R.id.nick_name_tv);
        TextView titleTv = baseView.findViewById(R.id.title_tv);
        TextView priceRmbTv = baseView.findViewById(R.id.price_rmb_tv);
        TextView priceUsdTv = baseView.findViewById(R.id.price_usd_tv);
        LinearLayout remainTimeLl = baseView.findViewById(R.id.remain_time_ll);
        TextView remainTimeTv = baseView.findViewById(R.id.remain_time_tv);
        TextView dealPriceFlagTv = baseView.findViewById(R.id.deal_price_flag_tv);
        TextView freightTv = baseView.findViewById(R.id.freight_tv);
        TextView auctionOrBargainCountTv = baseView.findViewById(R.id.auction_or_bargain_count_tv);
        ImageView alreadyFinishPicIv = baseView.findViewById(R.id.already_finish_pic_iv);
        View picMaskView = baseView.findViewById(R.id.pic_mask_view);

        //设置卡牌图片
        glideLoadUtils.glideLoad(context, item.getPicUrl(), picIv);
        glideLoadUtils.glideLoad(context, item.getAvatarUrl(), avatarCiv);
        nickNameTv.setText(item.getNickName() + "(" + StringUtils.formatSellCount(item.getUserSellCounts()) + ")");
        titleTv.setText(item.getTitle());
        // Both prices are formatted to two decimals, but only the RMB value is divided by 100, so
        // 19900 is formatted from 199.0 while the dollar price is used as stored.
        double price_rmb = item.getPriceRMB() / 100.;
        double price_usd = item.getPriceUSD();
        priceRmbTv.setText(StringUtils.formatPriceTo2Decimal(price_rmb));
        priceUsdTv.setText(StringUtils.formatPriceTo2Decimal(price_usd));
        // Freight of exactly 0 shows the free_freight text; otherwise freight over 100, so 1500
        // becomes 15 before formatting.
        if (item.getFreight()==0){
            freightTv.setText(context.getString(R.string.free_freight));
        }else {
            freightTv.setText(context.getString(R.string.freight_with_flag) + StringUtils.formatPriceTo2Decimal(item.getFreight()/100.));
        }

        // Reset before the switch because case 2 may hide the badge and case 3 hides the row;
        // without this, a recycled cell would keep them hidden for an open item.
        picFlagTv.setVisibility(View.VISIBLE);
        remainTimeLl.setVisibility(View.VISIBLE);
        //type  : 1 经典拍卖；2 可议价；3 已成交；其他 求卡
        switch (item.getType()) {
            case 1:
                //设置右下角的标签
                picFlagTv.setBackgroundResource(R.mipmap.jingpai_ht);
                alreadyFinishPicIv.setVisibility(View.GONE);
                picMaskView.setVisibility(View.GONE);
                dealPriceFlagTv.setVisibility(View.GONE);
                freightTv.setVisibility(View.VISIBLE);
                auctionOrBargainCountTv.setVisibility(View.VISIBLE);
                remainTimeTv.setVisibility(View.VISIBLE);
                auctionOrBargainCountTv.setTextColor(context.getResources().getColor(R.color.trans_light_red));
                // The count text is sellCount followed by the jingjia_count string, so 7 gives "7"
                // and then that string.
                auctionOrBargainCountTv.setText(item.getSellCount() + context.getString(R.string.jingjia_count));
                startCountDownTime(item.getTime(), remainTimeTv);
                break;
            case 2:
                //设置右下角的标签
                picFlagTv.setBackgroundResource(R.mipmap.keyijia_ht);
                // isBargain is a string here: only exactly "1" keeps the badge, while null, "0" or
                // any other text hides it. Calling equals on the literal avoids a null
                // dereference.
                if ("1".equals(item.getIsBargain())) {
                    picFlagTv.setVisibility(View.VISIBLE);
                } else {
                    picFlagTv.setVisibility(View.GONE);
                }
                //设置右下角倒计时时间
                startCountDownTime(item.getTime(), remainTimeTv);
                alreadyFinishPicIv.setVisibility(View.GONE);
                picMaskView.setVisibility(View.GONE);
                dealPriceFlagTv.setVisibility(View.GONE);
                freightTv.setVisibility(View.VISIBLE);
                auctionOrBargainCountTv.setVisibility(View.VISIBLE);
                remainTimeTv.setVisibility(View.VISIBLE);

                auctionOrBargainCountTv.setTextColor(context.getResources().getColor(R.color.trans_light_red));
                auctionOrBargainCountTv.setText(item.getSellCount() + context.getString(R.string.yijia_count));
                break;
            case 3:
                //设置右下角的标签
                picFlagTv.setBackgroundResource(R.mipmap.chengjiao_ht);
                // The settled case hides the whole remaining-time row as well as the text. The row
                // is shown again before the switch for the other cases.
                remainTimeLl.setVisibility(View.GONE);
                dealPriceFlagTv.setVisibility(View.VISIBLE);
                picMaskView.setVisibility(View.VISIBLE);
                freightTv.setVisibility(View.GONE);
                auctionOrBargainCountTv.setVisibility(View.GONE);
                remainTimeTv.setVisibility(View.GONE);
                alreadyFinishPicIv.setVisibility(View.VISIBLE);
                item.getTradingWay();
                titleTv.setText(item.getTitle());
                break;
            // Any type other than 1, 2 or 3 lands here: qiuka badge and a countdown, with no
            // freight, count or deal flag.
            default:
                //设置右下角的标签
                picFlagTv.setBackgroundResource(R.mipmap.qiuka_ht);
                picMaskView.setVisibility(View.GONE);
                startCountDownTime(item.getTime(), remainTimeTv);
                alreadyFinishPicIv.setVisibility(View.GONE);
                dealPriceFlagTv.setVisibility(View.GONE);
                freightTv.setVisibility(View.GONE);
                auctionOrBargainCountTv.setVisibility(View.GONE);
                remainTimeTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 开始进行倒计时
     */
    private void startCountDownTime(String time, TextView remainTimeTv) {
        // The end comes from the item and the start from the phone clock, so the remaining time
        // follows that clock; an end five minutes ahead of it gives 300000 ms.
        long end_time = DateUtils.parseTimeToLong2(time);
        long start_time = System.currentTimeMillis();
        long remain = end_time - start_time;

        Object tag = remainTimeTv.getTag();
        // Cancels the timer this recycled TextView still holds, so only one timer writes into it.
        if (tag != null && tag instanceof CountDownTimer) {
            CountDownTimer countDownTimer = (CountDownTimer) tag;
            countDownTimer.cancel();
        }
        // An end at or before now starts nothing and shows the zero text at once.
        if (end_time > start_time && remain > 0) {
            // Ticks every 1000 ms with the milliseconds left, and onFinish writes zeros once the
            // time runs out.
            CountDownTimer countDownTimer = new CountDownTimer(remain, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    //millisUntilFinished个毫秒后结束
                    String formatTime = DateUtils.formartTimestamp(millisUntilFinished);
                    remainTimeTv.setText(context.getString(R.string.remain) + formatTime);
                }

                @Override
                public void onFinish() {
                    remainTimeTv.setText(context.getString(R.string.remain) + "00:00:00");
                }
            };
            //当前页面的，将其存起来
            remainTimeTv.setTag(countDownTimer);
            // The tag lets a rebind of this cell cancel the timer; the list lets
            // cancelAllCountDownTimer stop it even after the cell shows another item.
            countDownTimerList.add(countDownTimer);
            countDownTimer.start();
        } else {
            remainTimeTv.setText(context.getString(R.string.remain) + "00:00:00");
        }
    }

    public void cancelAllCountDownTimer() {
        // Cancels each stored timer, then empties the list; an empty list does nothing.
        if (countDownTimerList.size() > 0) {
            for (int i = 0; i < countDownTimerList.size(); i++) {
                CountDownTimer countDownTimer = countDownTimerList.get(i);
                countDownTimer.cancel();
            }
            countDownTimerList.clear();
        }
    }
}
