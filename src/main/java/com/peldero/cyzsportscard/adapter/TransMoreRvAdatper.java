/*
 * Binds transaction card rows in two item layouts: a list row for item type 1 and a grid row for
 * item type 2. The card's type, trading choice and trading status decide which flags, prices,
 * freight text and countdown views show. Countdowns start from the server's "now" time, moved on
 * by the time elapsed since the response arrived, minus the network latency. Each running timer is
 * kept as the tag of its TextView, so a later bind of the same recycled view cancels it first. A
 * check mode adds a selection button to each row, backed by a list of selected data positions that
 * the check, uncheck and update methods change before redrawing all rows.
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

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.TransactionCardInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransMoreRvAdatper extends BaseMultiItemQuickAdapter<TransactionCardInfo, BaseViewHolder> {

    /**
     * Used for image loading and for string, color and dimension lookups while binding.
     */
    private Context context;
    private final GlideLoadUtils glideLoadUtils;
    private boolean isOpenCheckState;
    /**
     * Every timer started by startCountDownTime is added here so cancelAllCountDownTimer can stop
     * them. Only cancelAllCountDownTimer removes entries.
     */
    private List<CountDownTimer> countDownTimerList = new ArrayList<>();
    /**
     * Read at bind time only: it picks the text or image label on finished rows and whether the
     * card's left margin is adjusted in check mode. Callers must refresh the rows for a change to
     * show.
     */
    private boolean isShowListView = true;
    /**
     * Subtracted once more from every remaining time, on top of the server-time correction.
     */
    private long networkConsumeTime;//网络耗时时间差，单位ms,默认0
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
     * Holds data positions, with the header already subtracted, not adapter positions. convert
     * compares them against adapterDataPosition.
     */
    private ArrayList<Integer> allSeletedPositionList = new ArrayList<>();
    /**
     * Stays 0 when the two-argument constructor is used. Rows whose publisher id equals it cannot
     * be checked.
     */
    private int userId;

    /**
     * The row's item type picks the layout: 1 gives the list row and 2 gives the grid row.
     */
    public TransMoreRvAdatper(Context context, List<TransactionCardInfo> data) {
        super(data);
        this.context = context;
        glideLoadUtils = GlideLoadUtils.getInstance();
        addItemType(1, R.layout.item_lv_trans_more);
        addItemType(2, R.layout.item_gv_trans_more_new);
    }

    public TransMoreRvAdatper(Context context, List<TransactionCardInfo> data, int userId) {
        this(context,data);
        this.userId = userId;
    }

    public void setShowListView(boolean showListView) {
        isShowListView = showListView;
    }

    /**
     * The call also marks the moment the answer arrived.
     */
    public void setNetworkConsumeTime(long networkConsumeTime) {
        this.networkConsumeTime = networkConsumeTime;
        // Uses elapsedRealtime rather than the wall clock, so a later change of the device clock
        // does not shift the server-time correction in startCountDownTime.
        this.arrivalTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void convert(BaseViewHolder helper, TransactionCardInfo TransactionCardInfo) {
        getItemViewType(helper.getAdapterPosition());
        // Adapter positions count the header, so with a header present adapter position 3 becomes
        // data position 2. Any header count above zero subtracts exactly one.
        int position = helper.getAdapterPosition();
        int adapterDataPosition = position;
        //有头布局时，数据位置要减去头部
        if (getHeaderLayoutCount()>0) {
            adapterDataPosition = adapterDataPosition-1;
        }
        View itemView = helper.itemView;
        ImageView picIv = (ImageView) itemView.findViewById(R.id.pic_iv);
        ImageView typeFlagTv = (ImageView) itemView.findViewById(R.id.pic_flag_tv);
        ImageView avatarCiv = (ImageView) itemView.findViewById(R.id.avatar_civ);
        TextView nickNameTv = (TextView) itemView.findViewById(R.id.nick_name_tv);
        TextView titleTv = (TextView) itemView.findViewById(R.id.title_tv);
        TextView priceRmbTv = (TextView) itemView.findViewById(R.id.price_rmb_tv);
        TextView priceUsdTv = (TextView) itemView.findViewById(R.id.price_usd_tv);
        LinearLayout remainTimeLL = (LinearLayout) itemView.findViewById(R.id.remain_time_ll);
        TextView remainTimeTv = (TextView) itemView.findViewById(R.id.remain_time_tv);
        TextView dealPriceFlagTv = (TextView) itemView.findViewById(R.id.deal_price_flag_tv);
        TextView freightTv = (TextView) itemView.findViewById(R.id.freight_tv);
        TextView auctionOrBargainCountTv = (TextView) itemView.findViewById(R.id.auction_or_bargain_count_tv);
        TextView alreadyFinishTv = (TextView) itemView.findViewById(R.id.already_finish_tv);
        ImageView alreadyFinishPicIv = (ImageView) itemView.findViewById(R.id.already_finish_pic_iv);
        View picMaskView = itemView.findViewById(R.id.pic_mask_view);
        ImageView guaranteeFlagIv = (ImageView) itemView.findViewById(R.id.guarantee_flag_iv);
        ImageButton checkStateIbtn = (ImageButton) itemView.findViewById(R.id.check_state_ibtn);
        CardView cardview = (CardView) itemView.findViewById(R.id.cardview);

        /**
         * 先设置一些整个版面统一的
         * 1.先是卖家头像和昵称
         */
        int pledgeStatus = TransactionCardInfo.getPledgeStatus();
        // INVISIBLE rather than GONE keeps the flag's space, so the surrounding layout does not
        // move between guaranteed and other rows.
        if (pledgeStatus == 1) {//担保可见
            guaranteeFlagIv.setVisibility(View.VISIBLE);
        } else {
            guaranteeFlagIv.setVisibility(View.INVISIBLE);
        }
        glideLoadUtils.glideLoad(context, TransactionCardInfo.getPicUrl(), picIv);
        glideLoadUtils.glideLoad(context, TransactionCardInfo.getAvatarUrl(), avatarCiv);
        nickNameTv.setText(TransactionCardInfo.getNickName()+"(" + StringUtils.formatSellCount(TransactionCardInfo.getUserSellCounts()) +")");

        titleTv.setText(TransactionCardInfo.getTitle());
        // The RMB amount is divided by 100 before formatting, so 12345 shows as 123.45. The USD
        // amount is formatted as given.
        double priceRMBInYuan = TransactionCardInfo.getPriceRMB()/100.0;
        double priceUSDInDollor = TransactionCardInfo.getPriceUSD();

        priceRmbTv.setText(StringUtils.formatPriceTo2Decimal(priceRMBInYuan));
        priceUsdTv.setText(StringUtils.formatPriceTo2Decimal(priceUSDInDollor));
        String isBargain = TransactionCardInfo.getIsBargain();//是否可议价 1、是
        String tradingStatus = TransactionCardInfo.getTradingStatus();//卡品交易状态 1：上架
        String tradingChoose = TransactionCardInfo.getTradingChoose();//卡品交易方式 1：竞拍2:求卡
        int type = TransactionCardInfo.getType();//0：普通卡品1：竞拍2：议价卡品3：成交卡品
        int tradingType = TransactionCardInfo.getTradingType();//卡品交易类型（1竞拍,2议价）

        int freightStatus = TransactionCardInfo.getFreightStatus();//运费状态
        // Freight uses the same hundredths scaling as the RMB price, for example 800 shows as 8.00
        // after the flag text.
        double freightInYuan = TransactionCardInfo.getFreight()/100.0;//运费
        //注意：如果运费状态为1，表示到付
        if (freightStatus == 1) {
            freightTv.setText(context.getString(R.string.daofu));
        } else {
            freightTv.setText(context.getString(R.string.freight_with_flag) + StringUtils.formatPriceTo2Decimal(freightInYuan));
        }

        // Rows are recycled, so each branch sets the visibility of every status view again.
        // Otherwise a view left visible by a previous row would leak into this one.
        switch (type) {
            case 0:
                dealPriceFlagTv.setVisibility(View.GONE);
                freightTv.setVisibility(View.VISIBLE);
                auctionOrBargainCountTv.setVisibility(View.VISIBLE);
                remainTimeLL.setVisibility(View.VISIBLE);
                picMaskView.setVisibility(View.GONE);
                alreadyFinishPicIv.setVisibility(View.GONE);
                alreadyFinishTv.setVisibility(View.GONE);

                // With trading choice 1, tradingType picks the auction flag or the bargain flag
                // together with the matching count text.
                if ("1".equals(tradingChoose)) {
                    if (tradingType == 1) {
                        typeFlagTv.setVisibility(View.VISIBLE);
                        typeFlagTv.setBackgroundResource(R.mipmap.jingpai_ht);

                        auctionOrBargainCountTv.setTextColor(context.getResources().getColor(R.color.trans_light_red));
                        auctionOrBargainCountTv.setText( TransactionCardInfo.getSellCount()+ context.getString(R.string.jingjia_count));
                    } else if (tradingType == 2) {
                        auctionOrBargainCountTv.setTextColor(context.getResources().getColor(R.color.trans_light_red));
                        // A bargain row that is not open to bargaining hides the flag and shows
                        // the cannot-bargain text in place of a count.
                        if ("1".equals(isBargain)) {
                            typeFlagTv.setVisibility(View.VISIBLE);
                            typeFlagTv.setBackgroundResource(R.mipmap.keyijia_ht);
                        auctionOrBargainCountTv.setText( TransactionCardInfo.getSellCount() + context.getString(R.string.yijia_count));
                        } else {
                            typeFlagTv.setVisibility(View.GONE);
                            auctionOrBargainCountTv.setText(context.getString(R.string.can_not_yijia));
                        }
                    }
                } else if ("2".equals(tradingChoose)) {//求卡
                    typeFlagTv.setVisibility(View.VISIBLE);
                    typeFlagTv.setBackgroundResource(R.mipmap.qiuka_ht);
                    String time = TransactionCardInfo.getTime();
                    String nowTime = TransactionCardInfo.getNowTime();
                    startCountDownTime(time,nowTime,remainTimeTv);

                    dealPriceFlagTv.setVisibility(View.GONE);
                    freightTv.setVisibility(View.GONE);
                    auctionOrBargainCountTv.setVisibility(View.GONE);
                    remainTimeLL.setVisibility(View.VISIBLE);
                    picMaskView.setVisibility(View.GONE);
                    alreadyFinishPicIv.setVisibility(View.GONE);
                    alreadyFinishTv.setVisibility(View.GONE);
                }

                // This runs after the choice branch. A listed card restarts the countdown, and
                // startCountDownTime cancels any timer just started above through the tag. For
                // unlisted cards other than choice 2, the timer is stopped and its row hidden. For
                // choice 2 the countdown started above keeps running.
                if ("1".equals(tradingStatus)){//上架状态
                    String time = TransactionCardInfo.getTime();
                    String nowTime = TransactionCardInfo.getNowTime();
                    startCountDownTime(time,nowTime,remainTimeTv);
                } else if (!"2".equals(tradingChoose)) {
                    cancelRemainTimer(remainTimeTv);
                    remainTimeLL.setVisibility(View.GONE);
                }
                break;
            case 1:
                typeFlagTv.setVisibility(View.VISIBLE);
                typeFlagTv.setBackgroundResource(R.mipmap.jingpai_ht);

                // An auction counts down only while listed. Otherwise the view's old timer is
                // cancelled so it stops ticking another row's time.
                if ("1".equals(tradingStatus)){//上架状态
                    String time = TransactionCardInfo.getTime();
                    String nowTime = TransactionCardInfo.getNowTime();
                    startCountDownTime(time,nowTime,remainTimeTv);
                } else {
                    cancelRemainTimer(remainTimeTv);
                }

                dealPriceFlagTv.setVisibility(View.GONE);
                freightTv.setVisibility(View.VISIBLE);
                auctionOrBargainCountTv.setVisibility(View.VISIBLE);
                remainTimeLL.setVisibility("1".equals(tradingStatus) ? View.VISIBLE : View.GONE);
                picMaskView.setVisibility(View.GONE);
                alreadyFinishPicIv.setVisibility(View.GONE);
                alreadyFinishTv.setVisibility(View.GONE);

                auctionOrBargainCountTv.setTextColor(context.getResources().getColor(R.color.trans_light_red));
                auctionOrBargainCountTv.setText( TransactionCardInfo.getSellCount()+ context.getString(R.string.jingjia_count));
                break;
            case 2:
                dealPriceFlagTv.setVisibility(View.GONE);
                freightTv.setVisibility(View.VISIBLE);
                auctionOrBargainCountTv.setVisibility(View.VISIBLE);
                remainTimeLL.setVisibility(View.VISIBLE);
                picMaskView.setVisibility(View.GONE);
                alreadyFinishPicIv.setVisibility(View.GONE);
                alreadyFinishTv.setVisibility(View.GONE);
                auctionOrBargainCountTv.setTextColor(context.getResources().getColor(R.color.trans_light_red));

                // Same bargain flag and text rule as tradingType 2 under type 0.
                if ("1".equals(isBargain)) {
                    typeFlagTv.setVisibility(View.VISIBLE);
                    typeFlagTv.setBackgroundResource(R.mipmap.keyijia_ht);

                    auctionOrBargainCountTv.setText( TransactionCardInfo.getSellCount() + context.getString(R.string.yijia_count));
                } else {
                    typeFlagTv.setVisibility(View.GONE);
                    auctionOrBargainCountTv.setText(context.getString(R.string.can_not_yijia));
                }

                // Bargain rows start the countdown whatever their trading status.
                String bargainTime = TransactionCardInfo.getTime();
                String bargainNowTime = TransactionCardInfo.getNowTime();
                startCountDownTime(bargainTime,bargainNowTime,remainTimeTv);

                break;
            // Finished rows hide the countdown, freight and counts and put a mask over the
            // picture. The list layout labels them with text and the grid layout with an image.
            case 3:
                typeFlagTv.setVisibility(View.GONE);
                typeFlagTv.setBackgroundResource(R.mipmap.chengjiao_ht);
                dealPriceFlagTv.setVisibility(View.VISIBLE);
                freightTv.setVisibility(View.GONE);
                auctionOrBargainCountTv.setVisibility(View.GONE);
                remainTimeLL.setVisibility(View.GONE);

                titleTv.setText(TransactionCardInfo.getTitle());//让成交的文字显示出来

                if (isShowListView) {
                    alreadyFinishPicIv.setVisibility(View.GONE);
                    alreadyFinishTv.setVisibility(View.VISIBLE);
                } else {
                    alreadyFinishPicIv.setVisibility(View.VISIBLE);
                    alreadyFinishTv.setVisibility(View.GONE);
                }
                picMaskView.setVisibility(View.VISIBLE);
                guaranteeFlagIv.setVisibility(View.INVISIBLE);//成交不显示担保图标

                TransactionCardInfo.getTradingWay();
                break;
            // Any other type gets the same layout as trading choice 2 under type 0: flag,
            // countdown only, and no freight or counts.
            default:
                typeFlagTv.setVisibility(View.VISIBLE);
                typeFlagTv.setBackgroundResource(R.mipmap.qiuka_ht);

                String time = TransactionCardInfo.getTime();
                String nowTime = TransactionCardInfo.getNowTime();
                startCountDownTime(time,nowTime,remainTimeTv);

                dealPriceFlagTv.setVisibility(View.GONE);
                freightTv.setVisibility(View.GONE);
                auctionOrBargainCountTv.setVisibility(View.GONE);
                remainTimeLL.setVisibility(View.VISIBLE);
                picMaskView.setVisibility(View.GONE);
                alreadyFinishPicIv.setVisibility(View.GONE);
                alreadyFinishTv.setVisibility(View.GONE);

                break;

        }

        if (isOpenCheckState) {//如果开启了

            checkStateIbtn.setVisibility(View.VISIBLE);
            // Same rule as isCanChoice: rows with tradingType 2, or rows the user published, show
            // the cannot-check icon whatever the selection list holds.
            if (tradingType == 2 || userId == TransactionCardInfo.getPublishUserId()) {//如果是议价的或者是自己的
                checkStateIbtn.setImageResource(R.mipmap.order_cannot_check);
            }else {
                // The lookup uses the header-adjusted position, matching how positions are stored
                // in allSeletedPositionList.
                if (allSeletedPositionList.contains(adapterDataPosition)) {//判断当前可选中列表中是否已存在该选项
                    checkStateIbtn.setImageResource(R.mipmap.n_circle_checked_orange);
                }else {
                    checkStateIbtn.setImageResource(R.mipmap.n_circle_unchecked);
                }
            }

            // In the list layout the card's left margin drops to 0 while the button shows, and
            // goes back to the dimension value when check mode closes. The grid layout is left as
            // it is. The margin is only changed when the card sits in RelativeLayout params.
            if (isShowListView) {//如果是listview的布局
                ViewGroup.LayoutParams layoutParams = cardview.getLayoutParams();
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) layoutParams;
                    rl.leftMargin = 0;//校订边界
                    cardview.setLayoutParams(rl);
                }
            }
        } else {//如果关闭了
            checkStateIbtn.setVisibility(View.GONE);
            if (isShowListView) {//如果是listview的布局
                ViewGroup.LayoutParams layoutParams = cardview.getLayoutParams();
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) layoutParams;
                    // getDimension returns a float in pixels, and the cast truncates its fraction.
                    rl.leftMargin = (int) context.getResources().getDimension(R.dimen.qb_px_13);//校订边界
                    cardview.setLayoutParams(rl);
                }
            }
        }

    }

    /**
     * Shows the time left until deadTime on remainTimeTv, ticking once a second. Server time in
     * nowTime, moved on by the time passed since it arrived, is preferred; the device clock is used
     * only when nowTime is empty. Example: deadline 10:00:00, now 09:59:00, latency 500 ms gives a
     * 59500 ms countdown when bound as it arrives, 49500 ms when bound again 10 seconds later.
     */
    private void startCountDownTime(String deadTime, String nowTime, TextView remainTimeTv) {
        long deadTimeLong = DateUtils.parseTimeToLong2(deadTime);
        long nowTimeLong = System.currentTimeMillis();
        if (!TextUtils.isEmpty(nowTime)) {
            // Only the first bind of a given nowTime string stores arrivalTime. Later rebinds
            // reuse it, so the elapsed part keeps growing while the row is scrolled back and
            // forth. Rows sharing the same string share one entry, even across responses.
            Long nowTimeArrival = nowTimeArrivals.get(nowTime);
            if (nowTimeArrival == null) {
                nowTimeArrival = arrivalTime;
                nowTimeArrivals.put(nowTime, nowTimeArrival);
            }
            nowTimeLong = DateUtils.parseTimeToLong2(nowTime) + SystemClock.elapsedRealtime() - nowTimeArrival;
        }
        // For example, a deadline 60000 ms after the corrected now with 300 ms latency gives 59700
        // ms.
        long remainTime = deadTimeLong - nowTimeLong - networkConsumeTime;//得到算上误差时间后的剩余时间
        //为了防止多开计时器出现的问题，每次都先保存一个计时器到textview中，如果有计时器，则关闭
        Object remainTimeTvTag = remainTimeTv.getTag();
        if (remainTimeTvTag != null && remainTimeTvTag instanceof CountDownTimer) {
            CountDownTimer tag = (CountDownTimer) remainTimeTvTag;
            tag.cancel();
        }

        // Either test ends the countdown: the deadline has passed, or the latency uses up what
        // little time remains. No timer is created in this case.
        if (deadTimeLong <= nowTimeLong || remainTime<=0) {//如果当前时间已经大于等于截至时间，或者剩余时间小于等于0时，直接显示0
            remainTimeTv.setText(context.getString(R.string.remain) + "00:00:00");
        } else {
        // Ticks every 1000 ms. onTick receives the milliseconds left, which formartTimestamp turns
        // into the displayed text.
        CountDownTimer contdownTimer = new CountDownTimer(remainTime, 1000) {

            @Override
            public void onTick(long remainTimeChangeStamp) {
                String remainTimeString = DateUtils.formartTimestamp(remainTimeChangeStamp);
                    remainTimeTv.setText(context.getString(R.string.remain) + remainTimeString);
            }

            @Override
            public void onFinish() {
                remainTimeTv.setText(context.getString(R.string.remain) + "00:00:00");
            }
        };
            // Storing the timer as the tag lets the next bind of this recycled view find it and
            // cancel it.
            remainTimeTv.setTag(contdownTimer);
            countDownTimerList.add(contdownTimer);
            contdownTimer.start();
        }
    }


    /**
     * Stops the view's timer and clears the tag. The timer stays in countDownTimerList until
     * cancelAllCountDownTimer runs.
     */
    private void cancelRemainTimer(TextView remainTimeTv) {
        Object tag = remainTimeTv.getTag();
        if (tag instanceof CountDownTimer) {
            ((CountDownTimer) tag).cancel();
        }
        remainTimeTv.setTag(null);
    }

    /**
     * Stops every timer started since the last call and empties the list. Views can still hold
     * cancelled timers as tags, and cancelling those again on rebind has no further effect.
     */
    public void cancelAllCountDownTimer() {
        if (countDownTimerList.size()>0) {
            for (int i = 0; i < countDownTimerList.size(); i++) {
                CountDownTimer countDownTimer = countDownTimerList.get(i);
                countDownTimer.cancel();
            }
            countDownTimerList.clear();
        }
    }

    /**
     * Redraws all rows so each shows its check button.
     */
    public void openCheckState() {
        isOpenCheckState = true;
        notifyDataSetChanged();
    }

    /**
     * Closing check mode also drops every selection before redrawing.
     */
    public void closeCheckState() {
        isOpenCheckState = false;
        allSeletedPositionList.clear();
        notifyDataSetChanged();
    }

    public boolean isOpenCheckState() {
        return isOpenCheckState;
    }

    /**
     * currPosition indexes getData directly, so callers pass a data position, not an adapter
     * position.
     */
    public boolean isCanChoice(int currPosition) {
        TransactionCardInfo TransactionCardInfo = getData().get(currPosition);
        int tradingType = TransactionCardInfo.getTradingType();
        if (tradingType == 2 || userId == TransactionCardInfo.getPublishUserId()) {
            return false;
        } else {
            return  true;
        }
    }

    public boolean isChecked(int currPosition) {
        if (allSeletedPositionList.contains(currPosition)) {
            return true;
        }
        return false;
    }

    /**
     * Duplicates are never added, and the redraw happens only when the selection changes.
     */
    public void check(int currPosition) {
        if (!isChecked(currPosition)) {
            allSeletedPositionList.add(currPosition);
            notifyDataSetChanged();
        }
    }

    public void unCheck(int currPosition) {
        if (isChecked(currPosition)) {
            // Integer.valueOf selects remove(Object) rather than remove(int index), so unCheck(5)
            // removes the value 5 and not the element at index 5.
            allSeletedPositionList.remove(Integer.valueOf(currPosition));
            notifyDataSetChanged();
        }
    }

    public void clearAllChoice() {
        allSeletedPositionList.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the selection with the given positions and redraws.
     */
    public void updateAllSelectedPositionList(List<Integer> selectedPositionList) {
        allSeletedPositionList.clear();
        if (selectedPositionList != null) {
            allSeletedPositionList.addAll(selectedPositionList);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list, so changes made through it alter the selection without a
     * redraw.
     */
    public ArrayList<Integer> getAllSeletedPositionList() {
        return allSeletedPositionList;
    }
}
