/*
 * Fills the rows of a bargaining detail list from the adapter's own copy of the records, one row
 * per offer or counter-offer. Each row shows the other party's avatar, name, level, time and
 * price, then picks one of three layouts by the record's bidding status string: "0" means
 * rejected, "1" means agreed, and any other value means pending. Pending rows show agree and
 * refuse buttons, and their taps pass the row position to the sale listener. Rejected offers of
 * user type 1 also show the reject reason, with its label colored by changeRefuseReasonTextColor.
 * Views are looked up once for each inflated row and cached in a holder that is stored as the
 * row's tag.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IMyBargainSaleListener;
import com.peldero.cyzsportscard.module.model.MyBargainingBuyDetailInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MyBargainDetailBuyLvAdapter extends BaseAdapter {
    private Context context;
    private IMyBargainSaleListener iMyBargainSaleListener;
    /**
     * The adapter's own copy of the records; later changes to the caller's list do not reach the
     * rows until replaceAll is called.
     */
    private List<MyBargainingBuyDetailInfo.DataBean.BargainingRecordsBean> childDataList = new ArrayList<>();
    /**
     * Reassigned at the start of every getView; the click listeners capture only the position,
     * never this field.
     */
    private ChildViewHolder childViewHolder;
    private final GlideLoadUtils glideLoadUtils = GlideLoadUtils.getInstance();

    /**
     * The given list must not be null, since ArrayList.addAll throws NullPointerException on null.
     */
    public MyBargainDetailBuyLvAdapter(Context context, List<MyBargainingBuyDetailInfo.DataBean.BargainingRecordsBean> data){
        this.context = context;
        childDataList.addAll(data);
    }

    @Override
    public int getCount() {
        return childDataList != null ? childDataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return childDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a different record after replaceAll.
        return position;
    }

    /**
     * A null list is ignored and the old rows stay; an empty list clears every row.
     */
    public void replaceAll(List<MyBargainingBuyDetailInfo.DataBean.BargainingRecordsBean> data){
        if(data != null){
            childDataList.clear();
            childDataList.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated without a parent and its views are cached in a holder set as its
        // tag; a recycled row takes the holder back from the tag and skips findViewById.
        if(convertView == null){
            childViewHolder = new ChildViewHolder();
            convertView = View.inflate(context, R.layout.item_lv_mybargaining_buy_layout, null);
            childViewHolder.avatar_civ = (ImageView) convertView.findViewById(R.id.avatar_civ);
            childViewHolder.nick_name_tv = (TextView) convertView.findViewById(R.id.nick_name_tv);
            childViewHolder.level_tv = (TextView) convertView.findViewById(R.id.level_tv);
            childViewHolder.chujia_tv = (TextView) convertView.findViewById(R.id.chujia_tv);
            childViewHolder.agree_tv = (TextView) convertView.findViewById(R.id.agree_tv);
            childViewHolder.refuse_tv = (TextView) convertView.findViewById(R.id.refuse_tv);
            childViewHolder.state_tv = (TextView) convertView.findViewById(R.id.state_tv);
            childViewHolder.operate_ll = (LinearLayout) convertView.findViewById(R.id.operate_ll);
            childViewHolder.agree_tv = (TextView) convertView.findViewById(R.id.agree_tv);
            childViewHolder.refuse_tv = (TextView) convertView.findViewById(R.id.refuse_tv);
            childViewHolder.wide_divider_view = convertView.findViewById(R.id.wide_divider_view);
            childViewHolder.narrow_divider_view = convertView.findViewById(R.id.narrow_divider_view);
            childViewHolder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            childViewHolder.huijia_tv = (TextView) convertView.findViewById(R.id.huijia_tv);
            childViewHolder.refuse_reason_tv = (TextView) convertView.findViewById(R.id.refuse_reason_tv);
            childViewHolder.refused_state_tv = (TextView) convertView.findViewById(R.id.refused_state_tv);
            childViewHolder.agree_state_tv = (TextView) convertView.findViewById(R.id.agree_state_tv);
            childViewHolder.bargain_state_icon_iv = (ImageView) convertView.findViewById(R.id.bargain_state_icon_iv);
            childViewHolder.wait_repley_text_tv = (TextView) convertView.findViewById(R.id.wait_repley_text_tv);

            convertView.setTag(childViewHolder);
        }else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        // With an empty list or a null record at this position, the row is returned as it is,
        // still showing what it showed before.
        if(childDataList != null && childDataList.size() > 0){
            final MyBargainingBuyDetailInfo.DataBean.BargainingRecordsBean bargainRecords = childDataList.get(position);
            if(bargainRecords != null){
                glideLoadUtils.glideLoad(context, bargainRecords.getPic(), childViewHolder.avatar_civ);
                childViewHolder.nick_name_tv.setText(bargainRecords.getUsername());
                LevelUtils.setUserLevel(childViewHolder.level_tv, bargainRecords.getLevel(), false);

                // Prices are stored in fen, so 9950 becomes 99.5 yuan before formatting.
                double price = bargainRecords.getHighestPrice()/100.0;
                childViewHolder.time_tv.setText(bargainRecords.getCreateTime());

                //用户类型
                int type = bargainRecords.getUserType();
                String biddingStatus = bargainRecords.getBiddingStatus();
                // The status is compared as a string; "0" and "1" select rejected and agreed, and
                // every other value, null included, falls to the pending layout.
                if("0".equals(biddingStatus)){ //已拒绝

                    //卖出方给我的出价
                    if(type == 1){
                        // User type 1 shows the price as an offer, with the reject reason and the
                        // refused icon.
                        childViewHolder.operate_ll.setVisibility(View.GONE);
                        childViewHolder.huijia_tv.setVisibility(View.GONE);
                        childViewHolder.chujia_tv.setVisibility(View.VISIBLE);

                        childViewHolder.refuse_reason_tv.setVisibility(View.VISIBLE);
                        childViewHolder.bargain_state_icon_iv.setVisibility(View.VISIBLE);
                        childViewHolder.bargain_state_icon_iv.setBackgroundResource(R.mipmap.n_bargain_refuse_icon);

                        //拒绝的理由
                        String rejectReason = bargainRecords.getRejectReason();
                        // A missing reason, or the literal text "null" in any letter case, is
                        // replaced by the no-reason text.
                        if(TextUtils.isEmpty(rejectReason) || "null".equalsIgnoreCase(rejectReason)){
                            childViewHolder.refuse_reason_tv.setText(changeRefuseReasonTextColor(context.getString(R.string.reject_reason_text) + context.getString(R.string.no_reject_reason)));
                        }else {
                            childViewHolder.refuse_reason_tv.setText(changeRefuseReasonTextColor(context.getString(R.string.reject_reason_text) + rejectReason));
                        }

                        childViewHolder.chujia_tv.setText(context.getString(R.string.n_chujia_2) + "¥" + StringUtils.formatPriceTo2Decimal(price));

                    //买入方给我的还价信息
                    }else if(type == 2){
                        // User type 2 shows the price as a grey counter-offer at 14sp and hides
                        // the reject reason.
                        childViewHolder.operate_ll.setVisibility(View.GONE);
                        childViewHolder.bargain_state_icon_iv.setVisibility(View.VISIBLE);
                        childViewHolder.bargain_state_icon_iv.setBackgroundResource(R.mipmap.n_bargain_refuse_icon);

                        childViewHolder.huijia_tv.setVisibility(View.VISIBLE);
                        childViewHolder.chujia_tv.setVisibility(View.GONE);
                        childViewHolder.refuse_reason_tv.setVisibility(View.GONE);
                        childViewHolder.huijia_tv.setText(context.getString(R.string.huijia2)+ "¥" + StringUtils.formatPriceTo2Decimal(price));
                        childViewHolder.huijia_tv.setTextColor(context.getResources().getColor(R.color.n_medium_gray));
                        childViewHolder.huijia_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                    }

                }else if("1".equals(biddingStatus)){ //已同意
                    // Agreed rows hide the buttons and the reason and show the bare price in deep
                    // red at 15sp.
                    childViewHolder.operate_ll.setVisibility(View.GONE);
                    childViewHolder.refuse_tv.setVisibility(View.GONE);
                    childViewHolder.agree_tv.setVisibility(View.GONE);
                    childViewHolder.refuse_reason_tv.setVisibility(View.GONE);
                    childViewHolder.bargain_state_icon_iv.setVisibility(View.VISIBLE);
                    childViewHolder.bargain_state_icon_iv.setBackgroundResource(R.mipmap.n_bargain_agree_icon);

                    childViewHolder.huijia_tv.setVisibility(View.VISIBLE);
                    childViewHolder.chujia_tv.setVisibility(View.GONE);
                    childViewHolder.huijia_tv.setText("¥" + StringUtils.formatPriceTo2Decimal(price));
                    childViewHolder.huijia_tv.setTextColor(context.getResources().getColor(R.color.n_red_deep_ff523b));
                    childViewHolder.huijia_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

                }else {//待处理，显示同意和拒绝按钮

                    // Color and size are set again here because a recycled row may still carry the
                    // 15sp red style of an agreed row.
                    childViewHolder.operate_ll.setVisibility(View.VISIBLE);
                    childViewHolder.refuse_tv.setVisibility(View.VISIBLE);
                    childViewHolder.agree_tv.setVisibility(View.VISIBLE);

                    childViewHolder.huijia_tv.setVisibility(View.VISIBLE);
                    childViewHolder.chujia_tv.setVisibility(View.GONE);
                    childViewHolder.huijia_tv.setText(context.getString(R.string.huijia2)+ "¥" + StringUtils.formatPriceTo2Decimal(price));
                    childViewHolder.huijia_tv.setTextColor(context.getResources().getColor(R.color.n_medium_gray));
                    childViewHolder.huijia_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);

                    childViewHolder.state_tv.setVisibility(View.GONE);
                    childViewHolder.refuse_reason_tv.setVisibility(View.GONE);
                    childViewHolder.bargain_state_icon_iv.setVisibility(View.GONE);

                    // Listeners are set on each pending bind so a recycled button reports this
                    // row's position; in the other states the buttons sit inside the hidden
                    // operate_ll.
                    childViewHolder.agree_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(iMyBargainSaleListener != null){
                                iMyBargainSaleListener.onAgree(position);
                            }
                        }
                    });
                    childViewHolder.refuse_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(iMyBargainSaleListener != null){
                                iMyBargainSaleListener.onRefuse(position);
                            }
                        }
                    });
                }
            }
        }

        return convertView;
    }

    /**
     * 转换别人回复拒绝时，拒绝原因文字颜色
     */
    private SpannableString changeRefuseReasonTextColor(String text){
        // Colors the label before the first full-width colon "：" in deep black; for "AB：CD" the
        // colon is at index 2, so characters 0 and 1 are colored. Empty text, or text without that
        // colon, returns null.
        SpannableString spanString = null;
        if(!TextUtils.isEmpty(text) && text.contains("：")){
            int index = text.indexOf("：");
            spanString = new SpannableString(text);
            // SPAN_INCLUSIVE_INCLUSIVE extends the color to text later inserted at either edge of
            // the span.
            spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.n_deep_black)), 0, index, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spanString;
    }

    /**
     * While this listener is null, taps on agree and refuse do nothing.
     */
    public void setiMyBargainSaleListener(IMyBargainSaleListener iMyBargainSaleListener) {
        this.iMyBargainSaleListener = iMyBargainSaleListener;
    }

    /**
     * Caches the looked-up views of one row so a recycled row skips findViewById.
     */
    private class ChildViewHolder{
        ImageView avatar_civ;
        TextView nick_name_tv;
        TextView level_tv;
        TextView time_tv;
        TextView chujia_tv;
        TextView huijia_tv;
        TextView agree_tv;
        TextView refuse_tv;
        LinearLayout operate_ll;
        View wide_divider_view;
        View narrow_divider_view;
        TextView refuse_reason_tv;
        TextView state_tv;
        TextView refused_state_tv;
        TextView agree_state_tv;
        TextView wait_repley_text_tv;
        ImageView bargain_state_icon_iv;
    }
}
