/*
 * Binds each personal-collection entry to a grid cell and runs a one-second countdown for entries
 * still open. convert reads the cell's views, loads two images, writes name, title, prices and
 * freight, then picks visibilities and a corner badge from tradingChoose and tradingStatus; open
 * entries go on to startCountDownTime. Each started timer is kept in two places: as the tag of its
 * remaining-time TextView, so a later bind of that recycled cell can cancel it, and in a list that
 * cancelAllCountDownTimer cancels and empties. setNetworkConsumeTime must run before a new
 * answer's rows bind, because its arrival stamp is what each countdown start is aged against.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.PersonalCollectionInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalCollectionGvAdatper extends EnhancedQuickAdapter<PersonalCollectionInfo.ContentBean> {

    /**
     * Holds every timer started by startCountDownTime, running or finished, until
     * cancelAllCountDownTimer empties it; a rebind adds its new timer here without removing the
     * one it cancelled.
     */
    private List<CountDownTimer> countDownTimerList = new ArrayList<>();
    private final GlideLoadUtils glideLoadUtils;
    private long networkConsumeTime;
    /**
     * Time since boot at the last setNetworkConsumeTime call, that is, when the last answer arrived.
     */
    private long arrivalTime;
    /**
     * Time since boot at which each server "now" arrived, taken at the first bind of a row carrying
     * it.
     */
    private Map<String, Long> nowTimeArrivals = new HashMap<>();

    public PersonalCollectionGvAdatper(Context context, int layoutResId, List<PersonalCollectionInfo.ContentBean> data) {
        super(context, layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    /**
     * The call also marks the moment the answer arrived.
     */
    public void setNetworkConsumeTime(long networkConsumeTime) {
        this.networkConsumeTime = networkConsumeTime;
        // Rows bound after this call whose nowTime string has not been seen before take this
        // stamp; rows whose string was already seen keep their earlier stamp, and before any call
        // the stamp is zero.
        this.arrivalTime = SystemClock.elapsedRealtime();
    }

    /**
     * Fills one recycled cell, so each branch sets visibility on the views it uses; views a branch
     * does not touch keep whatever the previous bind of this cell set.
     */
    @Override
    protected void convert(BaseAdapterHelper helper, PersonalCollectionInfo.ContentBean item, boolean selected) {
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
        ImageView alreadyFinishPicIv = baseView.findViewById(R.id.already_finish_pic_iv);
        View picMaskView = baseView.findViewById(R.id.pic_mask_view);

        TextView freightTv = baseView.findViewById(R.id.freight_tv);
        TextView auctionOrBargainCountTv = baseView.findViewById(R.id.auction_or_bargain_count_tv);

        //设置卡牌图片
        glideLoadUtils.glideLoad(context, item.getProductUrl(), picIv);
        glideLoadUtils.glideLoad(context, item.getPic(), avatarCiv);
        nickNameTv.setText(item.getUsername() + "(" + item.getUserSellCounts() + ")");
        titleTv.setText(item.getProductName());

        // Prices and freight arrive in hundredths, so a product price of 12345 becomes 123.45
        // before formatting; the dollar price is used as stored.
        double price_rmb = item.getProductPrice() / 100.;
        double price_usd = item.getDollarPrice();
        double freight = item.getFreight();
        int freightStatus = item.getFreightStatus();
        // freightStatus 1 shows only the daofu string with no amount; any other value shows the
        // flag string plus freight over 100, so 800 becomes 8 before formatting.
        if (freightStatus == 1) {
            freightTv.setText(context.getString(R.string.daofu));
        } else {
            freightTv.setText(context.getString(R.string.freight_with_flag) + StringUtils.formatPriceTo2Decimal(item.getFreight() / 100.));
        }
        priceRmbTv.setText(StringUtils.formatPriceTo2Decimal(price_rmb));
        // Plain concatenation prints Java's double text, so 12.5 shows as "12.5" and 3 as "3.0",
        // unlike the two-decimal RMB price.
        priceUsdTv.setText(price_usd + "");

        // Stops any countdown this recycled TextView still runs for an earlier entry before
        // branching, so entries that start no timer, such as settled or ended ones, are not
        // overwritten by the old ticks.
        Object oldTimer = remainTimeTv.getTag();
        if (oldTimer instanceof CountDownTimer) {
            ((CountDownTimer) oldTimer).cancel();
        }
        //tradingChoose==1交易选择 ==2求卡
        int tradingChoose = item.getTradingChoose();
        int tradingType = item.getTradingType();
        int tradingStatus = item.getTradingStatus();
        if (tradingChoose == 1) {
            // Open entry: badge, countdown row, freight and bid or bargain count are shown, while
            // the deal flag, finished picture and mask are hidden.
            if (tradingStatus == 1) {
                //未成交
                //设置右下角的标签
                picFlagTv.setVisibility(View.VISIBLE);
                remainTimeLl.setVisibility(View.VISIBLE);
                dealPriceFlagTv.setVisibility(View.GONE);
                freightTv.setVisibility(View.VISIBLE);
                auctionOrBargainCountTv.setVisibility(View.VISIBLE);
                alreadyFinishPicIv.setVisibility(View.INVISIBLE);
                picMaskView.setVisibility(View.GONE);

                if (tradingType == 1) {
                    picFlagTv.setBackgroundResource(R.mipmap.jingpai_ht);
                    auctionOrBargainCountTv.setTextColor(context.getResources().getColor(R.color.trans_light_red));
                    auctionOrBargainCountTv.setText(item.getSellCount() + context.getString(R.string.jingjia_count));
                } else if (tradingType == 2) {
                    auctionOrBargainCountTv.setTextColor(context.getResources().getColor(R.color.trans_light_red));
                    //可议价
                    int bargain = item.getIsBargain();
                    // isBargain 0 hides the badge and shows the can_not_yijia text in place of a
                    // count; 1 shows the keyijia badge and a count, so a sellCount of 4 gives "4"
                    // followed by the yijia_count string.
                    if (bargain == 0) {
                        picFlagTv.setVisibility(View.GONE);
                        auctionOrBargainCountTv.setText(context.getString(R.string.can_not_yijia));
                    } else if (1 == bargain) {
                        picFlagTv.setVisibility(View.VISIBLE);
                        picFlagTv.setBackgroundResource(R.mipmap.keyijia_ht);
                        auctionOrBargainCountTv.setText(item.getSellCount() + context.getString(R.string.yijia_count));
                    }
                }
                // Every open entry starts a countdown, whatever its tradingType.
                startCountDownTime(item.getDownTime(), item.getNowTime(), remainTimeTv);
            } else if (tradingStatus == 2) {
                //成交
                picFlagTv.setVisibility(View.VISIBLE);
                dealPriceFlagTv.setVisibility(View.VISIBLE);
                freightTv.setVisibility(View.GONE);
                remainTimeLl.setVisibility(View.INVISIBLE);
                auctionOrBargainCountTv.setVisibility(View.INVISIBLE);
                alreadyFinishPicIv.setVisibility(View.VISIBLE);
                picMaskView.setVisibility(View.VISIBLE);
                picFlagTv.setBackgroundResource(R.mipmap.chengjiao_ht);
            } else if (tradingStatus > 2) {
                //已结束
                picFlagTv.setVisibility(View.GONE);
                // Any status above 2 counts as ended: the row stays visible with a fixed zero time
                // and no timer starts; the cancel before the branch has already stopped any old
                // one.
                remainTimeLl.setVisibility(View.VISIBLE);
                dealPriceFlagTv.setVisibility(View.GONE);
                freightTv.setVisibility(View.GONE);
                auctionOrBargainCountTv.setVisibility(View.GONE);
                alreadyFinishPicIv.setVisibility(View.GONE);
                picMaskView.setVisibility(View.GONE);
                remainTimeTv.setText(context.getString(R.string.remain) + "00:00:00");
                item.getTradingWay();
                titleTv.setText(item.getProductName());
            }
        } else if (tradingChoose == 2) {
            // For tradingChoose 2, freight, count and finished picture are hidden for every
            // status, so the branches below set only the badge, countdown row, deal flag and mask.
            freightTv.setVisibility(View.GONE);
            auctionOrBargainCountTv.setVisibility(View.GONE);
            alreadyFinishPicIv.setVisibility(View.GONE);
            if (tradingStatus == 1) {
                //求卡：未成交状态,tradingStatus==1
                picFlagTv.setVisibility(View.VISIBLE);
                remainTimeLl.setVisibility(View.VISIBLE);
                picMaskView.setVisibility(View.GONE);
                //设置右下角的标签
                picFlagTv.setBackgroundResource(R.mipmap.qiuka_ht);
                startCountDownTime(item.getDownTime(), item.getNowTime(), remainTimeTv);
            } else if (tradingStatus == 2) {
                picFlagTv.setVisibility(View.VISIBLE);
                //设置右下角的标签
                picFlagTv.setBackgroundResource(R.mipmap.chengjiao_ht);
                remainTimeLl.setVisibility(View.GONE);
                dealPriceFlagTv.setVisibility(View.VISIBLE);
            } else if (tradingStatus == 3) {
                // Shows zeros like the ended case above, but only a status of exactly 3 reaches
                // it; other statuses leave these views as the last bind left them.
                picFlagTv.setVisibility(View.GONE);
                remainTimeLl.setVisibility(View.VISIBLE);
                dealPriceFlagTv.setVisibility(View.GONE);
                remainTimeTv.setText(context.getString(R.string.remain) + "00:00:00");
            }
        }
    }

    /**
     * 开始进行倒计时
     */
    private void startCountDownTime(String endTime, String startTime, TextView remainTimeTv) {
        // Both ends go through the same DateUtils parser, so nowTime and downTime must share its
        // text format; the parsed value is compared with System.currentTimeMillis in the fallback,
        // so both are in milliseconds.
        final long longEnd_time = DateUtils.parseTimeToLong2(endTime);
        // The device clock is used only when the item's nowTime is empty. Otherwise both ends come
        // from the item, the start moved on by the time passed since it arrived, so a wrong phone
        // clock does not shift the countdown.
        long longStart_time = System.currentTimeMillis();
        if (!TextUtils.isEmpty(startTime)) {
            // The first bind of a given nowTime string stores the current arrivalTime; later binds
            // of it, for example after scrolling, reuse that stamp, so the start keeps advancing
            // by the real time since arrival and does not restart from the stale server value.
            // Rows that carry the same nowTime string share one stamp.
            Long startTimeArrival = nowTimeArrivals.get(startTime);
            if (startTimeArrival == null) {
                startTimeArrival = arrivalTime;
                nowTimeArrivals.put(startTime, startTimeArrival);
            }
            longStart_time = DateUtils.parseTimeToLong2(startTime) + SystemClock.elapsedRealtime() - startTimeArrival;
        }
        // Example: an end of 12:00:00 and a start of 11:58:30 give 90000 ms, about ninety
        // one-second ticks, when bound as the start arrives; 80000 ms when bound again 10 seconds
        // later.
        long remainTime = longEnd_time - longStart_time;
        Object tag = remainTimeTv.getTag();
        if (tag != null && tag instanceof CountDownTimer) {
            CountDownTimer countDownTimer = (CountDownTimer) tag;
            countDownTimer.cancel();
        }
        // An end at or before the start starts no timer and shows zeros at once; an end of
        // 11:00:00 with a start of 11:05:00 gives -300000 ms and lands here.
        if (longEnd_time > longStart_time && remainTime > 0) {
            // Ticks every 1000 ms on the creating thread's looper; onTick gets the milliseconds
            // still left, and onFinish writes the zero text once time runs out.
            CountDownTimer countDownTimer = new CountDownTimer(remainTime, 1000) {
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
            // The tag lets the next bind of this cell find and cancel the timer; the list lets
            // cancelAllCountDownTimer reach it even after the cell shows another entry.
            countDownTimerList.add(countDownTimer);
            countDownTimer.start();
        } else {
            remainTimeTv.setText(context.getString(R.string.remain) + "00:00:00");
        }
    }

    public void cancelAllCountDownTimer() {
        // Cancels the timers in list order, then empties the list; an empty list does nothing.
        // TextView tags may still point at these cancelled timers, and cancelling one again on a
        // later bind has no effect.
        if (countDownTimerList.size() > 0) {
            for (int i = 0; i < countDownTimerList.size(); i++) {
                CountDownTimer countDownTimer = countDownTimerList.get(i);
                countDownTimer.cancel();
            }
            countDownTimerList.clear();
        }
    }

}
