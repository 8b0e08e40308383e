/*
 * Binds the trade home list, where view type 4 shows a special area's image and name and every
 * other type shows a listing card. A card's price, freight, labels and which parts are visible are
 * chosen from the item's type, trading choice, trading type, bargain flag and trading status.
 * Listings that show a remaining time get a CountDownTimer, which is kept in the TextView's tag so
 * a recycled row can cancel it, and also in a list that cancelAllCountDownTimer empties. The first
 * bind of a row with a new server "now" records arrivalTime as that answer's arrival, so
 * setNetworkConsumeTime should be called when the answer arrives and before its rows bind;
 * otherwise arrivalTime is 0 or belongs to an older answer.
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

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.TradeHomeCardInfoV3;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NTradeCardRvAdapterV3 extends BaseMultiItemQuickAdapter<TradeHomeCardInfoV3, BaseViewHolder> {
    private Context context;
    private final GlideLoadUtils glideLoadUtils;
    /**
     * Every timer that is started is added here, including ones later cancelled through a view
     * tag. The list is only emptied by cancelAllCountDownTimer.
     */
    private List<CountDownTimer> countDownTimerList = new ArrayList<>();
    /**
     * Milliseconds taken off each remaining time; it stays 0 until setNetworkConsumeTime is
     * called.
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

    public NTradeCardRvAdapterV3(Context context, List<TradeHomeCardInfoV3> list) {
        super(list);
        this.context = context;
        this.glideLoadUtils = GlideLoadUtils.getInstance();
        // Type 3 uses the card layout and type 4 the special area layout; convert sends any type
        // other than 4 to the card binder.
        addItemType(3, R.layout.n_item_gv_trade_home_layout);
        addItemType(4, R.layout.n_item_rv_trade_home_specail_layout);
    }

    /**
     * Only timers started after this call use the new value. Rows already counting keep the old
     * offset. The call also marks the moment the answer arrived.
     */
    public void setNetworkConsumeTime(long networkConsumeTime) {
        this.networkConsumeTime = networkConsumeTime;
        this.arrivalTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void convert(BaseViewHolder holder, TradeHomeCardInfoV3 item) {
        // The view type is read back from the holder's adapter position rather than from the item.
        int position = holder.getAdapterPosition();
        View itemView = holder.itemView;
        int itemViewType = getItemViewType(position);
        if (itemViewType == 4) {
            handleSpecialPerformanceView(itemView, item);
        } else {
            handlerCommonView(itemView, item);
        }
    }

    private void handleSpecialPerformanceView(View itemView, TradeHomeCardInfoV3 item) {
        ImageView pic_iv = itemView.findViewById(R.id.pic_iv);
        TextView title_tv = itemView.findViewById(R.id.title_tv);
        TradeHomeCardInfoV3.SpecialPerforMsg specialPerforMsg = item.getSpecialPerforMsg();
        // With no special area data the views keep whatever the recycled row showed last.
        if (specialPerforMsg != null) {
            String classifyImage = specialPerforMsg.getClassifyImage();
            String classifyName = specialPerforMsg.getClassifyName();
            glideLoadUtils.glideLoad(context, classifyImage, pic_iv, R.mipmap.n_tcup_cc_pic_icon);
            title_tv.setText(classifyName);
        }
    }

    /**
     * Views are looked up on each bind. The branches are type 0 fixed price, 1 auction, 2 bargain,
     * 3 ended and anything else a wanted card. Each branch sets the visibility of the toggled
     * views itself because rows are recycled.
     */
    private void handlerCommonView(View itemView, TradeHomeCardInfoV3 item) {
        ImageView pic_iv = itemView.findViewById(R.id.pic_iv);
        ImageView pic_flag_tv = itemView.findViewById(R.id.pic_flag_tv);
        ImageView avatar_civ = itemView.findViewById(R.id.avatar_civ);
        TextView nick_name_tv = itemView.findViewById(R.id.nick_name_tv);
        TextView title_tv = itemView.findViewById(R.id.title_tv);
        TextView price_rmb_tv = itemView.findViewById(R.id.price_rmb_tv);
        TextView price_usd_tv = itemView.findViewById(R.id.price_usd_tv);
        LinearLayout remain_time_ll = itemView.findViewById(R.id.remain_time_ll);
        TextView remain_time_tv = itemView.findViewById(R.id.remain_time_tv);
        TextView deal_price_flag_tv = itemView.findViewById(R.id.deal_price_flag_tv);
        TextView freight_tv = itemView.findViewById(R.id.freight_tv);
        TextView auction_or_bargain_count_tv = itemView.findViewById(R.id.auction_or_bargain_count_tv);
        TextView already_finish_tv = itemView.findViewById(R.id.already_finish_tv);
        ImageView already_finish_pic_iv = itemView.findViewById(R.id.already_finish_pic_iv);
        View pic_mask_view = itemView.findViewById(R.id.pic_mask_view);
        ImageView guarantee_flag_iv = itemView.findViewById(R.id.guarantee_flag_iv);

        //先处理担保标签的显示隐藏
        if (item.getPledgeStatus() == 1) {//1担保中
            // INVISIBLE rather than GONE keeps the flag's space in the layout.
            guarantee_flag_iv.setVisibility(View.VISIBLE);
        } else {
            guarantee_flag_iv.setVisibility(View.INVISIBLE);
        }

        //item图片
        glideLoadUtils.glideLoad(context, item.getPicUrl(), pic_iv);
        //头像
        glideLoadUtils.glideLoad(context, item.getAvatarUrl(), avatar_civ);

        nick_name_tv.setText(item.getNickName() + "(" + StringUtils.formatSellCount(item.getUserSellCounts()) + ")");

        title_tv.setText(item.getTitle());

        // priceRMB is held in cents, so 12345 shows as 123.45; the USD price is shown as it is.
        double priceRmb4Cent = item.getPriceRMB() / 100.0;   //人民币
        double priceUSD = item.getPriceUSD();      //USD

        price_rmb_tv.setText(StringUtils.formatPriceTo2Decimal(priceRmb4Cent));
        price_usd_tv.setText(StringUtils.formatPriceTo2Decimal(priceUSD));

        String isBargain = item.getIsBargain();//1可议价 0不可议价
        String tradingStatus = item.getTradingStatus();
        double freight = item.getFreight();
        int freightStatus = item.getFreightStatus();

        // Any freightStatus other than 1 shows the label followed by freight converted from cents,
        // so 800 shows as 8.00.
        if (freightStatus == 1) {//1的时候走 到付
            freight_tv.setText(context.getString(R.string.daofu));
        } else {//0的时候走  freight 价格
            freight_tv.setText(context.getString(R.string.freight_with_flag) + StringUtils.formatPriceTo2Decimal(item.getFreight() / 100.0));//运费 :
        }

        int type = item.getType();
        if (type == 0) {//一口价 固定价格
            deal_price_flag_tv.setVisibility(View.GONE);//成交价 布局
            freight_tv.setVisibility(View.VISIBLE);//邮费布局
            auction_or_bargain_count_tv.setVisibility(View.VISIBLE);//已竞价，已议价
            remain_time_ll.setVisibility(View.VISIBLE);//剩余时间布局
            pic_mask_view.setVisibility(View.GONE);
            already_finish_pic_iv.setVisibility(View.GONE);
            already_finish_tv.setVisibility(View.GONE);
            String tradingChoose = item.getTradingChoose();//1.拍卖/议价 2.求卡
            if ("1".equals(tradingChoose)) {//1拍卖/议价 下面需要判断拍卖  还是议价

                int tradingType = item.getTradingType();//1 拍卖 2 议价
                // A tradingType other than 1 or 2 leaves the flag and the count text as the
                // recycled row had them.
                if (tradingType == 1) {//拍卖

                    pic_flag_tv.setVisibility(View.VISIBLE);
                    pic_flag_tv.setBackgroundResource(R.mipmap.jingpai_ht);
                    auction_or_bargain_count_tv.setTextColor(context.getResources().getColor(R.color.trans_light_red));
                    auction_or_bargain_count_tv.setText(item.getSellCount() + context.getString(R.string.jingjia_count));
                } else if (tradingType == 2) {//议价
                    auction_or_bargain_count_tv.setTextColor(context.getResources().getColor(R.color.trans_light_red));
                    //议价/  不可议价
                    if ("1".equals(isBargain)) {//可议价
                        pic_flag_tv.setVisibility(View.VISIBLE);
                        pic_flag_tv.setBackgroundResource(R.mipmap.keyijia_ht);
                        auction_or_bargain_count_tv.setText(item.getSellCount() + context.getString(R.string.yijia_count));

                    } else {//不可议价
                        pic_flag_tv.setVisibility(View.GONE);
                        auction_or_bargain_count_tv.setText(context.getString(R.string.can_not_yijia));
                    }

                }
            } else if ("2".equals(tradingChoose)) {//求卡
                pic_flag_tv.setVisibility(View.VISIBLE);
                pic_flag_tv.setBackgroundResource(R.mipmap.qiuka_ht);

                // If tradingStatus is also "1", the block below starts a second timer, and that
                // call cancels this one through the tag.
                startCountDownTime(item.getTime(), item.getNowTime(), remain_time_tv);
                //以下是把隐藏显示的View转换
                deal_price_flag_tv.setVisibility(View.GONE);//成交价 布局
                freight_tv.setVisibility(View.GONE);//邮费布局
                auction_or_bargain_count_tv.setVisibility(View.GONE);//已竞价，已议价
                remain_time_ll.setVisibility(View.VISIBLE);//剩余时间布局
                pic_mask_view.setVisibility(View.GONE);
                already_finish_pic_iv.setVisibility(View.GONE);
                already_finish_tv.setVisibility(View.GONE);
            }

            // For a wanted card that is not on sale, this test does nothing, so the timer started
            // above keeps running; other choices that are not on sale are stopped and show zero.
            if ("1".equals(tradingStatus)) {//1在售 开启计时器
                startCountDownTime(item.getTime(), item.getNowTime(), remain_time_tv);//开始计时的第一处
            } else if (!"2".equals(tradingChoose)) {
                stopCountDownTime(remain_time_tv);
            }

        } else if (type == 1) {//拍卖
            pic_flag_tv.setVisibility(View.VISIBLE);
            pic_flag_tv.setBackgroundResource(R.mipmap.jingpai_ht);
            if ("1".equals(tradingStatus)) {
                // An auction row that is not on sale starts no timer; any old timer is cancelled
                // and the remaining-time text shows zero.
                startCountDownTime(item.getTime(), item.getNowTime(), remain_time_tv);//开始计时的第二处
            } else {
                stopCountDownTime(remain_time_tv);
            }
            deal_price_flag_tv.setVisibility(View.GONE);//成交价 布局
            freight_tv.setVisibility(View.VISIBLE);//邮费布局
            auction_or_bargain_count_tv.setVisibility(View.VISIBLE);//已竞价，已议价
            remain_time_ll.setVisibility(View.VISIBLE);//剩余时间布局
            pic_mask_view.setVisibility(View.GONE);
            already_finish_pic_iv.setVisibility(View.GONE);
            already_finish_tv.setVisibility(View.GONE);
            auction_or_bargain_count_tv.setTextColor(context.getResources().getColor(R.color.trans_light_red));
            auction_or_bargain_count_tv.setText(item.getSellCount() + context.getString(R.string.jingjia_count));

        } else if (type == 2) {//议价

            //以下是把隐藏显示的View转换
            deal_price_flag_tv.setVisibility(View.GONE);//成交价 布局
            freight_tv.setVisibility(View.VISIBLE);//邮费布局
            auction_or_bargain_count_tv.setVisibility(View.VISIBLE);//已竞价，已议价
            remain_time_ll.setVisibility(View.VISIBLE);//剩余时间布局
            pic_mask_view.setVisibility(View.GONE);
            already_finish_pic_iv.setVisibility(View.GONE);
            already_finish_tv.setVisibility(View.GONE);


            auction_or_bargain_count_tv.setTextColor(context.getResources().getColor(R.color.trans_light_red));

            //议价
            if ("1".equals(isBargain)) {//可议价
                pic_flag_tv.setVisibility(View.VISIBLE);
                pic_flag_tv.setBackgroundResource(R.mipmap.keyijia_ht);
                auction_or_bargain_count_tv.setText(item.getSellCount() + context.getString(R.string.yijia_count));

            } else {//不可议价
                pic_flag_tv.setVisibility(View.GONE);
                auction_or_bargain_count_tv.setText(context.getString(R.string.can_not_yijia));
            }

            //开始计时
            startCountDownTime(item.getTime(), item.getNowTime(), remain_time_tv);//开始计时的第3处
        } else if (type == 3) {//已结束

            // The flag is hidden even though its background is set. No timer call is made here;
            // the remaining-time layout is only hidden.
            pic_flag_tv.setVisibility(View.GONE);
            pic_flag_tv.setBackgroundResource(R.mipmap.chengjiao_ht);

            deal_price_flag_tv.setVisibility(View.VISIBLE);//成交价 布局
            freight_tv.setVisibility(View.GONE);//邮费布局
            auction_or_bargain_count_tv.setVisibility(View.GONE);//已竞价，已议价
            remain_time_ll.setVisibility(View.GONE);//剩余时间布局
            title_tv.setText(item.getTitle());
            already_finish_pic_iv.setVisibility(View.VISIBLE);
            already_finish_tv.setVisibility(View.GONE);
            pic_mask_view.setVisibility(View.VISIBLE);
            guarantee_flag_iv.setVisibility(View.INVISIBLE);//已结束担保为 无

            int tradingWay = item.getTradingWay();

        } else {//求卡
            // Any type not matched above, negative values included, is shown as a wanted card and
            // always starts a timer.
            pic_flag_tv.setVisibility(View.VISIBLE);
            pic_flag_tv.setBackgroundResource(R.mipmap.qiuka_ht);

            startCountDownTime(item.getTime(), item.getNowTime(), remain_time_tv);
            //以下是把隐藏显示的View转换
            deal_price_flag_tv.setVisibility(View.GONE);//成交价 布局
            freight_tv.setVisibility(View.GONE);//邮费布局
            auction_or_bargain_count_tv.setVisibility(View.GONE);//已竞价，已议价
            remain_time_ll.setVisibility(View.VISIBLE);//剩余时间布局
            pic_mask_view.setVisibility(View.GONE);
            already_finish_pic_iv.setVisibility(View.GONE);
            already_finish_tv.setVisibility(View.GONE);
        }

    }

    /**
     * Remaining time = end - now - networkConsumeTime. "now" is the server time when given, moved on
     * by the time passed since it arrived, otherwise the device clock. Example: end 12:00:00, now
     * 11:59:00, offset 500 gives 59500 ms when bound as it arrives, 49500 ms when bound again 10
     * seconds later, ticking once per second.
     */
    private void startCountDownTime(String endTime, String nowTime, final TextView remain_time_tv) {
        // End time and server time go through the same parser, and the device clock is used only
        // when nowTime is empty.
        long endTimeLong = DateUtils.parseTimeToLong2(endTime);
        long nowTimeLong = System.currentTimeMillis();
        if (!TextUtils.isEmpty(nowTime)) {
            // Arrival moments are cached per distinct nowTime string, so every row from one answer
            // shares one arrival. For example, with arrivalTime at 1,000,000 ms since boot, a bind
            // at 1,010,000 ms adds 10,000 ms to the server time.
            Long nowTimeArrival = nowTimeArrivals.get(nowTime);
            if (nowTimeArrival == null) {
                nowTimeArrival = arrivalTime;
                nowTimeArrivals.put(nowTime, nowTimeArrival);
            }
            // elapsedRealtime is counted from boot and does not move when the user changes the
            // device clock.
            nowTimeLong = DateUtils.parseTimeToLong2(nowTime) + SystemClock.elapsedRealtime() - nowTimeArrival;
        }
        final long remainTime = endTimeLong - nowTimeLong - networkConsumeTime;

        //开启之前先关闭原有的计时器
        Object tag = remain_time_tv.getTag();
        if (tag != null && tag instanceof CountDownTimer) {
            CountDownTimer countDownTimer = (CountDownTimer) tag;
            countDownTimer.cancel();

        }
        // If the end has passed, or the network offset uses up what is left, zero is shown at once
        // and no timer is created.
        if (endTimeLong > nowTimeLong && remainTime > 0) {
            // Ticks come every 1000 ms, and each tick formats the milliseconds still left.
            CountDownTimer countDownTimer = new CountDownTimer(remainTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String time = DateUtils.formartTimestamp(millisUntilFinished);
                    remain_time_tv.setText(context.getString(R.string.remain) + time);
                }

                @Override
                public void onFinish() {
                    remain_time_tv.setText(context.getString(R.string.remain) + "00:00:00");
                }
            };
            // The tag is how the next bind or stopCountDownTime finds this timer again.
            remain_time_tv.setTag(countDownTimer);//设置进去
            //保存计时器对象
            countDownTimerList.add(countDownTimer);
            countDownTimer.start();
        } else {
            remain_time_tv.setText(context.getString(R.string.remain) + "00:00:00");
        }
    }

    private void stopCountDownTime(TextView remain_time_tv) {
        Object tag = remain_time_tv.getTag();
        // The tag is left in place, and cancelling an already cancelled CountDownTimer again has
        // no effect.
        if (tag instanceof CountDownTimer) {
            ((CountDownTimer) tag).cancel();
        }
        remain_time_tv.setText(context.getString(R.string.remain) + "00:00:00");
    }

    /**
     * Cancels every timer that has been started and empties the list. The views keep their last
     * text, and nowTimeArrivals is not cleared.
     */
    public void cancelAllCountDownTimer() {
        if (countDownTimerList.size() > 0) {
            for (int i = 0; i < countDownTimerList.size(); i++) {
                CountDownTimer timer = countDownTimerList.get(i);
                timer.cancel();
            }
            countDownTimerList.clear();
        }
    }
}
