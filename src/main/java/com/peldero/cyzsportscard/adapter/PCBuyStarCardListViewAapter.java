/*
 * Binds one buyer-side card order per row of a RecyclerView list, turning each
 * PCBuyOrSaleStarCardInfo into a row whose status text, up to three action buttons, badges and
 * extra controls depend on the order state (1, 2, 3, 4, 5 or 7). convert shows either a
 * single-card block or a nested list built with NPCBuyCardChildRvAdapter, and every click is
 * forwarded by adapter position to IPCBuyStarCardOperateListener. Multi-select state lives in two
 * position lists, one for wait-pay orders and one for wait-evaluate orders. The host picks the
 * active list with updateOderType before calling check, uncheck, checkAll or clearAllCheck, and
 * those calls plus isShowCheck trigger notifyDataSetChanged so convert redraws the checkboxes from
 * the lists.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IPCBuyStarCardOperateListener;
import com.peldero.cyzsportscard.module.model.PCBuyOrSaleStarCardInfo;
import com.peldero.cyzsportscard.module.model.PCSaleCardWaitPayData;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Row views are recycled, so each state branch in convert resets the visibility of the views it
 * uses rather than relying on defaults from the layout.
 */
public class PCBuyStarCardListViewAapter extends BaseQuickAdapter<PCBuyOrSaleStarCardInfo, BaseViewHolder> {

    /**
     * Used for every string, color, dimension and drawable lookup, for image loading and for the
     * toast in the delayed-receive rule.
     */
    private Context context;

    /**
     * Fetched once in the constructor through getInstance and reused for the avatar and card
     * pictures of every row.
     */
    private final GlideLoadUtils glideLoadUtils;
    /**
     * Receives every row action; each click handler checks it for null first, so a click before a
     * listener is set does nothing.
     */
    public IPCBuyStarCardOperateListener buyStarCardOperateListener;
    /**
     * Only read and written through ismIsCumulate and setmIsCumulate; convert takes its cumulate
     * state from each item instead.
     */
    private boolean mIsCumulate;
    /**
     * When false, convert hides the selection button for wait-pay and wait-evaluate rows; changing
     * it through isShowCheck redraws the list.
     */
    private boolean isShowCheck;
    /**
     * Picks which selection list check, uncheck, isChecked, clearAllCheck and checkAll act on: 1
     * uses the wait-pay list, 4 the wait-evaluate list, and any other value makes them do nothing
     * or return false.
     */
    private int orderType = -1;// -1默认，不对应任何订单类型
    /**
     * Adapter positions of wait-pay rows the user has selected; convert reads it for state 1 rows
     * to choose the checked or unchecked icon.
     */
    private List<Integer> allwaitPayChoicedList = new ArrayList<>();
    /**
     * Adapter positions of wait-evaluate rows the user has selected; convert reads it for state 4
     * rows.
     */
    private List<Integer> allWaitEvaluateChoicedList = new ArrayList<>();
    /**
     * When true, state 1 rows never show the selection button, whatever isShowCheck says; state 4
     * rows do not read this flag.
     */
    private boolean isFromAllOrder;

