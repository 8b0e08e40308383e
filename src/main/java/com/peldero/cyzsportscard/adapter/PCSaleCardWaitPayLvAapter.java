/*
 * Shows a seller's order list, turning each entry of an adapter-owned copy of
 * PCBuyOrSaleStarCardInfo into either a single-card row or a combined-order row with a nested list
 * of card lines, chosen by sellOrderType. Binding fills avatar, nickname, level, freight, remark
 * and paid amount, then an operate-state step that, for orders in state 1, derives buttons and
 * status text from revoke status, a three-day payment deadline and complaints. Every tap goes to
 * the IPCSaleCardListener as the position seen at bind time. Merge mode and the checked row live
 * in two fields; check and cancelOrder change them and rebind every row.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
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
 * Holds its own list, so rows change only through the constructor or replaceAll, each of which
 * copies entries in.
 */
public class PCSaleCardWaitPayLvAapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type code for sellOrderType 0 and for any unknown value, because RecyclerView's default
     * type is also 0; it inflates pc_sale_star_card_item_lv.
     */
    private final int DEFAULT_ITEM = 0;
    /**
     * View-type code for sellOrderType 1, the combined order, inflated from
     * item_lv_pc_salecard_wait_pay_layout with a nested card list.
     */
    private final int MULTI_LIST_ITEM = 1;
    /**
     * Entries are copied in, so later changes to a caller's list do not show until that list is
     * passed to replaceAll.
     */
    private List<PCBuyOrSaleStarCardInfo> allDataList = new ArrayList<>();
    private Context context;
    private final GlideLoadUtils glideLoadUtils;
    /**
     * When true, state-1 rows show order_state_ibtn: a selectable check on single rows, a fixed
     * cannot-check icon on combined rows.
     */
    private boolean isNeedMergeOrder;
    /**
     * Position of the single row marked checked in merge mode; -1 means none, since no adapter
     * position equals it.
     */
    private int currCheckPosition = -1;
    /**
     * Receives every click; each handler tests it for null first, so without it rows still render
     * and taps do nothing.
     */
    public IPCSaleCardListener saleCardListener;

    /**
     * A null list leaves the adapter empty instead of failing; otherwise every entry is copied
     * into the adapter's own list.
     */
    public PCSaleCardWaitPayLvAapter(Context context, List<PCBuyOrSaleStarCardInfo> allDataList) {
        this.context = context;
        this.glideLoadUtils = GlideLoadUtils.getInstance();
        if (null != this.allDataList) {
            this.allDataList.clear();
        }
        if (null != allDataList) {
            this.allDataList.addAll(allDataList);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list yields 0, so no row is bound until data arrives through the constructor or
        // replaceAll.
        if (allDataList.size() > 0) {
            return allDataList.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder baseViewHolder = null;
        if (viewType == MULTI_LIST_ITEM) {
            baseViewHolder = new MultiViewHolder(View.inflate(context, R.layout.item_lv_pc_salecard_wait_pay_layout, null));
        } else if (viewType == DEFAULT_ITEM) {
            baseViewHolder = new ViewHolder(View.inflate(context, R.layout.pc_sale_star_card_item_lv, null));
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is derived again from the data, and the instanceof checks make sure a holder is
        // only cast to the class built for that type.
        int itemViewType = this.getItemViewType(position);
        if (itemViewType == MULTI_LIST_ITEM) {
            if (holder instanceof MultiViewHolder) {
                handerMultiViewHolder((MultiViewHolder) holder, position);
            }
        } else if (itemViewType == DEFAULT_ITEM) {
            if (holder instanceof ViewHolder) {
                handlerViewHolder((ViewHolder) holder, position);
            }
        }
    }

    /**
     * Binds a combined order: the nested list shows its detail lines, and the shared header fields
     * and operate state are filled like a single row's.
     */
    private void handerMultiViewHolder(MultiViewHolder holder, int position) {
        // Holders are recycled across positions, so the spacing decoration is added only on the
        // first bind; adding it every time would stack another gap on each rebind.
        if (holder.recyclerview.getItemDecorationCount() == 0) {
            holder.recyclerview.addItemDecoration(new CommonItemDecoration(0, (int) context.getResources().getDimension(R.dimen.qb_px_12)));
        }
        // The layout manager is likewise set once per holder and kept across rebinds.
        if (holder.recyclerview.getLayoutManager() == null) {
            holder.recyclerview.setLayoutManager(new LinearLayoutManager(context));
        }
        PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = allDataList.get(position);
        List<PCSaleCardWaitPayData> detailList = pcBuyOrSaleStarCardInfo.getDetailList();
        if (null != detailList && detailList.size() > 0) {
            // The child adapter is cached in the nested list's tag, so a recycled holder refills
            // it with setNewData instead of building a new adapter on every bind.
            Object tag = holder.recyclerview.getTag();
            NPCSaleWaitPayChildLvAdapter childLvAdapter = null;
            if (null != tag && tag instanceof NPCSaleWaitPayChildLvAdapter) {
                childLvAdapter = (NPCSaleWaitPayChildLvAdapter) tag;
                // The parent order is handed to the child adapter before its rows are replaced, so
                // both come from the same entry.
                childLvAdapter.setPcBuyOrSaleStarCardInfo(pcBuyOrSaleStarCardInfo);
                childLvAdapter.setNewData(detailList);
                holder.recyclerview.setAdapter(childLvAdapter);
            } else {
                childLvAdapter = new NPCSaleWaitPayChildLvAdapter(R.layout.item_child_pc_sale_cardwait_pay, detailList);
                childLvAdapter.setPcBuyOrSaleStarCardInfo(pcBuyOrSaleStarCardInfo);
                holder.recyclerview.setAdapter(childLvAdapter);
                holder.recyclerview.setTag(childLvAdapter);
            }
            // Reassigned on every bind so the listener carries this bind's position, not the one
            // the cached adapter was first created for.
            childLvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int childPosition) {
                    // a tap on any child row opens the detail of the whole order
                    if (null != saleCardListener) {
                        saleCardListener.onDetail(position);
                    }
                }
            });
        }

        // 用户图标
        glideLoadUtils.glideLoad(context,pcBuyOrSaleStarCardInfo.getAvatarUrl(), holder.avatar_civ);
        // 用户昵称
        holder.nick_name_tv.setText(pcBuyOrSaleStarCardInfo.getNikeName() + "(" + pcBuyOrSaleStarCardInfo.getReceiveCount() + ")");
        // 用户等级
        LevelUtils.setUserLevel(holder.level_tv, pcBuyOrSaleStarCardInfo.getPublishLevel(), false);
        // Amounts arrive in hundredths of the shown unit: totalPrice 12345 becomes 123.45 and
        // yunfei 800 becomes 8.0 before two-decimal formatting.
        double totalPrice = pcBuyOrSaleStarCardInfo.getTotalPrice() / 100d;
        double yunfei = pcBuyOrSaleStarCardInfo.getYunfei() / 100d;
        // 运费
        int freightStatus = pcBuyOrSaleStarCardInfo.getFreightStatus();
        // freightStatus 1 shows the daofu text instead of an amount; any other value shows the
        // n_freight label, ¥ and the formatted yunfei.
        if (freightStatus == 1) {
            holder.yunfei_tv.setText(context.getString(R.string.daofu));
        } else {
            holder.yunfei_tv.setText(context.getString(R.string.n_freight) + "¥" + StringUtils.formatPriceTo2Decimal(yunfei));
        }
        //备注
        String remark = pcBuyOrSaleStarCardInfo.getRemark();
        String desc = "";
        // The literal text null, in any letter case, counts as empty just like null or ""; the
        // remark row is then hidden, though remark_tv still receives the prefix plus the wu text.
        if (TextUtils.isEmpty(remark) || "null".equalsIgnoreCase(remark)) {
            holder.remark_ll.setVisibility(View.GONE);
            desc = context.getString(R.string.n_remark_with_points) + context.getString(R.string.wu);
        } else {
            holder.remark_ll.setVisibility(View.VISIBLE);
            desc = context.getString(R.string.n_remark_with_points) + pcBuyOrSaleStarCardInfo.getRemark();
        }
        // changeRemarkFontColor tints the part before the first full-width colon, so the label and
        // the remark itself can differ in color.
        holder.remark_tv.setText(changeRemarkFontColor(desc));

        // State 1 labels the amount as awaiting payment and any state above 1 as actually paid; a
        // state below 1 leaves whatever label the recycled view had from its last bind.
        int state = pcBuyOrSaleStarCardInfo.getState();
        if (state == 1) {
            holder.real_pay_desc_tv.setText(context.getString(R.string.n_wait_pay_desc));
            holder.real_pay_desc_tv.setTextColor(context.getResources().getColor(R.color.n_deep_black));
            holder.real_pay_money_tv.setTextColor(context.getResources().getColor(R.color.n_deep_black));
        } else if (state > 1) {
            holder.real_pay_desc_tv.setText(context.getString(R.string.n_real_pay_desc));
            holder.real_pay_desc_tv.setTextColor(context.getResources().getColor(R.color.n_deep_black));
            holder.real_pay_money_tv.setTextColor(context.getResources().getColor(R.color.n_deep_black));
        }
        // The amount itself is written for every state, whichever label branch ran.
        holder.real_pay_money_tv.setText(StringUtils.formatPriceTo2Decimal(totalPrice));

        // Runs after the shared fields so the operate step has the last word on which buttons and
        // status text are visible.
        changeOperateState2(pcBuyOrSaleStarCardInfo, holder, position);
        // Tapping anywhere else on the row reports the bind-time position as a detail request.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != saleCardListener) {
                    saleCardListener.onDetail(position);
                }
            }
        });
    }

    /**
     * Binds a single-card row: it adds card picture, order number, title and unit price, and takes
     * the level from getReceiveLevel where the combined row uses getPublishLevel.
     */
    private void handlerViewHolder(ViewHolder holder, int position) {
        PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = allDataList.get(position);

        // 卡图片
        glideLoadUtils.glideLoad(context,pcBuyOrSaleStarCardInfo.getPicUrl(),holder.pic_iv);
        // 用户图标
        glideLoadUtils.glideLoad(context,pcBuyOrSaleStarCardInfo.getAvatarUrl(),holder.avatar_civ);
        // 用户昵称
        holder.nick_name_tv.setText(pcBuyOrSaleStarCardInfo.getNikeName() + "(" + pcBuyOrSaleStarCardInfo.getReceiveCount() + ")");
        // 用户等级
        LevelUtils.setUserLevel(holder.level_tv, pcBuyOrSaleStarCardInfo.getReceiveLevel(), false);
        // 单号
        holder.order_no_tv.setText(pcBuyOrSaleStarCardInfo.getSellNo());
        // 描述
        holder.desc_tv.setText(pcBuyOrSaleStarCardInfo.getTitle());
        // 价格
        double dprice = pcBuyOrSaleStarCardInfo.getPrice() / 100d;
        // Unit price in hundredths too, e.g. 2599 is shown from 25.99.
        holder.price_tv.setText(StringUtils.formatPriceTo2Decimal(dprice));
        double totalPrice = pcBuyOrSaleStarCardInfo.getTotalPrice() / 100d;
        double yunfei = pcBuyOrSaleStarCardInfo.getYunfei() / 100d;
        // 运费
        int freightStatus = pcBuyOrSaleStarCardInfo.getFreightStatus();
        // Same freight rule as the combined row: status 1 shows daofu, anything else the formatted
        // amount.
        if (freightStatus == 1) {
            holder.yunfei_tv.setText(context.getString(R.string.daofu));
        } else {
            holder.yunfei_tv.setText(context.getString(R.string.n_freight)+"￥" + StringUtils.formatPriceTo2Decimal(yunfei));
        }
        //备注
        String remark = pcBuyOrSaleStarCardInfo.getRemark();
        String desc = "";
        // Same empty-remark rule as the combined row, including the literal text null.
        if (TextUtils.isEmpty(remark) || "null".equalsIgnoreCase(remark)) {
            holder.remark_ll.setVisibility(View.GONE);
            desc = context.getString(R.string.n_remark_with_points) + context.getString(R.string.wu);
        } else {
            holder.remark_ll.setVisibility(View.VISIBLE);
            desc = context.getString(R.string.n_remark_with_points) + pcBuyOrSaleStarCardInfo.getRemark();
        }
        holder.remark_tv.setText(changeRemarkFontColor(desc));

        // Same label rule: 1 is awaiting payment, above 1 is paid, below 1 leaves the previous
        // label.
        int state = pcBuyOrSaleStarCardInfo.getState();
        if (state == 1) {
            holder.real_pay_desc_tv.setText(context.getString(R.string.n_wait_pay_desc));
            holder.real_pay_desc_tv.setTextColor(context.getResources().getColor(R.color.n_deep_black));
            holder.real_pay_money_tv.setTextColor(context.getResources().getColor(R.color.n_deep_black));
        } else if (state > 1) {
            holder.real_pay_desc_tv.setText(context.getString(R.string.n_real_pay_desc));
            holder.real_pay_desc_tv.setTextColor(context.getResources().getColor(R.color.n_deep_black));
            holder.real_pay_money_tv.setTextColor(context.getResources().getColor(R.color.n_deep_black));
        }
        holder.real_pay_money_tv.setText(StringUtils.formatPriceTo2Decimal(totalPrice));

        // Called last so its show and hide decisions override anything set above.
        changeOperateState(pcBuyOrSaleStarCardInfo, holder, position);

        // The listener is replaced on each bind so it reports the position of the entry now bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != saleCardListener) {
                    saleCardListener.onDetail(position);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // sellOrderType 0 maps to DEFAULT_ITEM and 1 to MULTI_LIST_ITEM; any other value returns
        // RecyclerView's default type 0 and so also binds as a single-card row.
        int type = DEFAULT_ITEM;
        int sellOrderType = allDataList.get(position).getSellOrderType();
        if (sellOrderType == 0) {
            type = DEFAULT_ITEM;
        } else if (sellOrderType == 1) {
            type = MULTI_LIST_ITEM;
        } else {
            return super.getItemViewType(position);
        }
        return type;
    }

    /**
     * Returns null for null or empty content; otherwise tints from index 0 up to, but not
     * including, the first full-width colon with n_deep_black. Both callers build content as
     * n_remark_with_points plus text, so the tinted part is the prefix wherever that colon falls
     * within it.
     */
    private SpannableString changeRemarkFontColor(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        int i = content.indexOf("：");
        SpannableString msp = new SpannableString(content);
        // The inclusive flags make text inserted at either edge of the span take the same color.
        msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.n_deep_black)), 0, i, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return msp;
    }

    /**
     * Only orders in state 1 get operation buttons and status text here. For any other state the
     * method hides them.
     */
    private void changeOperateState(PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo, ViewHolder holder, int position) {
        // revokeStatus is read here so the revoke click below can test the value seen at this
        // bind.
        int state = pcBuyOrSaleStarCardInfo.getState();
        int revokeStatus = pcBuyOrSaleStarCardInfo.getRevokeStatus();
        if (state == 1) {
            // Creation time of the order parsed to epoch milliseconds, the base of the payment
            // deadline.
            long milsecondsForPayer = DateUtils.parseTimeToLong2(pcBuyOrSaleStarCardInfo.getCreateTime());
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(milsecondsForPayer);
            int day1 = calendar.get(Calendar.DATE);
            // The deadline is creation plus three calendar days at the same clock time; Calendar
            // is lenient by default, so created on the 30th of a 31-day month at 10:00, DATE 33
            // rolls over to the 2nd of the next month at 10:00.
            int day2 = day1 + 3;
            calendar.set(Calendar.DATE, day2);
            long overdueTime = calendar.getTimeInMillis();
            // One reading of the clock serves both overdue tests below, so the status text and the
            // third button always agree within a bind.
            long currentTime = System.currentTimeMillis();
            // State 1 always shows all three operate buttons; the else branch at the end hides
            // them for every other state.
            holder.one_operate_tv.setVisibility(View.VISIBLE);
            holder.two_operate_tv.setVisibility(View.VISIBLE);
            holder.three_operate_tv.setVisibility(View.VISIBLE);
            // revokeStatus 0 offers the revoke entry and shows overdue or awaiting payment; 1
            // shows waiting for buyer confirmation and 2 a refused revoke, both without the entry.
            // Any other value leaves state_tv and the entry as last bound.
            if (revokeStatus == 0) {
                holder.state_tv.setVisibility(View.VISIBLE);
                holder.apply_revoke_order_ll.setVisibility(View.VISIBLE);
                holder.revoke_order_pic_iv.setBackgroundResource(R.mipmap.n_apply_revoke);
                holder.revoke_desc_tv.setText(context.getString(R.string.n_apply_revoke));
                if (currentTime > overdueTime) {
                    holder.state_tv.setText(context.getString(R.string.overdue_unpaid));
                } else {
                    holder.state_tv.setText(context.getString(R.string.wait_pay));
                }
            } else if (revokeStatus == 1) {
                holder.state_tv.setVisibility(View.VISIBLE);
                holder.state_tv.setText(context.getString(R.string.wait_buyer_confirm_revoke));
                holder.apply_revoke_order_ll.setVisibility(View.GONE);
            } else if (revokeStatus == 2) {
                holder.state_tv.setVisibility(View.VISIBLE);
                holder.apply_revoke_order_ll.setVisibility(View.GONE);
                holder.state_tv.setText(context.getString(R.string.n_revoke_order_refused));
            }
            // The first two buttons always read contact buyer and modify freight with the same
            // light framed style, whatever the deadline.
            holder.one_operate_tv.setText(context.getString(R.string.contact_buyer));
            holder.two_operate_tv.setText(context.getString(R.string.modify_freight));
            holder.one_operate_tv.setTextColor(context.getResources().getColor(R.color.n_deep_black));
            holder.two_operate_tv.setTextColor(context.getResources().getColor(R.color.n_deep_black));
            holder.one_operate_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
            holder.two_operate_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
            // Past the deadline the third button reads cancel complaint when complaintsStates is
            // above 0 and complaint buyer otherwise, and taps go to onComplaintBuyer either way;
            // before it the button reads remind pay and taps go to onRemindBuyer.
            if (currentTime > overdueTime) {
                holder.three_operate_tv.setText(context.getString(R.string.complaint_buyer));
                holder.three_operate_tv.setTextColor(context.getResources().getColor(R.color.white));
                holder.three_operate_tv.setBackground(context.getResources().getDrawable(R.drawable.n_orange_gradient_big_operate_shape));
                int complaintsStates = pcBuyOrSaleStarCardInfo.getComplaintsStates();
                if (complaintsStates > 0) {
                    holder.three_operate_tv.setText(context.getString(R.string.cancel_complaint));
                } else {
                    holder.three_operate_tv.setText(context.getString(R.string.complaint_buyer));
                }
                holder.three_operate_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != saleCardListener) {
                            saleCardListener.onComplaintBuyer(position);
                        }
                    }
                });
            } else {
                holder.three_operate_tv.setText(context.getString(R.string.remind_pay));
                holder.three_operate_tv.setTextColor(context.getResources().getColor(R.color.white));
                holder.three_operate_tv.setBackground(context.getResources().getDrawable(R.drawable.n_orange_gradient_big_operate_shape));
                holder.three_operate_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != saleCardListener) {
                            saleCardListener.onRemindBuyer(position);
                        }
                    }
                });
            }
            // Merge mode lets the seller pick one single order; the button image reflects whether
            // this position is the checked one.
            if (isNeedMergeOrder) {
                holder.order_state_ibtn.setVisibility(View.VISIBLE);

                if (position == currCheckPosition) {
                    holder.order_state_ibtn.setBackgroundResource(R.mipmap.order_check);
                } else {
                    holder.order_state_ibtn.setBackgroundResource(R.mipmap.order_uncheck);
                }

                holder.order_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the row that is already checked does nothing; otherwise the
                        // click only reports the request, and it is check(position) that moves the
                        // marker and rebinds.
                        if (position != currCheckPosition) {
                            if (null != saleCardListener) {
                                saleCardListener.onOrderCheckState(position);
                            }
                        }
                    }
                });

                // Must come after the revokeStatus branch above, which may have made the revoke
                // entry visible, so merge mode always hides it.
                holder.apply_revoke_order_ll.setVisibility(View.GONE);
            } else {
                holder.order_state_ibtn.setVisibility(View.GONE);
            }
            holder.one_operate_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != saleCardListener) {
                        saleCardListener.onContactBuyer(position);
                    }
                }
            });
            holder.two_operate_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != saleCardListener) {
                        saleCardListener.onModifyFreight(position);
                    }
                }
            });

            // Uses revokeStatus from this bind, so a tap forwards onRevokeOrder only if the order
            // had status 0 when the row was last bound.
            holder.apply_revoke_order_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (revokeStatus == 0) {
                        if (null != saleCardListener) {
                            saleCardListener.onRevokeOrder(position);
                        }
                    }
                }
            });

            // The confirm-received-money entry appears only when tradingWay is 2 and isDownPay is
            // 1; every other combination hides it.
            if (pcBuyOrSaleStarCardInfo.getTradingWay() == 2) {
                if (pcBuyOrSaleStarCardInfo.getIsDownPay() == 1) {
                    holder.confirm_receive_money_ll.setVisibility(View.VISIBLE);
                } else {
                    holder.confirm_receive_money_ll.setVisibility(View.GONE);
                }
            } else {
                holder.confirm_receive_money_ll.setVisibility(View.GONE);
            }

            // The listener is set even when the entry is hidden, so it is ready if a later bind
            // shows it.
            holder.confirm_receive_money_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != saleCardListener) {
                        saleCardListener.onConfirmReceiveMoney(position);
                    }
                }
            });
        } else {
            // Any state other than 1 hides the status text, all buttons, the revoke and confirm
            // entries and the merge check, so recycled rows do not keep them.
            holder.state_tv.setVisibility(View.GONE);
            holder.one_operate_tv.setVisibility(View.GONE);
            holder.two_operate_tv.setVisibility(View.GONE);
            holder.three_operate_tv.setVisibility(View.GONE);
            holder.apply_revoke_order_ll.setVisibility(View.GONE);
            holder.confirm_receive_money_ll.setVisibility(View.GONE);
            holder.order_state_ibtn.setVisibility(View.GONE);
        }
    }

    /**
     * This is the combined-order counterpart of changeOperateState and, like it, hides the buttons
     * and status text for any state but 1.
     * Unlike the single row, the revoke click here is forwarded whatever revokeStatus is.
     */
    private void changeOperateState2(PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo, MultiViewHolder holder, int position) {
        int state = pcBuyOrSaleStarCardInfo.getState();
        if (state == 1) {
            // Same three-calendar-day payment deadline as changeOperateState, rolling over month
            // ends the same way.
            long milsecondsForPayer = DateUtils.parseTimeToLong2(pcBuyOrSaleStarCardInfo.getCreateTime());
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(milsecondsForPayer);
            int day1 = calendar.get(Calendar.DATE);
            int day2 = day1 + 3;
            calendar.set(Calendar.DATE, day2);
            long overdueTime = calendar.getTimeInMillis();
            long currentTime = System.currentTimeMillis();
            holder.one_operate_tv.setVisibility(View.VISIBLE);
            holder.two_operate_tv.setVisibility(View.VISIBLE);
            holder.three_operate_tv.setVisibility(View.VISIBLE);
            // Same revokeStatus branches as the single row; a value outside 0 to 2 leaves state_tv
            // and the entry as last bound.
            int revokeStatus = pcBuyOrSaleStarCardInfo.getRevokeStatus();
            if (revokeStatus == 0) {
                holder.state_tv.setVisibility(View.VISIBLE);
                holder.apply_revoke_order_ll.setVisibility(View.VISIBLE);
                holder.revoke_order_pic_iv.setBackgroundResource(R.mipmap.n_apply_revoke);
                holder.revoke_desc_tv.setText(context.getString(R.string.n_apply_revoke));
                if (currentTime > overdueTime) {
                    holder.state_tv.setText(context.getString(R.string.overdue_unpaid));
                } else {
                    holder.state_tv.setText(context.getString(R.string.wait_pay));
                }
            } else if (revokeStatus == 1) {
                holder.state_tv.setVisibility(View.VISIBLE);
                holder.state_tv.setText(context.getString(R.string.wait_buyer_confirm_revoke));
                holder.apply_revoke_order_ll.setVisibility(View.GONE);
            } else if (revokeStatus == 2) {
                holder.state_tv.setVisibility(View.VISIBLE);
                holder.apply_revoke_order_ll.setVisibility(View.GONE);
                holder.state_tv.setText(context.getString(R.string.n_revoke_order_refused));
            }
            holder.one_operate_tv.setText(context.getString(R.string.contact_buyer));
            holder.two_operate_tv.setText(context.getString(R.string.modify_freight));
            holder.one_operate_tv.setTextColor(context.getResources().getColor(R.color.n_deep_black));
            holder.two_operate_tv.setTextColor(context.getResources().getColor(R.color.n_deep_black));
            holder.one_operate_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
            holder.two_operate_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
            // Same deadline choice for the third button: complaint or cancel complaint past the
            // deadline, remind pay before it.
            if (currentTime > overdueTime) {
                holder.three_operate_tv.setText(context.getString(R.string.complaint_buyer));
                holder.three_operate_tv.setTextColor(context.getResources().getColor(R.color.white));
                holder.three_operate_tv.setBackground(context.getResources().getDrawable(R.drawable.n_orange_gradient_big_operate_shape));
                int complaintsStates = pcBuyOrSaleStarCardInfo.getComplaintsStates();
                if (complaintsStates > 0) {
                    holder.three_operate_tv.setText(context.getString(R.string.cancel_complaint));
                } else {
                    holder.three_operate_tv.setText(context.getString(R.string.complaint_buyer));
                }
                holder.three_operate_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != saleCardListener) {
                            saleCardListener.onComplaintBuyer(position);
                        }
                    }
                });
            } else {
                holder.three_operate_tv.setText(context.getString(R.string.remind_pay));
                holder.three_operate_tv.setTextColor(context.getResources().getColor(R.color.white));
                holder.three_operate_tv.setBackground(context.getResources().getDrawable(R.drawable.n_orange_gradient_big_operate_shape));
                holder.three_operate_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != saleCardListener) {
                            saleCardListener.onRemindBuyer(position);
                        }
                    }
                });
            }

            // Unlike the single row, tradingWay is not checked here: isDownPay 1 alone shows the
            // confirm-received-money entry.
            if (pcBuyOrSaleStarCardInfo.getIsDownPay() == 1) {
                holder.confirm_receive_money_ll.setVisibility(View.VISIBLE);
            } else {
                holder.confirm_receive_money_ll.setVisibility(View.GONE);
            }
            holder.confirm_receive_money_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != saleCardListener) {
                        saleCardListener.onConfirmReceiveMoney(position);
                    }
                }
            });
            // In merge mode combined orders show a cannot-check image with no click listener, so
            // only single rows can be picked.
            if (isNeedMergeOrder) {
                holder.order_state_ibtn.setVisibility(View.VISIBLE);
                holder.order_state_ibtn.setBackgroundResource(R.mipmap.order_cannot_check);
            } else {
                holder.order_state_ibtn.setVisibility(View.GONE);
            }

            holder.one_operate_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != saleCardListener) {
                        saleCardListener.onContactBuyer(position);
                    }
                }
            });
            holder.two_operate_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != saleCardListener) {
                        saleCardListener.onModifyFreight(position);
                    }
                }
            });
            holder.apply_revoke_order_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != saleCardListener) {
                        saleCardListener.onRevokeOrder(position);
                    }
                }
            });
        } else {
            holder.state_tv.setVisibility(View.GONE);
            holder.one_operate_tv.setVisibility(View.GONE);
            holder.two_operate_tv.setVisibility(View.GONE);
            holder.three_operate_tv.setVisibility(View.GONE);
            holder.apply_revoke_order_ll.setVisibility(View.GONE);
            holder.confirm_receive_money_ll.setVisibility(View.GONE);
            holder.order_state_ibtn.setVisibility(View.GONE);
        }
    }

    /**
     * Returns -1 when no row is checked, including after cancelOrder.
     */
    public int getCheckPosition() {
        return currCheckPosition;
    }

    /**
     * Leaves merge mode and clears the check, then rebinds every row so the check buttons
     * disappear and revoke entries return where revokeStatus allows.
     */
    public void cancelOrder() {
        isNeedMergeOrder = false;
        currCheckPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the view; visible rows keep their old merge state until the next rebind,
     * such as one triggered by check or replaceAll.
     */
    public void setNeedMergeOrder(boolean needMergeOrder) {
        this.isNeedMergeOrder = needMergeOrder;
    }

    /**
     * A null list is ignored with no clear and no refresh; otherwise the new entries replace the
     * old and every row rebinds. currCheckPosition is kept, so a checked position then refers to
     * whatever entry now sits there.
     */
    public void replaceAll(List<PCBuyOrSaleStarCardInfo> allDataList) {
        this.isNeedMergeOrder = isNeedMergeOrder;
        if (null != allDataList) {
            this.allDataList.clear();
            this.allDataList.addAll(allDataList);
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the position unchecked against the list size and rebinds every row, so the old
     * checked row shows unchecked and the new one checked.
     */
    public void check(int position) {
        this.currCheckPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Replaces any earlier listener; passing null stops all callbacks without breaking binding.
     */
    public void setSaleCardListener(IPCSaleCardListener saleCardListener) {
        this.saleCardListener = saleCardListener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the views of pc_sale_star_card_item_lv by id once per holder, so each bind only sets
     * values.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        ImageView pic_iv;
        TextView desc_tv;
        ImageView avatar_civ;
        TextView nick_name_tv;
        TextView level_tv;
        TextView price_tv;
        TextView order_no_tv;
        TextView total_price_tv;
        ImageView tradin_way_state_iv;
        TextView yunfei_tv;
        TextView state_tv;
        LinearLayout bottom_operate_ll;
        TextView one_operate_tv;
        TextView two_operate_tv;
        TextView three_operate_tv;
        ImageButton order_state_ibtn;
        LinearLayout confirm_receive_money_ll;
        LinearLayout remark_ll;
        TextView remark_tv;
        TextView real_pay_desc_tv;
        TextView real_pay_money_tv;
        LinearLayout apply_revoke_order_ll;
        ImageView revoke_order_pic_iv;
        TextView revoke_desc_tv;

        /**
         * Each lookup runs once when the holder is created and stays valid while RecyclerView
         * reuses it.
         */
        public ViewHolder(View view) {
            super(view);
            pic_iv = view.findViewById(R.id.pic_iv);
            desc_tv = view.findViewById(R.id.desc_tv);
            avatar_civ = view.findViewById(R.id.avatar_civ);
            nick_name_tv = view.findViewById(R.id.nick_name_tv);
            level_tv = view.findViewById(R.id.level_tv);
            price_tv = view.findViewById(R.id.price_tv);
            order_no_tv = view.findViewById(R.id.order_no_tv);
            total_price_tv = view.findViewById(R.id.total_price_tv);
            tradin_way_state_iv = view.findViewById(R.id.tradin_way_state_iv);
            yunfei_tv = view.findViewById(R.id.yunfei_tv);
            state_tv = view.findViewById(R.id.state_tv);
            bottom_operate_ll = view.findViewById(R.id.bottom_operate_ll);
            one_operate_tv = view.findViewById(R.id.one_operate_tv);
            two_operate_tv = view.findViewById(R.id.two_operate_tv);
            three_operate_tv = view.findViewById(R.id.three_operate_tv);
            order_state_ibtn = view.findViewById(R.id.order_state_ibtn);
            confirm_receive_money_ll = view.findViewById(R.id.confirm_receive_money_ll);
            remark_ll = view.findViewById(R.id.remark_ll);
            remark_tv = view.findViewById(R.id.remark_tv);
            real_pay_desc_tv = view.findViewById(R.id.real_pay_desc_tv);
            real_pay_money_tv = view.findViewById(R.id.real_pay_money_tv);
            apply_revoke_order_ll = view.findViewById(R.id.apply_revoke_order_ll);
            revoke_order_pic_iv = view.findViewById(R.id.revoke_order_pic_iv);
            revoke_desc_tv = view.findViewById(R.id.revoke_desc_tv);
        }
    }

    /**
     * Caches the views of the combined-order layout; it has no picture or unit-price views, since
     * its card lines go into the nested recyclerview.
     */
    private class MultiViewHolder extends RecyclerView.ViewHolder {

        public TextView order_no_tv;
        ImageView avatar_civ;
        TextView nick_name_tv;
        TextView level_tv;
        TextView total_price_tv;
        TextView yunfei_tv;
        TextView state_tv;
        TextView one_operate_tv;
        TextView two_operate_tv;
        TextView three_operate_tv;
        ImageButton order_state_ibtn;
        LinearLayout confirm_receive_money_ll;
        LinearLayout remark_ll;
        TextView remark_tv;
        TextView real_pay_desc_tv;
        TextView real_pay_money_tv;
        LinearLayout apply_revoke_order_ll;
        ImageView revoke_order_pic_iv;
        TextView revoke_desc_tv;
        /**
         * Nested list for the order's detail lines; its tag stores the cached child adapter
         * between binds.
         */
        RecyclerView recyclerview;

        public MultiViewHolder(View view) {
            super(view);
            avatar_civ = view.findViewById(R.id.avatar_civ);
            nick_name_tv = view.findViewById(R.id.nick_name_tv);
            level_tv = view.findViewById(R.id.level_tv);
            total_price_tv = view.findViewById(R.id.total_price_tv);
            yunfei_tv = view.findViewById(R.id.yunfei_tv);
            state_tv = view.findViewById(R.id.state_tv);
            one_operate_tv = view.findViewById(R.id.one_operate_tv);
            two_operate_tv = view.findViewById(R.id.two_operate_tv);
            three_operate_tv = view.findViewById(R.id.three_operate_tv);
            order_state_ibtn = view.findViewById(R.id.order_state_ibtn);
            confirm_receive_money_ll = view.findViewById(R.id.confirm_receive_money_ll);
            remark_ll = view.findViewById(R.id.remark_ll);
            remark_tv = view.findViewById(R.id.remark_tv);
            real_pay_desc_tv = view.findViewById(R.id.real_pay_desc_tv);
            real_pay_money_tv = view.findViewById(R.id.real_pay_money_tv);
            apply_revoke_order_ll = view.findViewById(R.id.apply_revoke_order_ll);
            revoke_order_pic_iv = view.findViewById(R.id.revoke_order_pic_iv);
            revoke_desc_tv = view.findViewById(R.id.revoke_desc_tv);
            recyclerview = view.findViewById(R.id.recyclerview);
        }
    }
}
