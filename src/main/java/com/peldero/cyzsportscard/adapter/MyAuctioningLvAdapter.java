/*
 * Binds each auction record to a list row, showing picture, title, prices, guarantee badge, state
 * text and remaining time, with one layout for items the user sells (saleOrBuy 1) and another for
 * items the user bids on (saleOrBuy 2). Running auctions start a CountDownTimer, which is stored
 * as the remain-time view's tag so a recycled row can cancel it before rebinding; every started
 * timer is also kept in a list that cancelAllCountDownTimes walks. The current time for a
 * countdown is the item's server "now", moved forward by the time passed since it arrived and
 * reduced by the network delay. For that to work, setNetworkConsumeTime needs to be called when a
 * response lands, before its rows are bound. Bid rows also support a multi-select mode, switched
 * by openCheckState and closeCheckState, in which a check button reports taps to the operate
 * listener while check, unCheck and the other selection methods edit the shared list of chosen
 * positions and refresh the list.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IMyAuctioningOperateListener;
import com.peldero.cyzsportscard.module.model.MyAuctioningInfo;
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
 * State shared by all rows lives in these fields rather than in a row, so the timer list, the
 * selection and the arrival map survive recycling and rebinding.
 */
public class MyAuctioningLvAdapter extends EnhancedQuickAdapter<MyAuctioningInfo> {

    //所有正在计时的计时器
    private List<CountDownTimer> allCountDownTimerList = new ArrayList<>();

    /**
     * Receives onChoiceState with the row position when a bid row's check button is tapped; while
     * it is null, taps do nothing.
     */
    private IMyAuctioningOperateListener operateListener;
    //处于操作选中状态
    private boolean isOpenCheckState;
    /**
     * Holds list positions, not item ids, of checked bid rows; check keeps each position at most
     * once, and convert reads the list to choose the checked or unchecked icon.
     */
    private ArrayList<Integer> allSeletedPositionList = new ArrayList<>();
    //网络消耗的时长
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

    private final GlideLoadUtils glideLoadUtils = GlideLoadUtils.getInstance();

    public MyAuctioningLvAdapter(Context context, int layoutResId, List<MyAuctioningInfo> data){
        super(context, layoutResId, data);
    }

