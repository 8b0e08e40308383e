/*
 * Shows the user's own sale listings as an expandable list. Each group row is one listing, with
 * its image, name, prices in yuan and dollars, bargain state and a status line, and its children
 * are the bids received on it. A group row in the on-sale state runs a CountDownTimer to the
 * listing's down time. That timer uses the server's now time plus the device time passed since
 * that value was first seen, minus a network delay set through setNetworkConsumeTime. Each timer
 * is kept as the tag of its remain TextView, so rebinding a recycled row cancels it, and also in a
 * list that cancelAllCountDownTimer walks. Agree and refuse taps on undecided bids go to the
 * registered listener with the group and child positions.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.ITransBargainigSaleListener;
import com.peldero.cyzsportscard.module.model.MyBargainingSaleInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransMybargainingSaleELvAdapter extends BaseExpandableListAdapter {

    private Context context;

    private List<MyBargainingSaleInfo.DataBean> allDataList;

    /**
     * Shared holders are reassigned on every bind, so they point at the row being bound only
     * during the current getGroupView or getChildView call; nothing outside those calls should
     * read them.
     */
    private ParentViewHolder pVH;
    private ChildViewHolder cVH;

    /**
     * Every timer started by startCountDownTime is appended here and never removed, so
     * cancelAllCountDownTimer can stop timers of rows that have since been rebound or scrolled
     * away.
     */
    private List<CountDownTimer> countDownTimerList = new ArrayList<>();

    /**
     * Device time at which each server nowTime was first used, so later binds can add the time
     * passed since then.
     */
    private Map<String, Long> nowTimeSeenAt = new HashMap<>();

    private final GlideLoadUtils glideLoadUtils = GlideLoadUtils.getInstance();
    private ITransBargainigSaleListener transBargainigSaleListener;
    /**
     * Milliseconds subtracted from each remaining time; a new value only affects timers started
     * after it is set.
     */
    private long networkConsumeTime;

    public TransMybargainingSaleELvAdapter(Context context, List<MyBargainingSaleInfo.DataBean> allDataList) {
        this.context = context;
        this.allDataList = allDataList;
    }

    public void setNetworkConsumeTime(long networkConsumeTime) {
        this.networkConsumeTime = networkConsumeTime;
    }

    @Override
    public int getGroupCount() {
        return allDataList != null ? allDataList.size() : 0;
    }

    @Override
    public int getChildrenCount(int i) {
        // Zero when the data list is null or a listing has no bid records, so such a group shows
        // no child rows; i must be a valid group index.
        if (allDataList == null || allDataList.get(i).getBargainingRecords() == null) {
            return 0;
        }
        return allDataList.get(i).getBargainingRecords().size();
    }

    @Override
    public Object getGroup(int i) {
        return allDataList.get(i);
    }

    @Override
    public Object getChild(int parentPosition, int childPosition) {
        return allDataList.get(parentPosition).getBargainingRecords().get(childPosition);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    /**
     * Ids are plain positions and hasStableIds is false, so the list view does not rely on them to
     * keep state across data changes.
     */
    @Override
    public long getChildId(int parentPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            pVH = new ParentViewHolder();
            convertView = View.inflate(context, R.layout.item_parent_elv_mybargaining_sale, null);
            pVH.pic_iv = (ImageView) convertView.findViewById(R.id.pic_iv);
            pVH.state_flag_iv = (ImageView) convertView.findViewById(R.id.state_flag_iv);
            pVH.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            pVH.remain_tv = (TextView) convertView.findViewById(R.id.remain_tv);
            pVH.price_rmb_tv = (TextView) convertView.findViewById(R.id.price_rmb_tv);
            pVH.price_usd_tv = (TextView) convertView.findViewById(R.id.price_usd_tv);
            pVH.bargain_count_tv = (TextView) convertView.findViewById(R.id.bargain_count_tv);
            pVH.parent_divier_view = convertView.findViewById(R.id.parent_divier_view);
            convertView.setTag(pVH);
        } else {
            pVH = (ParentViewHolder) convertView.getTag();
        }

        MyBargainingSaleInfo.DataBean.SellTradingBean sellTrading = allDataList.get(groupPosition).getSellTrading();

        glideLoadUtils.glideLoad(context, sellTrading.getShowImageUrl(), pVH.pic_iv);

        int tradingWay = sellTrading.getTradingWay();

        pVH.title_tv.setText(sellTrading.getName());

        // Prices arrive in fen: 12345 becomes 123.45 before formatting, while the dollar price is
        // shown as given.
        double priceYuan = sellTrading.getPrice() / 100.0;
        pVH.price_rmb_tv.setText(StringUtils.formatPriceTo2Decimal(priceYuan));

        pVH.price_usd_tv.setText(StringUtils.formatPriceTo2Decimal(sellTrading.getDollarPrice()));

        int isBargain = sellTrading.getIsBargain();

        // 1 marks a listing open to bargaining: the text shows the bid count and the flag image
        // appears, with the red light icon when bargainStatus is 1. 0 shows the cannot-bargain
        // text and hides the flag while keeping its space.
        if (1 == isBargain) {
            pVH.bargain_count_tv.setText(" " + sellTrading.getSellCount() + context.getString(R.string.bargain_count));
            pVH.state_flag_iv.setVisibility(View.VISIBLE);
            pVH.state_flag_iv.setBackgroundResource(R.mipmap.keyijia_ht);
            if (1 == sellTrading.getBargainStatus()) {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.red_light);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                pVH.bargain_count_tv.setCompoundDrawables(drawable, null, null, null);
            } else {
                pVH.bargain_count_tv.setCompoundDrawables(null, null, null, null);
            }
        } else if (0 == isBargain) {
            pVH.bargain_count_tv.setText(context.getString(R.string.can_not_yijia));
            pVH.state_flag_iv.setVisibility(View.INVISIBLE);
        }

        List<MyBargainingSaleInfo.DataBean.BargainingRecordsBean> bargainingRecords = allDataList.get(groupPosition).getBargainingRecords();

        if (bargainingRecords != null && bargainingRecords.size() > 0) {
            pVH.parent_divier_view.setVisibility(View.VISIBLE);
        } else {
            pVH.parent_divier_view.setVisibility(View.VISIBLE);
        }

        // 0：未上架（显示上架时间）
        //1：销售中（显示倒计时）
        //2：已出售
        //3:已下架
        int tradingStatus = sellTrading.getTradingStatus();
        // A recycled row may still hold a running timer from the listing it showed before.
        // Cancelling it here, before the status switch, stops that timer writing into this row
        // even when the new listing is not on sale.
        Object oldTimer = pVH.remain_tv.getTag();
        if (oldTimer instanceof CountDownTimer) {
            ((CountDownTimer) oldTimer).cancel();
        }
        // For a listing waiting to go on sale, this overwrites the bargain text set above, so the
        // order of the two blocks decides what is shown.
        if (0 == tradingStatus) {
            pVH.bargain_count_tv.setText(context.getString(R.string.wait_shelves));
            pVH.bargain_count_tv.setTextColor(context.getResources().getColor(R.color.n_orange_f5ad70));

            String shelvesTimeStr = DateUtils.formatMillsToMDHM(DateUtils.parseTimeToLong2(sellTrading.getShelvesTime()));
            pVH.remain_tv.setText(context.getString(R.string.shelves_time) + shelvesTimeStr);

        } else if (1 == tradingStatus) {
            String downTime = sellTrading.getDownTime();
            // An empty down time starts no timer.
            if (!TextUtils.isEmpty(downTime)) {
                startCountDownTime(downTime, sellTrading.getNowTime(), pVH.remain_tv);
            }
        } else if (2 == tradingStatus) {
            pVH.remain_tv.setText(context.getString(R.string.already_deal));
        } else if (3 == tradingStatus) {
            pVH.remain_tv.setText(context.getString(R.string.already_end));
        }

        return convertView;
    }

    private class ParentViewHolder {
        public ImageView pic_iv, state_flag_iv;
        public TextView title_tv;
        public TextView remain_tv;
        public TextView price_rmb_tv;
        public TextView price_usd_tv;
        public TextView bargain_count_tv;
        public View parent_divier_view;
    }

    /**
     * Works out the milliseconds left until downTime on the server clock and starts a one-second
     * CountDownTimer that writes the remaining time into remain_time_tv, or shows 00:00:00 at once
     * when nothing remains. Example: nowTime parses to 1,000,000 and was first seen at device time
     * 5,000. A bind at device time 8,000 gives curTime 1,003,000. With downTime 1,063,000 and
     * networkConsumeTime 2,000, remain is 58,000, so the timer runs for 58 seconds.
     */
    private void startCountDownTime(String downTime, String nowTime, TextView remain_time_tv) {
        long downTimeLong = DateUtils.parseTimeToLong2(downTime);

        long curTime = System.currentTimeMillis();

        // With a server now time, the clock is that value advanced by the device time passed since
        // this same string was first seen. Rebinding a row after scrolling therefore continues the
        // countdown instead of restarting from the stale server value. Without a now time, the
        // device clock is used directly.
        if (!TextUtils.isEmpty(nowTime)) {
            Long firstSeen = nowTimeSeenAt.get(nowTime);
            // Keyed by the string, so listings that share one response's nowTime share one
            // starting point; entries stay for the adapter's lifetime.
            if (firstSeen == null) {
                firstSeen = curTime;
                nowTimeSeenAt.put(nowTime, firstSeen);
            }
            curTime = DateUtils.parseTimeToLong2(nowTime) + (curTime - firstSeen);
        }

        long remain = downTimeLong - curTime - networkConsumeTime;

        // Repeats the cancel done in getGroupView, so this method also stops an older timer when
        // it is called on its own.
        Object tag = remain_time_tv.getTag();
        if (tag != null && tag instanceof CountDownTimer) {
            CountDownTimer countDownTimer = (CountDownTimer) tag;
            countDownTimer.cancel();
        }

        // Both checks must pass. The first ignores the network delay, so a down time that is ahead
        // by less than the delay still shows 00:00:00.
        if (downTimeLong > curTime && remain > 0) {
            CountDownTimer countDownTimer = new CountDownTimer(remain, 1000) {
                @Override
                public void onTick(long time) {
                    String remainTimeFormat = DateUtils.formartTimestamp(time);
                    remain_time_tv.setText(context.getString(R.string.remain) + remainTimeFormat);
                }

                @Override
                public void onFinish() {
                    remain_time_tv.setText(context.getString(R.string.remain) + "00:00:00");
                }
            };

            // The tag is how the next bind of this view finds and cancels the timer.
            remain_time_tv.setTag(countDownTimer);

            countDownTimerList.add(countDownTimer);

            countDownTimer.start();
        } else {
            remain_time_tv.setText(context.getString(R.string.remain) + "00:00:00");
        }

    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            cVH = new ChildViewHolder();
            convertView = View.inflate(context, R.layout.item_child_elv_mybargaining_sale, null);
            cVH.avatar_civ = (ImageView) convertView.findViewById(R.id.avatar_civ);
            cVH.nick_name_tv = (TextView) convertView.findViewById(R.id.nick_name_tv);
            cVH.level_tv = (TextView) convertView.findViewById(R.id.level_tv);
            cVH.chujia_tv = (TextView) convertView.findViewById(R.id.chujia_tv);
            cVH.agree_tv = (TextView) convertView.findViewById(R.id.agree_tv);
            cVH.refuse_tv = (TextView) convertView.findViewById(R.id.refuse_tv);
            cVH.state_tv = (TextView) convertView.findViewById(R.id.state_tv);
            cVH.operate_ll = (LinearLayout) convertView.findViewById(R.id.operate_ll);
            cVH.agree_tv = (TextView) convertView.findViewById(R.id.agree_tv);
            cVH.refuse_tv = (TextView) convertView.findViewById(R.id.refuse_tv);
            cVH.wide_divider_view = convertView.findViewById(R.id.wide_divider_view);
            cVH.narrow_divider_view = convertView.findViewById(R.id.narrow_divider_view);
            convertView.setTag(cVH);
        } else {
            cVH = (ChildViewHolder) convertView.getTag();
        }

        List<MyBargainingSaleInfo.DataBean.BargainingRecordsBean> bargainingRecords = allDataList.get(groupPosition).getBargainingRecords();

        if (bargainingRecords != null && bargainingRecords.size() > 0) {
            // The last bid of a group gets the wide divider, separating it from the next listing;
            // the others get the narrow one.
            if (childPosition == bargainingRecords.size() - 1) {
                cVH.wide_divider_view.setVisibility(View.VISIBLE);
                cVH.narrow_divider_view.setVisibility(View.GONE);
            } else {
                cVH.wide_divider_view.setVisibility(View.GONE);
                cVH.narrow_divider_view.setVisibility(View.VISIBLE);
            }

            MyBargainingSaleInfo.DataBean.BargainingRecordsBean bean = bargainingRecords.get(childPosition);

            if (bean != null) {
                glideLoadUtils.glideLoad(context, bean.getPic(), cVH.avatar_civ);
                cVH.nick_name_tv.setText(bean.getUsername());
                LevelUtils.setUserLevel(cVH.level_tv, bean.getLevel(), false);

                // The highest bid is also in fen, so 5000 shows as 50.00.
                double highestPriceYuan = bean.getHighestPrice() / 100.0;
                cVH.chujia_tv.setText(StringUtils.formatPriceTo2Decimal(highestPriceYuan));

                //获取状态(0已拒绝，1已同意，其他还未同意拒绝)
                String biddingStatus = bean.getBiddingStatus();

                // Only "0" (refused) and "1" (agreed) show a fixed label. Any other value, null
                // included, shows the agree and refuse buttons.
                if ("0".equals(biddingStatus)) {
                    cVH.operate_ll.setVisibility(View.GONE);
                    cVH.state_tv.setVisibility(View.VISIBLE);
                    cVH.state_tv.setText(context.getString(R.string.already_refuse));
                    cVH.state_tv.setTextColor(context.getResources().getColor(R.color.red));
                } else if ("1".equals(biddingStatus)) {
                    cVH.operate_ll.setVisibility(View.GONE);
                    cVH.state_tv.setVisibility(View.VISIBLE);
                    cVH.state_tv.setText(context.getString(R.string.already_agree));
                    cVH.state_tv.setTextColor(context.getResources().getColor(R.color.green_light));
                } else {
                    cVH.operate_ll.setVisibility(View.VISIBLE);
                    cVH.state_tv.setVisibility(View.GONE);

                    // Listeners are set again on every bind, so a recycled row reports the
                    // positions it now shows rather than the ones it was created for.
                    cVH.agree_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (transBargainigSaleListener != null) {
                                transBargainigSaleListener.onAgree(groupPosition, childPosition);
                            }
                        }
                    });

                    cVH.refuse_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (transBargainigSaleListener != null) {
                                transBargainigSaleListener.onRefuse(groupPosition, childPosition);
                            }
                        }
                    });
                }
            }
        } else {
            cVH.wide_divider_view.setVisibility(View.GONE);
            cVH.narrow_divider_view.setVisibility(View.GONE);
        }

        return convertView;
    }

    private class ChildViewHolder {
        private ImageView avatar_civ;
        TextView nick_name_tv;
        private TextView level_tv;
        private TextView chujia_tv;
        TextView agree_tv;
        private TextView refuse_tv;
        private TextView state_tv;
        private LinearLayout operate_ll;
        private View wide_divider_view;
        private View narrow_divider_view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Swaps in the given list only when the adapter already holds one. The new list is used by
     * reference, not copied, and the whole list is redrawn.
     */
    public void replaceAll(List<MyBargainingSaleInfo.DataBean> allDataList) {
        if (this.allDataList != null) {
            this.allDataList = allDataList;

            notifyDataSetChanged();
        }
    }

    /**
     * Cancels every timer in the list, including ones that already finished or were cancelled; the
     * list itself is kept.
     */
    public void cancelAllCountDownTimer() {
        for (int i = 0; i < countDownTimerList.size(); i++) {
            countDownTimerList.get(i).cancel();
        }
    }

    public void setTransBargainigSaleListener(ITransBargainigSaleListener transBargainigSaleListener) {
        this.transBargainigSaleListener = transBargainigSaleListener;
    }
}
