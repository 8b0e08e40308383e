/*
 * Binds each row of a buyer's bargaining list from a DataBean. A row shows its card image, title,
 * a price in hundredths shown with two decimals, a dollar price, a bargainable flag and, depending
 * on the trading status, either a live countdown with the seller's answer or a finished label.
 * Each countdown timer is stored in the remaining-time view's tag, so a recycled row cancels its
 * old timer before it is bound again. Every timer is also kept in a list, so
 * cancelAllCountDownTime can stop them all. Call setNetworkConsumeTime when a server answer
 * arrives and before its rows are bound, because countdowns are measured from that moment. Binding
 * errors are caught and printed, which leaves the row partly bound.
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
import com.peldero.cyzsportscard.listener.IRejectReasonListener;
import com.peldero.cyzsportscard.module.model.MyBargainBuyInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each row is drawn from two beans: SellTrading gives the card, prices and status, and
 * BargainingRecord gives the buyer's offer and the seller's answer.
 */
public class MyBargainingBuyLvAdapter extends EnhancedQuickAdapter<MyBargainBuyInfo.DataBean> {
    private int state = -1;
    /**
     * Gets one entry for each timer that startCountDownTime starts, including timers later
     * replaced on recycled views, and nothing in this class removes entries.
     */
    private List<CountDownTimer> countDownTimerList = new ArrayList<>();
    private final GlideLoadUtils glideLoadUtils;
    /**
     * Milliseconds subtracted from every countdown computed after it is set. It stays zero until
     * setNetworkConsumeTime is first called.
     */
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
    private IRejectReasonListener iRejectReasonListener;
    public MyBargainingBuyLvAdapter(Context context, int layout, List<MyBargainBuyInfo.DataBean> data) {
        super(context, layout, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    /**
     * Set this before rows are bound. Rows bound earlier keep the old value. The call also marks
     * the moment the answer arrived.
     */
    public void setNetworkConsumeTime(long networkConsumeTime) {
        this.networkConsumeTime = networkConsumeTime;
        this.arrivalTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void convert(final BaseAdapterHelper helper, MyBargainBuyInfo.DataBean dateBean, boolean b) {
        // Views are looked up again on every bind rather than cached, so each lookup reflects the
        // recycled view being filled.
        View convertView = helper.getView();
        ImageView imageIv = convertView.findViewById(R.id.pic_iv);
        ImageView stateFlagIv = convertView.findViewById(R.id.state_flag_iv);

        TextView remainTimeTv = convertView.findViewById(R.id.remain_time_tv);
        TextView stateTv = convertView.findViewById(R.id.state_tv);
        TextView titleTv = convertView.findViewById(R.id.title_tv);
        ImageView rejectReasonIv = convertView.findViewById(R.id.reject_reason_iv);
        LinearLayout offerPriceLl = convertView.findViewById(R.id.offer_price_ll);
        View picMaskView = convertView.findViewById(R.id.pic_mask_view);

        TextView alreadyFinishTv = convertView.findViewById(R.id.already_finish_tv);
        TextView dealPriceFlagTv = convertView.findViewById(R.id.deal_price_flag_tv);
        try {
            MyBargainBuyInfo.DataBean.SellTradingBean sellTrading = dateBean.getSellTrading();
            if (null != sellTrading) {
                String goodsPicUrl = sellTrading.getShowImageUrl();
                titleTv.setText(sellTrading.getName());
                glideLoadUtils.glideLoad(context, goodsPicUrl, imageIv);
                // The price is stored in hundredths, so a value of 12345 displays as 123.45.
                final double price = sellTrading.getPrice() / 100.0;
                helper.setText(R.id.price_rmb_tv, StringUtils.formatPriceTo2Decimal(price));
                // The dollar price is formatted as it is, with no division by 100.
                helper.setText(R.id.price_usd_tv, StringUtils.formatPriceTo2Decimal(sellTrading.getDollarPrice()));

                // 是否 可议价   0不可  1可以
                int isBargain = sellTrading.getIsBargain();
                // An isBargain value other than 0 or 1 leaves the flag as the recycled view last
                // had it.
                if (1 == isBargain) {
                    stateFlagIv.setVisibility(View.VISIBLE);
                    stateFlagIv.setBackgroundResource(R.mipmap.keyijia_ht);
                } else if (0 == isBargain) {
                    stateFlagIv.setVisibility(View.INVISIBLE);
                }
                int tradingStatus = sellTrading.getTradingStatus();
                // This cancels any timer a recycled view still carries before the row decides
                // whether to start a new one. Without it, the previous row's timer would keep
                // overwriting this row's text, including the fixed "dealt" or "ended" label set
                // for finished rows.
                Object timerTag = remainTimeTv.getTag();
                if (timerTag instanceof CountDownTimer) {
                    ((CountDownTimer) timerTag).cancel();
                }
                // Status 1 is a running trade: the offer area is shown, and the finished label and
                // the picture mask are hidden.
                if (1 == tradingStatus) {
                    offerPriceLl.setVisibility(View.VISIBLE);
                    alreadyFinishTv.setVisibility(View.GONE);
                    picMaskView.setVisibility(View.GONE);
                    String downTime = sellTrading.getDownTime();
                    // With an empty downTime no timer starts, and the remaining-time text keeps
                    // whatever the recycled view showed before.
                    if (!TextUtils.isEmpty(downTime)) {
                        startCountDownTime(downTime,sellTrading.getNowTime(), remainTimeTv);
                    }
                    MyBargainBuyInfo.DataBean.BargainingRecordBean bargainingRecordBean = dateBean.getBargainingRecord();
                    // When there is no bargaining record, the offer price and the state text keep
                    // the recycled view's old values.
                    if (null != bargainingRecordBean) {
                        helper.setText(R.id.offer_price_tv, StringUtils.formatPriceTo2Decimal(bargainingRecordBean.getHighestPrice() / 100.0));
                        // 议价状态：1 卖家已同意，0 卖家已拒绝，其他 等待确认
                        String biddingStatus = bargainingRecordBean.getBiddingStatus();
                        if ("1".equals(biddingStatus)) {
                            helper.setText(R.id.state_tv, "卖家已同意");
                            helper.setTextColorRes(R.id.state_tv, R.color.n_medium_gray);
                            stateTv.setVisibility(View.VISIBLE);
                            rejectReasonIv.setVisibility(View.GONE);
                        } else if ("0".equals(biddingStatus)) {
                            helper.setText(R.id.state_tv, "卖家已拒绝");
                            helper.setTextColorRes(R.id.state_tv, R.color.n_red_deep_ff523b);
                            stateTv.setVisibility(View.VISIBLE);
                            String rejectReason = dateBean.getBargainingRecord().getRejectReason();
                            // The literal string "null", in any case, is treated like an empty
                            // reason, so the icon stays hidden for it.
                            if (!TextUtils.isEmpty(rejectReason) && !"null".equalsIgnoreCase(rejectReason)) {
                                rejectReasonIv.setVisibility(View.VISIBLE);
                            } else {
                                rejectReasonIv.setVisibility(View.GONE);
                            }
                            // The listener is attached even when the icon is hidden. At click time
                            // it reports the position the recycled view holds then.
                            rejectReasonIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (null != iRejectReasonListener) {
                                        iRejectReasonListener.onRejectReason(helper.getPosition());
                                    }
                                }
                            });
                        } else {
                            helper.setText(R.id.state_tv, "等待确认");
                            helper.setTextColorRes(R.id.state_tv, R.color.n_medium_gray);
                            stateTv.setVisibility(View.VISIBLE);
                            rejectReasonIv.setVisibility(View.GONE);
                        }
                    }
                } else if (tradingStatus > 1) {
                    offerPriceLl.setVisibility(View.VISIBLE);
                    alreadyFinishTv.setVisibility(View.VISIBLE);
                    picMaskView.setVisibility(View.VISIBLE);
                    rejectReasonIv.setVisibility(View.GONE);
                    // A status above 3 leaves the remaining-time text unchanged.
                    if (tradingStatus == 2) {
                        remainTimeTv.setText(context.getString(R.string.already_deal));
                    } else if (tradingStatus == 3) {//3结束
                        remainTimeTv.setText(context.getString(R.string.already_end));
                    }
                    MyBargainBuyInfo.DataBean.BargainingRecordBean bargainingRecordBean = dateBean.getBargainingRecord();
                    if (null != bargainingRecordBean) {
                        String biddingStatus = bargainingRecordBean.getBiddingStatus();
                        // Both answers use the gray color here, unlike a running trade, where a
                        // refusal is red. Any other bidding status keeps the previous state text.
                        if ("1".equals(biddingStatus)) {
                            helper.setText(R.id.state_tv, "卖家已同意");
                            helper.setTextColorRes(R.id.state_tv, R.color.n_medium_gray);
                        }else if ("0".equals(biddingStatus)) {
                            helper.setText(R.id.state_tv, "卖家已拒绝");
                            helper.setTextColorRes(R.id.state_tv, R.color.n_medium_gray);
                        }
                        helper.setText(R.id.offer_price_tv, StringUtils.formatPriceTo2Decimal(bargainingRecordBean.getHighestPrice() / 100.0));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Remaining time is downTime minus the server's now time, moved on by the time passed since it
     * arrived (the device clock if that is empty), minus networkConsumeTime. For example, 12:00:10
     * minus 12:00:00 minus 500 gives 9500 ms when bound as it arrives, 4500 ms when bound again 5
     * seconds later.
     */
    private void startCountDownTime(String downTime, String serviceTime, final TextView remainTimeTv) {
        // Both times go through the same DateUtils parser, so their difference is a duration in
        // milliseconds.
        long downTimeLong = DateUtils.parseTimeToLong2(downTime);
        long tempTime = System.currentTimeMillis();
        // Without a server time, the device's wall clock is used as "now".
        if (!TextUtils.isEmpty(serviceTime)) {
            Long serviceTimeArrival = nowTimeArrivals.get(serviceTime);
            // Only the first bind of a given now-string records the arrival time. Later rebinds,
            // such as scrolling back to a row, reuse it, so elapsed time keeps counting from the
            // answer rather than from the bind. The map is keyed by the string, so two answers
            // with the same now-string share the first arrival. SystemClock.elapsedRealtime is
            // used because changes to the wall clock do not affect it.
            if (serviceTimeArrival == null) {
                serviceTimeArrival = arrivalTime;
                nowTimeArrivals.put(serviceTime, serviceTimeArrival);
            }
            tempTime = DateUtils.parseTimeToLong2(serviceTime) + SystemClock.elapsedRealtime() - serviceTimeArrival;
        }
        final long restTime = downTimeLong - tempTime - networkConsumeTime;
        // This cancels a second time, so a call from anywhere other than convert still cannot
        // leave two timers writing into one view.
        Object tag = remainTimeTv.getTag();
        if (null != tag && tag instanceof CountDownTimer) {
            ((CountDownTimer)tag).cancel();
        }
        // Both tests fall back to zero. The first catches an end time already passed. The second
        // also catches a small positive gap that the network time pushes below zero: with 300 ms
        // left and networkConsumeTime at 500, restTime is -200 and "00:00:00" is shown.
        if (downTimeLong <= tempTime || restTime <= 0) {
            remainTimeTv.setText(context.getString(R.string.remain) + "00:00:00");
        } else {
            // The timer ticks every second, and onTick receives the milliseconds left, which
            // DateUtils.formartTimestamp turns into display text.
            CountDownTimer countDownTimerListDown = new CountDownTimer(restTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    final String formartTimestamp = DateUtils.formartTimestamp(millisUntilFinished);
                    remainTimeTv.setText(context.getString(R.string.remain) + formartTimestamp);
                }

                @Override
                public void onFinish() {
                    remainTimeTv.setText(context.getString(R.string.remain) + "00:00:00");
                }
            };
            // The tag ties this timer to the view, so the next bind of the recycled view can find
            // it and cancel it.
            remainTimeTv.setTag(countDownTimerListDown);
            countDownTimerList.add(countDownTimerListDown);
            countDownTimerListDown.start();
        }

    }

    /**
     * Cancels every timer this adapter has started, including ones already cancelled by recycling,
     * and keeps them in the list.
     */
    public void cancelAllCountDownTime() {
        if (null != countDownTimerList && countDownTimerList.size() > 0) {
            for (int i = 0; i < countDownTimerList.size(); i++) {
                CountDownTimer countDownTimer = countDownTimerList.get(i);
                countDownTimer.cancel();
            }
        }

    }

    /**
     * The click handlers read this field when clicked, so the listener can be set before or after
     * rows are bound.
     */
    public void setiRejectReasonListener(IRejectReasonListener iRejectReasonListener) {
        this.iRejectReasonListener = iRejectReasonListener;
    }
}