    /**
     * The call also marks the moment the answer arrived.
     */
    public void setNetworkConsumeTime(long networkConsumeTime) {
        // Subtracted from every countdown computed after this call.
        this.networkConsumeTime = networkConsumeTime;
        // elapsedRealtime counts from boot and is not moved by changes to the wall clock, so the
        // age of a server time measured with it ignores device clock edits.
        this.arrivalTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final MyAuctioningInfo item, boolean islast) {
        final View contentView = helper.getView();
        RelativeLayout piclRl = (RelativeLayout) contentView.findViewById(R.id.pic_rl);
        ImageView picIv = (ImageView) contentView.findViewById(R.id.pic_iv);
        final ImageView stateFlagIv = (ImageView) contentView.findViewById(R.id.state_flag_iv);
        // The tag of this view may still hold the timer started for the item the recycled row
        // showed before; it is cancelled first so its ticks cannot overwrite the text set for the
        // new item, such as a finished deal label.
        TextView remainTimeTv = (TextView) contentView.findViewById(R.id.remain_time_tv);
        //复用的控件先取消旧的计时
        if(remainTimeTv.getTag() instanceof CountDownTimer){
            ((CountDownTimer) remainTimeTv.getTag()).cancel();
        }
        LinearLayout offerPriceLl = (LinearLayout) contentView.findViewById(R.id.offer_price_ll);
        TextView offerPriceRmbFlagTv = (TextView) contentView.findViewById(R.id.offer_price_rmb_flag_tv);
        TextView jingpaiDesc = (TextView) contentView.findViewById(R.id.jingpai_desc_tv);
        TextView offerPriceTv = (TextView) contentView.findViewById(R.id.offer_price_tv);
        ImageView guaranteeFlagIv = (ImageView) contentView.findViewById(R.id.guarantee_flag_iv);
        LinearLayout autoChujiaLl = (LinearLayout) contentView.findViewById(R.id.auto_chujia_ll);
        TextView auctionCountTv = (TextView) contentView.findViewById(R.id.auction_count_tv);
        final ImageButton checkStateIbtn = (ImageButton) contentView.findViewById(R.id.check_state_ibtn);

        //交易方式
        int tradingWay = item.getTradingWay();

        //加载图片
        glideLoadUtils.glideLoad(context, item.getPicUrl(), picIv);
        //描述
        helper.setText(R.id.title_tv, item.getTitle());
        //价格 单位是分
        double price = item.getPrice();
        double highestPrice = item.getHighestPrice();
        helper.setText(R.id.price_usd_tv, StringUtils.formatPriceTo2Decimal(item.getDollarPrice()));
        // Prices are in fen and are divided by 100 for yuan, so 12345 shows as 123.45; the dollar
        // price is formatted unchanged.
        helper.setText(R.id.price_rmb_tv, StringUtils.formatPriceTo2Decimal(price/100));
        helper.setText(R.id.see_num_tv,  item.getSeeNumber() + context.getString(R.string.ci));

        //是否担保 1表示支持担保
        int pledgeStatus = item.getPledgeStatus();
        // Any status other than 1 hides the badge, so a recycled row never keeps the badge of its
        // previous item.
        if(pledgeStatus == 1){
            guaranteeFlagIv.setVisibility(View.VISIBLE);
        }else {
            guaranteeFlagIv.setVisibility(View.GONE);
        }

        //1代表卖出 2代表买入
        int saleOrBuy = item.getSaleOrBuy();
        //卖出
        if(saleOrBuy == 1){
            // Sale rows always show the state text and never show the delete button or the
            // offer-price block.
            helper.setVisible(R.id.state_tv, true);
            helper.setVisible(R.id.delete_ibtn, false);

            //不需要处理出价的状态
            offerPriceLl.setVisibility(View.GONE);
            autoChujiaLl.setVisibility(View.VISIBLE);
            //0 未上架(即待上架)
            //1 上架中(即竞拍中)
            //2 已成交 (卖出已成交，买入已成功)
            //3 流拍 (卖出流拍，买入交易失败)
            helper.setText(R.id.remain_time_tv, item.getRemainTime() + context.getString(R.string.end));
            // States 0 to 3 each set their own text; any other value leaves the state views as the
            // recycled row had them, apart from the remain-time text set just above.
            int state = item.getState();
            if(state == 0){
                stateFlagIv.setVisibility(View.INVISIBLE);
                helper.setText(R.id.state_tv, context.getString(R.string.wait_shelves));
                helper.setTextColorRes(R.id.state_tv, R.color.orange);
                stateFlagIv.setVisibility(View.INVISIBLE);
                String shelvesTime = item.getShelvesTime();
                // The shelving time string is parsed to milliseconds and shown again as month,
                // day, hour and minute.
                long shelvesTimeLong = DateUtils.parseTimeToLong2(shelvesTime);
                String formatDate = DateUtils.formatMillsToMDHM(shelvesTimeLong);
                remainTimeTv.setText(context.getString(R.string.shelves_time) + formatDate);
            }else if (state == 1){
                helper.setTextColorRes(R.id.state_tv, R.color.deep_gray);
                stateFlagIv.setVisibility(View.VISIBLE);
                stateFlagIv.setBackgroundResource(R.mipmap.jingpai_ht);
                helper.setText(R.id.state_tv, item.getAutoCount() + context.getString(R.string.auto_auction_count_text));
                auctionCountTv.setText(item.getSellCount() + context.getString(R.string.jingjia_count));
                String remainTime = item.getRemainTime();
                if(!TextUtils.isEmpty(remainTime)){
                    // Only a running auction with an end time gets a live countdown; an empty end
                    // time keeps the static text set above.
                    startCountDownTime(remainTime, item.getNowTime(),remainTimeTv);
                }
            }else if(state == 2){
                helper.setTextColorRes(R.id.state_tv, R.color.deep_gray);
                stateFlagIv.setVisibility(View.INVISIBLE);
                helper.setText(R.id.state_tv, item.getAutoCount() + context.getString(R.string.auto_auction_count_text));
                auctionCountTv.setText(item.getSellCount() + context.getString(R.string.jingjia_count));
                helper.setText(R.id.remain_time_tv,context.getString(R.string.already_deal));
            }else if(state == 3){
                helper.setTextColorRes(R.id.state_tv, R.color.deep_gray);
                stateFlagIv.setVisibility(View.INVISIBLE);
                helper.setText(R.id.state_tv, item.getAutoCount() + context.getString(R.string.auto_auction_count_text));
                auctionCountTv.setText(item.getSellCount() + context.getString(R.string.jingjia_count));
                helper.setText(R.id.remain_time_tv,context.getString(R.string.already_end));
            }

        //买入
        }else if(saleOrBuy == 2){
            jingpaiDesc.setText(context.getString(R.string.n_myauction_price));
            offerPriceLl.setVisibility(View.VISIBLE);
            autoChujiaLl.setVisibility(View.VISIBLE);

            // Shows the highest bid in yuan by default; an auto-bid row below replaces it with its
            // own bidding price.
            helper.setText(R.id.offer_price_tv, StringUtils.formatPriceTo2Decimal(highestPrice/100));
            //0 未上架(即待上架)
            //1 上架中(即竞拍中)
            //2 已成交 (卖出已成交，买入已成功)
            //3 流拍 (卖出流拍，买入交易失败)
            int state = item.getState();
            if(state == 0){
                stateFlagIv.setVisibility(View.INVISIBLE);
                helper.setText(R.id.state_tv, context.getString(R.string.wait_shelves));
                helper.setTextColorRes(R.id.state_tv, R.color.orange);

                stateFlagIv.setVisibility(View.VISIBLE);
                stateFlagIv.setBackgroundResource(R.mipmap.wait_up_shelf);
                // Waiting buy rows show the raw shelving time string, unlike sale rows, which
                // reformat it.
                remainTimeTv.setText(item.getShelvesTime());
            }else if (state == 1){
                stateFlagIv.setVisibility(View.VISIBLE);
                stateFlagIv.setBackgroundResource(R.mipmap.jingpai_ht);

                helper.setVisible(R.id.state_tv, true);
                helper.setText(R.id.state_tv, item.getAutoCount() + context.getString(R.string.auto_auction_count_text));
                auctionCountTv.setText(item.getSellCount() + context.getString(R.string.jingjia_count));
                helper.setTextColorRes(R.id.state_tv, R.color.deep_gray);

                //出价方式 1竞价,2自动出价
                String remainTime = item.getRemainTime();
                String autoTime = item.getAutoTime();
                // The countdown target depends on the bid mode: mode 1 counts to the auction end
                // time, mode 2 counts to the auto time, and any other mode starts no timer and
                // keeps the highest-bid price.
                int tradeAuctionChuJiaType = item.getTradeAuctionChuJiaType();
                if(tradeAuctionChuJiaType == 1){
                    jingpaiDesc.setText(context.getString(R.string.n_myauction_price));
                    if(!TextUtils.isEmpty(remainTime)){
                        startCountDownTime(remainTime, item.getNowTime(),remainTimeTv);
                    }
                }else if(tradeAuctionChuJiaType == 2){
                    jingpaiDesc.setText(context.getString(R.string.n_auto_price));
                    if(!TextUtils.isEmpty(autoTime)){
                        startCountDownTime(autoTime, item.getNowTime(),remainTimeTv);
                    }
                    helper.setText(R.id.offer_price_tv, StringUtils.formatPriceTo2Decimal(item.getBiddingPrice()/100.0));
                }

            }else if(state == 2){
                stateFlagIv.setVisibility(View.INVISIBLE);
                helper.setVisible(R.id.state_tv, true);
                helper.setText(R.id.state_tv, item.getAutoCount() + context.getString(R.string.auto_auction_count_text));
                auctionCountTv.setText(item.getSellCount() + context.getString(R.string.jingjia_count));
                helper.setTextColorRes(R.id.state_tv, R.color.n_medium_gray);
                helper.setText(R.id.remain_time_tv,context.getString(R.string.already_deal));
            }else if(state == 3){
                stateFlagIv.setVisibility(View.INVISIBLE);
                helper.setText(R.id.state_tv, item.getAutoCount() + context.getString(R.string.auto_auction_count_text));
                auctionCountTv.setText(item.getSellCount() + context.getString(R.string.jingjia_count));
                helper.setTextColorRes(R.id.state_tv, R.color.n_medium_gray);
                helper.setText(R.id.remain_time_tv,context.getString(R.string.already_end));
            }

            //是否是最高价
            int biddingStatus = item.getBiddingStatus(); //1是最高价
            // Green marks the user's bid as the highest; any other status paints the label,
            // currency sign and price in orange-red.
            if(biddingStatus == 1){
                jingpaiDesc.setTextColor(context.getResources().getColor(R.color.green_light));
                offerPriceRmbFlagTv.setTextColor(context.getResources().getColor(R.color.green_light));
                offerPriceTv.setTextColor(context.getResources().getColor(R.color.green_light));

            }else {
                jingpaiDesc.setTextColor(context.getResources().getColor(R.color.n_red_light_ff7400));
                offerPriceRmbFlagTv.setTextColor(context.getResources().getColor(R.color.n_red_light_ff7400));
                offerPriceTv.setTextColor(context.getResources().getColor(R.color.n_red_light_ff7400));
            }

            // Captured as final so the click listener below reports the position this row was
            // bound for.
            final int position = helper.getPosition();
            // In multi-select mode the check button appears and the picture block's left margin
            // drops to zero; otherwise the button is gone and the margin comes back from a
            // dimension, so a recycled row always gets one of the two layouts.
            if(isOpenCheckState){
                checkStateIbtn.setVisibility(View.VISIBLE);
                if(allSeletedPositionList.contains(position)){
                    checkStateIbtn.setImageResource(R.mipmap.n_circle_checked_orange);
                }else {
                    checkStateIbtn.setImageResource(R.mipmap.n_circle_unchecked);
                }

                //重新设置动态布局
                ViewGroup.LayoutParams layoutParams = piclRl.getLayoutParams();
                if (layoutParams instanceof RelativeLayout.LayoutParams){
                    ((RelativeLayout.LayoutParams)layoutParams).leftMargin = 0;
                    piclRl.setLayoutParams(layoutParams);
                }
            }else {
                checkStateIbtn.setVisibility(View.GONE);

                //重新设置动态布局
                ViewGroup.LayoutParams layoutParams = piclRl.getLayoutParams();
                if (layoutParams instanceof RelativeLayout.LayoutParams){
                    ((RelativeLayout.LayoutParams)layoutParams).leftMargin = (int) context.getResources().getDimension(R.dimen.qb_px_13);
                    piclRl.setLayoutParams(layoutParams);
                }
            }

           //选择状态按钮点击
            helper.setOnClickListener(R.id.check_state_ibtn, new View.OnClickListener() {
                // The listener only reports the position; toggling is left to the listener, which
                // can call check or unCheck.
                @Override
                public void onClick(View v) {
                    if(operateListener != null){
                        operateListener.onChoiceState(position);
                    }
                }
            });
        }
    }

