/*
 * Binds each storehouse item into a list row: name, image, price in yuan and dollars, a guarantee
 * flag, and a status label and badge chosen from tradingChoose, tradingStatus, tradingType and
 * wareStatus. A mode field (NONE, ONEKEY_PUBLISH or ONEKEY_DELETE), set through
 * setStoreOperateEnums, decides whether rows show a check button. Checked rows are kept as row
 * positions in allCheckedPositionList and change only through check, unCheck, checkAll,
 * cancelCheckAll and clearAllCheck, each of which redraws the list. Taps on a row or its check
 * button report the position to IStoreOperateListener, and the adapter itself does not toggle
 * anything on a tap. allDataList mirrors the adapter data so that checkAll can read each item's
 * wareStatus.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.enums.StoreOperateEnums;
import com.peldero.cyzsportscard.listener.IStoreOperateListener;
import com.peldero.cyzsportscard.module.model.MyStoreHouseInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyStoreHouseLvAdapter extends EnhancedQuickAdapter<MyStoreHouseInfo> {

    /**
     * Current batch mode; convert reads it on every bind, so any change must be followed by a
     * redraw, which setStoreOperateEnums does.
     */
    private StoreOperateEnums storeOperateEnums = StoreOperateEnums.NONE; //初始化时候没有操作，正常显示
    /**
     * Timers collected here so that cancelAllCountDownTime can stop all of them in one call.
     */
    private List<CountDownTimer> countDownTimerList = new ArrayList<>(); //存储计时器，便于统一取消

    /**
     * Checked rows stored by list position, not by item, so an entry refers to whatever item sits
     * at that index; replaceAll does not clear it.
     */
    private List<Integer> allCheckedPositionList = new ArrayList<>();

    /**
     * Copy of the adapter data, indexed like the rows; checkAll looks up wareStatus here by
     * position, so it must stay in the same order as the shown list.
     */
    private List<MyStoreHouseInfo> allDataList = new ArrayList<>();// 用于onekey_check

    private IStoreOperateListener storeOperateListener;

    private final GlideLoadUtils glideLoadUtils = GlideLoadUtils.getInstance();


    public MyStoreHouseLvAdapter(Context context, int layoutId, List<MyStoreHouseInfo> data) {
        super(context, layoutId, data);

        // A null list leaves allDataList empty, while the base adapter gets the null as passed.
        if (data != null) {
            allDataList.clear();
            allDataList.addAll(data);
        }
    }

    public void setStoreOperateEnums(StoreOperateEnums storeOperateEnums) {
        this.storeOperateEnums = storeOperateEnums;
        // Returning to NONE drops every check, so entering a batch mode again starts with nothing
        // checked; switching directly between the two batch modes keeps existing checks.
        if (storeOperateEnums == StoreOperateEnums.NONE) { //清空checkedID
            allCheckedPositionList.clear();
        }

        notifyDataSetChanged();

    }


    public StoreOperateEnums getStoreOperateEnums() {
        return storeOperateEnums;
    }

    @Override
    protected void convert(final BaseAdapterHelper helper, MyStoreHouseInfo item, boolean isLastCell) {

        final View view = helper.getView();

        ImageView picIv = view.findViewById(R.id.pic_iv);
        ImageView stateFlagIv = view.findViewById(R.id.state_flag_iv);
        TextView titleTv = view.findViewById(R.id.title_tv);
        TextView stateTv = view.findViewById(R.id.state_tv);
        RelativeLayout bottomLayoutRl = view.findViewById(R.id.bottom_layout_rl);
        LinearLayout remainTimeLl = view.findViewById(R.id.remain_time_ll);
        TextView remainTimeTv = view.findViewById(R.id.remain_time_tv);
        TextView bottomStateTv = view.findViewById(R.id.bottom_state_tv);
        ImageButton orderStateIbtn = view.findViewById(R.id.order_state_ibtn);//商品选中标识

        ImageView guaranteeFlagIv = view.findViewById(R.id.guarantee_flag_iv);// 担保交易
        try {

            // Captured once per bind and made final so the check-button listener below reports the
            // row this view was bound for.
            final int position = helper.getPosition();

            titleTv.setText(item.getName());
            final String imageUrl = item.getShowImageUrl();

            glideLoadUtils.glideLoad(context, imageUrl, picIv);

            // The stored price is divided by 100 before formatting, so a stored 12345 is shown as
            // 123.45.
            helper.setText(R.id.price_rmb_tv, StringUtils.formatPriceTo2Decimal(item.getPrice() / 100.0));
            // The dollar price is shown by plain string concatenation, with no rounding applied
            // here.
            helper.setText(R.id.price_usd_tv, item.getDollarPrice() + "");

            final int tradingType = item.getTradingType();
            final int tradingStatus = item.getTradingStatus();
            int isBargain = item.getIsBargain();
            int wareStatus = item.getWareStatus();

            int pledgeStatus = item.getPledgeStatus();

            // Only pledgeStatus 1 shows the guarantee flag; INVISIBLE rather than GONE keeps the
            // layout the same width for all rows.
            if (pledgeStatus == 1) {
                guaranteeFlagIv.setVisibility(View.VISIBLE);
            } else {
                guaranteeFlagIv.setVisibility(View.INVISIBLE);
            }

            int tradingChoose = item.getTradingChoose();
            // Listing rows (tradingChoose 1) pick their label by tradingStatus: 0 waiting with
            // shelf time, 3 ended, 4 taken down, anything else hides label, badge and time line.
            if (1 == tradingChoose) {// 上架

                if (tradingStatus == 0) { //待上架,显示待上架、上架时间

                    String shelvesTime = item.getShelvesTime();

                    stateTv.setVisibility(View.VISIBLE);
                    stateFlagIv.setVisibility(View.VISIBLE);
                    remainTimeLl.setVisibility(View.VISIBLE);

                    stateFlagIv.setBackgroundResource(R.mipmap.wait_up_shelf);
                    stateTv.setTextColor(context.getResources().getColor(R.color.n_orange_f5ad70));
                    stateTv.setText(context.getString(R.string.wait_shelves));
                    // The shelf time string is appended as received, with no parsing or
                    // reformatting.
                    remainTimeTv.setText(context.getString(R.string.n_upshelf_time) + shelvesTime);

                } else if (tradingStatus == 3) { //已结束


                    remainTimeLl.setVisibility(View.GONE);

                    stateTv.setVisibility(View.VISIBLE);
                    stateTv.setTextColor(context.getResources().getColor(R.color.n_light_gray2_aaaab9));
                    // An ended item with wareStatus 1 shows the not-published text instead of the
                    // ended text.
                    if (wareStatus == 1) {
                        stateTv.setText(context.getString(R.string.card_no_publish));
                    } else {
                        stateTv.setText(context.getString(R.string.already_end));
                    }

                    // Badge image follows tradingType: 1 the bidding badge, 2 the fixed-price
                    // badge, any other value hides the badge.
                    if (tradingType == 1) { //竞价结束
                        stateFlagIv.setVisibility(View.VISIBLE);
                        stateFlagIv.setBackgroundResource(R.mipmap.store_jingjia);
                    } else if (tradingType == 2) { //一价结束
                        stateFlagIv.setVisibility(View.VISIBLE);
                        stateFlagIv.setBackgroundResource(R.mipmap.store_yijia);
                    } else {
                        stateFlagIv.setVisibility(View.GONE);
                    }

                } else if (tradingStatus == 4) { //已下架

                    remainTimeLl.setVisibility(View.GONE);

                    stateTv.setVisibility(View.VISIBLE);
                    stateTv.setText(context.getString(R.string.already_down_shelf));
                    stateTv.setTextColor(context.getResources().getColor(R.color.n_light_gray2_aaaab9));

                    if (tradingType == 1) { //竞价结束
                        stateFlagIv.setVisibility(View.VISIBLE);
                        stateFlagIv.setBackgroundResource(R.mipmap.store_jingjia);
                    } else if (tradingType == 2) { //一价结束
                        stateFlagIv.setVisibility(View.VISIBLE);
                        stateFlagIv.setBackgroundResource(R.mipmap.store_yijia);
                    } else {
                        stateFlagIv.setVisibility(View.GONE);
                    }

                }  else {
                    // Any other tradingStatus hides all three status views so a recycled row does
                    // not keep a previous item's label.
                    remainTimeLl.setVisibility(View.GONE);
                    stateTv.setVisibility(View.GONE);
                    stateFlagIv.setVisibility(View.GONE);
                }

            } else if (2 == tradingChoose) { // 求卡

                // Card-request rows (tradingChoose 2) never show the time line; only tradingStatus
                // 3 gets the ended label and badge.
                remainTimeLl.setVisibility(View.GONE);

                if (tradingStatus == 3) { //已结束
                    stateTv.setVisibility(View.VISIBLE);
                    stateTv.setText(context.getString(R.string.already_end));
                    stateTv.setTextColor(context.getResources().getColor(R.color.n_light_gray2_aaaab9));

                    stateFlagIv.setVisibility(View.VISIBLE);
                    stateFlagIv.setBackgroundResource(R.mipmap.qiuka_ht);

                } else {
                    stateTv.setVisibility(View.GONE);
                    stateFlagIv.setVisibility(View.GONE);
                }

            }



            //一键上架、一键删除显示和选中状态
            if (storeOperateEnums == StoreOperateEnums.ONEKEY_PUBLISH) {

                // In publish mode the status text is hidden to make room for the check button;
                // only wareStatus 0 rows can be checked, the same rule checkAll uses.
                orderStateIbtn.setClickable(true);
                orderStateIbtn.setVisibility(View.VISIBLE);
                stateTv.setVisibility(View.GONE);

                if (wareStatus == 0) {
                    orderStateIbtn.setClickable(true);
                    orderStateIbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (storeOperateListener != null) {
                                storeOperateListener.onCheckState(position);
                            }
                        }
                    });

                    // The image reflects allCheckedPositionList, so after check or unCheck the
                    // redraw updates the icon.
                    if (allCheckedPositionList.contains(position)) {
                        orderStateIbtn.setImageResource(R.mipmap.n_circle_checked_orange);
                    } else {
                        orderStateIbtn.setImageResource(R.mipmap.n_circle_unchecked_gray);
                    }
                } else {
                    // Rows with any other wareStatus get the cannot-check image, and no click
                    // listener is attached to the button in this bind.
                    orderStateIbtn.setClickable(false);
                    orderStateIbtn.setImageResource(R.mipmap.order_cannot_check);

                }

            } else if (storeOperateEnums == StoreOperateEnums.ONEKEY_DELETE) {

                // Delete mode lets every row be checked regardless of wareStatus, matching
                // checkAll adding every index in this mode.
                orderStateIbtn.setClickable(true);
                orderStateIbtn.setVisibility(View.VISIBLE);
                stateTv.setVisibility(View.GONE);

                orderStateIbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (storeOperateListener != null) {
                            storeOperateListener.onCheckState(position);
                        }
                    }
                });

                if (allCheckedPositionList.contains(position)) {
                    orderStateIbtn.setImageResource(R.mipmap.n_circle_checked_orange);
                } else {
                    orderStateIbtn.setImageResource(R.mipmap.n_circle_unchecked_gray);
                }

            } else {
                // In NONE mode the check button is hidden, so listeners left from an earlier bind
                // cannot be reached.
                orderStateIbtn.setVisibility(View.GONE);
            }


            // The whole row reports a detail tap in every mode, using the helper's position at the
            // moment of the click.
            helper.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (storeOperateListener != null) {
                        storeOperateListener.onDetail(helper.getPosition());
                    }
                }
            });


        } catch (Exception e) {
            // A failure while binding is only printed, so the row can stay partly filled with
            // values from its previous use.
            e.printStackTrace();
        }

    }


    /**
     * Clears every check and redraws; the mode is left unchanged.
     */
    public void clearAllCheck() {
        if (allCheckedPositionList != null) {
            allCheckedPositionList.clear();
            notifyDataSetChanged();
        }
    }


    /**
     * Looks up the position as a boxed value in the checked list.
     */
    public boolean isChecked(int position) {
        if (allCheckedPositionList.contains(position)) {
            return true;
        }
        return false;
    }

    /**
     * Adds the position only if absent, so the list never holds duplicates, and redraws only when
     * something changed.
     */
    public void check(int position) {
        if (!isChecked(position)) {
            allCheckedPositionList.add(position);
            notifyDataSetChanged();
        }
    }

    public void unCheck(int position) {
        if (isChecked(position)) {
            // Integer.valueOf makes remove work on the value, not the index: unCheck(3) on [5, 3]
            // removes 3 and leaves [5].
            allCheckedPositionList.remove(Integer.valueOf(position));
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, not a copy; changes made through it skip the redraw.
     */
    public List<Integer> getAllCheckedPositionList() {
        return allCheckedPositionList;
    }

    /**
     * 显示剩余时间 yyyy-MM-dd HH:mm:ss
     */
    private void startCountDownTime(String endTime, final TextView remainTimeTv) {

        long endTimeLong = DateUtils.parseTimeToLong2(endTime);
        long currTimeLong = System.currentTimeMillis();
        long remainTime = endTimeLong - currTimeLong;

        Object tag = remainTimeTv.getTag();
        if (tag != null && tag instanceof CountDownTimer) {
            CountDownTimer tag1 = (CountDownTimer) tag;
            tag1.cancel();
        }

        if (endTimeLong <= currTimeLong || remainTime <= 0) { //小于当前时间
            remainTimeTv.setText(context.getString(R.string.remain) + "00:00:00");
        } else {

            CountDownTimer countDownTimer = new CountDownTimer(remainTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String s = DateUtils.formartTimestamp(millisUntilFinished);
                    remainTimeTv.setText(context.getString(R.string.remain) + s);
                }

                @Override
                public void onFinish() {
                    remainTimeTv.setText(context.getString(R.string.remain) + "00:00:00");
                }
            };
            remainTimeTv.setTag(countDownTimer);
            countDownTimerList.add(countDownTimer);
            countDownTimer.start();
        }
    }


    /**
     * Cancels each stored timer in order; the list keeps its entries afterwards.
     */
    public void cancelAllCountDownTime() {
        if (countDownTimerList != null && countDownTimerList.size() > 0) {
            for (int i = 0; i < countDownTimerList.size(); i++) {
                CountDownTimer countDownTimer = countDownTimerList.get(i);
                countDownTimer.cancel();
            }
        }
    }

    //=========================================处理一键操作
    public void checkAll() {

        // Starts from empty so the result depends only on the current mode; in NONE mode nothing
        // is added.
        allCheckedPositionList.clear();

        // Loops over the adapter's count but reads allDataList at the same index, so both must
        // hold the same items in the same order.
        for (int i = 0; i < this.getCount(); i++) {

            //一键删除、一键上架时
            if (storeOperateEnums   ==  StoreOperateEnums.ONEKEY_DELETE) {

                allCheckedPositionList.add(i);

            } else if (storeOperateEnums    ==  StoreOperateEnums.ONEKEY_PUBLISH) {

                int tradingStatus   =   allDataList.get(i).getTradingStatus();
                int wareStatus  =   allDataList.get(i).getWareStatus();
                // Example: with wareStatus values [0, 1, 0] in publish mode the checked list
                // becomes [0, 2].
                if (wareStatus    == 0) {
                    allCheckedPositionList.add(i);
                }
            }
        }

        // One redraw after the loop rather than one per added position.
        notifyDataSetChanged();
    }


    /**
     * Same effect as clearAllCheck, without its null check.
     */
    public void cancelCheckAll() {
        allCheckedPositionList.clear();
        notifyDataSetChanged();
    }


    @Override
    public void replaceAll(List<MyStoreHouseInfo> newList) {

        // The copy is refreshed before the base call so that checkAll reads the new items as soon
        // as the list is redrawn.
        allDataList.clear();
        allDataList.addAll(newList);

        super.replaceAll(newList);
    }

    public void setStoreOperateListener(IStoreOperateListener storeOperateListener) {
        this.storeOperateListener = storeOperateListener;
    }


    // 非正常状态、删除状态、上下架状态现不能滑动
    public boolean getSwipEnableByPosition(int position) {

        // Only NONE mode allows swiping; the result is the same for every position, since the
        // argument is not read.
        if (storeOperateEnums == StoreOperateEnums.NONE) {
            return true;
        }

        return false;
    }
}
