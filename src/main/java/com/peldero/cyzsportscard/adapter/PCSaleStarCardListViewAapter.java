/*
 * Binds seller-side card sale orders into list rows for a RecyclerView built on BaseQuickAdapter.
 * For each order, convert fills the shared header (buyer avatar, nickname, level, order number),
 * then shows either a single card block or a nested list of child cards. It then sets freight,
 * paid amount and remark, and runs one branch per order state. Each branch picks the status text,
 * the operation buttons and their click handlers, and each handler forwards the row position to
 * saleCardListener. Rows waiting for evaluation can be multi-selected. Their positions live in
 * allWaitEvaluateChoicedList, which is changed only while orderType is 4, and every change redraws
 * the whole list.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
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
import com.peldero.cyzsportscard.listener.IPCSaleCardListener;
import com.peldero.cyzsportscard.module.model.PCBuyOrSaleStarCardInfo;
import com.peldero.cyzsportscard.module.model.PCSaleCardWaitPayData;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Adapter that holds PCBuyOrSaleStarCardInfo orders. It does no network or business work itself:
 * every user action becomes a callback on IPCSaleCardListener carrying the adapter position.
 */
public class PCSaleStarCardListViewAapter extends BaseQuickAdapter<PCBuyOrSaleStarCardInfo,BaseViewHolder> {

    /**
     * Global switch for the multi-select circle on rows waiting for evaluation. It is changed
     * through isShowCheckMulti, which redraws the list only when the value actually changes.
     */
    private boolean isShowCheck;
    /**
     * Receives every row action. Each click handler checks it for null first, so before a listener
     * is set, clicks do nothing.
     */
    public IPCSaleCardListener saleCardListener;
    /**
     * Starts at -1, and the multi-select methods act only when it equals 4, so selection is inert
     * until updateOderType(4) is called.
     */
    private int orderType = -1;
    /**
     * Adapter positions of the rows chosen in multi-select mode. They are stored as boxed Integers
     * and kept without duplicates by checkMulti.
     */
    private List<Integer> allWaitEvaluateChoicedList = new ArrayList<>();
    /**
     * When true, rows waiting for evaluation never show the choice button, whatever isShowCheck
     * says.
     */
    private boolean isFromAllOrder ;
    private Context context;
    /**
     * Shared loader taken from GlideLoadUtils.getInstance() once at construction and used for both
     * the avatar and the card picture.
     */
    private final GlideLoadUtils glideLoadUtils;

    /**
     * Stores the context because every string, color, drawable and dimension lookup in convert
     * goes through it.
     */
    public PCSaleStarCardListViewAapter(Context context, int layoutResId, List<PCBuyOrSaleStarCardInfo> data) {
        super(layoutResId, data);
        this.context=context;
        glideLoadUtils=GlideLoadUtils.getInstance();
    }

