/*
 * Binds trading-card rows for a grid or list, choosing which labels, flags, grey mask and
 * countdown to show from each item's type, trading choice and trading status. convert fills one
 * recycled row and, for items still open, calls startCountDownTime. That method works out the time
 * left from the end time and a server-based "now", then hangs a one-second CountDownTimer on the
 * remaining-time TextView through its tag. A later bind of the same recycled view finds that tag
 * and cancels the old timer, while countDownTimerList keeps every timer started so
 * cancelAllCountDownTimer can stop them together. setShowListView and setNetworkConsumeTime change
 * state read during binding, so they affect only rows bound after they are called.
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
import com.peldero.cyzsportscard.module.model.TransactionCardInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransacationCardGvAdapter extends EnhancedQuickAdapter<TransactionCardInfo> {
    /**
     * Every timer this adapter starts is appended here and stays until cancelAllCountDownTimer
     * clears the list; cancelling a timer through a view tag does not remove it from this list.
     */
    private List<CountDownTimer> countDownTimerList = new ArrayList<>();
    //网络传输与客户端相差的毫秒数(即用户端时间减去服务器给的时间，用来计算自己本地的时分秒来展示)
    private long networkConsumeTime;
    /**
     * Time since boot at which each server "now" arrived, taken at the first bind of a row carrying
     * it.
     */
    private Map<String, Long> nowTimeArrivals = new HashMap<>();
    private final GlideLoadUtils glideLoadUtils;
    /**
     * Read only for finished items (type 3): true shows alreadyFinishTv, false shows
     * alreadyFinishPicIv. Defaults to false.
     */
    private boolean isShowListView;

    public TransacationCardGvAdapter(Context context, int layoutResId, List<TransactionCardInfo> data) {
        super(context, layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    /**
     * Takes effect only on rows bound afterwards, so an already shown list needs a rebind, such as
     * notifyDataSetChanged, to reflect a change.
     */
    public void setShowListView(boolean showListView) {
        isShowListView = showListView;
    }

    public void setNetworkConsumeTime(long networkConsumeTime) {
        this.networkConsumeTime = networkConsumeTime;
    }

    /**
     * A recycled row may still show another item's state, so every type branch below sets the
     * price flag, freight, count, remaining-time row, mask and both finished markers itself
     * instead of relying on layout defaults.
     */
    @Override
    protected void convert(BaseAdapterHelper helper, TransactionCardInfo item, boolean isFirstOneInGridViewRow) {
        //获取根view
        View baseView = helper.getView();

        //图片
        ImageView picIv = baseView.findViewById(R.id.pic_iv);
        //交易类型flag:比如竞价或议价
        ImageView picFlagTv = baseView.findViewById(R.id.pic_flag_tv);
        //头像imageview
        ImageView avatarCiv = baseView.findViewById(R.id.avatar_civ);
        //昵称
        TextView nickNameTv = baseView.findViewById(R.id.nick_name_tv);
        //标题
        TextView titleTv = baseView.findViewById(R.id.title_tv);
        //rmb的价格
        TextView priceRmbTv = baseView.findViewById(R.id.price_rmb_tv);
        //usd的价格
        TextView priceUsdTv = baseView.findViewById(R.id.price_usd_tv);
        //剩余时间的外层父布局
        LinearLayout remainTimeLl = baseView.findViewById(R.id.remain_time_ll);
        //剩余时间
        TextView remainTimeTv = baseView.findViewById(R.id.remain_time_tv);
        //成交时候的价格
        TextView dealPriceFlagTv = baseView.findViewById(R.id.deal_price_flag_tv);
        //运费，包邮，到付
        TextView freightTv = baseView.findViewById(R.id.freight_tv);
        //竞拍或得议价的数量
        TextView auctionOrBargainCountTv = baseView.findViewById(R.id.auction_or_bargain_count_tv);
        //已成交
        TextView alreadyFinishTv = baseView.findViewById(R.id.already_finish_tv);
        //已成交图片
        ImageView alreadyFinishPicIv = baseView.findViewById(R.id.already_finish_pic_iv);
        //灰色蒙板
        View picMaskView = baseView.findViewById(R.id.pic_mask_view);
        //保证金标识
        ImageView guaranteeFlagIv = baseView.findViewById(R.id.guarantee_flag_iv);
        // Only a pledge status of exactly 1 shows the badge; INVISIBLE rather than GONE keeps its
        // space so the row does not shift. Finished items (type 3) hide it again further down,
        // whatever the status.
        if (item.getPledgeStatus() == 1) {
            guaranteeFlagIv.setVisibility(View.VISIBLE);
        } else {
            guaranteeFlagIv.setVisibility(View.INVISIBLE);
        }

        //加载主图
        glideLoadUtils.glideLoad(context, item.getPicUrl(), picIv);
        //加载头像
        glideLoadUtils.glideLoad(context, item.getAvatarUrl(), avatarCiv);
        //昵称
        nickNameTv.setText(item.getNickName() + "(" + StringUtils.formatSellCount(item.getUserSellCounts()) + ")");
        //标题
        titleTv.setText(item.getTitle());
        //RMB价格(单位是分，需要转换成元  精确小数)
        double priceRMB = item.getPriceRMB() / 100.0;
        // Unlike the RMB price, the USD price is used as delivered, with no division. Example:
        // getPriceRMB 12345 gives 123.45 above, while getPriceUSD 20 stays 20.
        double priceUSD = item.getPriceUSD();
        priceRmbTv.setText(StringUtils.formatPriceTo2Decimal(priceRMB));
        priceUsdTv.setText(StringUtils.formatPriceTo2Decimal(priceUSD));

        String isBargain = item.getIsBargain();
        //交易中的状态，1:正常交易
        String tradingStatus = item.getTradingStatus();
        item.getFreight();
        int freightStatus = item.getFreightStatus();
        // Any freight status other than 1 shows the freight label plus the fee, which, like the
        // RMB price, is divided by 100 first (800 becomes 8.0 before formatting).
        if (freightStatus == 1) {
            //运费状态 1：到付
            freightTv.setText(context.getString(R.string.daofu));
        } else {
            freightTv.setText(context.getString(R.string.freight_with_flag) + StringUtils.formatPriceTo2Decimal(item.getFreight() / 100.0));
        }

        // Types 0, 1 and 2 show freight, count and remaining time; 3 is the finished, greyed
        // state; every other value falls to the final else, which shows only the flag and
        // countdown.
        int type = item.getType();
        if (type == 0) {
            //交割中
            //成交时候的价格
            dealPriceFlagTv.setVisibility(View.GONE);
            //运费，包邮，到付
            freightTv.setVisibility(View.VISIBLE);
            //竞拍或得议价的数量
            auctionOrBargainCountTv.setVisibility(View.VISIBLE);
            //剩余时间的外层父布局
            remainTimeLl.setVisibility(View.VISIBLE);

            picMaskView.setVisibility(View.GONE);
            alreadyFinishPicIv.setVisibility(View.GONE);
            alreadyFinishTv.setVisibility(View.GONE);

            // The previous item's timer on this view is stopped first, because the code below
            // restarts one only in some cases.
            cancelCountDownTime(remainTimeTv);
            // Putting the constant first means a null tradingChoose simply matches neither case
            // instead of throwing.
            if ("1".equals(item.getTradingChoose())) {
                //根据交易类型：1:竞价; 2:议价;
                if (item.getTradingType() == 1) {
                    //竞价
                    picFlagTv.setVisibility(View.VISIBLE);
                    picFlagTv.setBackgroundResource(R.mipmap.jingpai_ht);
                    auctionOrBargainCountTv.setTextColor(context.getResources().getColor(R.color.trans_light_red));
                    auctionOrBargainCountTv.setText(item.getSellCount() + context.getString(R.string.jingjia_count));
                } else if (item.getTradingType() == 2) {
                    //议价
                    auctionOrBargainCountTv.setTextColor(context.getResources().getColor(R.color.trans_light_red));
                    // Only "1" shows the bargain flag and offer count; any other value, null
                    // included, hides the flag and shows the cannot-bargain text.
                    if ("1".equals(isBargain)) {
                        picFlagTv.setVisibility(View.VISIBLE);
                        picFlagTv.setBackgroundResource(R.mipmap.keyijia_ht);
                        auctionOrBargainCountTv.setText(item.getSellCount() + context.getString(R.string.yijia_count));
                    } else {
                        picFlagTv.setVisibility(View.GONE);
                        auctionOrBargainCountTv.setText(context.getString(R.string.can_not_yijia));
                    }
                }
            } else if ("2".equals(item.getTradingChoose())) {
                //求卡中
                picFlagTv.setVisibility(View.VISIBLE);
                picFlagTv.setBackgroundResource(R.mipmap.qiuka_ht);
                startCountDownTime(item.getTime(), item.getNowTime(), remainTimeTv);
                //成交时候的价格
                dealPriceFlagTv.setVisibility(View.GONE);
                //运费，包邮，到付
                freightTv.setVisibility(View.GONE);
                //竞拍或得议价的数量
                auctionOrBargainCountTv.setVisibility(View.GONE);
                //剩余时间的外层父布局
                remainTimeLl.setVisibility(View.VISIBLE);

                picMaskView.setVisibility(View.GONE);
                alreadyFinishPicIv.setVisibility(View.GONE);
                alreadyFinishTv.setVisibility(View.GONE);
            }
            if ("1".equals(tradingStatus)) {
                //交易中状态才需要计算倒计时,其它都不用管了
                startCountDownTime(item.getTime(), item.getNowTime(), remainTimeTv);
            }

        } else if (type == 1) {
            //竞拍中,开启倒计时
            picFlagTv.setVisibility(View.VISIBLE);
            picFlagTv.setBackgroundResource(R.mipmap.jingpai_ht);
            // Outside trading status 1, an auction row shows no live timer, and the view's old
            // timer is cancelled so it cannot keep writing into this row.
            if ("1".equals(tradingStatus)) {
                //交易中状态才需要计算倒计时
                startCountDownTime(item.getTime(), item.getNowTime(), remainTimeTv);
            } else {
                cancelCountDownTime(remainTimeTv);
            }
            //成交时候的价格
            dealPriceFlagTv.setVisibility(View.GONE);
            //运费，包邮，到付
            freightTv.setVisibility(View.VISIBLE);
            //竞拍或得议价的数量
            auctionOrBargainCountTv.setVisibility(View.VISIBLE);
            //剩余时间的外层父布局
            remainTimeLl.setVisibility(View.VISIBLE);

            picMaskView.setVisibility(View.GONE);
            alreadyFinishPicIv.setVisibility(View.GONE);
            alreadyFinishTv.setVisibility(View.GONE);

            auctionOrBargainCountTv.setTextColor(context.getResources().getColor(R.color.trans_light_red));
            auctionOrBargainCountTv.setText(item.getSellCount() + context.getString(R.string.jingjia_count));
        } else if (type == 2) {
            //议价
            //成交时候的价格
            dealPriceFlagTv.setVisibility(View.GONE);
            //运费，包邮，到付
            freightTv.setVisibility(View.VISIBLE);
            //竞拍或得议价的数量
            auctionOrBargainCountTv.setVisibility(View.VISIBLE);
            //剩余时间的外层父布局
            remainTimeLl.setVisibility(View.VISIBLE);

            picMaskView.setVisibility(View.GONE);
            alreadyFinishPicIv.setVisibility(View.GONE);
            alreadyFinishTv.setVisibility(View.GONE);

            auctionOrBargainCountTv.setTextColor(context.getResources().getColor(R.color.trans_light_red));
            if ("1".equals(isBargain)) {
                picFlagTv.setVisibility(View.VISIBLE);
                picFlagTv.setBackgroundResource(R.mipmap.keyijia_ht);
                auctionOrBargainCountTv.setText(item.getSellCount() + context.getString(R.string.yijia_count));
            } else {
                picFlagTv.setVisibility(View.GONE);
                auctionOrBargainCountTv.setText(context.getString(R.string.can_not_yijia));
            }
            // Bargain rows start the countdown without checking tradingStatus.
            startCountDownTime(item.getTime(), item.getNowTime(), remainTimeTv);
        } else if (type == 3) {
            //成交
            cancelCountDownTime(remainTimeTv);
            picFlagTv.setVisibility(View.GONE);
            picFlagTv.setBackgroundResource(R.mipmap.chengjiao_ht);
            //成交时候的价格
            dealPriceFlagTv.setVisibility(View.VISIBLE);
            //运费，包邮，到付
            freightTv.setVisibility(View.GONE);
            //竞拍或得议价的数量
            auctionOrBargainCountTv.setVisibility(View.GONE);
            //剩余时间的外层父布局
            remainTimeLl.setVisibility(View.GONE);

            //已成交，需灰色模式
            titleTv.setText(item.getTitle());
            // Exactly one of the two finished markers is made visible, picked by the mode set
            // through setShowListView.
            if (isShowListView) {
                alreadyFinishPicIv.setVisibility(View.GONE);
                alreadyFinishTv.setVisibility(View.VISIBLE);
            } else {
                alreadyFinishPicIv.setVisibility(View.VISIBLE);
                alreadyFinishTv.setVisibility(View.GONE);
            }
            picMaskView.setVisibility(View.VISIBLE);

            // Overrides the pledge badge set at the top of convert.
            guaranteeFlagIv.setVisibility(View.INVISIBLE);

            item.getTradingWay();
        } else {
            //求购中
            picFlagTv.setVisibility(View.VISIBLE);
            picFlagTv.setBackgroundResource(R.mipmap.qiuka_ht);
            // Every type outside 0 to 3 lands here, negative values included.
            startCountDownTime(item.getTime(), item.getNowTime(), remainTimeTv);
            //成交时候的价格
            dealPriceFlagTv.setVisibility(View.GONE);
            //运费，包邮，到付
            freightTv.setVisibility(View.GONE);
            //竞拍或得议价的数量
            auctionOrBargainCountTv.setVisibility(View.GONE);
            //剩余时间的外层父布局
            remainTimeLl.setVisibility(View.VISIBLE);

            picMaskView.setVisibility(View.GONE);
            alreadyFinishPicIv.setVisibility(View.GONE);
            alreadyFinishTv.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the time left until the end time in remainTimeTv. The reference "now" is the server
     * time when given, moved on by the time passed since it arrived, otherwise the device clock.
     * Any timer still attached to this view is cancelled first. This matters because a recycled
     * view would otherwise have two timers writing to it.
     */
    private void startCountDownTime(String time, String nowTime, final TextView remainTimeTv) {
        long endTime = DateUtils.parseTimeToLong2(time);
        // The device wall clock is only the fallback, used when the server now string is null or
        // empty.
        long nowTimeLong = System.currentTimeMillis();
        if (!TextUtils.isEmpty(nowTime)) {
            //使用服务器时间
            Long nowTimeArrival = nowTimeArrivals.get(nowTime);
            if (nowTimeArrival == null) {
                nowTimeArrival = SystemClock.elapsedRealtime();
                nowTimeArrivals.put(nowTime, nowTimeArrival);
            }
            // elapsedRealtime keeps counting through changes to the device wall clock, so the
            // adjusted now is not thrown off if the user resets the clock.
            nowTimeLong = DateUtils.parseTimeToLong2(nowTime) + SystemClock.elapsedRealtime() - nowTimeArrival;
        }
        // Example: end 10:00:00, server now 09:59:00 and networkConsumeTime 2000 give 58000 ms,
        // which shows as 58 seconds, when bound as the server now arrives; bound again 10 seconds
        // later, 48000 ms.
        long millisInFuture = endTime - nowTimeLong - networkConsumeTime;

        Object tag = remainTimeTv.getTag();
        if (tag != null && tag instanceof CountDownTimer) {
            CountDownTimer timer = (CountDownTimer) tag;
            timer.cancel();
        }

        // Both checks are needed because endTime > now can pass while networkConsumeTime pushes
        // millisInFuture to zero or below. Example: an end 1500 ms after now with
        // networkConsumeTime 2000 gives -500, so no timer starts and the text shows 00:00:00.
        if (endTime > nowTimeLong && millisInFuture > 0L) {
            // Ticks every 1000 ms; each tick rebuilds the text from the remain prefix plus
            // formartTimestamp applied to the milliseconds left.
            CountDownTimer timer = new CountDownTimer(millisInFuture, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String timeStr = DateUtils.formartTimestamp(millisUntilFinished);
                    remainTimeTv.setText(context.getString(R.string.remain) + timeStr);
                }

                @Override
                public void onFinish() {
                    remainTimeTv.setText(context.getString(R.string.remain) + "00:00:00");
                }
            };
            // The tag ties the timer to this TextView so the next bind of the recycled view can
            // cancel it; the list entry lets cancelAllCountDownTimer reach it later.
            remainTimeTv.setTag(timer);
            countDownTimerList.add(timer);
            timer.start();
        } else {
            // An end already passed gets the zero text directly; the tag still holds the timer
            // cancelled above.
            remainTimeTv.setText(context.getString(R.string.remain) + "00:00:00");
        }
    }


    /**
     * Stops the timer on this view's tag, if there is one, without clearing the tag or the text.
     * instanceof is false for null, so no separate null check is needed.
     */
    private void cancelCountDownTime(TextView remainTimeTv) {
        Object tag = remainTimeTv.getTag();
        if (tag instanceof CountDownTimer) {
            ((CountDownTimer) tag).cancel();
        }
    }

    /**
     * Cancels every timer started so far, including ones already replaced through a tag or already
     * finished, then empties the list; rows bound afterwards add fresh timers to it.
     */
    public void cancelAllCountDownTimer() {
        if (countDownTimerList.size() > 0) {
            for (int i = 0; i < countDownTimerList.size(); i++) {
                countDownTimerList.get(i).cancel();
            }
            countDownTimerList.clear();
        }
    }
}
