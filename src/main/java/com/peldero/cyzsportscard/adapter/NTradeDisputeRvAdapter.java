/*
 * Binds the dispute list in two layouts: one for a single order, and one for several orders that
 * embeds a child RecyclerView driven by NTradeDisputeChildRvAdapter. The list is expected to hold
 * pending complaints first and then finished ones, and the counts of each group come in through
 * replaceData(data, now, over). handleLable uses these counts and the item's data position to show
 * a group label on the first row of each group, and a processed icon on the finished rows. The
 * counts must be set through this replaceData overload so they match the list being bound.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.NDisputeOrderBean;
import com.peldero.cyzsportscard.module.model.NTradeDisputeInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;

import java.util.List;

public class NTradeDisputeRvAdapter extends BaseMultiItemQuickAdapter<NTradeDisputeInfo.DataBean, BaseViewHolder> {
    private Context context;
    private final GlideLoadUtils glideLoadUtils;
    /**
     * The two counts are set only by replaceData, and each keeps its old value until the next
     * call.
     */
    private int nowComplaitCount; //现在未处理数量
    private int overComplaitCount;

    public NTradeDisputeRvAdapter(Context context, List<NTradeDisputeInfo.DataBean> data) {
        super(data);

        this.context = context;
        glideLoadUtils = GlideLoadUtils.getInstance();
        //item类型
        addItemType(NTradeDisputeInfo.DataBean.SINGLE_TYPE, R.layout.n_item_rv_trade_dispute_one_layout);
        addItemType(NTradeDisputeInfo.DataBean.MULTI_TYPE, R.layout.n_item_rv_trade_dispute_two_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, NTradeDisputeInfo.DataBean item) {
        int position = helper.getAdapterPosition();
        // The view type is read before the position is adjusted, because getItemViewType takes the
        // adapter position.
        int type = getItemViewType(position);
        // When any header exists, exactly one is subtracted, so that position becomes the row's
        // index in the data for handleLable.
        if (getHeaderLayoutCount() > 0) {
            position -= 1;
        }
        View itemView = helper.itemView;
        TextView nick_name_tv = itemView.findViewById(R.id.nick_name_tv);
        ImageView avatar_civ = itemView.findViewById(R.id.avatar_civ);
        TextView level_tv = itemView.findViewById(R.id.level_tv);
        TextView complaint_time_tv = itemView.findViewById(R.id.complaint_time_tv);
        ImageView processed_icon_iv = itemView.findViewById(R.id.processed_icon_iv);//  已处理标签
        glideLoadUtils.glideLoad(context, item.getUserPic(), avatar_civ);

        // The sell count is shown raw here, unlike the formatted count on trade cards.
        nick_name_tv.setText(item.getUserName() + "(" + item.getSellCounts() + ")");

        //等级
        LevelUtils.setUserLevel(level_tv, item.getLevel(), false);
        //投诉时间
        complaint_time_tv.setText(item.getComplainDate());

        if (type == NTradeDisputeInfo.DataBean.SINGLE_TYPE) {
            ImageView pic_iv = itemView.findViewById(R.id.pic_iv);
            LinearLayout single_top_label_ll = itemView.findViewById(R.id.single_top_label_ll);
            TextView single_lable_tv = itemView.findViewById(R.id.single_lable_tv);

            handleLable(position, processed_icon_iv, single_top_label_ll, single_lable_tv);
            glideLoadUtils.glideLoad(context, item.getImage(), pic_iv);
            helper.setText(R.id.title_tv, item.getSellName());
            // The price is converted from cents and shown with a full-width yuan sign, so 1500
            // shows as ￥15.00.
            helper.setText(R.id.price_tv, "￥" + StringUtils.formatPriceTo2Decimal(item.getPrice() / 100.0));
            helper.setText(R.id.order_no_tv, item.getOrderNo());
        } else if (type == NTradeDisputeInfo.DataBean.MULTI_TYPE) {
            LinearLayout multi_name_ll = itemView.findViewById(R.id.multi_name_ll);
            TextView multi_lable_tv = itemView.findViewById(R.id.multi_lable_tv);
            handleLable(position, processed_icon_iv, multi_name_ll, multi_lable_tv);
            RecyclerView recyclerview = itemView.findViewById(R.id.recyclerview);
            // Decoration and layout manager are added only once, because the inner RecyclerView is
            // recycled with its row and each extra decoration would add more spacing.
            if (recyclerview.getItemDecorationCount() == 0) {
                recyclerview.addItemDecoration(new CommonItemDecoration(0, (int) context.getResources().getDimension(R.dimen.qb_px_12)));
            }
            if (recyclerview.getLayoutManager() == null) {
                recyclerview.setLayoutManager(new LinearLayoutManager(context));
            }

            List<NDisputeOrderBean> complaintDetails = item.getComplaintDetails();
            // When the details are null or empty, the inner list keeps the adapter and orders of
            // the row it was recycled from.
            if (complaintDetails != null && complaintDetails.size() > 0) {
                Object tag = recyclerview.getTag();
                // A child adapter stored in the tag is reused; its data is replaced and it is set
                // on the list again.
                if (tag != null && tag instanceof NTradeDisputeChildRvAdapter) {
                    NTradeDisputeChildRvAdapter multiDisputeItemRv = (NTradeDisputeChildRvAdapter) tag;
                    multiDisputeItemRv.setNewData(complaintDetails);
                    recyclerview.setAdapter(multiDisputeItemRv);
                } else {
                    NTradeDisputeChildRvAdapter multiDisputeItemRv = new NTradeDisputeChildRvAdapter(context, R.layout.n_item_rv_trade_dispute_child_layout, complaintDetails);
                    recyclerview.setAdapter(multiDisputeItemRv);
                    recyclerview.setTag(multiDisputeItemRv);
                }
            }
        }
    }

    /**
     * Example with now 3 and over 2: positions 0 to 2 are pending and show the label at 0;
     * positions 3 and 4 are finished, show the label at 3 and show the processed icon. When both
     * counts are 0, nothing is changed.
     */
    private void handleLable(int position, ImageView processed_icon_iv, LinearLayout topLabelContainer, TextView lableText) {
        if (nowComplaitCount > 0 && overComplaitCount > 0) {//均大于0
            if (position <= nowComplaitCount - 1) {//现在处理中
                if (position > 0) {
                    topLabelContainer.setVisibility(View.GONE);
                } else {

                    //处理中分组的第一项显示标签
                    topLabelContainer.setVisibility(View.VISIBLE);
                }
                processed_icon_iv.setVisibility(View.INVISIBLE);
                lableText.setText(context.getResources().getString(R.string.complaint_todo));
            } else {//已完成
                if (position == nowComplaitCount) {

                    topLabelContainer.setVisibility(View.VISIBLE);
                } else {
                    topLabelContainer.setVisibility(View.GONE);
                }
                processed_icon_iv.setVisibility(View.VISIBLE);
               lableText.setText(context.getResources().getString(R.string.complaint_over));
            }

        } else if (nowComplaitCount > 0 && overComplaitCount <= 0) {//只有处理中
            if (position > 0) {
                topLabelContainer.setVisibility(View.GONE);
            } else {

                //第一项显示处理中 标签
                topLabelContainer.setVisibility(View.VISIBLE);
            }
            processed_icon_iv.setVisibility(View.INVISIBLE);
            lableText.setText(context.getResources().getString(R.string.complaint_todo));
        } else if (nowComplaitCount <= 0 && overComplaitCount > 0) {//只有已完成
            if (position > 0) {
                topLabelContainer.setVisibility(View.GONE);
            } else {

                //第一项显示已完成 标签
                topLabelContainer.setVisibility(View.VISIBLE);
            }
            processed_icon_iv.setVisibility(View.VISIBLE);
            lableText.setText(context.getResources().getString(R.string.complaint_over));
        }
    }

    public void replaceData(List<NTradeDisputeInfo.DataBean> dataBeans, int nowComplaitCount, int overComplaitCount) {

        this.nowComplaitCount = nowComplaitCount;
        this.overComplaitCount = overComplaitCount;
        // The counts are stored before the inherited replaceData triggers binding, so the rebound
        // rows read the new values.
        replaceData(dataBeans);
    }
}
