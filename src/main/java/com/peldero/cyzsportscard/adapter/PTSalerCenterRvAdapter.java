/*
 * Binds a seller's group-sale rows. It picks one of four layouts by item type and fills in the
 * shop name, image, title, a group-type badge and a price, shown in yuan from cent values. Rows
 * waiting for sale and rows in progress each run a CountDownTimer through startCountDownTime,
 * which counts from the server's now time. Each timer is kept both as its TextView's tag and in
 * countDownTimerList. The tag lets a rebind cancel the timer left on a recycled view, and the list
 * lets cancelAllCountDownTimer stop every listed timer at once. Finished rows show one action
 * button chosen from their upload and broadcast status.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.PTSalerCenterInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PTSalerCenterRvAdapter extends BaseMultiItemQuickAdapter<PTSalerCenterInfo.DataBean, BaseViewHolder> {

    /**
     * Each timer started by startCountDownTime is appended here, in the order the timers were
     * started, and stays until cancelAllCountDownTimer or removeDownTimerByPosition drops it.
     */
    private List<CountDownTimer> countDownTimerList;
    /**
     * Time since boot at which each server "now" arrived, taken at the first bind of a row carrying
     * it.
     */
    private Map<String, Long> nowTimeArrivals = new HashMap<>();
    private Context context;
    private final GlideLoadUtils glideLoadUtils;

    public PTSalerCenterRvAdapter(Context context, List<PTSalerCenterInfo.DataBean> data) {
        super(data);
        countDownTimerList = new ArrayList<>();
        this.context = context;
        glideLoadUtils = GlideLoadUtils.getInstance();

        // Item types 2 to 5 map to the waiting, in-progress, finished and failed layouts, and
        // convert switches on the same numbers to fill each one.
        addItemType(2, R.layout.v3_item_rv_pt_wait_sale_layout);
        addItemType(3, R.layout.v3_item_rv_pt_saler_center_pingou_layout);
        addItemType(4, R.layout.v3_item_rv_pt_saler_center_finish);
        addItemType(5, R.layout.v3_item_rv_pt_saler_center_fail_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, PTSalerCenterInfo.DataBean bean) {
        View itemView = helper.itemView;

        ImageView mainCardPicIv = itemView.findViewById(R.id.pic_iv);
        ImageView ptTypePicIv = itemView.findViewById(R.id.pt_type_pic_iv);
        int position = helper.getAdapterPosition();

        helper.setText(R.id.shop_name_tv, bean.getAccountName());

        glideLoadUtils.glideLoad(context, bean.getShowImage(), mainCardPicIv, R.mipmap.default_pic_tcup);

        String mName = bean.getTitle();
        String mTitleName = bean.getName();
        // The name is preferred over the title; an empty name or the literal text "null" falls
        // back to the title.
        helper.setText(R.id.card_title_tv, TextUtils.isEmpty(mTitleName) || "null".equalsIgnoreCase(mTitleName) ? mName : mTitleName);

        // Group types above 3 also get badges; a value outside 0 to 6 sets no badge.
        int groupType = bean.getGroupType();
        //拼团类型，0-品包；1-品盒；2-组队；3-拼队
        if (groupType == 0){
            ptTypePicIv.setBackgroundResource(R.mipmap.pingou_text_pinbao);
        }else if (groupType == 1){
            ptTypePicIv.setBackgroundResource(R.mipmap.pingou_text_pinhe);
        }else if (groupType == 2){
            ptTypePicIv.setBackgroundResource(R.mipmap.pingou_text_zudui);
        }else if (groupType == 3){
            ptTypePicIv.setBackgroundResource(R.mipmap.pingou_text_pindui);
        }else if (groupType == 4){
            ptTypePicIv.setBackgroundResource(R.mipmap.pingou_text_radom_qy);
        }else if (groupType == 5){
            ptTypePicIv.setBackgroundResource(R.mipmap.pingou_text_radom_kz);
        }else if (groupType == 6){
            ptTypePicIv.setBackgroundResource(R.mipmap.pt_team_random);
        }

        // Prices arrive in cents and are divided by 100. Type 2, and type 6 unless
        // getIsResidueRandom is 1, show a min-max range built by plain double concatenation, so
        // 1250 and 3000 cents print as 12.5-30.0. Every other case shows the total through
        // formatPriceTo2Decimal.
        if (groupType == 2){
            double minPrice = bean.getMinPrice()/100.0;
            double maxPrice = bean.getMaxPrice()/100.0;

            String pirceStr = minPrice +"-"+maxPrice;

            helper.setText(R.id.price_tv, context.getString(R.string.rmb) + pirceStr);
        }else if (groupType == 6){
            if (bean.getIsResidueRandom() == 1){
                double totalPrice = bean.getTotalPrice()/100.0;
                helper.setText(R.id.price_tv, context.getString(R.string.rmb) + StringUtils.formatPriceTo2Decimal(totalPrice));
            }else {
                double minPrice = bean.getMinPrice()/100.0;
                double maxPrice = bean.getMaxPrice()/100.0;

                String priceStr = minPrice +"-"+maxPrice;

                helper.setText(R.id.price_tv, context.getString(R.string.rmb) + priceStr);
            }
        }else {
            double totalPrice = bean.getTotalPrice()/100.0;
            helper.setText(R.id.price_tv, context.getString(R.string.rmb) + StringUtils.formatPriceTo2Decimal(totalPrice));
        }

        // The view type comes from the row's item type, so these cases match the layouts
        // registered in the constructor. A type with no case gets only the shared fields filled
        // above.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 2:
                helper.setText(R.id.state_tv, context.getString(R.string.v3_wait_publish));
                TextView waitValideTimeTv = itemView.findViewById(R.id.order_validity_time_tv);
                // Counts down to the time the row goes on sale.
                startCountDownTime(bean.getOnSaleTime(), bean.getNowTime(), waitValideTimeTv);
                break;
            case 3:
                helper.setText(R.id.state_tv, context.getString(R.string.doing_pingou));
                TextView remainTimeTv = itemView.findViewById(R.id.remain_time_tv);

                // Counts down to the group's due time; the two number fields then show the current
                // number over the quantity, e.g. "3" and "/10".
                startCountDownTime(bean.getDueTime(), bean.getNowTime(), remainTimeTv);
                helper.setText(R.id.curr_pingou_num_tv, "" + bean.getCurrentNumber());
                helper.setText(R.id.total_pingou_num_tv, "/" + bean.getQuantity());
                break;
            case 4:
                helper.setText(R.id.state_tv, context.getString(R.string.already_finish));
                TextView publishZhiboBtv = itemView.findViewById(R.id.publish_zhibo_btv);
                TextView waitZhiboBtv = itemView.findViewById(R.id.wait_zhibo_btv);
                TextView livingBtv = itemView.findViewById(R.id.living_btv);
                TextView uploadReportBtv = itemView.findViewById(R.id.upload_report_btv);
                TextView seeReportBtv = itemView.findViewById(R.id.see_report_btv);

                helper.setText(R.id.order_no_tv, bean.getGroupSellNo());

                if (bean != null) {
                    // A completed upload wins over any broadcast status, and only the see-report
                    // button is shown. Otherwise broadcastStatus picks one button: empty or "null"
                    // shows publish, "0" waiting, "1" live and "2" upload report. Any other status
                    // string changes none of the four. INVISIBLE keeps each hidden button's space
                    // in the row.
                    if (bean.getIsUploadComplete() == 1) {
                        seeReportBtv.setVisibility(View.VISIBLE);
                        publishZhiboBtv.setVisibility(View.INVISIBLE);
                        waitZhiboBtv.setVisibility(View.INVISIBLE);
                        livingBtv.setVisibility(View.INVISIBLE);
                        uploadReportBtv.setVisibility(View.INVISIBLE);
                    } else {
                        seeReportBtv.setVisibility(View.INVISIBLE);
                        String broadcastStatus = bean.getBroadcastStatus();
                        if (TextUtils.isEmpty(broadcastStatus) || "null".equalsIgnoreCase(broadcastStatus)) {
                            publishZhiboBtv.setVisibility(View.VISIBLE);
                            waitZhiboBtv.setVisibility(View.INVISIBLE);
                            livingBtv.setVisibility(View.INVISIBLE);
                            uploadReportBtv.setVisibility(View.INVISIBLE);
                        } else {
                            if (String.valueOf(0).equalsIgnoreCase(broadcastStatus)) {
                                publishZhiboBtv.setVisibility(View.INVISIBLE);
                                waitZhiboBtv.setVisibility(View.VISIBLE);
                                livingBtv.setVisibility(View.INVISIBLE);
                                uploadReportBtv.setVisibility(View.INVISIBLE);

                            } else if (String.valueOf(1).equalsIgnoreCase(broadcastStatus)) {
                                publishZhiboBtv.setVisibility(View.INVISIBLE);
                                waitZhiboBtv.setVisibility(View.INVISIBLE);
                                livingBtv.setVisibility(View.VISIBLE);
                                uploadReportBtv.setVisibility(View.INVISIBLE);
                            } else if (String.valueOf(2).equalsIgnoreCase(broadcastStatus)) {
                                publishZhiboBtv.setVisibility(View.INVISIBLE);
                                waitZhiboBtv.setVisibility(View.INVISIBLE);
                                livingBtv.setVisibility(View.INVISIBLE);
                                uploadReportBtv.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                break;
            case 5:
                helper.setText(R.id.state_tv, context.getString(R.string.v3_pt_fail));
                helper.setText(R.id.order_no_tv, bean.getGroupSellNo());
                break;
        }
    }

    //开始倒计时
    private void startCountDownTime(String timeString, String nowTimeString, TextView remainTimeTv) {

        // The server's now time, moved on by the time passed since it arrived, is used when
        // present, so the device clock does not shift the countdown. Otherwise the device clock is
        // used. Example: target 10:00:00 and now 09:58:30 give 90000 ms when bound as it arrives,
        // 80000 ms when bound again 10 seconds later.
        long needShowTime = DateUtils.parseTimeToLong2(timeString);
        long nowTimeMs = System.currentTimeMillis();
        if(!TextUtils.isEmpty(nowTimeString)){
            // Rows carrying the same now string share one arrival time, so all of them move on
            // from the same moment.
            Long nowTimeArrival = nowTimeArrivals.get(nowTimeString);
            if (nowTimeArrival == null) {
                nowTimeArrival = SystemClock.elapsedRealtime();
                nowTimeArrivals.put(nowTimeString, nowTimeArrival);
            }
            nowTimeMs = DateUtils.parseTimeToLong2(nowTimeString) + SystemClock.elapsedRealtime() - nowTimeArrival;
        }
        long millisInFuture = needShowTime - nowTimeMs;
        // A recycled view may still carry the timer of the row it showed before. Cancelling that
        // timer stops it from writing over this row's text.
        Object tag = remainTimeTv.getTag();
        if (tag != null && tag instanceof CountDownTimer) {
            CountDownTimer mCountDownTimer = (CountDownTimer) tag;
            mCountDownTimer.cancel();
        }

        // Only a target still in the future starts a timer; a target at or before now shows zeros
        // straight away.
        if (needShowTime > nowTimeMs && millisInFuture > 0) {
            // Ticks every 1000 ms with the remaining milliseconds formatted by
            // DateUtils.formartTimestamp, and ends on 00:00:00.
            CountDownTimer mCountDownTimer = new CountDownTimer(millisInFuture, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String str = DateUtils.formartTimestamp(millisUntilFinished);
                    remainTimeTv.setText(str);
                }

                @Override
                public void onFinish() {
                    remainTimeTv.setText("00:00:00");
                }
            };
            // The tag is what lets the next bind of this same view find and cancel this timer.
            remainTimeTv.setTag(mCountDownTimer);
            countDownTimerList.add(mCountDownTimer);
            mCountDownTimer.start();
        } else {
            remainTimeTv.setText("00:00:00");
        }

    }

    /**
     * Cancels every listed timer and empties the list. Views may still hold those timers as tags,
     * but cancelled timers no longer tick.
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
     * The index is into countDownTimerList, which is in start order; an out-of-range value does
     * nothing.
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
     * Returns null for an out-of-range index instead of throwing.
     */
    public CountDownTimer getCountDownTimerByPosition(int position) {
        if (position > -1 && position < countDownTimerList.size()) {
            return countDownTimerList.get(position);
        }
        return null;
    }
}
