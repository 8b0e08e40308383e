/*
 * Binds group-buy product cards: picture, seller, a title led by an inline badge for the group
 * type, a price or price range, a countdown or finished state, and a fill-rate progress bar. The
 * countdown target depends on the card's status: the on-sale time before sale, the due time while
 * on sale. Remaining time is taken from the server's now time, moved on by the time since it
 * arrived, less the network time the caller sets through setNetworkConsumeTime. Timers are kept as
 * view tags for cancelling on rebind and in countDownTimerList for cancelAllCountDownTimer.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.PTProductInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.widget.VerticalImageSpan2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PTProductRvAdapter extends BaseQuickAdapter<PTProductInfo.DataDTO, BaseViewHolder> {

    private final GlideLoadUtils glideLoadUtils;
    private Context context;

    /**
     * Every started timer is added here, including ones cancelled when their view is rebound. Only
     * cancelAllCountDownTimer empties it.
     */
    private List<CountDownTimer> countDownTimerList = new ArrayList<>();
    /**
     * Milliseconds taken off every remaining time. It stays 0 until the caller sets it, and
     * applies to countdowns started after the call.
     */
    private long networkConsumeTime;
    /**
     * Time since boot at which each server "now" arrived, taken at the first bind of a row carrying
     * it.
     */
    private Map<String, Long> nowTimeArrivals = new HashMap<>();

    public PTProductRvAdapter(Context context, int layoutResId, List<PTProductInfo.DataDTO> data) {
        super(layoutResId, data);
        this.context = context;
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    /**
     * When true, only the front progress bar gets a new drawable, and the background bar keeps
     * whatever it had.
     */
    private boolean isPTMainPage;

    public void setPTMainPage(boolean PTMainPage) {
        isPTMainPage = PTMainPage;
    }

    public void setNetworkConsumeTime(long networkConsumeTime) {
        this.networkConsumeTime = networkConsumeTime;
    }

    @Override
    protected void convert(BaseViewHolder helper, PTProductInfo.DataDTO item) {
        // This local shadows the field: plain context here is the adapter's attached context,
        // while this.context is the one given to the constructor.
        Context context = getContext();
        View itemView = helper.itemView;
        ImageView pic_iv = itemView.findViewById(R.id.pic_iv);
        ImageView avatar_civ = itemView.findViewById(R.id.avatar_civ);
        TextView remain_time_tv = itemView.findViewById(R.id.remain_time_tv);
        LinearLayout num_ll = itemView.findViewById(R.id.num_ll);
        TextView num_tv = itemView.findViewById(R.id.num_tv);
        ProgressBar progress_pb = itemView.findViewById(R.id.progress_pb);
        ImageView finish_iv = itemView.findViewById(R.id.finish_iv);
        ProgressBar bg_progress_pb = itemView.findViewById(R.id.bg_progress_pb);


        String showImage = item.getShowImage();
        // The show image is used unless it is empty or the text "null"; then the goods image is
        // loaded instead.
        if (!TextUtils.isEmpty(showImage) && !"null".equalsIgnoreCase(showImage)) {
            glideLoadUtils.glideLoad(context, item.getShowImage(), pic_iv, R.mipmap.default_pic_tcup);
        } else {
            glideLoadUtils.glideLoad(context, item.getGoodsImages(), pic_iv, R.mipmap.default_pic_tcup);
        }
        glideLoadUtils.glideLoad(context, item.getAccountPic(), avatar_civ, R.mipmap.avatar);
        helper.setText(R.id.sm_name_tv, item.getAccountName());
        Drawable drawable = null;
        // Values 0 to 6 pick a badge, and 6 has its own for leftover teams. Any other value leaves
        // the drawable null, and the title is shown without a badge.
        int groupType = item.getGroupType();
        if (groupType == 0) {
            //拼爆
            drawable = this.context.getResources().getDrawable(R.mipmap.pingou_text_pinbao);
        } else if (groupType == 1) {
            //拼盒
            drawable = this.context.getResources().getDrawable(R.mipmap.pingou_text_pinhe);
        } else if (groupType == 2) {
            //组队
            drawable = this.context.getResources().getDrawable(R.mipmap.pingou_text_zudui);
        } else if (groupType == 3) {
            //拼队
            drawable = this.context.getResources().getDrawable(R.mipmap.pingou_text_pindui);
        } else if (groupType == 4) {
            //随机(个人)
            drawable = this.context.getResources().getDrawable(R.mipmap.pingou_text_radom_qy);
        } else if (groupType == 5) {
            //随机(团队)
            drawable = this.context.getResources().getDrawable(R.mipmap.pingou_text_radom_kz);
        } else if (groupType == 6) {
            //是否残团
            if (item.getIsResidueRandom() == 1) {
                drawable = this.context.getResources().getDrawable(R.mipmap.pt_remain_team_random);
            } else {
                drawable = this.context.getResources().getDrawable(R.mipmap.pt_team_random);
            }
        }

        String title = item.getTitle();
        String name = item.getName();
        // A non-empty name other than the text "null" replaces the title.
        if (!TextUtils.isEmpty(name) && !"null".equalsIgnoreCase(name)) {
            title = name;
        }
        if (drawable != null) {
            // The two leading spaces give the span a character to replace and keep a gap after the
            // badge.
            String titleTemp = "  " + title;
            SpannableString spannableString = new SpannableString(titleTemp);
            VerticalImageSpan2 imageSpan;
            // Bounds must be set before the drawable is used in a span; the intrinsic size keeps
            // the badge at its natural size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            imageSpan = new VerticalImageSpan2(drawable);
            //用开头的空格占位显示图片，使图片在TextView中垂直居中
            spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.title_tv, spannableString);
        } else {
            helper.setText(R.id.title_tv, title);
        }

        if (groupType == 2) {
            //组队商品价格为区间价格
            double minPrice = item.getMinPrice() / 100.00;
            double maxPrice = item.getMaxPrice() / 100.0;
            StringBuilder sb = new StringBuilder();
            sb.append(StringUtils.formatPriceTo2Decimal(minPrice)).append("-").append(StringUtils.formatPriceTo2Decimal(maxPrice));
            helper.setText(R.id.price_tv, sb.toString());
        } else if (groupType == 6) {
            //组队随机
            //是否残团
            if (item.getIsResidueRandom() == 1) {
                //残团
                helper.setText(R.id.price_tv, StringUtils.formatPriceTo2Decimal(item.getUnitPrice() / 100.00));

            } else {
                //普通商品
                double minPrice = item.getMinPrice() / 100.00;
                double maxPrice = item.getMaxPrice() / 100.0;
                StringBuilder sb = new StringBuilder();
                sb.append(StringUtils.formatPriceTo2Decimal(minPrice)).append("-").append(StringUtils.formatPriceTo2Decimal(maxPrice));
                helper.setText(R.id.price_tv, sb.toString());
            }
        } else {
            helper.setText(R.id.price_tv, StringUtils.formatPriceTo2Decimal(item.getUnitPrice() / 100.00));
        }
        String nowTime = item.getNowTime();
        //1 未开始,待开抢 2 预开抢 3 开抢中 4 已结束
        int groupTeamsStatus = item.getGroupTeamsStatus();
        // Status 2 counts down to the on-sale time, 3 to the due time, and 4 shows the finished
        // state. Status 1 or any other value stops the card's timer and hides the countdown.
        if (2 == groupTeamsStatus) {
            // Pre-sale counts down to the on-sale time with the pre-sale text, and hides the
            // remaining count and front bar.
            startCountDownTime(item.getOnSaleTime(), nowTime, remain_time_tv, true);
            remain_time_tv.setVisibility(View.VISIBLE);
            num_ll.setVisibility(View.GONE);
            progress_pb.setVisibility(View.GONE);
            bg_progress_pb.setVisibility(View.VISIBLE);
            finish_iv.setVisibility(View.GONE);
        } else if (3 == groupTeamsStatus) {
            // While on sale it counts down to the due time. The subtraction happens before the
            // string join, so quantity 100 and current 30 show "70" + text + "100".
            startCountDownTime(item.getDueTime(), nowTime, remain_time_tv, false);
            num_tv.setText(item.getQuantity() - item.getCurrentNumber() + this.context.getString(R.string.pt_total) + item.getQuantity());
            remain_time_tv.setVisibility(View.VISIBLE);
            num_ll.setVisibility(View.VISIBLE);
            progress_pb.setVisibility(View.VISIBLE);
            bg_progress_pb.setVisibility(View.VISIBLE);
            finish_iv.setVisibility(View.GONE);
        } else if (4 == groupTeamsStatus) {
            //已结束
            remain_time_tv.setText(this.context.getString(R.string.only_remain) + "00:00:00");
            // A finished card shows no remaining count and swaps the bars and countdown for the
            // finished image.
            num_tv.setText(0 + this.context.getString(R.string.pt_total) + item.getQuantity());
            remain_time_tv.setVisibility(View.GONE);
            num_ll.setVisibility(View.GONE);
            progress_pb.setVisibility(View.GONE);
            bg_progress_pb.setVisibility(View.GONE);
            finish_iv.setVisibility(View.VISIBLE);
        } else {
            // The old timer is cancelled and its tag cleared so it stops updating a hidden view
            // and a later bind won't cancel it again.
            Object tag = remain_time_tv.getTag();
            if (tag instanceof CountDownTimer) {
                ((CountDownTimer) tag).cancel();
                remain_time_tv.setTag(null);
            }
            remain_time_tv.setVisibility(View.GONE);
            num_ll.setVisibility(View.GONE);
            progress_pb.setVisibility(View.GONE);
            bg_progress_pb.setVisibility(View.VISIBLE);
            finish_iv.setVisibility(View.GONE);
        }
        // The fill rate is a float percentage, e.g. 30 of 120 gives 25.0. A quantity of 0 gives
        // NaN or Infinity instead of throwing.
        float finishRate = (float) item.getCurrentNumber() * 100 / item.getQuantity();
        //避免1%会变0%
        if (finishRate > 0 && finishRate < 1) {
            finishRate = 1;
        }
        int progress = (int) finishRate;
        progress_pb.setProgress(progress);
        if (bg_progress_pb != null) {
            bg_progress_pb.setProgress(progress);
        }
        // Below 33 uses blue, 33 up to 66 orange, and everything else red, including NaN, since
        // both comparisons are false for it.
        if (finishRate < 33) {
            if (isPTMainPage) {
                progress_pb.setProgressDrawable(this.context.getDrawable(R.drawable.v3_pt_main_progress_1_blue_layerlist));
            } else {
                progress_pb.setProgressDrawable(this.context.getDrawable(R.drawable.v3_pt_progress_1_blue_layerlist));
                bg_progress_pb.setProgressDrawable(this.context.getDrawable(R.drawable.v3_pt_progress_1_blue_bg_layerlist));
            }
        } else if (finishRate >= 33 && finishRate < 66) {
            if (isPTMainPage) {
                progress_pb.setProgressDrawable(this.context.getDrawable(R.drawable.v3_pt_main_progress_2_orange_layerlist));
            } else {
                progress_pb.setProgressDrawable(this.context.getDrawable(R.drawable.v3_pt_progress_2_orange_layerlist));
                bg_progress_pb.setProgressDrawable(this.context.getDrawable(R.drawable.v3_pt_progress_2_orange_bg_layerlist));
            }
        } else {
            if (isPTMainPage) {
                progress_pb.setProgressDrawable(this.context.getDrawable(R.drawable.v3_pt_main_progress_3_red_layerlist));
            } else {
                progress_pb.setProgressDrawable(this.context.getDrawable(R.drawable.v3_pt_progress_3_red_layerlist));
                bg_progress_pb.setProgressDrawable(this.context.getDrawable(R.drawable.v3_pt_progress_3_red_bg_layerlist));
            }
        }
    }

    /**
     * 开启倒计时
     */
    private void startCountDownTime(String orderValidityTime, String nowTime, TextView order_validity_time_tv, boolean isWaitSale) {
        //计算倒计时
        long orderValidityTimeMill = DateUtils.parseTimeToLong2(orderValidityTime);
        // The device clock is used only when the row carries no server now time.
        long nowTimeMill = System.currentTimeMillis();
        if (!TextUtils.isEmpty(nowTime)) {
            // The arrival is recorded at the first bind of a given server now string and reused on
            // later binds, so a rebind advances the time instead of restarting it.
            Long nowTimeArrival = nowTimeArrivals.get(nowTime);
            if (nowTimeArrival == null) {
                nowTimeArrival = SystemClock.elapsedRealtime();
                nowTimeArrivals.put(nowTime, nowTimeArrival);
            }
            nowTimeMill = DateUtils.parseTimeToLong2(nowTime) + SystemClock.elapsedRealtime() - nowTimeArrival;
        }
        // E.g. due 12:10:00, server now 12:00:00, and 300 ms network time give 599,700 ms when
        // bound as the server now arrives, 589,700 ms when bound again 10 seconds later.
        long remainTime = orderValidityTimeMill - nowTimeMill - networkConsumeTime;
        // The previous timer of a recycled TextView is cancelled so only this card's countdown
        // writes to it.
        Object tag = order_validity_time_tv.getTag();
        if (tag != null) {
            if (tag instanceof CountDownTimer) {
                CountDownTimer countDownTimer = (CountDownTimer) tag;
                countDownTimer.cancel();
            }
        }
        if (orderValidityTimeMill > nowTimeMill && remainTime > 0) {
            CountDownTimer countDownTimer = new CountDownTimer(remainTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String remainStr = DateUtils.formartTimestamp(millisUntilFinished);
                    // isWaitSale picks the pre-sale wording; otherwise the remaining-time prefix
                    // string leads the time.
                    if (isWaitSale) {
                        order_validity_time_tv.setText("- " + remainStr + "后发售 -");
                    } else {
                        order_validity_time_tv.setText(context.getString(R.string.only_remain) + remainStr);
                    }
                }

                @Override
                public void onFinish() {
                    if (isWaitSale) {
                        order_validity_time_tv.setText("- 00:00:00后发售 -");
                    } else {
                        order_validity_time_tv.setText(context.getString(R.string.only_remain) + "00:00:00");
                    }
                }
            };
            // The tag links the timer to its view so the next bind, or the status-1 branch, can
            // cancel it.
            order_validity_time_tv.setTag(countDownTimer);
            countDownTimerList.add(countDownTimer);
            countDownTimer.start();
        } else {
            // An expired or non-positive remaining time starts no timer and shows zeros in the
            // matching wording.
            if (isWaitSale) {
                order_validity_time_tv.setText("- 00:00:00后发售 -");
            } else {
                order_validity_time_tv.setText(context.getString(R.string.only_remain) + "00:00:00");
            }
        }
    }


    /**
     * Cancels every listed timer and empties the list. Timers started afterwards are collected
     * again.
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
