/*
 * Binds rows of a group-buy order list, picking one of five layouts from each item's type:
 * awaiting payment, in progress, won, not won and refunded. Every row gets shop, picture, title,
 * group badge, price and count, then the branch for its type fills in the status views. Rows
 * awaiting payment or in progress run a one-second countdown through startCountDownTime. Each
 * timer is stored both as the tag of its TextView, so a rebind can cancel it, and in
 * countDownTimerList, so cancelAllCountDownTimer can stop them all.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.PTOrderListInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PTOrderRvAdatper extends BaseMultiItemQuickAdapter<PTOrderListInfo, BaseViewHolder> {

    private final GlideLoadUtils glideLoadUtils;
    private Context context;

    /**
     * Holds every timer startCountDownTime starts, including ones already cancelled because their
     * view was rebound. Entries leave only through cancelAllCountDownTimer or
     * removeDownTimerByPosition.
     */
    private List<CountDownTimer> countDownTimerList = new ArrayList<>();
    /**
     * Time since boot at which each server "now" arrived, taken at the first bind of a row carrying
     * it.
     */
    private Map<String, Long> nowTimeArrivals = new HashMap<>();

    public PTOrderRvAdatper(Context context, List<PTOrderListInfo> data) {
        super(data);
        this.context = context;
        glideLoadUtils = GlideLoadUtils.getInstance();
        // Types 1 to 5 are the same numbers convert branches on, so a new row type needs both an
        // addItemType call here and a branch there.
        addItemType(1, R.layout.item_rv_pt_wait_pay_layout);
        addItemType(2, R.layout.item_rv_pt_pingou_layout);
        addItemType(3, R.layout.item_rv_pt_alreay_finish_layout);
        addItemType(4, R.layout.item_rv_pt_fail_layout);
        addItemType(5, R.layout.item_rv_pt_already_refund_layout);
    }


    @Override
    protected void convert(BaseViewHolder helper, PTOrderListInfo item) {
        View itemView = helper.itemView;
        // Ids such as see_report_tv, prize_state_tv and the cumulative views are only used in the
        // type 3 branch, so layouts without them never dereference them.
        ImageView pic_iv = itemView.findViewById(R.id.pic_iv);
        ImageView pt_type_pic_iv = itemView.findViewById(R.id.pt_type_pic_iv);
        TextView see_report_tv = itemView.findViewById(R.id.see_report_tv);
        TextView prize_state_tv = itemView.findViewById(R.id.prize_state_tv);
        TextView see_logistics_tv = itemView.findViewById(R.id.see_logistics_tv);
        ViewGroup cumulative_ll = itemView.findViewById(R.id.cumulative_ll);
        ImageView cumulative_operate_iv = itemView.findViewById(R.id.cumulative_operate_iv);
        TextView cumulateve_text_tv = itemView.findViewById(R.id.cumulateve_text_tv);

        int layoutPosition = helper.getAdapterPosition();
        helper.setText(R.id.shop_name_tv, item.getShopName());
        glideLoadUtils.glideLoad(context, item.getProductPicUrl(), pic_iv, R.mipmap.default_pic_tcup);
        helper.setText(R.id.card_title_tv, item.getTitle());
        // Values 0 to 6 each pick a badge. Any other value sets nothing, so a recycled row keeps
        // the badge from its last binding.
        int groupType = item.getGroupType();
        if (groupType == 0) {
            pt_type_pic_iv.setBackgroundResource(R.mipmap.pingou_text_pinbao);
        } else if (groupType == 1) {
            pt_type_pic_iv.setBackgroundResource(R.mipmap.pingou_text_pinhe);
        } else if (groupType == 2) {
            pt_type_pic_iv.setBackgroundResource(R.mipmap.pingou_text_zudui);
        } else if (groupType == 3) {
            pt_type_pic_iv.setBackgroundResource(R.mipmap.pingou_text_pindui);
        } else if (groupType == 4) {
            pt_type_pic_iv.setBackgroundResource(R.mipmap.pingou_text_radom_qy);
        } else if (groupType == 5) {
            pt_type_pic_iv.setBackgroundResource(R.mipmap.pingou_text_radom_kz);
        } else if (groupType == 6) {
            int itemViewType = getItemViewType(layoutPosition);
            pt_type_pic_iv.setBackgroundResource(R.mipmap.pt_team_random);
        }

        // The total price is in hundredths: 12345 becomes 123.45 before StringUtils formats it.
        helper.setText(R.id.price_tv, context.getString(R.string.rmb) + StringUtils.formatPriceTo2Decimal(item.getTotalPrice() / 100.0));
        // Every "0" in the string resource is replaced by the purchase count, e.g. a count of 3
        // puts "3" there.
        helper.setText(R.id.number_tv, context.getString(R.string.pt_order_buy_num).replace("0", "" + item.getNumber()));

        // The view type comes from the layout registered for this item's type, so it matches the
        // layout being bound.
        int itemViewType = getItemViewType(layoutPosition);
        if (itemViewType == 1) {
            //待付款
            helper.setText(R.id.state_tv, context.getString(R.string.wait_pay));
            TextView order_validity_time_tv = itemView.findViewById(R.id.order_validity_time_tv);
            // Counts down to the order's validity deadline, measured against the server time the
            // row carries.
            startCountDownTime(item.getOrderValidityTime(), item.getNowTime(), order_validity_time_tv);
        } else if (itemViewType == 2) {
            //拼购
            helper.setText(R.id.state_tv, context.getString(R.string.already_pay));
            TextView remain_time_tv = itemView.findViewById(R.id.remain_time_tv);
            // Counts down the time left in the group, then shows finished over total, e.g. 3 and
            // 10 show "3" and "/10".
            startCountDownTime(item.getRemainTime(), item.getNowTime(), remain_time_tv);
            helper.setText(R.id.curr_pingou_num_tv, item.getAlreayFinishCount() + "");
            helper.setText(R.id.total_pingou_num_tv, "/" + item.getTotalCount());
        } else if (itemViewType == 3) {
            //拼中
            int isDelivery = item.getIsDelivery();
            // An isDelivery of 0 means waiting to ship. Any other value shows the shipped text.
            helper.setText(R.id.state_tv, isDelivery == 0 ? context.getString(R.string.v3_pt_wait_send) : context.getString(R.string.v3_pt_send_finished));
            TextView finish_time_tv = itemView.findViewById(R.id.finish_time_tv);
            finish_time_tv.setText(item.getSoldOutTime());
            helper.setText(R.id.order_no_tv, item.getOrderNo());
            if (item != null) {
                // The report link is shown only when isUpload is 1, and is hidden for every other
                // value so recycled rows don't keep it.
                if (item.getIsUpload() == 1) {
                    see_report_tv.setVisibility(View.VISIBLE);
                } else {
                    see_report_tv.setVisibility(View.GONE);
                }
            }

            int isLottery = item.getIsLottery();
            // An isLottery of 0 or 1 shows a red label with its own text. Any other value hides
            // the label and clears its text.
            if (isLottery == 0) {
                prize_state_tv.setVisibility(View.VISIBLE);
                prize_state_tv.setText(context.getString(R.string.not_hava_card));
                prize_state_tv.setTextColor(context.getResources().getColor(R.color.red));
            } else if (isLottery == 1) {
                prize_state_tv.setVisibility(View.VISIBLE);
                prize_state_tv.setText(context.getString(R.string.hava_cardz));
                prize_state_tv.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                prize_state_tv.setVisibility(View.GONE);
                prize_state_tv.setText("");
            }

            // Before shipping, the logistics link is hidden and the finish time shown. The
            // cumulative row stays hidden unless isAccuumulate holds something other than empty or
            // the text "null".
            if (isDelivery == 0) {
                see_logistics_tv.setVisibility(View.GONE);
                finish_time_tv.setVisibility(View.VISIBLE);
                cumulative_ll.setVisibility(View.GONE);
                //累计发货
                String isAccuumulate = item.getIsAccuumulate();
                if (!TextUtils.isEmpty(isAccuumulate) && !"null".equalsIgnoreCase(isAccuumulate)) {
                    cumulative_ll.setVisibility(View.VISIBLE);
                    // 0未累计 1已累计
                    if ("0".equalsIgnoreCase(isAccuumulate)) {
                        cumulative_operate_iv.setBackgroundResource(R.mipmap.request_leiji);
                        cumulateve_text_tv.setText(context.getString(R.string.n_cumulative));
                        cumulateve_text_tv.setTextColor(context.getResources().getColor(R.color.n_red_light_ff7400));
                        cumulative_ll.setEnabled(true);
                    } else {
                        cumulative_ll.setVisibility(View.VISIBLE);
                        cumulative_operate_iv.setBackgroundResource(R.mipmap.already_leiji);
                        cumulateve_text_tv.setText(context.getString(R.string.n_already_leiji));
                        cumulateve_text_tv.setTextColor(context.getResources().getColor(R.color.n_light_gray2_aaaab9));
                        cumulative_ll.setEnabled(false);
                    }
                }
            } else {
                // Once shipped, only the logistics link shows, and the finish time and cumulative
                // row are hidden.
                see_logistics_tv.setVisibility(View.VISIBLE);
                finish_time_tv.setVisibility(View.GONE);
                cumulative_ll.setVisibility(View.GONE);
            }
        } else if (itemViewType == 4) {
            //未拼中
            helper.setText(R.id.state_tv, context.getString(R.string.pt_wait_refund));
            // Types 4 and 5 fill the same fail time and order number views and differ only in the
            // state text.
            TextView fail_time_tv = itemView.findViewById(R.id.fail_time_tv);
            fail_time_tv.setText(item.getFailTime());
            helper.setText(R.id.order_no_tv, item.getOrderNo());

        } else if (itemViewType == 5) {
            //已退款
            helper.setText(R.id.state_tv, context.getString(R.string.pt_already_refund));
            TextView fail_time_tv = itemView.findViewById(R.id.fail_time_tv);
            fail_time_tv.setText(item.getFailTime());
            helper.setText(R.id.order_no_tv, item.getOrderNo());
        }
    }

    /**
     * 开启订单倒计时
     */
    private void startCountDownTime(String orderValidityTime, String nowTime, TextView order_validity_time_tv) {
        //计算倒计时
        long orderValidityTimeMill = DateUtils.parseTimeToLong2(orderValidityTime);
        // The device clock is used only when no server now time is given. A server now time is
        // moved on by the time passed since it arrived. E.g. deadline 12:30:00 and now 12:00:00
        // give 1,800,000 ms when bound as it arrives, 1,790,000 ms when bound again 10 seconds
        // later.
        long nowTimeMill = System.currentTimeMillis();
        if (!TextUtils.isEmpty(nowTime)) {
            // The arrival is recorded on the first bind of a given server now string and reused
            // afterwards. A rebind therefore advances that time instead of restarting it. Rows
            // carrying the same string share one arrival.
            Long nowTimeArrival = nowTimeArrivals.get(nowTime);
            if (nowTimeArrival == null) {
                nowTimeArrival = SystemClock.elapsedRealtime();
                nowTimeArrivals.put(nowTime, nowTimeArrival);
            }
            // elapsedRealtime counts from boot and is not moved by changes to the device clock, so
            // the difference is the real time passed since arrival.
            nowTimeMill = DateUtils.parseTimeToLong2(nowTime) + SystemClock.elapsedRealtime() - nowTimeArrival;
        }
        long remainTime = orderValidityTimeMill - nowTimeMill;
        // A recycled TextView may still carry the timer of the row it showed before. It is
        // cancelled so two timers never write into one view.
        Object tag = order_validity_time_tv.getTag();
        if (tag != null) {
            if (tag instanceof CountDownTimer) {
                CountDownTimer countDownTimer = (CountDownTimer) tag;
                countDownTimer.cancel();
            }
        }
        // A deadline at or before now starts no timer and shows zeros at once.
        if (orderValidityTimeMill > nowTimeMill && remainTime > 0) {
            // Ticks every 1000 ms with the milliseconds still left, which DateUtils formats for
            // display.
            CountDownTimer countDownTimer = new CountDownTimer(remainTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String timestamp = DateUtils.formartTimestamp(millisUntilFinished);
                    order_validity_time_tv.setText(timestamp);
                }

                @Override
                public void onFinish() {
                    order_validity_time_tv.setText("00:00:00");
                }
            };
            // The tag is what lets the next bind of this view find and cancel the timer.
            order_validity_time_tv.setTag(countDownTimer);
            countDownTimerList.add(countDownTimer);
            countDownTimer.start();
        } else {
            order_validity_time_tv.setText("00:00:00");
        }
    }

    /**
     * Cancels every timer in the list and empties it. Timers started later go into the emptied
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

    /**
     * The position indexes countDownTimerList in the order timers were started. An index outside
     * the list does nothing.
     */
    public void removeDownTimerByPosition(int position) {
        if (position > -1 && position < countDownTimerList.size()) {
            CountDownTimer countDownTimer = countDownTimerList.get(position);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimerList.remove(position);
        }
    }

    /**
     * Uses the same start-order index as removeDownTimerByPosition and returns null when the index
     * is out of range.
     */
    public CountDownTimer getCountDownTimerByPosition(int position) {
        if (position > -1 && position < countDownTimerList.size()) {
            return countDownTimerList.get(position);
        }
        return null;
    }
}