    /**
     * Called by BaseQuickAdapter for each visible row. Because views are recycled, every branch
     * sets visibility, text, colors and listeners again rather than relying on XML defaults. The
     * order matters: the shared fields come first, then the state-specific block, and the row
     * click handler comes last.
     */
    @Override
    protected void convert(BaseViewHolder helper, PCBuyOrSaleStarCardInfo pcSaleOrderStarCard) {
        // Position captured at bind time. Almost every click handler below reports this value. The
        // choice button instead reads helper.getPosition() when it is clicked.
        final int position=helper.getAdapterPosition();
        final View itemView=helper.itemView;
        ImageView picIv= itemView.findViewById(R.id.pic_iv);
        TextView descTv= itemView.findViewById(R.id.desc_tv);
        ImageView avatarCiv= itemView.findViewById(R.id.avatar_civ);
        TextView nickNameTv= itemView.findViewById(R.id.nick_name_tv);
        TextView levelTv= itemView.findViewById(R.id.level_tv);
        TextView priceTv= itemView.findViewById(R.id.price_tv);
        TextView orderNoTv= itemView.findViewById(R.id.order_no_tv);
        final TextView totalPriceTv = itemView.findViewById(R.id.total_price_tv);
        ImageView tradinWayStateIv = itemView.findViewById(R.id.tradin_way_state_iv);
        final LinearLayout cumulativeLl= itemView.findViewById(R.id.cumulative_ll);
        final ImageView cumulativeOperateIv= itemView.findViewById(R.id.cumulative_operate_iv);
        final TextView cumulateveTextTv= itemView.findViewById(R.id.cumulateve_text_tv);
        final TextView yunfeiTv= itemView.findViewById(R.id.yunfei_tv);
        final TextView stateTv = itemView.findViewById(R.id.state_tv);
        final TextView oneOperateTv = itemView.findViewById(R.id.one_operate_tv);
        final TextView twoOperateTv = itemView.findViewById(R.id.two_operate_tv);
        final TextView threeOperateTv = itemView.findViewById(R.id.three_operate_tv);
        final ImageButton orderStateIbtn = itemView.findViewById(R.id.order_state_ibtn);
        final RelativeLayout cardInfoRl = itemView.findViewById(R.id.card_info_rl);
        final LinearLayout bottomOperateLl= itemView.findViewById(R.id.bottom_operate_ll);
        LinearLayout confirmReceiveMoneyLl= itemView.findViewById(R.id.confirm_receive_money_ll);
        LinearLayout remarkLl=itemView.findViewById(R.id.remark_ll);
        TextView remarkTv = itemView.findViewById(R.id.remark_tv);
        TextView realPayDescTv = itemView.findViewById(R.id.real_pay_desc_tv);
        TextView realPayMoneyTv = itemView.findViewById(R.id.real_pay_money_tv);
        final RecyclerView recyclerview= itemView.findViewById(R.id.recyclerview);
        final ImageButton choiceIbtn = itemView.findViewById(R.id.choice_ibtn);
            // Recycled rows keep their decorations, so spacing is added only when none exists yet.
            // Adding one on every bind would stack the gaps.
            if(0==recyclerview.getItemDecorationCount()){
                recyclerview.addItemDecoration(new CommonItemDecoration(0, (int) context.getResources().getDimension(R.dimen.qb_px_12)));
            }
            // The layout manager is created once per row view and reused on later binds.
            if(null==recyclerview.getLayoutManager()) {recyclerview.setLayoutManager(new LinearLayoutManager(context));}
        glideLoadUtils.glideLoad(context,pcSaleOrderStarCard.getAvatarUrl(),avatarCiv);
        // Shows the nickname followed by the formatted count in parentheses, for example a
        // nickname and a count of 12 give the name with "(…)" holding StringUtils' rendering of
        // 12.
        nickNameTv.setText(pcSaleOrderStarCard.getNikeName()+"("+StringUtils.formatSellCount(pcSaleOrderStarCard.getReceiveCount())+")");
        LevelUtils.setUserLevel(levelTv,pcSaleOrderStarCard.getReceiveLevel(),false);
        orderNoTv.setText(pcSaleOrderStarCard.getSellNo());//订单号

        // The value 0 shows one card with its picture, title and unit price. The value 1 hides
        // that block and lists the combination's cards in the nested RecyclerView. Any other value
        // changes neither view's visibility.
        int sellOrderType = pcSaleOrderStarCard.getSellOrderType();
        if(0==sellOrderType){//单卡
            cardInfoRl.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            glideLoadUtils.glideLoad(context,pcSaleOrderStarCard.getPicUrl(),picIv);
            descTv.setText(pcSaleOrderStarCard.getTitle());
            // Prices arrive as integers in hundredths and are divided by 100.0 before formatting,
            // for example 12345 becomes 123.45.
            priceTv.setText(StringUtils.formatPriceTo2Decimal(pcSaleOrderStarCard.getPrice() / 100.0));
        }else if(1==sellOrderType){//组合
            cardInfoRl.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
            final List<PCSaleCardWaitPayData> detailList = pcSaleOrderStarCard.getDetailList();
            if(null!=detailList&&detailList.size()>0){
                // The child adapter is cached in the nested RecyclerView's tag. A recycled row
                // then swaps in new data and the new order instead of building a fresh adapter.
                final Object ft = recyclerview.getTag();
                NPCSaleWaitPayChildLvAdapter scchildLvAdapter;
                // The instanceof test also rejects null, so a row that has never been bound takes
                // the else branch. That branch creates the adapter and stores it in the tag.
                if(null!=ft&&ft instanceof NPCSaleWaitPayChildLvAdapter){
                    scchildLvAdapter = (NPCSaleWaitPayChildLvAdapter) ft;
                    scchildLvAdapter.setPcBuyOrSaleStarCardInfo(pcSaleOrderStarCard);
                    scchildLvAdapter.setNewData(detailList);
                    recyclerview.setAdapter(scchildLvAdapter);
                }else{
                    scchildLvAdapter = new NPCSaleWaitPayChildLvAdapter(R.layout.item_child_pc_sale_cardwait_pay, detailList);
                    scchildLvAdapter.setPcBuyOrSaleStarCardInfo(pcSaleOrderStarCard);
                    recyclerview.setAdapter(scchildLvAdapter);
                    recyclerview.setTag(scchildLvAdapter);
                }
                // The listener is set on every bind so it captures the current row position.
                // Tapping any child card opens the parent order's detail, the same as tapping the
                // row.
                scchildLvAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                        if (null != saleCardListener) {
                            saleCardListener.onDetail(position);
                        }
                    }
                });
            }
        }

        int tradingWay = pcSaleOrderStarCard.getTradingWay();//线上线下
        // Defaults reset before the state branches, because a recycled row may come from a state 7
        // order, which hides the bottom operation bar.
        stateTv.setVisibility(View.GONE);
        bottomOperateLl.setVisibility(View.VISIBLE);

        int state = pcSaleOrderStarCard.getState();
        // Total and freight are also in hundredths, for example a freight of 800 becomes 8.0
        // before formatting.
        double totalPriceYuan = pcSaleOrderStarCard.getTotalPrice() / 100.0;
        double yunfeiYuan = pcSaleOrderStarCard.getYunfei() / 100.0;
        int freightStatus = pcSaleOrderStarCard.getFreightStatus();
        // A freightStatus of 1 replaces the amount with the "daofu" string. Any other value shows
        // the freight label, a ¥ sign and the formatted freight.
        if(freightStatus==1){//到付
            yunfeiTv.setText(context.getString(R.string.daofu));
        }else{
            yunfeiTv.setText(context.getString(R.string.n_freight)+"¥"+ StringUtils.formatPriceTo2Decimal(yunfeiYuan));
        }
        // State 1 labels the amount as still to be paid, and any higher state labels it as paid.
        // For 0 or negative states the label keeps whatever text it had, but the amount is always
        // set.
        if(state==1){
            realPayDescTv.setText(context.getString(R.string.n_wait_pay_desc));
            realPayDescTv.setTextColor(context.getResources().getColor(R.color.n_deep_black));
            realPayMoneyTv.setTextColor(context.getResources().getColor(R.color.n_deep_black));
        }else if(state>1){
            realPayDescTv.setText(context.getString(R.string.n_real_pay_desc));
            realPayDescTv.setTextColor(context.getResources().getColor(R.color.n_deep_black));
            realPayMoneyTv.setTextColor(context.getResources().getColor(R.color.n_deep_black));
        }
        realPayMoneyTv.setText(StringUtils.formatPriceTo2Decimal(totalPriceYuan));

        // State 7 hides the remark row entirely. In other states the row shows only when a remark
        // exists.
        if(7==state){
            remarkLl.setVisibility(View.GONE);
        }else{
            String remarkContent;
            String remark = pcSaleOrderStarCard.getRemark();
            // Both an empty value and the literal text "null" in any letter case count as no
            // remark. The row is hidden, but its text is still set to the label followed by the
            // "wu" string.
            if(TextUtils.isEmpty(remark)||"null".equalsIgnoreCase(remark)) {
                remarkLl.setVisibility(View.GONE);
                remarkContent=context.getString(R.string.n_remark_with_points)+context.getString(R.string.wu);

            }else{
                remarkLl.setVisibility(View.VISIBLE);
                remarkContent=context.getString(R.string.n_remark_with_points)+pcSaleOrderStarCard.getRemark();
            }
            // The label and remark are joined before coloring. changeRemarkFontColor colors the
            // part before the full-width colon.
            remarkTv.setText(changeRemarkFontColor(remarkContent));
        }

        // Title set for every order type, including combinations, whose single-card block is
        // hidden.
        descTv.setText(pcSaleOrderStarCard.getTitle());//卡描述


        final LinearLayout applyRevokeOrderLl = itemView.findViewById(R.id.apply_revoke_order_ll);
        final ImageView revokeOrderPicIv= itemView.findViewById(R.id.revoke_order_pic_iv);
        final TextView revokeDescTv = itemView.findViewById(R.id.revoke_desc_tv);
        final int revokeStatus = pcSaleOrderStarCard.getRevokeStatus();//0申请撤销 1等待买家确认撤销 2撤销失败

        // State 1 shows three buttons: contact buyer, modify freight, and a third button that
        // depends on the order's age. It also shows the revoke entry and the confirm-money entry
        // when their flags allow.
        if(state==1){
            stateTv.setVisibility(View.GONE);
            oneOperateTv.setVisibility(View.VISIBLE);
            twoOperateTv.setVisibility(View.VISIBLE);
            threeOperateTv.setVisibility(View.VISIBLE);
            choiceIbtn.setVisibility(View.GONE);
            stateTv.setText(context.getString(R.string.wait_pay));

            // revokeStatus 0 shows the apply-revoke entry with the status line. A value of 1 or 2
            // hides the entry and shows the matching status text. For other values neither view is
            // changed here.
            if(revokeStatus==0){
                stateTv.setVisibility(View.VISIBLE);
                applyRevokeOrderLl.setVisibility(View.VISIBLE);
                revokeOrderPicIv.setBackgroundResource(R.mipmap.n_apply_revoke);
                revokeDescTv.setText(context.getString(R.string.n_apply_revoke));
            }else if(revokeStatus==1){
                stateTv.setVisibility(View.VISIBLE);
                stateTv.setText(context.getString(R.string.wait_buyer_confirm_revoke));
                applyRevokeOrderLl.setVisibility(View.GONE);
            }else if(revokeStatus==2){
                stateTv.setVisibility(View.VISIBLE);
                applyRevokeOrderLl.setVisibility(View.GONE);
                stateTv.setText(context.getString(R.string.n_revoke_order_refused));
            }


            // State 1 never shows the cumulative marker.
            cumulativeLl.setVisibility(View.GONE);

            oneOperateTv.setText(context.getString(R.string.contact_buyer));
            twoOperateTv.setText(context.getString(R.string.modify_freight));
            oneOperateTv.setTextColor(context.getResources().getColor(R.color.n_deep_black));
            twoOperateTv.setTextColor(context.getResources().getColor(R.color.n_deep_black));
            oneOperateTv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
            twoOperateTv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));

            // 下单三天后可投诉买家，之前只能提醒付款
            long createTime = DateUtils.parseTimeToLong2(pcSaleOrderStarCard.getCreateTime());
            // The deadline is the creation time plus three calendar days. Calendar is lenient by
            // default, so adding 3 to the day field rolls over into the next month when needed.
            Calendar mCal = Calendar.getInstance();
            mCal.setTimeInMillis(createTime);
            mCal.set(Calendar.DATE, mCal.get(Calendar.DATE) + 3);
            long time = mCal.getTimeInMillis();

            // Before the deadline, the third button reminds the buyer to pay. After it, the button
            // becomes a complaint action. Both branches set the same orange style.
            if (System.currentTimeMillis() > time) {
                threeOperateTv.setText(context.getString(R.string.complaint_buyer));
                threeOperateTv.setTextColor(context.getResources().getColor(R.color.white));
                threeOperateTv.setBackground(context.getResources().getDrawable(R.drawable.n_orange_gradient_big_operate_shape));
                // A positive complaintsStates turns the button text into cancel complaint. The
                // click still goes to onComplaintBuyer, so the listener must use the order's state
                // to decide which action to take.
                if(pcSaleOrderStarCard.getComplaintsStates()>0){
                    threeOperateTv.setText(context.getString(R.string.cancel_complaint));
                }else{
                    threeOperateTv.setText(context.getString(R.string.complaint_buyer));
                }
                threeOperateTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != saleCardListener) {
                            saleCardListener.onComplaintBuyer(position);
                        }
                    }
                });
            }else{
                threeOperateTv.setText(context.getString(R.string.remind_pay));
                threeOperateTv.setTextColor(context.getResources().getColor(R.color.white));
                threeOperateTv.setBackground(context.getResources().getDrawable(R.drawable.n_orange_gradient_big_operate_shape));
                threeOperateTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != saleCardListener) {
                            saleCardListener.onRemindBuyer(position);
                        }
                    }
                });
            }


            oneOperateTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != saleCardListener) {
                        saleCardListener.onContactBuyer(position);
                    }
                }
            });

            twoOperateTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != saleCardListener) {
                        saleCardListener.onModifyFreight(position);
                    }
                }
            });

            // The click is checked against the revokeStatus captured at bind time. Only a row
            // bound with status 0 forwards onRevokeOrder, even though the listener is set in all
            // cases.
            applyRevokeOrderLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row whose revoke request is already pending (1) or refused (2) ignores
                    // taps here.
                    if(revokeStatus==0){
                        if (null != saleCardListener) {
                            saleCardListener.onRevokeOrder(position);
                        }
                    }
                }
            });


            // An isDownPay value of 1 shows the confirm-received-money entry. Any other value
            // hides it, which also clears a recycled row.
            final int isDownPay = pcSaleOrderStarCard.getIsDownPay();
            if(isDownPay==1){
                confirmReceiveMoneyLl.setVisibility(View.VISIBLE);
            }else{
                confirmReceiveMoneyLl.setVisibility(View.GONE);
            }

            confirmReceiveMoneyLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != saleCardListener) {
                        saleCardListener.onConfirmReceiveMoney(position);
                    }
                }
            });

        }
        else if(state==2){
            // State 2 is paid and waiting for shipment: contact buyer plus the fill-in shipping
            // form action. The first button is hidden.
            stateTv.setVisibility(View.VISIBLE);
            oneOperateTv.setVisibility(View.GONE);
            twoOperateTv.setVisibility(View.VISIBLE);
            threeOperateTv.setVisibility(View.VISIBLE);
            cumulativeLl.setVisibility(View.GONE);
            confirmReceiveMoneyLl.setVisibility(View.GONE);
            applyRevokeOrderLl.setVisibility(View.GONE);
            choiceIbtn.setVisibility(View.GONE);

            // A tradingWay of 2 swaps the status text for the offline shipping notice in the
            // deeper red. Every other value shows the paid text in orange.
            if(tradingWay==2){
                stateTv.setText(context.getString(R.string.offline_send_goods_attention));
                stateTv.setTextColor(context.getResources().getColor(R.color.n_red_deep_ff523b));
            }else{
                stateTv.setText(context.getString(R.string.already_pay));
                stateTv.setTextColor(context.getResources().getColor(R.color.n_red_light_ff7400));
            }

            twoOperateTv.setText(context.getString(R.string.contact_buyer));

            threeOperateTv.setText(context.getString(R.string.fill_in_send_form));

            twoOperateTv.setTextColor(context.getResources().getColor(R.color.n_deep_black));
            threeOperateTv.setTextColor(context.getResources().getColor(R.color.white));
            twoOperateTv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
            threeOperateTv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.n_orange_gradient_big_operate_shape));


            twoOperateTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != saleCardListener) {
                        saleCardListener.onContactBuyer(position);
                    }
                }
            });

            threeOperateTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != saleCardListener) {
                        saleCardListener.onFillInSendGoodsOrder(position);
                    }
                }
            });

            // Only isCumulate 2 shows the already-counted marker in gray. Every other value hides
            // it. The same check repeats in states 3, 4 and 5.
            int isCumulate = pcSaleOrderStarCard.getIsCumulate();
            if(2==isCumulate){
                cumulativeLl.setVisibility(View.VISIBLE);
                cumulativeOperateIv.setBackgroundResource(R.mipmap.already_leiji);
                cumulateveTextTv.setText(context.getString(R.string.n_already_leiji));
                cumulateveTextTv.setTextColor(context.getResources().getColor(R.color.n_light_gray2_aaaab9));
            }else{
                cumulativeLl.setVisibility(View.GONE);
            }
        }
        else if(state==3){
            // State 3 waits for the buyer to receive the goods: contact buyer plus see logistics.
            stateTv.setVisibility(View.VISIBLE);
            oneOperateTv.setVisibility(View.GONE);
            twoOperateTv.setVisibility(View.VISIBLE);
            threeOperateTv.setVisibility(View.VISIBLE);
            cumulativeLl.setVisibility(View.GONE);
            confirmReceiveMoneyLl.setVisibility(View.GONE);
            applyRevokeOrderLl.setVisibility(View.GONE);
            choiceIbtn.setVisibility(View.GONE);

            stateTv.setText(context.getString(R.string.wait_receive_goods));
            twoOperateTv.setText(context.getString(R.string.contact_buyer));
            threeOperateTv.setText(context.getString(R.string.see_logistics));

            stateTv.setTextColor(context.getResources().getColor(R.color.n_red_light_ff7400));
            twoOperateTv.setTextColor(context.getResources().getColor(R.color.n_deep_black));
            threeOperateTv.setTextColor(context.getResources().getColor(R.color.white));
            twoOperateTv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
            threeOperateTv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.n_orange_gradient_big_operate_shape));

            twoOperateTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != saleCardListener) {
                        saleCardListener.onContactBuyer(position);
                    }
                }
            });

            threeOperateTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != saleCardListener) {
                        saleCardListener.onSeeLogitics(position);
                    }
                }
            });
            int isCumulate = pcSaleOrderStarCard.getIsCumulate();
            if(2==isCumulate){
                cumulativeLl.setVisibility(View.VISIBLE);
                cumulativeOperateIv.setBackgroundResource(R.mipmap.already_leiji);
                cumulateveTextTv.setText(context.getString(R.string.n_already_leiji));
                cumulateveTextTv.setTextColor(context.getResources().getColor(R.color.n_light_gray2_aaaab9));
            }else{
                cumulativeLl.setVisibility(View.GONE);
            }
        }
        else if(state==4){
            // States 4 and 5 split on isEvaluate. A value of 1 means already evaluated, with two
            // buttons. Anything else means waiting for evaluation, with three buttons and the
            // multi-select circle.
            int isEvaluate = pcSaleOrderStarCard.getIsEvaluate();
            confirmReceiveMoneyLl.setVisibility(View.GONE);
            // Already evaluated: the choice button is hidden, so this row cannot join a
            // multi-selection.
            if(isEvaluate==1){
                stateTv.setVisibility(View.VISIBLE);
                oneOperateTv.setVisibility(View.GONE);
                twoOperateTv.setVisibility(View.VISIBLE);
                threeOperateTv.setVisibility(View.VISIBLE);
                cumulativeLl.setVisibility(View.GONE);
                applyRevokeOrderLl.setVisibility(View.GONE);
                choiceIbtn.setVisibility(View.GONE);

                stateTv.setText(context.getString(R.string.already_evaluate));
                twoOperateTv.setText(context.getString(R.string.contact_buyer));
                threeOperateTv.setText(context.getString(R.string.see_logistics));

                stateTv.setTextColor(context.getResources().getColor(R.color.n_red_light_ff7400));
                twoOperateTv.setTextColor(context.getResources().getColor(R.color.n_deep_black));
                threeOperateTv.setTextColor(context.getResources().getColor(R.color.white));
                twoOperateTv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
                threeOperateTv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.n_orange_gradient_big_operate_shape));



                twoOperateTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != saleCardListener) {
                            saleCardListener.onContactBuyer(position);
                        }
                    }
                });
                threeOperateTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != saleCardListener) {
                            saleCardListener.onSeeLogitics(position);
                        }
                    }
                });

            }else{
                // Waiting for evaluation: see logistics, contact buyer and go evaluate, with the
                // orange evaluate button last.
                stateTv.setVisibility(View.VISIBLE);
                oneOperateTv.setVisibility(View.VISIBLE);
                twoOperateTv.setVisibility(View.VISIBLE);
                threeOperateTv.setVisibility(View.VISIBLE);
                cumulativeLl.setVisibility(View.GONE);
                applyRevokeOrderLl.setVisibility(View.GONE);
                choiceIbtn.setVisibility(View.VISIBLE);

                oneOperateTv.setText(context.getString(R.string.see_logistics));
                twoOperateTv.setText(context.getString(R.string.contact_buyer));
                threeOperateTv.setText(context.getString(R.string.go_evaluate));

                stateTv.setText(context.getString(R.string.wait_evaluate));
                oneOperateTv.setTextColor(context.getResources().getColor(R.color.n_deep_black));
                twoOperateTv.setTextColor(context.getResources().getColor(R.color.n_deep_black));
                threeOperateTv.setTextColor(context.getResources().getColor(R.color.white));
                stateTv.setTextColor(context.getResources().getColor(R.color.n_red_light_ff7400));
                oneOperateTv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
                twoOperateTv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
                threeOperateTv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.n_orange_gradient_big_operate_shape));

                // This check overrides the VISIBLE set above. Rows in the all-orders list never
                // show the circle, and other lists follow isShowCheck.
                if(isFromAllOrder){
                    choiceIbtn.setVisibility(View.GONE);
                }else{
                    choiceIbtn.setVisibility(isShowCheck?View.VISIBLE:View.GONE);
                }

                // The checked image is chosen by looking the row's current position up in the
                // selection list. Selection is therefore tied to positions, not to orders.
                if(allWaitEvaluateChoicedList.contains(helper.getPosition())){
                    choiceIbtn.setImageResource(R.mipmap.n_circle_checked_orange);
                }else{
                    choiceIbtn.setImageResource(R.mipmap.order_uncheck);
                }



                // The choice handler reports the position at click time and leaves toggling to the
                // listener. The listener is expected to call checkMulti or uncheckMulti, which
                // redraw the list.
                choiceIbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != saleCardListener) {
                            saleCardListener.onChoiceItemClick(helper.getPosition());
                        }
                    }
                });

                oneOperateTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != saleCardListener) {
                            saleCardListener.onSeeLogitics(position);
                        }
                    }
                });
                twoOperateTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != saleCardListener) {
                            saleCardListener.onContactBuyer(position);
                        }
                    }
                });
                threeOperateTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != saleCardListener) {
                            saleCardListener.onEvaluate(position);
                        }
                    }
                });
            }

            // The cumulative marker runs after either isEvaluate branch, so an evaluated order
            // with isCumulate 2 still shows it.
            int isCumulate = pcSaleOrderStarCard.getIsCumulate();
            if(2==isCumulate){
                cumulativeLl.setVisibility(View.VISIBLE);
                cumulativeOperateIv.setBackgroundResource(R.mipmap.already_leiji);
                cumulateveTextTv.setText(context.getString(R.string.n_already_leiji));
                cumulateveTextTv.setTextColor(context.getResources().getColor(R.color.n_light_gray2_aaaab9));
            }else{
                cumulativeLl.setVisibility(View.GONE);
            }
        }
        else if(state==5){
            // State 5 mirrors state 4, except that its operation buttons use the deep_gray text
            // color.
            confirmReceiveMoneyLl.setVisibility(View.GONE);
            int isEvaluate = pcSaleOrderStarCard.getIsEvaluate();
            if(isEvaluate==1){
                stateTv.setVisibility(View.VISIBLE);
                oneOperateTv.setVisibility(View.GONE);
                twoOperateTv.setVisibility(View.VISIBLE);
                threeOperateTv.setVisibility(View.VISIBLE);
                cumulativeLl.setVisibility(View.GONE);
                applyRevokeOrderLl.setVisibility(View.GONE);
                choiceIbtn.setVisibility(View.GONE);

                stateTv.setText(context.getString(R.string.already_evaluate));
                // In the evaluated case the two buttons are swapped compared with state 4: the
                // second opens logistics and the third contacts the buyer. The handlers below
                // match that order.
                twoOperateTv.setText(context.getString(R.string.see_logistics));
                threeOperateTv.setText(context.getString(R.string.contact_buyer));

                stateTv.setTextColor(context.getResources().getColor(R.color.n_red_light_ff7400));
                twoOperateTv.setTextColor(context.getResources().getColor(R.color.deep_gray));
                threeOperateTv.setTextColor(context.getResources().getColor(R.color.white));
                twoOperateTv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
                threeOperateTv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.n_orange_gradient_big_operate_shape));

                twoOperateTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != saleCardListener) {
                            saleCardListener.onSeeLogitics(position);
                        }
                    }
                });
                threeOperateTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != saleCardListener) {
                            saleCardListener.onContactBuyer(position);
                        }
                    }
                });


            }else{

                // Waiting for evaluation in state 5 uses the same three actions and the same
                // selection logic as state 4.
                stateTv.setVisibility(View.VISIBLE);
                oneOperateTv.setVisibility(View.VISIBLE);
                twoOperateTv.setVisibility(View.VISIBLE);
                threeOperateTv.setVisibility(View.VISIBLE);
                cumulativeLl.setVisibility(View.GONE);

                applyRevokeOrderLl.setVisibility(View.GONE);
                choiceIbtn.setVisibility(View.VISIBLE);

                stateTv.setText(context.getString(R.string.wait_evaluate));

                oneOperateTv.setText(context.getString(R.string.see_logistics));
                twoOperateTv.setText(context.getString(R.string.contact_buyer));
                threeOperateTv.setText(context.getString(R.string.go_evaluate));

                stateTv.setTextColor(context.getResources().getColor(R.color.n_red_light_ff7400));

                oneOperateTv.setTextColor(context.getResources().getColor(R.color.deep_gray));
                twoOperateTv.setTextColor(context.getResources().getColor(R.color.deep_gray));
                threeOperateTv.setTextColor(context.getResources().getColor(R.color.white));
                oneOperateTv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
                twoOperateTv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
                threeOperateTv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.n_orange_gradient_big_operate_shape));

                if(isFromAllOrder){
                    choiceIbtn.setVisibility(View.GONE);
                }else{
                    choiceIbtn.setVisibility(isShowCheck?View.VISIBLE:View.GONE);
                }

                if(allWaitEvaluateChoicedList.contains(helper.getPosition())){
                    choiceIbtn.setImageResource(R.mipmap.n_circle_checked_orange);
                }else{
                    choiceIbtn.setImageResource(R.mipmap.order_uncheck);
                }

                choiceIbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != saleCardListener) {
                            saleCardListener.onChoiceItemClick(helper.getPosition());
                        }
                    }
                });

                oneOperateTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != saleCardListener) {
                            saleCardListener.onSeeLogitics(position);
                        }
                    }
                });
                twoOperateTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != saleCardListener) {
                            saleCardListener.onContactBuyer(position);
                        }
                    }
                });
                threeOperateTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != saleCardListener) {
                            saleCardListener.onEvaluate(position);
                        }
                    }
                });

            }

            int isCumulate = pcSaleOrderStarCard.getIsCumulate();
            if(2==isCumulate){
                cumulativeLl.setVisibility(View.VISIBLE);
                cumulativeOperateIv.setBackgroundResource(R.mipmap.already_leiji);
                cumulateveTextTv.setText(context.getString(R.string.n_already_leiji));
                cumulateveTextTv.setTextColor(context.getResources().getColor(R.color.n_light_gray2_aaaab9));
            }else{
                cumulativeLl.setVisibility(View.GONE);
            }

        }else if(state==7){
            // State 7 is a closed order. Every operation view and the bottom bar are hidden, so
            // only the status text is left.
            stateTv.setVisibility(View.VISIBLE);
            oneOperateTv.setVisibility(View.GONE);
            twoOperateTv.setVisibility(View.GONE);
            threeOperateTv.setVisibility(View.GONE);
            cumulativeLl.setVisibility(View.GONE);
            bottomOperateLl.setVisibility(View.GONE);
            confirmReceiveMoneyLl.setVisibility(View.GONE);
            applyRevokeOrderLl.setVisibility(View.GONE);
            // Only revokeType 1 and 2 set a label. For other values the status line keeps its
            // earlier text, which is the state 1 default only if the row was last bound in state
            // 1.
            int revokeType = pcSaleOrderStarCard.getRevokeType();//1 订单投诉 2 撤销订单
            if(revokeType==1){
                stateTv.setText(context.getString(R.string.order_complain));
            }else if(revokeType==2){
                stateTv.setText(context.getString(R.string.revoke_order));
            }
        }


        // The online/offline badge is hidden for states 1 and 7. Otherwise tradingWay 2 shows the
        // offline icon, 1 shows the online icon, and any other value hides it.
        if(state==1){
            tradinWayStateIv.setVisibility(View.GONE);
        }else if(state==7){
            tradinWayStateIv.setVisibility(View.GONE);
        }
        else{
            if(tradingWay==2){
                tradinWayStateIv.setVisibility(View.VISIBLE);
                tradinWayStateIv.setBackgroundResource(R.mipmap.n_offline_small);
            }else if(tradingWay==1){
                tradinWayStateIv.setVisibility(View.VISIBLE);
                tradinWayStateIv.setBackgroundResource(R.mipmap.n_online_small);
            }else{
                tradinWayStateIv.setVisibility(View.GONE);
            }
        }


        // A tap anywhere on the row opens the order detail with the bind-time position. Taps on
        // the buttons set above are handled by their own handlers instead.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != saleCardListener) {
                    saleCardListener.onDetail(position);
                }
            }
        });
    }

    /*改变备注字数的颜色*/
    private SpannableString changeRemarkFontColor(String str) {
        // Colors the label part of a remark. Empty input returns null, which setText shows as
        // empty text. Otherwise the span runs from the start up to the first full-width colon "：",
        // so only the part before the colon gets the deep black color.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        int index = str.indexOf("：");
        SpannableString textSpan = new SpannableString(str);
        textSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.n_deep_black)), 0, index, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return textSpan;
    }

    /**
     * Sets the list type that gates all multi-select methods. Only 4 enables them.
     */
    public void updateOderType(int orderType) {
        this.orderType = orderType ;
    }

    /**
     * Installs the receiver for every row action. It takes effect on existing rows at once,
     * because handlers read the field when clicked.
     */
    public void setSaleCardListener(IPCSaleCardListener saleCardListener) {
        this.saleCardListener = saleCardListener;
    }



    /**
     * Changes only the flag read on the next bind. It does not redraw the list, so the caller must
     * refresh for it to show.
     */
    public void setFromAllOrder(boolean fromAllOrder) {
        isFromAllOrder = fromAllOrder;
    }

    /**
     * 显示或隐藏多选按钮，状态改变时刷新列表
     */
    public void isShowCheckMulti(boolean isShowCheckFlag){
        // Redraws only on an actual change, so repeated calls with the same value cost nothing.
        if(isShowCheck!=isShowCheckFlag){
            isShowCheck=isShowCheckFlag;
            notifyDataSetChanged();
        }
    }

    /**
     * Adds the position once and redraws so its circle shows as checked. A duplicate, or any call
     * while orderType is not 4, does nothing.
     */
    public void checkMulti(int position){
        if(orderType==4){
            if(!allWaitEvaluateChoicedList.contains(position)){
                allWaitEvaluateChoicedList.add(position);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns false whenever orderType is not 4, even if the list still holds positions from
     * earlier.
     */
    public boolean isCheckedMulti(int position) {
        if(orderType==4){
            if(allWaitEvaluateChoicedList.contains(position)){
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the position and redraws. Nothing happens if it is absent or orderType is not 4.
     */
    public void uncheckMulti(int position) {
        if(orderType==4) {
            if(allWaitEvaluateChoicedList.contains(position)){
                // The cast selects remove(Object), which removes by value. Passing a plain int
                // would call remove(int) and remove by index, for example removing index 5 instead
                // of the value 5.
                allWaitEvaluateChoicedList.remove((Integer)position);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Empties the selection and redraws, but only while orderType is 4.
     */
    public void clearAllCheckMulti(){
        if(orderType==4) {
            allWaitEvaluateChoicedList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list rather than a copy, so a caller that changes it changes what later
     * binds show as checked.
     */
    public List<Integer> getAllWaitEvaluateChoicedList() {
        return allWaitEvaluateChoicedList;
    }
}