    /**
     * layoutResId is the row layout passed on to BaseQuickAdapter; it must contain every view id
     * that convert looks up, because findViewById results are used without null checks.
     */
    public PCBuyStarCardListViewAapter(Context context, int layoutResId, List<PCBuyOrSaleStarCardInfo> data) {
        super(layoutResId, data);
        this.context = context;
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    /**
     * Call before the list is bound, since only rows bound after the change pick up the new value.
     */
    public void setFromAllOrder(boolean isFromAllOrder) {
        this.isFromAllOrder = isFromAllOrder;
    }

    /**
     * Fills one recycled row: common header data first, then either the single-card block or the
     * child list, then freight, paid amount and remark, and finally a long branch on the order
     * state that sets the buttons, status text, badges and click handlers. Any state other than 1,
     * 2, 3, 4, 5 or 7 leaves those state-dependent views as the previous binding left them.
     */
    @Override
    protected void convert(BaseViewHolder helper, PCBuyOrSaleStarCardInfo item) {
        // Captured at bind time and used only by the row click and the child-list click for
        // onDetail; the other handlers call helper.getPosition when clicked instead.
        final int position = helper.getAdapterPosition();
        View view = helper.itemView;
        ImageView pic_iv = (ImageView) view.findViewById(R.id.pic_iv);
        TextView desc_tv = (TextView) view.findViewById(R.id.desc_tv);
        ImageView avatar_civ = (ImageView) view.findViewById(R.id.avatar_civ);
        TextView nick_name_tv = (TextView) view.findViewById(R.id.nick_name_tv);
        TextView level_tv = (TextView) view.findViewById(R.id.level_tv);
        TextView order_no_tv = (TextView) view.findViewById(R.id.order_no_tv);
        TextView price_tv = (TextView) view.findViewById(R.id.price_tv);
        TextView total_price_tv = (TextView) view.findViewById(R.id.total_price_tv);
        ImageView tradin_way_state_iv = (ImageView) view.findViewById(R.id.tradin_way_state_iv);
        TextView yunfei_tv = (TextView) view.findViewById(R.id.yunfei_tv);

        TextView state_tv = (TextView) view.findViewById(R.id.state_tv);
        TextView operate_red_tv = (TextView) view.findViewById(R.id.operate_red_tv);
        TextView operate_black_tv = (TextView) view.findViewById(R.id.operate_black_tv);
        LinearLayout bottom_operate_ll = (LinearLayout) view.findViewById(R.id.bottom_operate_ll);
        TextView one_operate_tv = (TextView) view.findViewById(R.id.one_operate_tv);
        TextView two_operate_tv = (TextView) view.findViewById(R.id.two_operate_tv);
        TextView three_operate_tv = (TextView) view.findViewById(R.id.three_operate_tv);
        LinearLayout revoke_ll = (LinearLayout) view.findViewById(R.id.revoke_ll);
        TextView delay_receive_time_tv = (TextView) view.findViewById(R.id.delay_receive_time_tv);
        RelativeLayout card_info_rl = (RelativeLayout) view.findViewById(R.id.card_info_rl);
        TextView wait_confirm_money_tv = (TextView) view.findViewById(R.id.wait_confirm_money_tv);
        LinearLayout remark_ll = (LinearLayout) view.findViewById(R.id.remark_ll);
        TextView remark_tv = (TextView) view.findViewById(R.id.remark_tv);
        LinearLayout cumulative_ll = (LinearLayout) view.findViewById(R.id.cumulative_ll);
        ImageView cumulative_operate_iv = (ImageView) view.findViewById(R.id.cumulative_operate_iv);
        TextView cumulateve_text_tv = (TextView) view.findViewById(R.id.cumulateve_text_tv);
        TextView real_pay_desc_tv = (TextView) view.findViewById(R.id.real_pay_desc_tv);
        TextView real_pay_money_tv = (TextView) view.findViewById(R.id.real_pay_money_tv);
        ImageButton choice_ibtn = (ImageButton) view.findViewById(R.id.choice_ibtn);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        // The same item view is bound many times as it is recycled, so the spacing decoration is
        // added only once; adding it on every bind would stack the gaps.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new CommonItemDecoration(0,
                                                                    (int) context.getResources().getDimension(R.dimen.qb_px_12)));
        }
        // Created once per item view for the same reason; later binds keep the existing manager.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }

        // The avatar and nickname header is filled for every state.
        glideLoadUtils.glideLoad(context, item.getAvatarUrl(), avatar_civ);
        // The publish count is appended in brackets, so a name with count 12 shows as "name(12)".
        nick_name_tv.setText(item.getNikeName() + "(" + item.getPublishCount() + ")");
        // The level badge text and style are set by LevelUtils from the item's publish level.
        LevelUtils.setUserLevel(level_tv, item.getPublishLevel(), false);
        order_no_tv.setText(item.getSellNo());

        // 0 shows the single-card block and hides the nested list; 1 does the reverse; other
        // values leave both as the recycled view had them.
        int sellOrderType = item.getSellOrderType();
        if (0 == sellOrderType) {//单张卡
            card_info_rl.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

            glideLoadUtils.glideLoad(context, item.getPicUrl(), pic_iv);
            desc_tv.setText(item.getTitle());
            // Prices arrive as integer cents and are divided as doubles, so 12345 becomes 123.45
            // before formatting.
            price_tv.setText(StringUtils.formatPriceTo2Decimal((double) item.getPrice() / 100));
        } else if (1 == sellOrderType) {//多张卡列表
            card_info_rl.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // With a null or empty detail list the nested list stays visible but keeps whatever
            // adapter and data it had from an earlier bind.
            List<PCSaleCardWaitPayData> detailList = item.getDetailList();
            if (detailList != null && detailList.size() > 0) {
                // The child adapter is cached in the RecyclerView's tag, so a recycled row reuses
                // it instead of building a new adapter each time.
                Object o = recyclerView.getTag();
                NPCBuyCardChildRvAdapter childAdapter = null;
                // First bind of this item view, or a tag holding something else: build the child
                // adapter, hand it the parent order and store it in the tag.
                if (o == null || !(o instanceof NPCBuyCardChildRvAdapter)) {
                    childAdapter = new NPCBuyCardChildRvAdapter(R.layout.item_child_pc_buycard_waitpay, detailList);
                    childAdapter.setPcBuyOrSaleStarCardInfo(item);
                    recyclerView.setAdapter(childAdapter);
                    recyclerView.setTag(childAdapter);
                } else {
                    // Reuse path: the parent order and the detail list are replaced, so the child
                    // rows show the current item and not the one this view showed before.
                    childAdapter = (NPCBuyCardChildRvAdapter) o;
                    childAdapter.setPcBuyOrSaleStarCardInfo(item);
                    childAdapter.setNewData(detailList);
                    recyclerView.setAdapter(childAdapter);
                }

                if (childAdapter != null) {
                    // Any click on a child card opens the parent order's detail, using the
                    // position captured when the row was bound, not the child's own index.
                    childAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position1) {
                            if (buyStarCardOperateListener != null) {
                                buyStarCardOperateListener.onDetail(position);
                            }
                        }
                    });
                }
            }
        }


        // Also decides the trade badge and, in state 1, which button layout is used.
        int tradingWay = item.getTradingWay();//1线上，2线下
        // Total and freight are in cents too; a freight of 800 becomes 8.0 here.
        double payMoney = (double) item.getTotalPrice() / 100;
        double yunFeiMoney = (double) item.getYunfei() / 100;
        // Status 1 shows only the collect-on-delivery text; any other status shows the freight
        // label, a yuan sign and the formatted amount.
        if (item.getFreightStatus() == 1) {  //运费到付
            yunfei_tv.setText(context.getString(R.string.daofu));
        } else {
            yunfei_tv.setText(context.getString(R.string.n_freight) + "¥" + StringUtils.formatPriceTo2Decimal(yunFeiMoney));
        }

        int state = item.getState();

        // State 1 gets the amount-due label and every later state the amount-paid label; a state
        // of 0 or below keeps the label from an earlier bind, while the amount below is always
        // set.
        if (state == 1) {
            real_pay_desc_tv.setText(context.getString(R.string.n_wait_pay_desc));
        } else if (state > 1) {
            real_pay_desc_tv.setText(context.getString(R.string.n_real_pay_desc));
        }
        real_pay_money_tv.setText(StringUtils.formatPriceTo2Decimal(payMoney));

        // Cancelled or complaint orders hide the remark and do not touch its text.
        if (state == 7) {//已撤销/投诉订单
            remark_ll.setVisibility(View.GONE);
        } else {
            String remark = item.getRemark();//备注
            // A remark that is empty or the literal text "null" in any case counts as no remark;
            // the row is then hidden but its text is still set to the label plus the no-remark
            // string.
            if (!TextUtils.isEmpty(remark) && !"null".equalsIgnoreCase(remark)) {
                remark_ll.setVisibility(View.VISIBLE);
                remark = context.getString(R.string.n_remark_with_points) + item.getRemark();
            } else {
                remark_ll.setVisibility(View.GONE);
                remark = context.getString(R.string.n_remark_with_points) + context.getString(R.string.wu);
            }
            // changeRemarkFontColor colors the label part, so the text must contain a full-width
            // colon.
            remark_tv.setText(changeRemarkFontColor(remark));
        }

        // Final so the revoke click handler can read it.
        final int revokeStatus = item.getRevokeStatus();

        // Wait-pay state: contact seller, offline pay and online pay buttons, an optional revoke
        // link and, in the wait-pay tab, a selection button.
        if (state == 1) {//待付款
            state_tv.setVisibility(View.VISIBLE);
            operate_red_tv.setVisibility(View.GONE);
            operate_black_tv.setVisibility(View.GONE);
            bottom_operate_ll.setVisibility(View.VISIBLE);
            delay_receive_time_tv.setVisibility(View.GONE);
            one_operate_tv.setVisibility(View.VISIBLE);
            two_operate_tv.setVisibility(View.VISIBLE);
            three_operate_tv.setVisibility(View.VISIBLE);

            // 1 marks an order that needs a payment to be issued first; such rows cannot pay from
            // here and cannot be selected.
            final int isDownPay = item.getIsDownPay();//是否需要下发款

            cumulative_ll.setVisibility(View.GONE);
            // The revoke link is shown only when the order's revoke status is 1; its click handler
            // below checks the same value again.
            if (revokeStatus == 1) {//撤销
                revoke_ll.setVisibility(View.VISIBLE);
            } else {
                revoke_ll.setVisibility(View.GONE);

            }
            state_tv.setText(context.getString(R.string.n_trade_three_day_pay));
            one_operate_tv.setText(context.getString(R.string.contact_seller));
            two_operate_tv.setText(context.getString(R.string.offline_pay2));
            three_operate_tv.setText(context.getString(R.string.online_pay2));

            // Colors and backgrounds are set again in every state branch because a recycled view
            // may carry another state's styling.
            state_tv.setTextColor(context.getResources().getColor(R.color.n_red_light_ff7400));
            one_operate_tv.setTextColor(context.getResources().getColor(R.color.n_medium_gray));
            two_operate_tv.setTextColor(context.getResources().getColor(R.color.n_medium_gray));
            three_operate_tv.setTextColor(context.getResources().getColor(R.color.white));
            one_operate_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
            two_operate_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
            three_operate_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.n_orange_gradient_big_operate_shape));

            // The pay deadline is three calendar days after creation, checked against the device
            // clock.
            long createTime = DateUtils.parseTimeToLong2(item.getCreateTime());
            Calendar createC = Calendar.getInstance();
            createC.setTimeInMillis(createTime);
            // Calendar normalises an overflowing day of month, so a creation time of 30 January
            // plus three days gives 2 February.
            createC.set(Calendar.DAY_OF_MONTH, createC.get(Calendar.DAY_OF_MONTH) + 3);
            long threeDayMillis = createC.getTimeInMillis();
            // After the deadline the status reads overdue and unpaid; the buttons stay the same.
            if (System.currentTimeMillis() > threeDayMillis) {
                state_tv.setText(context.getString(R.string.overdue_unpaid));//逾期未支付
            } else {
                state_tv.setText(context.getString(R.string.wait_pay));
                state_tv.setText(context.getString(R.string.n_trade_three_day_pay));
            }

            // Only offline orders that need a payment issued switch to the
            // waiting-for-confirmation layout; all other wait-pay rows use the normal three-button
            // layout.
            if (tradingWay == 2) {//线下交易
                // Only the contact button remains; the confirmation text replaces the status text.
                if (isDownPay == 1) {//需要下发款，只显示等待确认
                    two_operate_tv.setVisibility(View.GONE);
                    three_operate_tv.setVisibility(View.GONE);

                    wait_confirm_money_tv.setVisibility(View.VISIBLE);
                    state_tv.setVisibility(View.GONE);

                    wait_confirm_money_tv.setTextColor(context.getResources().getColor(R.color.red));

                    // The remaining button is given a fixed width with weight 0 so it does not
                    // stretch across the row.
                    ViewGroup.LayoutParams layoutParams = one_operate_tv.getLayoutParams();
                    if (layoutParams instanceof LinearLayout.LayoutParams) {
                        layoutParams.width = (int) context.getResources().getDimension(R.dimen.qb_px_96);
                        ((LinearLayout.LayoutParams) layoutParams).weight = 0;
                        one_operate_tv.setLayoutParams(layoutParams);
                    }
                } else {//可以走线下支付的流程
                    // This branch and the online branch below must undo the fixed width, otherwise
                    // a recycled row that last showed a waiting offline order would keep a narrow
                    // contact button.
                    two_operate_tv.setVisibility(View.VISIBLE);
                    three_operate_tv.setVisibility(View.VISIBLE);

                    wait_confirm_money_tv.setVisibility(View.GONE);
                    state_tv.setVisibility(View.VISIBLE);

                    // Width 0 with weight 1 lets the contact button share the row with the other
                    // two buttons.
                    ViewGroup.LayoutParams layoutParams = one_operate_tv.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.LayoutParams) {
                        layoutParams.width = 0;
                        ((LinearLayout.LayoutParams) layoutParams).weight = 1;
                        one_operate_tv.setLayoutParams(layoutParams);
                    }
                }
            } else {
                // Online wait-pay orders always use the normal layout, whatever the payment-issue
                // flag says.
                wait_confirm_money_tv.setVisibility(View.GONE);
                state_tv.setVisibility(View.VISIBLE);

                // Same width and weight reset as the offline case, for recycled views.
                ViewGroup.LayoutParams layoutParams = one_operate_tv.getLayoutParams();
                if (layoutParams instanceof ViewGroup.LayoutParams) {
                    layoutParams.width = 0;
                    ((LinearLayout.LayoutParams) layoutParams).weight = 1;
                    one_operate_tv.setLayoutParams(layoutParams);
                }
            }

            // Rows in the all-orders list never show the selection button.
            if (isFromAllOrder) {//如果是从全部订单过来的,则隐藏多选控件
                choice_ibtn.setVisibility(View.GONE);
            } else {
                // Visibility follows isShowCheck; the icon is still set so the row is correct once
                // the button is shown.
                choice_ibtn.setVisibility(isShowCheck ? View.VISIBLE : View.GONE);
                // Orders needing a payment issued always show the disabled icon, whether or not
                // their position is in the list.
                if (isDownPay == 1) {
                    choice_ibtn.setImageResource(R.mipmap.order_cannot_check);
                } else {
                    // Selection is stored by adapter position, so the icon reflects whatever
                    // position this row now has.
                    if (allwaitPayChoicedList.contains(helper.getPosition())) {
                        choice_ibtn.setImageResource(R.mipmap.n_circle_checked_orange);
                    } else {
                        choice_ibtn.setImageResource(R.mipmap.order_uncheck);
                    }
                }
            }

            // The handler checks the revoke status again, so clicking a hidden link on a recycled
            // row would do nothing.
            revoke_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //撤销订单
                    if (revokeStatus == 1) {
                        if (buyStarCardOperateListener != null) {
                            buyStarCardOperateListener.onRevokeOrder(helper.getPosition());
                        }
                    }
                }
            });

            // Every row action reports helper.getPosition at click time, so the host must look up
            // the order by that position in its own data.
            one_operate_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //联系卖家
                    if (buyStarCardOperateListener != null) {
                        buyStarCardOperateListener.onContactSaler(helper.getPosition());
                    }
                }
            });

            two_operate_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //线下支付
                    if (buyStarCardOperateListener != null) {
                        buyStarCardOperateListener.onOfflinePay(helper.getPosition());
                    }
                }
            });

            three_operate_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //线上支付
                    if (buyStarCardOperateListener != null) {
                        buyStarCardOperateListener.onGoPay(helper.getPosition());
                    }
                }
            });

            // Selecting or deselecting is left to the host; it is expected to call check or
            // uncheck, which update the list and redraw.
            choice_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows that need a payment issued ignore the click, matching checkAll, which
                    // never selects them.
                    if (isDownPay == 1) {
                        return;//不允许点击
                    }

                    if (buyStarCardOperateListener != null) {
                        buyStarCardOperateListener.onChoiceItemClick(helper.getPosition());
                    }
                }
            });

            // The trade badge is hidden for every wait-pay row.
            tradin_way_state_iv.setVisibility(View.GONE);
        } else if (state == 2) {//待发货
            // Waiting-for-shipment state: complain or cancel complaint, contact seller and remind
            // to ship, plus the cumulate control.
            state_tv.setVisibility(View.VISIBLE);
            operate_red_tv.setVisibility(View.GONE);
            operate_black_tv.setVisibility(View.GONE);
            bottom_operate_ll.setVisibility(View.VISIBLE);
            delay_receive_time_tv.setVisibility(View.GONE);
            two_operate_tv.setVisibility(View.VISIBLE);
            three_operate_tv.setVisibility(View.VISIBLE);

            revoke_ll.setVisibility(View.GONE);
            cumulative_ll.setVisibility(View.GONE);
            wait_confirm_money_tv.setVisibility(View.GONE);
            choice_ibtn.setVisibility(View.GONE);

            // The first button's label is replaced below once the complaint window has been
            // checked.
            state_tv.setText(context.getString(R.string.n_wait_saler_send_goods));
            one_operate_tv.setText(context.getString(R.string.complaint_saler));
            two_operate_tv.setText(context.getString(R.string.contact_seller));
            three_operate_tv.setText(context.getString(R.string.remind_send_goods));

            state_tv.setTextColor(context.getResources().getColor(R.color.n_red_deep_ff523b));
            one_operate_tv.setTextColor(context.getResources().getColor(R.color.n_medium_gray));
            two_operate_tv.setTextColor(context.getResources().getColor(R.color.n_medium_gray));
            three_operate_tv.setTextColor(context.getResources().getColor(R.color.white));
            one_operate_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
            two_operate_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
            three_operate_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.n_orange_gradient_big_operate_shape));

            // Complaints open three calendar days after payment, again checked against the device
            // clock.
            long paymentTime = DateUtils.parseTimeToLong2(item.getPayTime());
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(paymentTime);
            c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + 3);
            long threeDayMillis = c.getTimeInMillis();

            // A payment time of 10 March opens the complaint button after 13 March at the same
            // time of day; before that the button is hidden.
            if (System.currentTimeMillis() > threeDayMillis) {//支付时间三天后才允许投诉卖家，否则不允许
                one_operate_tv.setVisibility(View.VISIBLE);
                // A positive complaint state means a complaint already exists, so the same button
                // offers to cancel it; both cases call onComplaint.
                if (item.getComplaintsStates() > 0) {
                    one_operate_tv.setText(context.getString(R.string.cancel_complaint));
                } else {
                    one_operate_tv.setText(context.getString(R.string.complaint_saler));
                }
            } else {
                one_operate_tv.setVisibility(View.GONE);//隐藏投诉卖家操作
            }

            // The handler is set even when the button is hidden, so it takes effect once the
            // button is shown on a later bind.
            one_operate_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //投诉卖家
                    if (buyStarCardOperateListener != null) {
                        buyStarCardOperateListener.onComplaint(helper.getPosition());
                    }
                }
            });

            two_operate_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //联系卖家
                    if (buyStarCardOperateListener != null) {
                        buyStarCardOperateListener.onContactSaler(helper.getPosition());
                    }
                }
            });

            three_operate_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //提醒卖家发货
                    if (buyStarCardOperateListener != null) {
                        buyStarCardOperateListener.onRemindSendGoods(helper.getPosition());
                    }
                }
            });

            // Only state 2 can offer the request-cumulate action; states 3, 4 and 5 can only show
            // the already-cumulated badge.
            int isCumulate = item.getIsCumulate();//0，不可累计，1，可累计，2，已累计
            int isShow = item.getIsShow();
            // A cumulate request is offered only when the order allows it, the trade is online and
            // the item's show flag is 1.
            if (1 == isCumulate) {
                if (tradingWay == 1 && isShow == 1) {
                    //请求累计可以申请
                    cumulative_ll.setVisibility(View.VISIBLE);

                    cumulative_operate_iv.setBackgroundResource(R.mipmap.request_leiji);
                    cumulateve_text_tv.setText(context.getString(R.string.n_cumulative));
                    cumulateve_text_tv.setTextColor(context.getResources().getColor(R.color.n_red_light_ff7400));
                    cumulative_ll.setEnabled(true);

                    // Only this branch sets the cumulate click handler; the other branches disable
                    // the control instead.
                    cumulative_ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (buyStarCardOperateListener != null) {
                                buyStarCardOperateListener.onRequestCumulate(helper.getPosition());
                            }
                        }
                    });
                } else { //非线上交易或不显示时隐藏累计
                    cumulative_ll.setVisibility(View.GONE);
                }
            } else if (2 == isCumulate) {
                //已经累计
                cumulative_ll.setVisibility(View.VISIBLE);

                // Already cumulated: the control shows the grey badge and is disabled.
                cumulative_operate_iv.setBackgroundResource(R.mipmap.already_leiji);
                cumulateve_text_tv.setText(context.getString(R.string.n_already_leiji));
                cumulateve_text_tv.setTextColor(context.getResources().getColor(R.color.n_light_gray2_aaaab9));

                cumulative_ll.setEnabled(false);
            } else {
                // Orders that cannot be cumulated hide the control.
                cumulative_ll.setVisibility(View.GONE);
                cumulative_ll.setEnabled(false);
            }

            // Trade badge: 2 shows the offline icon, 1 the online icon, any other value keeps the
            // space but hides the icon.
            if (tradingWay == 2) {//线下交易
                tradin_way_state_iv.setVisibility(View.VISIBLE);
                tradin_way_state_iv.setBackgroundResource(R.mipmap.n_offline_small);
            } else if (tradingWay == 1) {
                tradin_way_state_iv.setVisibility(View.VISIBLE);
                tradin_way_state_iv.setBackgroundResource(R.mipmap.n_online_small);
            } else {
                tradin_way_state_iv.setVisibility(View.INVISIBLE);
            }
        } else if (state == 3) {//待收货
            // Shipped, waiting for receipt: contact seller, view logistics and confirm receipt,
            // plus the delayed-receive link for online orders.
            state_tv.setVisibility(View.VISIBLE);
            operate_red_tv.setVisibility(View.GONE);
            operate_black_tv.setVisibility(View.GONE);
            bottom_operate_ll.setVisibility(View.VISIBLE);
            // This early visibility is overwritten by the delayed-receive rule near the end of
            // this branch.
            delay_receive_time_tv.setVisibility(View.VISIBLE);
            one_operate_tv.setVisibility(View.VISIBLE);
            two_operate_tv.setVisibility(View.VISIBLE);
            three_operate_tv.setVisibility(View.VISIBLE);

            revoke_ll.setVisibility(View.GONE);
            cumulative_ll.setVisibility(View.GONE);
            choice_ibtn.setVisibility(View.GONE);
            wait_confirm_money_tv.setVisibility(View.GONE);

            // Only the three action buttons get click handlers here; the delayed-receive link gets
            // its handler below.
            state_tv.setText(context.getString(R.string.already_send_goods));
            one_operate_tv.setText(context.getString(R.string.contact_seller));
            two_operate_tv.setText(context.getString(R.string.see_logistics));
            three_operate_tv.setText(context.getString(R.string.confirm_receive_goods));

            state_tv.setTextColor(context.getResources().getColor(R.color.n_red_light_ff7400));
            one_operate_tv.setTextColor(context.getResources().getColor(R.color.n_medium_gray));
            two_operate_tv.setTextColor(context.getResources().getColor(R.color.n_medium_gray));
            three_operate_tv.setTextColor(context.getResources().getColor(R.color.white));
            one_operate_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
            two_operate_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
            three_operate_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.n_orange_gradient_big_operate_shape));

            one_operate_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //联系卖家
                    if (buyStarCardOperateListener != null) {
                        buyStarCardOperateListener.onContactSaler(helper.getPosition());
                    }
                }
            });

            two_operate_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查看物流
                    if (buyStarCardOperateListener != null) {
                        buyStarCardOperateListener.onSeeLogitics(helper.getPosition());
                    }
                }
            });

            three_operate_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //确认收货
                    if (buyStarCardOperateListener != null) {
                        buyStarCardOperateListener.onConfirmReceiveGoods(helper.getPosition());
                    }
                }
            });

            String deliverTime = item.getDeliverTime();//发货时间
            String nowTime = item.getNowTime();//当前时间
            long deliverTimeMillis = DateUtils.parseTimeToLong2(deliverTime);
            long nowTimeMillis = DateUtils.parseTimeToLong2(nowTime);
            // The item's own current time is preferred, and the device clock is used only when
            // that time parses to zero or less.
            if (nowTimeMillis <= 0) {//fallback
                nowTimeMillis = System.currentTimeMillis();
            }

            // Two deadlines are derived from the shipping time: three days and five days later.
            Calendar deliverC = Calendar.getInstance();
            deliverC.setTimeInMillis(deliverTimeMillis);

            deliverC.set(Calendar.DAY_OF_MONTH, deliverC.get(Calendar.DAY_OF_MONTH) + 3);
            long threeDayMillis = deliverC.getTimeInMillis();

            // The calendar is reset to the shipping time before adding five days, so the second
            // deadline is not counted from the first.
            deliverC.setTimeInMillis(deliverTimeMillis);
            deliverC.set(Calendar.DAY_OF_MONTH, deliverC.get(Calendar.DAY_OF_MONTH) + 5);
            long fiveDayMillis = deliverC.getTimeInMillis();

            // In this state an order that is not yet cumulated simply hides the control;
            // requesting cumulation is not offered.
            int isCumulate = item.getIsCumulate();//0，不可累计，1，可累计，2，已累计
            if (2 == isCumulate) {
                //已经累计
                cumulative_ll.setVisibility(View.VISIBLE);

                cumulative_operate_iv.setBackgroundResource(R.mipmap.already_leiji);
                cumulateve_text_tv.setText(context.getString(R.string.n_already_leiji));
                cumulateve_text_tv.setTextColor(context.getResources().getColor(R.color.n_light_gray2_aaaab9));

                cumulative_ll.setEnabled(false);
            } else {
                cumulative_ll.setVisibility(View.GONE);
            }

            if (tradingWay == 2) {//线下交易
                tradin_way_state_iv.setVisibility(View.VISIBLE);
                tradin_way_state_iv.setBackgroundResource(R.mipmap.n_offline_small);
            } else if (tradingWay == 1) {
                tradin_way_state_iv.setVisibility(View.VISIBLE);
                tradin_way_state_iv.setBackgroundResource(R.mipmap.n_online_small);
            } else {
                tradin_way_state_iv.setVisibility(View.INVISIBLE);
            }

            // Offline or already cumulated orders hide the delayed-receive link entirely.
            if (tradingWay == 1 && 2 != isCumulate) {
                // 延期收货：线上交易且未累计时显示
                if (nowTimeMillis > threeDayMillis && nowTimeMillis <= fiveDayMillis) {//3天以后5天以内：可延期
                    // Between three and five days after shipping the link is active and calls
                    // onDelayDeliverTime with true; shipped on 1 May, a time on 4 May afternoon
                    // after the shipping hour falls here.
                    delay_receive_time_tv.setVisibility(View.VISIBLE);
                    delay_receive_time_tv.setTextColor(context.getResources().getColor(R.color.deep_gray));
                    delay_receive_time_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (buyStarCardOperateListener != null) {
                                buyStarCardOperateListener.onDelayDeliverTime(helper.getPosition(), true);
                            }
                        }
                    });
                } else {
                    // Outside that window the link stays visible but grey, and its handler is
                    // cleared before one of the cases below sets it again.
                    delay_receive_time_tv.setVisibility(View.VISIBLE);
                    delay_receive_time_tv.setTextColor(context.getResources().getColor(R.color.medium_light_gray));
                    delay_receive_time_tv.setOnClickListener(null);
                    // Past five days a click only shows the cannot-delay toast and never reaches
                    // the listener.
                    if (nowTimeMillis > fiveDayMillis) {//大于5天，点击时提示不可延期
                        delay_receive_time_tv.setTextColor(context.getResources().getColor(R.color.medium_light_gray));
                        delay_receive_time_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //超过，不允许延期收货
                                ToastUtils.show(context, context.getString(R.string.n_cannot_delay_order));
                            }
                        });
                    } else if (nowTimeMillis < threeDayMillis) {//3天以内
                        // Before three days the link is dark and calls onDelayDeliverTime with
                        // false. When the time equals the three-day mark exactly, neither case
                        // matches and the link stays grey with no handler.
                        delay_receive_time_tv.setTextColor(context.getResources().getColor(R.color.deep_gray));
                        delay_receive_time_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //延期收货
                                if (buyStarCardOperateListener != null) {
                                    buyStarCardOperateListener.onDelayDeliverTime(helper.getPosition(), false);
                                }
                            }
                        });
                    }
                }
            } else {
                // Clears visibility for recycled rows that showed the link before.
                delay_receive_time_tv.setVisibility(View.GONE);
            }
        } else if (state == 4) {//待评价
            // Waiting-for-review state: contact seller, view logistics and write review, plus the
            // selection button for batch actions.
            state_tv.setVisibility(View.VISIBLE);
            operate_red_tv.setVisibility(View.GONE);
            operate_black_tv.setVisibility(View.GONE);
            bottom_operate_ll.setVisibility(View.VISIBLE);
            delay_receive_time_tv.setVisibility(View.GONE);
            one_operate_tv.setVisibility(View.VISIBLE);
            two_operate_tv.setVisibility(View.VISIBLE);
            three_operate_tv.setVisibility(View.VISIBLE);

            revoke_ll.setVisibility(View.GONE);
            cumulative_ll.setVisibility(View.GONE);
            wait_confirm_money_tv.setVisibility(View.GONE);
            // Final visibility of the selection button is decided by isShowCheck a few steps
            // below.
            choice_ibtn.setVisibility(View.VISIBLE);
            state_tv.setText(context.getString(R.string.wait_evaluate));
            one_operate_tv.setText(context.getString(R.string.contact_seller));
            two_operate_tv.setText(context.getString(R.string.see_logistics));
            three_operate_tv.setText(context.getString(R.string.go_evaluate));

            state_tv.setTextColor(context.getResources().getColor(R.color.n_red_light_ff7400));
            one_operate_tv.setTextColor(context.getResources().getColor(R.color.medium_light_gray));
            two_operate_tv.setTextColor(context.getResources().getColor(R.color.medium_light_gray));
            three_operate_tv.setTextColor(context.getResources().getColor(R.color.white));
            one_operate_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
            two_operate_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
            three_operate_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.n_orange_gradient_big_operate_shape));

            choice_ibtn.setVisibility(isShowCheck ? View.VISIBLE : View.GONE);
            // Reads the wait-evaluate list, which check and uncheck fill only while orderType is
            // 4.
            if (allWaitEvaluateChoicedList.contains(helper.getPosition())) {
                choice_ibtn.setImageResource(R.mipmap.n_circle_checked_orange);
            } else {
                choice_ibtn.setImageResource(R.mipmap.order_uncheck);
            }

            one_operate_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //联系卖家
                    if (buyStarCardOperateListener != null) {
                        buyStarCardOperateListener.onContactSaler(helper.getPosition());
                    }
                }
            });

            two_operate_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查看物流
                    if (buyStarCardOperateListener != null) {
                        buyStarCardOperateListener.onSeeLogitics(helper.getPosition());
                    }
                }
            });

            three_operate_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //去评价
                    if (buyStarCardOperateListener != null) {
                        buyStarCardOperateListener.onEvaluate(helper.getPosition());
                    }
                }
            });

            // Unlike the wait-pay case, every wait-evaluate row can be selected, matching checkAll
            // for type 4.
            choice_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buyStarCardOperateListener != null) {
                        buyStarCardOperateListener.onChoiceItemClick(helper.getPosition());
                    }
                }
            });

            // Reviewed and later states can only show the already-cumulated badge; otherwise the
            // control stays hidden.
            if (2 == item.getIsCumulate()) {
                //已经累计
                cumulative_ll.setVisibility(View.VISIBLE);

                cumulative_operate_iv.setBackgroundResource(R.mipmap.already_leiji);
                cumulateve_text_tv.setText(context.getString(R.string.n_already_leiji));
                cumulateve_text_tv.setTextColor(context.getResources().getColor(R.color.n_light_gray2_aaaab9));

                cumulative_ll.setEnabled(false);
            } else {
                cumulative_ll.setVisibility(View.GONE);
            }

            if (tradingWay == 2) {//线下交易
                tradin_way_state_iv.setVisibility(View.VISIBLE);
                tradin_way_state_iv.setBackgroundResource(R.mipmap.n_offline_small);
            } else if (tradingWay == 1) {
                tradin_way_state_iv.setVisibility(View.VISIBLE);
                tradin_way_state_iv.setBackgroundResource(R.mipmap.n_online_small);
            } else {
                tradin_way_state_iv.setVisibility(View.INVISIBLE);
            }
        } else if (state == 5) {//已评价
            // Reviewed state: the same buttons as waiting-for-review, but the third only shows the
            // already-reviewed label.
            state_tv.setVisibility(View.VISIBLE);
            operate_red_tv.setVisibility(View.GONE);
            operate_black_tv.setVisibility(View.GONE);
            bottom_operate_ll.setVisibility(View.VISIBLE);
            delay_receive_time_tv.setVisibility(View.GONE);
            one_operate_tv.setVisibility(View.VISIBLE);
            two_operate_tv.setVisibility(View.VISIBLE);
            three_operate_tv.setVisibility(View.VISIBLE);

            revoke_ll.setVisibility(View.GONE);
            cumulative_ll.setVisibility(View.GONE);
            wait_confirm_money_tv.setVisibility(View.GONE);
            choice_ibtn.setVisibility(View.GONE);
            state_tv.setText(context.getString(R.string.already_evaluate));
            one_operate_tv.setText(context.getString(R.string.contact_seller));
            two_operate_tv.setText(context.getString(R.string.see_logistics));
            three_operate_tv.setText(context.getString(R.string.already_evaluate));

            state_tv.setTextColor(context.getResources().getColor(R.color.n_red_light_ff7400));
            one_operate_tv.setTextColor(context.getResources().getColor(R.color.n_medium_gray));
            two_operate_tv.setTextColor(context.getResources().getColor(R.color.n_medium_gray));
            three_operate_tv.setTextColor(context.getResources().getColor(R.color.white));
            one_operate_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
            two_operate_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
            three_operate_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.n_orange_gradient_big_operate_shape));

            one_operate_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //联系卖家
                    if (buyStarCardOperateListener != null) {
                        buyStarCardOperateListener.onContactSaler(helper.getPosition());
                    }
                }
            });

            two_operate_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查看物流
                    if (buyStarCardOperateListener != null) {
                        buyStarCardOperateListener.onSeeLogitics(helper.getPosition());
                    }
                }
            });

            // An empty handler replaces the one a recycled row may have had, so tapping the label
            // does nothing.
            three_operate_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //已经评价，不做处理
                }
            });

            // Same already-cumulated badge rule as the waiting-for-review state.
            if (2 == item.getIsCumulate()) {
                //已经累计
                cumulative_ll.setVisibility(View.VISIBLE);

                cumulative_operate_iv.setBackgroundResource(R.mipmap.already_leiji);
                cumulateve_text_tv.setText(context.getString(R.string.n_already_leiji));
                cumulateve_text_tv.setTextColor(context.getResources().getColor(R.color.n_light_gray2_aaaab9));

                cumulative_ll.setEnabled(false);
            } else {
                cumulative_ll.setVisibility(View.GONE);
            }

            if (tradingWay == 2) {//线下交易
                tradin_way_state_iv.setVisibility(View.VISIBLE);
                tradin_way_state_iv.setBackgroundResource(R.mipmap.n_offline_small);
            } else if (tradingWay == 1) {
                tradin_way_state_iv.setVisibility(View.VISIBLE);
                tradin_way_state_iv.setBackgroundResource(R.mipmap.n_online_small);
            } else {
                tradin_way_state_iv.setVisibility(View.INVISIBLE);
            }
        } else if (state == 7) {//已撤销/投诉订单
            // Cancelled or complaint orders show only the status text; every button, control and
            // badge is hidden.
            state_tv.setVisibility(View.VISIBLE);
            operate_red_tv.setVisibility(View.GONE);
            operate_black_tv.setVisibility(View.GONE);
            // Hiding the whole bottom bar also removes the action buttons from view.
            bottom_operate_ll.setVisibility(View.GONE);
            delay_receive_time_tv.setVisibility(View.GONE);
            one_operate_tv.setVisibility(View.GONE);
            two_operate_tv.setVisibility(View.GONE);
            three_operate_tv.setVisibility(View.GONE);

            revoke_ll.setVisibility(View.GONE);
            cumulative_ll.setVisibility(View.GONE);
            wait_confirm_money_tv.setVisibility(View.GONE);
            choice_ibtn.setVisibility(View.GONE);
            tradin_way_state_iv.setVisibility(View.GONE);

            // Revoke type 1 shows the complaint text and 2 the revoked text; any other value
            // leaves the status text from an earlier bind.
            int revokeType = item.getRevokeType();
            if (revokeType == 1) {//显示投诉
                state_tv.setText(context.getString(R.string.order_complain));
            } else if (revokeType == 2) {//显示已撤销
                state_tv.setText(context.getString(R.string.revoke_order));
            }
        }

        // Set on every bind so a recycled view always opens the detail for the item it currently
        // shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buyStarCardOperateListener != null) {
                    buyStarCardOperateListener.onDetail(position);
                }
            }
        });
    }

    /**
     * Sets the cumulate icon from the cumulate code: 1 shows the request icon enabled, 2 the done
     * icon disabled, anything else hides and disables it.
     */
    private void changeLeiJiState(ImageView cumulative_operate_iv, int isCumulate) {
        //0，不可累计，1，可累计，2，已累计
        if (1 == isCumulate) {
            cumulative_operate_iv.setVisibility(View.VISIBLE);
            cumulative_operate_iv.setBackgroundResource(R.mipmap.request_leiji);
            cumulative_operate_iv.setEnabled(true);
        } else if (2 == isCumulate) {
            cumulative_operate_iv.setVisibility(View.VISIBLE);
            cumulative_operate_iv.setBackgroundResource(R.mipmap.already_leiji);
            cumulative_operate_iv.setEnabled(false);
        } else {
            cumulative_operate_iv.setVisibility(View.GONE);
            cumulative_operate_iv.setEnabled(false);
        }
    }

    /**
     * Colors the label part of a remark, everything before the first full-width colon, in deep
     * black; an empty remark returns null, which clears the TextView.
     */
    private SpannableString changeRemarkFontColor(String remark) {

        if (TextUtils.isEmpty(remark)) {
            return null;
        }
        // For a remark like "Label：text" the colon is at index 5, so the span covers the first
        // five characters and the rest keeps the default color.
        int index = remark.indexOf("：");
        SpannableString sp = new SpannableString(remark);

        ForegroundColorSpan foregroundColor = new ForegroundColorSpan(context.getResources().getColor(R.color.n_deep_black));
        // Inclusive flags make text inserted at either edge of the label take the same color.
        sp.setSpan(foregroundColor, 0, index, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return sp;
    }

    /**
     * Sets the trade badge from the trade code: 1 online, 2 offline, any other value hides the
     * badge with GONE rather than INVISIBLE.
     */
    private void changeTradingWayState(int tradingWay, ImageView tradin_way_state_iv) {
        if (tradingWay == 1) {
            tradin_way_state_iv.setVisibility(View.VISIBLE);
            tradin_way_state_iv.setBackgroundResource(R.mipmap.n_online_small);
        } else if (tradingWay == 2) {
            tradin_way_state_iv.setVisibility(View.VISIBLE);
            tradin_way_state_iv.setBackgroundResource(R.mipmap.n_offline_small);
        } else {
            tradin_way_state_iv.setVisibility(View.GONE);
        }
    }

    /**
     * Must be called before the selection methods, because they branch on this value; the stored
     * lists are not cleared when the type changes.
     */
    public void updateOderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Returns the flag kept by setmIsCumulate; it is not derived from any item.
     */
    public boolean ismIsCumulate() {
        return mIsCumulate;
    }

    /**
     * Stores the flag only; rows are not redrawn.
     */
    public void setmIsCumulate(boolean mIsCumulate) {
        this.mIsCumulate = mIsCumulate;
    }

    /**
     * Replaces the listener used by every existing and future click handler, because each handler
     * reads the field when clicked.
     */
    public void setBuyStarCardOperateListener(IPCBuyStarCardOperateListener buyStarCardOperateListener) {
        this.buyStarCardOperateListener = buyStarCardOperateListener;
    }

    /**
     * Adds the position to the list for the current order type; a position already present is
     * ignored and causes no redraw.
     */
    public void check(int position) {
        if (orderType == 1) {
            // Positions are compared by value through Integer equality, so duplicates cannot build
            // up.
            if (!allwaitPayChoicedList.contains(position)) {
                allwaitPayChoicedList.add(position);
                notifyDataSetChanged();
            }
        } else if (orderType == 4) {
            if (!allWaitEvaluateChoicedList.contains(position)) {
                allWaitEvaluateChoicedList.add(position);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Answers for the list of the current order type only; with any other type it returns false.
     */
    public boolean isChecked(int position) {
        if (orderType == 1) {
            return allwaitPayChoicedList.contains(position);
        } else if (orderType == 4) {
            return allWaitEvaluateChoicedList.contains(position);
        }
        return false;
    }

    /**
     * Removes the position from the current type's list and redraws, or does nothing if it was not
     * selected.
     */
    public void uncheck(int position) {
        if (orderType == 1) {
            if (allwaitPayChoicedList.contains(position)) {
                // The cast calls remove(Object) so the value is removed; passing the plain int
                // would remove the element at that index instead.
                allwaitPayChoicedList.remove((Integer) position);
                notifyDataSetChanged();
            }
        } else if (orderType == 4) {
            if (allWaitEvaluateChoicedList.contains(position)) {
                allWaitEvaluateChoicedList.remove((Integer) position);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Empties only the list of the current type; with any other type nothing changes and no redraw
     * happens.
     */
    public void clearAllCheck() {
        if (orderType == 1) {
            allwaitPayChoicedList.clear();
            notifyDataSetChanged();
        } else if (orderType == 4) {
            allWaitEvaluateChoicedList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the current type's list from scratch with every row index, so old positions from a
     * longer list do not linger.
     */
    public void checkAll() {
        if (orderType == 1) {
            allwaitPayChoicedList.clear();

            if (getData() != null) {
                for (int i = 0; i < getData().size(); i++) {
                    PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = getData().get(i);
                    // Wait-pay orders that need a payment issued are skipped; with rows 0 to 3
                    // where row 2 needs one, the list becomes 0, 1 and 3.
                    if (pcBuyOrSaleStarCardInfo.getIsDownPay() == 1) {
                        continue;//需要下发款的订单不可选择
                    }
                    allwaitPayChoicedList.add(i);
                }
            }
            notifyDataSetChanged();
        } else if (orderType == 4) {
            // For wait-evaluate every row is selectable.
            allWaitEvaluateChoicedList.clear();
            //在此时进行数据全选的操作
            if (getData() != null) {
                for (int i = 0; i < getData().size(); i++) {
                    // Stores plain row indexes, the same values convert later checks through
                    // helper.getPosition.
                    allWaitEvaluateChoicedList.add(i);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Shows or hides the selection buttons for wait-pay and wait-evaluate rows.
     */
    public void isShowCheck(boolean isShowCheck) {
        // Redraws only when the value really changes, so repeated calls with the same value cost
        // nothing.
        if (this.isShowCheck != isShowCheck) {
            this.isShowCheck = isShowCheck;
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller also change which rows
     * convert shows as checked.
     */
    public List<Integer> getAllwaitPayChoicedList() {
        return allwaitPayChoicedList;
    }

    /**
     * Also the live list; a caller may read it to act on the selected wait-evaluate rows.
     */
    public List<Integer> getAllWaitEvaluateChoicedList() {
        return allWaitEvaluateChoicedList;
    }
}