    /**
     *
     * @param remainTime 结束时间
     * @param curTime 当前时间
     * @param remainTv 显示剩余时间的控件
     */
    private void startCountDownTime(String remainTime, String curTime, final TextView remainTv) {
        // The device clock is the starting value for the current time.
        long endTimeMills = DateUtils.parseTimeToLong2(remainTime);
        long curTimeMills = System.currentTimeMillis();
        // An empty curTime falls back to the device clock. A given curTime is moved on by the
        // time passed since it arrived, so a row bound again does not count from the list's load.
        if(!TextUtils.isEmpty(curTime)){
            // The first row bound with a given server time records arrivalTime for that string;
            // later binds of any row carrying the same string reuse the record, so scrolling back
            // to a row does not reset its clock to the latest response.
            Long curTimeArrival = nowTimeArrivals.get(curTime);
            if (curTimeArrival == null) {
                curTimeArrival = arrivalTime;
                nowTimeArrivals.put(curTime, curTimeArrival);
            }
            // Example: a server now of 10:00:00 that arrived at elapsed 5,000 ms gives 10:01:00 as
            // the current time when the row is bound at elapsed 65,000 ms.
            curTimeMills = DateUtils.parseTimeToLong2(curTime) + SystemClock.elapsedRealtime() - curTimeArrival;
        }
        // Continuing the example, an end time of 10:05:00 with a network time of 300 ms gives
        // 240,000 - 300 = 239,700 ms to count down.
        long countDownMills = endTimeMills - curTimeMills - networkConsumeTime; //减去网络的耗时

        //开始计时之前先清除计时
        Object oldCountDownTimerObj = remainTv.getTag();
        if(oldCountDownTimerObj != null && oldCountDownTimerObj instanceof CountDownTimer){
            CountDownTimer countDownTimer = (CountDownTimer) oldCountDownTimerObj;
            countDownTimer.cancel();
        }

        // An auction already past its end, or one whose remainder is used up by the network time,
        // shows zero at once and creates no timer.
        if(endTimeMills > curTimeMills && countDownMills > 0){
            // Ticks once a second; each tick formats the remaining milliseconds with DateUtils and
            // puts the remain text in front.
            CountDownTimer countDownTimer = new CountDownTimer(countDownMills, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String times = DateUtils.formartTimestamp(millisUntilFinished);
                    remainTv.setText(context.getString(R.string.remain) + times);
                }

                @Override
                public void onFinish() {
                    // The zero value is written here because the last onTick of a CountDownTimer
                    // reports a value above zero.
                    remainTv.setText(context.getString(R.string.remain) + "00:00:00");
                }
            };
            // The tag links the timer to its view so the next bind of this row can cancel it.
            remainTv.setTag(countDownTimer); //设置标记方便下次取消
            // Kept for cancelAllCountDownTimes, which can also stop timers that no row tags any
            // more.
            allCountDownTimerList.add(countDownTimer);
            countDownTimer.start();
        }else {
            remainTv.setText(context.getString(R.string.remain) + "00:00:00");
        }
    }

    public void setOperateListener(IMyAuctioningOperateListener operateListener) {
        this.operateListener = operateListener;
    }

    /**
     * Cancels every timer this adapter has started; cancelling one that has already finished has
     * no effect, and the list keeps its entries afterwards.
     */
    public void cancelAllCountDownTimes(){
        if(allCountDownTimerList != null && allCountDownTimerList.size() > 0){
            for (int i = 0; i < allCountDownTimerList.size(); i++) {
                allCountDownTimerList.get(i).cancel();
            }
        }
    }

    /**
     * The refresh rebinds all rows, which shows the check buttons and shifts the pictures.
     */
    public void openCheckState(){
        isOpenCheckState = true;
        notifyDataSetChanged();
    }
    public void closeCheckState(){
        isOpenCheckState = false;
        // Leaving the mode also drops every selection, so reopening it starts with nothing
        // checked.
        allSeletedPositionList.clear();
        notifyDataSetChanged();
    }

    public boolean isChecked(int position){
        if(allSeletedPositionList.contains(position)){
            return true;
        }
        return false;
    }

    /**
     * Adding only when absent keeps each position once; the refresh repaints the check icons.
     */
    public void check(int position){
        if(!isChecked(position)){
            allSeletedPositionList.add(position);
            notifyDataSetChanged();
        }
    }

    public void unCheck(int position){
        if(isChecked(position)){
            // Boxing to Integer makes remove drop the matching value; remove(int) would instead
            // remove the element at that index.
            allSeletedPositionList.remove(Integer.valueOf(position));
            notifyDataSetChanged();
        }
    }

    public void clearAllChoice(){
        allSeletedPositionList.clear();
        notifyDataSetChanged();
    }

    /**
     * With needNotify false the selection is cleared without a refresh, so rows keep showing their
     * old icons until the list is next refreshed.
     */
    public void clearAllChoice(boolean needNotify){
        allSeletedPositionList.clear();
        if(needNotify){
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made by the caller alter the
     * selection without refreshing the rows.
     */
    public ArrayList<Integer> getAllSeletedPositionList() {
        return allSeletedPositionList;
    }
    public void updateAllSelectedPositionList(List<Integer> positions) {
        allSeletedPositionList.clear();
        // A null list clears the selection without a refresh; a non-null list replaces it,
        // duplicates included, and repaints.
        if(positions != null){
            allSeletedPositionList.addAll(positions);
            notifyDataSetChanged();
        }
    }
}
