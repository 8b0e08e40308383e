/*
 * Binds trading rows through EnhancedQuickAdapter's convert. Each call looks up every view and
 * sets prices, freight, badges and a remaining-time countdown from the trading status, choice and
 * type strings. Each timer is tagged on its TextView, so rebinding a recycled row cancels the old
 * one. It is also kept in a list, so cancelAllCountDownTimer can stop them all. Countdown lengths
 * depend on setNetworkConsumeTime, which supplies both the delay subtracted and the arrival moment
 * used to advance the server time.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.KaYouTabDataInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KaYouTaSaleCardLvAdapter extends EnhancedQuickAdapter<KaYouTabDataInfo> {

    /**
     * Milliseconds subtracted from every countdown started after setNetworkConsumeTime.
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
    /**
     * Every timer started since the last cancelAllCountDownTimer, including ones already cancelled
     * by a rebind.
     */
    private List<CountDownTimer> countDownTimerList = new ArrayList<>();

    private int count;
    private final GlideLoadUtils glideLoadUtils;
    private GridView gridView;

    public KaYouTaSaleCardLvAdapter(Context context, int layoutResId, List<KaYouTabDataInfo> data) {
        super(context, layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }


    public void setGridView(GridView gridView) {
        this.gridView = gridView;
    }

    /**
     * The call also marks the moment the answer arrived.
     */
    public void setNetworkConsumeTime(long networkConsumeTime) {
        this.networkConsumeTime = networkConsumeTime;
        this.arrivalTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, KaYouTabDataInfo bean, boolean isScrolling) {
        // No view holder is used: every child is looked up again on each bind.
        View convertView = helper.getView();
        ImageView pic_iv = (ImageView) convertView.findViewById(R.id.pic_iv);
        ImageView pic_flag_iv = (ImageView) convertView.findViewById(R.id.pic_flag_iv);
        ImageView avatar_civ = (ImageView) convertView.findViewById(R.id.avatar_civ);
        TextView nick_name_tv = (TextView) convertView.findViewById(R.id.nick_name_tv);
        TextView title_tv = (TextView) convertView.findViewById(R.id.title_tv);
        TextView price_rmb_tv = (TextView) convertView.findViewById(R.id.price_rmb_tv);
        TextView price_usd_tv = (TextView) convertView.findViewById(R.id.price_usd_tv);
        TextView deal_price_flag_tv = (TextView) convertView.findViewById(R.id.deal_price_flag_tv);
        TextView position_tag_tv = (TextView) convertView.findViewById(R.id.position_tag_tv);
        TextView itemview_tag_tv = (TextView) convertView.findViewById(R.id.itemview_tag_tv);
        TextView remain_time_tv = (TextView) convertView.findViewById(R.id.remain_time_tv);
        LinearLayout remain_time_ll = (LinearLayout) convertView.findViewById(R.id.remain_time_ll);
        ImageView already_finish_pic_iv = (ImageView) convertView.findViewById(R.id.already_finish_pic_iv);
        View pic_mask_view = convertView.findViewById(R.id.pic_mask_view);
        TextView freight_tv = (TextView) convertView.findViewById(R.id.freight_tv);
        TextView auction_or_bargain_count_tv = (TextView) convertView.findViewById(R.id.auction_or_bargain_count_tv);
        LinearLayout time_and_count_ll = (LinearLayout) convertView.findViewById(R.id.time_and_count_ll);
        // The row view and its current position are stored as tags on two views. Both are
        // refreshed on each bind, so a recycled row carries its new position.
        itemview_tag_tv.setTag(convertView);
        position_tag_tv.setTag(helper.getPosition());

        glideLoadUtils.glideLoad(context, bean.getPicUrl(), pic_iv);
        glideLoadUtils.glideLoad(context, bean.getAvatarUrl(), avatar_civ);
        // The bracketed count comes from getUserSellCounts here, while the count text below uses
        // getSellCount.
        nick_name_tv.setText(bean.getNickName() + "(" + bean.getUserSellCounts() + ")");
        title_tv.setText(bean.getTitle());
        // Prices arrive in hundredths, so 12345 becomes 123.45; the USD value is formatted as
        // given.
        double priceMYR1 = bean.getPriceRMB() / 100.0;
        double price_usd_d = bean.getPriceUSD();
        price_rmb_tv.setText(StringUtils.formatPriceTo2Decimal(priceMYR1));
        price_usd_tv.setText(StringUtils.formatPriceTo2Decimal(price_usd_d));
        double freight = bean.getFreight();
        int freightStatus = bean.getFreightStatus();//1:到付
        // Freight status 1 shows the daofu text. Any other status shows the fee from hundredths,
        // so 1500 becomes 15.0 and 0 shows the freight label with zero.
        if (freightStatus == 1) {
            freight_tv.setText(context.getString(R.string.daofu));
        } else {
            double v = bean.getFreight() / 100.0d;
            freight_tv.setText(context.getString(R.string.freight_with_flag) + StringUtils.formatPriceTo2Decimal(v));
        }
        String tradingStatus = bean.getTradingStatus();//交易状态 1交易中 2成交

        // Status "1" rows show the time and count row and start a countdown. Status "2" rows hide
        // that row and mask the picture. Views a branch leaves alone keep what the previous item
        // set.
        if ("1".equals(tradingStatus)) {
            time_and_count_ll.setVisibility(View.VISIBLE);

            deal_price_flag_tv.setVisibility(View.INVISIBLE);
            pic_mask_view.setVisibility(View.GONE);
            remain_time_ll.setVisibility(View.VISIBLE);
            already_finish_pic_iv.setVisibility(View.GONE);
            // The raw remaining-time string shows only until the timer's first tick or the
            // already_end text replaces it.
            remain_time_tv.setText(bean.getRemainTime());

            String tradingChoose = bean.getTradingChoose();//交易选择 1:竞技2:求卡
            if ("1".equals(tradingChoose)) {
                String tradingType = bean.getTradingType();//交易类型1:竞拍 2:一口价
                if ("1".equals(tradingType)) {//竞拍
                    pic_flag_iv.setBackgroundResource(R.mipmap.jingpai_ht);
                    pic_flag_iv.setVisibility(View.VISIBLE);
                    deal_price_flag_tv.setVisibility(View.INVISIBLE);
                    freight_tv.setVisibility(View.VISIBLE);
                    auction_or_bargain_count_tv.setVisibility(View.VISIBLE);
                    remain_time_tv.setVisibility(View.VISIBLE);
                    auction_or_bargain_count_tv.setTextColor(context.getResources().getColor(R.color.trans_light_red));
                    auction_or_bargain_count_tv.setText(bean.getSellCount() + context.getString(R.string.jingjia_count));
                } else if ("2".equals(tradingType)) {//一口价
                    deal_price_flag_tv.setVisibility(View.INVISIBLE);
                    freight_tv.setVisibility(View.VISIBLE);
                    auction_or_bargain_count_tv.setVisibility(View.VISIBLE);
                    remain_time_tv.setVisibility(View.VISIBLE);
                    auction_or_bargain_count_tv.setTextColor(context.getResources().getColor(R.color.trans_light_red));
                    //表示能否议价，1能 2不能
                    String yijia = bean.getIsBargain();
                    if ("1".equals(yijia)) {
                        pic_flag_iv.setVisibility(View.VISIBLE);
                        pic_flag_iv.setBackgroundResource(R.mipmap.keyijia_ht);
                        // Bargain counts use the yijia_count text, where auctions use
                        // jingjia_count.
                        auction_or_bargain_count_tv.setText(bean.getSellCount() + context.getString(R.string.yijia_count));
                    } else {
                        pic_flag_iv.setVisibility(View.GONE);
                        auction_or_bargain_count_tv.setText(context.getString(R.string.can_not_yijia));
                    }
                }
            } else if ("2".equals(tradingChoose)) {//求卡
                // Wanted-card rows keep the badge and remaining time but hide freight, counts and
                // the deal flag.
                pic_flag_iv.setVisibility(View.VISIBLE);
                pic_flag_iv.setBackgroundResource(R.mipmap.qiuka_ht);
                already_finish_pic_iv.setVisibility(View.GONE);
                deal_price_flag_tv.setVisibility(View.INVISIBLE);
                freight_tv.setVisibility(View.GONE);
                auction_or_bargain_count_tv.setVisibility(View.GONE);
                remain_time_tv.setVisibility(View.VISIBLE);
            }

            // Every status "1" row starts a countdown, whatever its choice or type.
            String remainTime = bean.getRemainTime();
            startCountDownTimer(remain_time_tv, remainTime, bean.getNowTime());
        } else if ("2".equals(tradingStatus)) {
            // Finished rows show the finish picture, the deal flag and the mask, hide freight and
            // make the time and count row invisible; no countdown starts here.
            pic_flag_iv.setVisibility(View.GONE);
            already_finish_pic_iv.setVisibility(View.VISIBLE);
            pic_flag_iv.setBackgroundResource(R.mipmap.chengjiao_ht);
            deal_price_flag_tv.setVisibility(View.VISIBLE);
            pic_mask_view.setVisibility(View.VISIBLE);
            freight_tv.setVisibility(View.GONE);
            time_and_count_ll.setVisibility(View.INVISIBLE);
            remain_time_tv.setText(bean.getRemainTime());
            title_tv.setText(bean.getTitle());
        }

        count = super.getCount();
    }

    /**
     * Counts down to remainTime from the server nowTime, advanced by the time since it first
     * arrived, or from the device clock when nowTime is empty, less networkConsumeTime. For
     * example, end 10:00:00, now 09:58:00 and 1000 ms of network time give 119,000 ms when bound
     * at arrival. An end already passed shows the already_end text.
     */
    private void startCountDownTimer(TextView remain_time_tv, String remainTime, String nowTime) {

        long remainTimeL = DateUtils.parseTimeToLong2(remainTime);
        long currentTimeL = System.currentTimeMillis();
        if (!TextUtils.isEmpty(nowTime)) {
            // The first bind pins this nowTime to the latest arrivalTime, so rebinding later does
            // not restart the elapsed time.
            Long nowTimeArrival = nowTimeArrivals.get(nowTime);
            if (nowTimeArrival == null) {
                nowTimeArrival = arrivalTime;
                nowTimeArrivals.put(nowTime, nowTimeArrival);
            }
            currentTimeL = DateUtils.parseTimeToLong2(nowTime) + SystemClock.elapsedRealtime() - nowTimeArrival;
        }
        long diffNetWorkTime = remainTimeL - currentTimeL - networkConsumeTime;

        // Cancels the timer of the view's previous item, so only one timer writes to this
        // TextView.
        Object tag = remain_time_tv.getTag();
        if (tag != null) {
            if (tag instanceof CountDownTimer) {
                ((CountDownTimer) tag).cancel();
            }
        }
        // The end must lie ahead of now and time must remain after the network delay; otherwise
        // already_end shows at once and no timer starts.
        if (remainTimeL > currentTimeL && diffNetWorkTime > 0) {
            CountDownTimer countDownTimer = new CountDownTimer(diffNetWorkTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String remainTime = DateUtils.formartTimestamp(millisUntilFinished);
                    remain_time_tv.setText(context.getString(R.string.remain) + remainTime);
                }

                @Override
                public void onFinish() {
                    remain_time_tv.setText(context.getString(R.string.already_end));
                }
            };
            // Tagged so the next bind of this view can cancel it, and listed so
            // cancelAllCountDownTimer can reach it after the view is rebound.
            remain_time_tv.setTag(countDownTimer);
            countDownTimer.start();
            countDownTimerList.add(countDownTimer);
        } else {
            remain_time_tv.setText(context.getString(R.string.already_end));
        }
    }

    /**
     * Cancels each timer without calling onFinish, so texts keep their last value, and empties the
     * list.
     */
    public void cancelAllCountDownTimer() {
        if (countDownTimerList.size() > 0) {
            for (int i = 0; i < countDownTimerList.size(); i++) {
                CountDownTimer countDownTimer = countDownTimerList.get(i);
                countDownTimer.cancel();
            }
            countDownTimerList.clear();
        }
    }
}
