/*
 * Binds trading cards for a RecyclerView. convert fills each item's images, seller, title, prices
 * and freight, then chooses the badge, the visibility of the status views and whether to run a
 * countdown from tradingChoose, tradingStatus, tradingType and isBargain. Countdowns go through
 * startCountDownTime, which keeps at most one running timer per remaining-time view through the
 * view's tag and records every timer in countDownTimerList. cancelAllCountDownTimer stops all
 * recorded timers and is the only place the list is emptied.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.TransactionCardInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片详情中需要用到交易页相似卡片的适配器
 */
public class TransSimilarCardRvAdapter extends BaseQuickAdapter<TransactionCardInfo, BaseViewHolder> {

    private final GlideLoadUtils glideLoadUtils;

    /**
     * 网络请求消耗的时间
     */
    private long networkConsumeTime;

    /**
     * 该列表中所有的倒计时
     */
    private List<CountDownTimer> countDownTimerList = new ArrayList<>();

    /**
     * The Glide helper is fetched once here and reused for every bind.
     */
    public TransSimilarCardRvAdapter(int layoutResId, List<TransactionCardInfo> data) {
        super(layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    public void setNetworkConsumeTime(long networkConsumeTime) {
        this.networkConsumeTime = networkConsumeTime;
    }

    /**
     * A recycled item view keeps the visibility set for its previous card until a branch below
     * sets it again.
     */
    @Override
    protected void convert(BaseViewHolder helper, TransactionCardInfo item) {
        Context mContext = getContext();
        View itemV = helper.itemView;
        LinearLayout sellerLl = itemV.findViewById(R.id.seller_ll);
        ImageView picIv = itemV.findViewById(R.id.pic_iv);
        ImageView flagIv = itemV.findViewById(R.id.pic_flag_tv);
        ImageView avatarIv = itemV.findViewById(R.id.avatar_civ);
        TextView nickNameTv = itemV.findViewById(R.id.nick_name_tv);
        TextView titleTv = itemV.findViewById(R.id.title_tv);
        TextView priceTv = itemV.findViewById(R.id.price_rmb_tv);
        TextView priceUsdTv = itemV.findViewById(R.id.price_usd_tv);
        LinearLayout remainTimeLl = itemV.findViewById(R.id.remain_time_ll);
        TextView remainTimeTv = itemV.findViewById(R.id.remain_time_tv);
        TextView dealPriceFlagTv = itemV.findViewById(R.id.deal_price_flag_tv);
        TextView freightTv = itemV.findViewById(R.id.freight_tv);
        TextView desTv = itemV.findViewById(R.id.auction_or_bargain_count_tv);
        TextView alreadyFinishTv = itemV.findViewById(R.id.already_finish_tv);
        ImageView alreadyFinishPicIv = itemV.findViewById(R.id.already_finish_pic_iv);
        View picMaskView = itemV.findViewById(R.id.pic_mask_view);

        // These defaults apply before the branches: the seller row is shown, and the freight and
        // count texts stay hidden unless an in-progress sale shows them again.
        sellerLl.setVisibility(View.VISIBLE);
        freightTv.setVisibility(View.GONE);
        desTv.setVisibility(View.GONE);
        glideLoadUtils.glideLoad(mContext, item.getPicUrl(), picIv);
        glideLoadUtils.glideLoad(mContext, item.getAvatarUrl(), avatarIv);
        // The nickname is followed by the seller's formatted sale count in parentheses.
        nickNameTv.setText(item.getNickName() + "(" + StringUtils.formatSellCount(item.getUserSellCounts()) + ")");
        titleTv.setText(item.getTitle());
        // The RMB price arrives in cents, so 12345 becomes 123.45 before two-decimal formatting.
        // The USD price is shown as-is through string concatenation, so 12.5 prints as 12.5.
        double priceRMB = item.getPriceRMB() / 100.0;
        double priceUSD = item.getPriceUSD();
        String isBargain = item.getIsBargain();
        String tradingStatus = item.getTradingStatus();
        priceTv.setText(StringUtils.formatPriceTo2Decimal(priceRMB));
        priceUsdTv.setText(priceUSD + "");
        // Freight is also in cents: 0 shows the free-freight text, and 850 shows the freight label
        // followed by 8.50.
        if (item.getFreight() == 0) {
            freightTv.setText(mContext.getString(R.string.free_freight));
        } else {
            freightTv.setText(mContext.getString(R.string.freight_with_flag) + StringUtils.formatPriceTo2Decimal(item.getFreight() / 100.0));
        }
        String tradingChoose = item.getTradingChoose();
        int tradingType = item.getTradingType();
        // tradingChoose "1" is a sale and "2" a wanted card. Any other value leaves the status
        // views as the defaults above or the previous bind left them.
        if ("1".equals(tradingChoose)) {
            //出售
            int tradingNum = Integer.parseInt(tradingStatus);
            // tradingStatus must be a numeric string for sales, since parseInt above throws
            // otherwise. A status of 1 means in progress, above 1 means finished, and values below
            // 1 change nothing.
            if (tradingNum == 1) {
                //交易中
                dealPriceFlagTv.setVisibility(View.GONE);
                freightTv.setVisibility(View.VISIBLE);
                desTv.setVisibility(View.VISIBLE);
                remainTimeLl.setVisibility(View.VISIBLE);
                picMaskView.setVisibility(View.GONE);
                alreadyFinishPicIv.setVisibility(View.GONE);
                alreadyFinishTv.setVisibility(View.GONE);
                // Type 1 shows the bid badge and bid count. Type 2 shows the bargain badge and
                // count only when isBargain is "1"; otherwise it hides the badge and shows the
                // no-bargain text.
                if (tradingType == 1) {
                    flagIv.setVisibility(View.VISIBLE);
                    //交易类型：1： 竞价
                    flagIv.setBackgroundResource(R.mipmap.jingpai_ht);
                    desTv.setTextColor(mContext.getResources().getColor(R.color.n_orange_ff8c4a));
                    desTv.setText(item.getSellCount() + mContext.getString(R.string.jingjia_count));
                } else if (tradingType == 2) {
                    desTv.setTextColor(mContext.getResources().getColor(R.color.n_orange_ff8c4a));
                    if ("1".equals(isBargain)) {
                        flagIv.setVisibility(View.VISIBLE);
                        //交易类型：可议价
                        flagIv.setBackgroundResource(R.mipmap.keyijia_ht);
                        desTv.setText(item.getSellCount() + mContext.getString(R.string.yijia_count));
                    } else {
                        //交易类型：2： 不可议价：
                        flagIv.setVisibility(View.GONE);
                        desTv.setText(mContext.getString(R.string.can_not_yijia));
                    }
                }
                // Compared as text, so a status like "01" enters this branch through parseInt but
                // starts no countdown.
                if ("1".equals(tradingStatus)) {
                    startCountDownTime(item.getTime(), item.getNowTime(), remainTimeTv);
                }
            } else if (tradingNum > 1) {
                //已成交
                flagIv.setVisibility(View.GONE);
                flagIv.setBackgroundResource(R.mipmap.chengjiao_ht);

                // Finished sales show the deal-price flag, the finished image and the picture
                // mask, and hide the remaining-time row.
                dealPriceFlagTv.setVisibility(View.VISIBLE);
                freightTv.setVisibility(View.VISIBLE);
                desTv.setVisibility(View.VISIBLE);
                remainTimeLl.setVisibility(View.GONE);
                alreadyFinishPicIv.setVisibility(View.VISIBLE);
                alreadyFinishTv.setVisibility(View.GONE);
                picMaskView.setVisibility(View.VISIBLE);
                titleTv.setText(item.getTitle());
            }
        } else if ("2".equals(tradingChoose)) {
            //求卡
            //交易类型  2 求卡
            flagIv.setVisibility(View.VISIBLE);
            flagIv.setBackgroundResource(R.mipmap.qiuka_ht);

            // Wanted cards always count down, whatever their tradingStatus.
            startCountDownTime(item.getTime(), item.getNowTime(), remainTimeTv);
            dealPriceFlagTv.setVisibility(View.GONE);
            freightTv.setVisibility(View.GONE);
            desTv.setVisibility(View.GONE);
            remainTimeLl.setVisibility(View.VISIBLE);
            picMaskView.setVisibility(View.GONE);
            alreadyFinishPicIv.setVisibility(View.GONE);
            alreadyFinishTv.setVisibility(View.GONE);
        }
    }

    /**
     * 开始剩余时间的倒计时
     *
     * @param time         结束时间
     * @param nowTime      当前时间，为空时使用本机时间
     * @param remainTimeTv 显示剩余时间的控件
     */
    private void startCountDownTime(String time, String nowTime, TextView remainTimeTv) {
        Context mContext = getContext();
        // Both times are parsed with the same DateUtils parser. When the item's nowTime is
        // present, it replaces the device clock as the start of the countdown.
        long endTime = DateUtils.parseTimeToLong2(time);
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(nowTime)) {
            startTime = DateUtils.parseTimeToLong2(nowTime);
        }
        {
            long totalTime = endTime - startTime;

            // A recycled TextView may still own a timer from its previous card; cancelling it
            // stops two timers from writing into the same text.
            Object tag = remainTimeTv.getTag();
            if (tag != null) {
                if (tag instanceof CountDownTimer) {
                    CountDownTimer countDownTimer = (CountDownTimer) tag;
                    countDownTimer.cancel();
                }
            }
            // Example: an end of 12:00:30 and a now of 12:00:00 give 30000 ms, updated about once
            // a second with the formatted remainder. An end at or before now shows the ended text
            // at once with no timer.
            if (endTime > startTime && totalTime > 0) {
                CountDownTimer countDownTimer = new CountDownTimer(totalTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String time = DateUtils.formartTimestamp(millisUntilFinished);
                        remainTimeTv.setText(mContext.getString(R.string.remain) + time);
                    }

                    @Override
                    public void onFinish() {
                        remainTimeTv.setText(mContext.getString(R.string.already_end));
                    }
                };
                // The tag lets a later bind of this view cancel this timer, and the list lets
                // cancelAllCountDownTimer reach it even after its view is rebound.
                remainTimeTv.setTag(countDownTimer);
                countDownTimerList.add(countDownTimer);
                countDownTimer.start();
            } else {
                remainTimeTv.setText(mContext.getString(R.string.already_end));
            }
        }
    }

    /**
     * Stops every timer created since the last call, including ones already cancelled through a
     * view tag, then empties the list; with an empty list it does nothing.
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
