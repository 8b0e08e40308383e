/*
 * Binds a list of collected items to rows of two kinds. Items with collect type 1 get a shop
 * layout with a shop name, an icon set into the title and a sold count. All other items get a
 * trading layout whose badges, visible fields and countdown depend on the trading status, choice
 * and type strings. Each trading row in status "1" starts a CountDownTimer on its remaining-time
 * view. The timer is stored in that view's tag, so a recycled view cancels its old timer, and it
 * is also kept in a list that cancelAllCountDownTimer stops in one pass. Countdown lengths rely on
 * setNetworkConsumeTime being called when data arrives, since it sets both the delay and the
 * arrival moment used to advance the server time.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.KaYouTabDataInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.widget.VerticalImageSpan2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KaYouTaCollectionLvAdapter extends BaseAdapter {

    /**
     * Row type ids. getItemViewType returns only these two, and a ListView needs each type below
     * ITEM_TYPE_COUNT, so a third kind of row needs a new id and a larger count.
     */
    private final int DEFAULT_TYPE = 0;
    private final int SM_ITEM_TYPE = 1;
    private final int ITEM_TYPE_COUNT = 2;
    /**
     * Held by reference, not copied. getCount treats null as an empty list, and replaceAll swaps
     * in a new list.
     */
    List<KaYouTabDataInfo> allDataList;
    private Context context;

    /**
     * Reassigned on each getView to the holder of the row being bound, so between calls they point
     * at no fixed row.
     */
    private SMViewHolder smViewHolder;
    private TransViewHolder transViewHolder;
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
     * when their view was rebound, so that method can stop them all at once.
     */
    private List<CountDownTimer> countDownTimerList = new ArrayList<>();
    private final GlideLoadUtils glideLoadUtils;

    /**
     * Keeps the caller's list itself, so edits made to it show after notifyDataSetChanged.
     */
    public KaYouTaCollectionLvAdapter(Context context, List<KaYouTabDataInfo> allDataList) {
        glideLoadUtils = GlideLoadUtils.getInstance();
        this.context = context;
        this.allDataList = allDataList;
    }


    /**
     * Only timers started after this call use the new value; running timers keep their duration.
     * The call also marks the moment the answer arrived.
     */
    public void setNetworkConsumeTime(long networkConsumeTime) {
        this.networkConsumeTime = networkConsumeTime;
        this.arrivalTime = SystemClock.elapsedRealtime();
    }

    @Override
    public int getCount() {
        // A null list gives no rows, so getView is never asked for one.
        return allDataList != null ? allDataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return allDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids move when the list is replaced.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return ITEM_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        KaYouTabDataInfo kaYouTaDataInfo = allDataList.get(position);
        // Collect type 1 selects the shop layout; any other value, including unknown ones, falls
        // to the trading layout.
        if (kaYouTaDataInfo.getCollectType() == 1) {
            return SM_ITEM_TYPE;
        }
        return DEFAULT_TYPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type picks the layout, and a ListView hands back a convertView only from rows of the
        // same type, so the holder casts below match the view.
        int itemType = getItemViewType(position);
        switch (itemType) {
            case SM_ITEM_TYPE:
                // A new view is inflated and its children are looked up once; on reuse, the holder
                // kept in the tag saves those lookups.
                if (convertView == null) {
                    smViewHolder = new SMViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_gv_kayou_ta_collection1, parent, false);
                    smViewHolder.pic_iv = (ImageView) convertView.findViewById(R.id.pic_iv);
                    smViewHolder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
                    smViewHolder.sm_name_tv = (TextView) convertView.findViewById(R.id.sm_name_tv);
                    smViewHolder.manufacture_tv = (TextView) convertView.findViewById(R.id.manufacture_tv);
                    smViewHolder.price_tv = (TextView) convertView.findViewById(R.id.price_tv);
                    smViewHolder.pay_num_tv = (TextView) convertView.findViewById(R.id.pay_num_tv);
                    convertView.setTag(smViewHolder);
                } else {
                    smViewHolder = (SMViewHolder) convertView.getTag();
                }
                KaYouTabDataInfo kaYouTaDataInfo = allDataList.get(position);
                glideLoadUtils.glideLoad(context, kaYouTaDataInfo.getPicUrl(), smViewHolder.pic_iv);
                smViewHolder.sm_name_tv.setText(kaYouTaDataInfo.getShopName());
                // The two leading spaces make room for the icon: the span replaces the first space
                // and the second keeps a gap, so a title "Card" shows as icon, space, "Card".
                Drawable drawable = context.getResources().getDrawable(R.mipmap.shopping_mall_pic);
                SpannableString spannableStringBuilder = new SpannableString("  " + kaYouTaDataInfo.getTitle());
                // The span draws the drawable at its bounds, so without setting them to the
                // intrinsic size the icon would have zero size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
                VerticalImageSpan2 verticalImageSpan2 = new VerticalImageSpan2(drawable);
                spannableStringBuilder.setSpan(verticalImageSpan2, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                smViewHolder.title_tv.setText(spannableStringBuilder);
                // Prices arrive in hundredths: 12345 becomes 123.45 before formatting.
                double priceMYR = kaYouTaDataInfo.getPriceRMB() / 100.0;
                smViewHolder.price_tv.setText(StringUtils.formatPriceTo2Decimal(priceMYR));
                smViewHolder.pay_num_tv.setText(context.getString(R.string.sell_number) + kaYouTaDataInfo.getPayerNum());
                break;

            default:
                if (convertView == null) {
                    transViewHolder = new TransViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_gv_kayou_ta_collection2, parent, false);
                    transViewHolder.pic_iv = (ImageView) convertView.findViewById(R.id.pic_iv);
                    transViewHolder.pic_flag_iv = (ImageView) convertView.findViewById(R.id.pic_flag_iv);
                    transViewHolder.avatar_civ = (ImageView) convertView.findViewById(R.id.avatar_civ);
                    transViewHolder.nick_name_tv = (TextView) convertView.findViewById(R.id.nick_name_tv);
                    transViewHolder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
                    transViewHolder.price_rmb_tv = (TextView) convertView.findViewById(R.id.price_rmb_tv);
                    transViewHolder.price_usd_tv = (TextView) convertView.findViewById(R.id.price_usd_tv);
                    transViewHolder.remain_time_tv = (TextView) convertView.findViewById(R.id.remain_time_tv);
                    transViewHolder.deal_price_flag_tv = (TextView) convertView.findViewById(R.id.deal_price_flag_tv);
                    transViewHolder.remain_time_ll = (LinearLayout) convertView.findViewById(R.id.remain_time_ll);
                    transViewHolder.remain_time_tv = (TextView) convertView.findViewById(R.id.remain_time_tv);
                    transViewHolder.freight_tv = (TextView) convertView.findViewById(R.id.freight_tv);
                    transViewHolder.auction_or_bargain_count_tv = (TextView) convertView.findViewById(R.id.auction_or_bargain_count_tv);
                    convertView.setTag(transViewHolder);
                } else {
                    transViewHolder = (TransViewHolder) convertView.getTag();
                }
                KaYouTabDataInfo bean = allDataList.get(position);
                glideLoadUtils.glideLoad(context, bean.getPicUrl(), transViewHolder.pic_iv);
                glideLoadUtils.glideLoad(context, bean.getAvatarUrl(), transViewHolder.avatar_civ);
                // Nick name with the seller's count in brackets, so a count of 3 gives "name(3)".
                transViewHolder.nick_name_tv.setText(bean.getNickName() + "(" + bean.getSellCount() + ")");

                bean.getTradingWay();
                transViewHolder.title_tv.setText(bean.getTitle());
                double priceMYR1 = bean.getPriceRMB() / 100.0;
                transViewHolder.price_rmb_tv.setText(StringUtils.formatPriceTo2Decimal(priceMYR1));

                // The USD price is formatted as given, without the division by 100 applied to the
                // RMB price.
                double price_usd_tv = bean.getPriceUSD();
                transViewHolder.price_usd_tv.setText(StringUtils.formatPriceTo2Decimal(price_usd_tv));
                double freight = bean.getFreight();
                // Zero freight shows the free-freight text. Otherwise the fee is in hundredths, so
                // 800 becomes 8.0 before formatting after the freight label.
                if (freight == 0) {//包邮
                    transViewHolder.freight_tv.setText(context.getString(R.string.free_freight));
                } else {
                    double v = freight / 100;
                    transViewHolder.freight_tv.setText(context.getString(R.string.freight_with_flag) + StringUtils.formatPriceTo2Decimal(v));
                }

                String tradingStatus = bean.getTradingStatus();//交易状态 1交易中 2成交

                // Only status "1" rows get a countdown. A recycled row keeps whatever its previous
                // item set on any view a branch leaves alone, so each branch sets the visibility
                // of the views it uses.
                if ("1".equals(tradingStatus)) {
                    transViewHolder.pic_flag_iv.setVisibility(View.VISIBLE);
                    String tradingChoose = bean.getTradingChoose();//交易选择 1:竞技2:求卡
                    if ("1".equals(tradingChoose)) {
                        String tradingType = bean.getTradingType();//交易类型1:竞拍 2:一口价
                        if ("1".equals(tradingType)) {//竞拍
                            // An auction shows the badge, freight, count and remaining time and
                            // hides the deal flag; the count is the sell count followed by the
                            // jingjia_count text.
                            transViewHolder.pic_flag_iv.setBackgroundResource(R.mipmap.jingpai_ht);
                            transViewHolder.pic_flag_iv.setVisibility(View.VISIBLE);
                            transViewHolder.deal_price_flag_tv.setVisibility(View.GONE);
                            transViewHolder.freight_tv.setVisibility(View.VISIBLE);
                            transViewHolder.auction_or_bargain_count_tv.setVisibility(View.VISIBLE);
                            transViewHolder.remain_time_ll.setVisibility(View.VISIBLE);
                            transViewHolder.auction_or_bargain_count_tv.setTextColor(context.getResources().getColor(R.color.trans_light_red));
                            transViewHolder.auction_or_bargain_count_tv.setText(bean.getSellCount() + context.getString(R.string.jingjia_count));
                        } else if ("2".equals(tradingType)) {//一口价
                            transViewHolder.deal_price_flag_tv.setVisibility(View.GONE);
                            transViewHolder.freight_tv.setVisibility(View.VISIBLE);
                            transViewHolder.auction_or_bargain_count_tv.setVisibility(View.VISIBLE);
                            transViewHolder.remain_time_ll.setVisibility(View.VISIBLE);
                            transViewHolder.auction_or_bargain_count_tv.setTextColor(context.getResources().getColor(R.color.trans_light_red));
                            //表示能否议价，1能 2不能
                            String yijia = bean.getIsBargain();
                            // A bargainable item shows the badge and the count; any other value
                            // hides the badge and shows the can_not_yijia text instead of a count.
                            if ("1".equals(yijia)) {
                                transViewHolder.pic_flag_iv.setVisibility(View.VISIBLE);
                                transViewHolder.pic_flag_iv.setBackgroundResource(R.mipmap.keyijia_ht);
                                transViewHolder.auction_or_bargain_count_tv.setText(bean.getSellCount() + context.getString(R.string.jingjia_count));
                            } else {
                                transViewHolder.pic_flag_iv.setVisibility(View.GONE);
                                transViewHolder.auction_or_bargain_count_tv.setText(context.getString(R.string.can_not_yijia));
                            }
                        }
                    } else if ("2".equals(tradingChoose)) {//求卡
                        // Only the badge and the remaining time stay visible; freight, count and
                        // deal flag are hidden.
                        transViewHolder.pic_flag_iv.setVisibility(View.VISIBLE);
                        transViewHolder.pic_flag_iv.setBackgroundResource(R.mipmap.qiuka_ht);
                        transViewHolder.deal_price_flag_tv.setVisibility(View.GONE);
                        transViewHolder.freight_tv.setVisibility(View.GONE);
                        transViewHolder.auction_or_bargain_count_tv.setVisibility(View.GONE);
                        transViewHolder.remain_time_ll.setVisibility(View.VISIBLE);
                    }

                    // Every status "1" row starts a countdown, whatever its choice and type, using
                    // the server time carried by the same item.
                    String remainTime = bean.getRemainTime();
                    startCountDownTimer(transViewHolder.remain_time_tv, remainTime, bean.getNowTime());
                } else if ("2".equals(tradingStatus)) {
                    // Finished rows show the deal flag and hide freight, counts and remaining
                    // time; no countdown is started here.
                    transViewHolder.pic_flag_iv.setVisibility(View.GONE);
                    transViewHolder.pic_flag_iv.setBackgroundResource(R.mipmap.chengjiao_ht);
                    transViewHolder.deal_price_flag_tv.setVisibility(View.VISIBLE);
                    transViewHolder.freight_tv.setVisibility(View.GONE);
                    transViewHolder.auction_or_bargain_count_tv.setVisibility(View.GONE);
                    transViewHolder.remain_time_ll.setVisibility(View.GONE);
                }
                break;
        }
        return convertView;
    }

    /**
     * Starts a countdown to the end time in remainTime. Time is measured from the server's nowTime
     * when given, moved on by the time passed since it arrived, otherwise from the device clock,
     * less networkConsumeTime. Example: end 10:00:00, now 09:59:00 and 500 ms network time give a
     * 59,500 ms countdown when bound as it arrives, 49,500 ms when bound again 10 seconds later.
     */
    private void startCountDownTimer(TextView remain_time_tv, String remainTime, String nowTime) {

        // The end time and the server time are parsed by the same DateUtils call, so both must use
        // the format it reads.
        long remainTimeL = DateUtils.parseTimeToLong2(remainTime);
        long currentTimeL = System.currentTimeMillis();
        if (!TextUtils.isEmpty(nowTime)) {
            // The first bind of a row with this server time pins it to the latest arrivalTime.
            // Later binds, after scrolling, reuse that moment, so elapsed time keeps counting from
            // the real arrival instead of restarting. Rows sharing one nowTime string share one
            // entry.
            Long nowTimeArrival = nowTimeArrivals.get(nowTime);
            if (nowTimeArrival == null) {
                nowTimeArrival = arrivalTime;
                nowTimeArrivals.put(nowTime, nowTimeArrival);
            }
            currentTimeL = DateUtils.parseTimeToLong2(nowTime) + SystemClock.elapsedRealtime() - nowTimeArrival;
        }
        long diffNetWorkTime = remainTimeL - currentTimeL - networkConsumeTime;
        // A recycled view may still carry the timer of its previous item; cancelling it first
        // keeps two timers from writing to the same TextView.
        Object tag = remain_time_tv.getTag();
        if (tag != null) {
            if (tag instanceof CountDownTimer) {
                ((CountDownTimer) tag).cancel();
            }
        }
        // Both checks must pass. With 300 ms left and 500 ms of network time the difference is
        // -200, so the row shows zeros at once and no timer starts.
        if (remainTimeL > currentTimeL && diffNetWorkTime > 0) {
            // Ticks every 1000 ms on the thread that built it, which is the one calling getView,
            // so the callbacks may touch the view.
            CountDownTimer countDownTimer = new CountDownTimer(diffNetWorkTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String remainTime = DateUtils.formartTimestamp(millisUntilFinished);
                    remain_time_tv.setText(context.getString(R.string.remain) + remainTime);
                }

                @Override
                public void onFinish() {
                    // CountDownTimer ends with onFinish rather than a last tick at zero, so the
                    // zeros are written here.
                    remain_time_tv.setText(context.getString(R.string.remain) + "00:00:00");
                }
            };
            // The tag lets the next bind of this view cancel the timer, and the list lets
            // cancelAllCountDownTimer reach it after the view is rebound.
            countDownTimer.start();
            remain_time_tv.setTag(countDownTimer);
            countDownTimerList.add(countDownTimer);
        } else {
            remain_time_tv.setText(context.getString(R.string.remain) + "00:00:00");
        }
    }

    /**
     * A null list is ignored and the current one stays. Otherwise the new list replaces the old
     * reference and the rows redraw.
     */
    public void replaceAll(List<KaYouTabDataInfo> collects) {
        if (collects != null) {
            allDataList = collects;
            notifyDataSetChanged();
        }
    }

    /**
     * Cancels each timer without calling onFinish, so texts keep their last value, then empties
     * the list. The views' tags still point at the cancelled timers, which a later bind of that
     * view cancels again with no effect.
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

    /**
     * Views of a collect type 1 row, cached in the row's tag.
     */
    private class SMViewHolder {
        ImageView pic_iv;
        TextView title_tv;
        TextView sm_name_tv;
        TextView manufacture_tv;
        TextView price_tv;
        TextView pay_num_tv;
    }

    /**
     * Views of a trading row, cached in the row's tag.
     */
    private class TransViewHolder {
        ImageView pic_iv;
        ImageView pic_flag_iv;
        ImageView avatar_civ;
        TextView nick_name_tv;
        TextView title_tv;
        TextView price_rmb_tv;
        TextView price_usd_tv;
        TextView remain_time_tv;
        TextView deal_price_flag_tv;
        LinearLayout remain_time_ll;
        TextView freight_tv;
        TextView auction_or_bargain_count_tv;
    }
}
