/*
 * Shows bargaining sessions in an ExpandableListView. Each group is one DataDTO: its first record
 * fills the group header with avatar, name, level, price, time and either agree/refuse buttons or
 * a status icon. Its bargaining records become the child rows, each with user, time, price, a
 * label and colour chosen by user type, and a rejection reason when one is present. The data is
 * copied into allDataList at construction and by replaceAll, which redraws the list. Agree and
 * refuse clicks on a header pass the group position to the IMyBargainSaleListener given through
 * setiMyBargainSaleListener.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IMyBargainSaleListener;
import com.peldero.cyzsportscard.module.model.MyBargainingSaleInfo2;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MyBargainSaleDetailElvAdapter extends BaseExpandableListAdapter {
    /**
     * Reassigned on every getGroupView call, so it only describes the header being bound during
     * that call; cVh works the same way for child rows.
     */
    private ParentViewHolder pVh;
    private ChildViewHolder cVh;
    private Context context;
    /**
     * The adapter's own copy of the groups. replaceAll refills it rather than swapping the
     * reference, and every lookup goes through it.
     */
    private List<MyBargainingSaleInfo2.DataDTO> allDataList = new ArrayList<>();
    private final GlideLoadUtils glideLoadUtils;
    private IMyBargainSaleListener iMyBargainSaleListener;

    /**
     * The given list must not be null, since ArrayList.addAll throws on null. Its items are copied
     * into allDataList.
     */
    public MyBargainSaleDetailElvAdapter(Context context, List<MyBargainingSaleInfo2.DataDTO> myDataBargainingList) {
        this.context = context;
        allDataList.clear();
        allDataList.addAll(myDataBargainingList);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    public int getGroupCount() {
        // The group count equals the list size, and an empty list gives 0 groups.
        if (allDataList.size() > 0) {
            return allDataList.size();
        }
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose record list is null counts as having no children. getChild and
        // getChildView index the list directly, so they rely on being asked only for positions
        // below this count.
        List<MyBargainingSaleInfo2.DataDTO.BargainingRecordsDTO> bargainingRecords = allDataList.get(groupPosition).getBargainingRecords();
        if (bargainingRecords != null) {
            return bargainingRecords.size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return allDataList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        List<MyBargainingSaleInfo2.DataDTO.BargainingRecordsDTO> bargainingRecords = allDataList.get(groupPosition).getBargainingRecords();
        // A childPosition at or beyond getChildrenCount throws here.
        return bargainingRecords.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in each group. Because hasStableIds returns false, the view does
        // not treat ids as lasting keys.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new header inflates its layout and caches its views in a holder stored as the tag. A
        // recycled header reuses that holder.
        if (convertView == null) {
            pVh = new ParentViewHolder();
            convertView = View.inflate(context, R.layout.item_parent_elv_mybargaining_sale2, null);
            pVh.avatar_civ = (ImageView) convertView.findViewById(R.id.avatar_civ);
            pVh.nick_name_tv = (TextView) convertView.findViewById(R.id.nick_name_tv);
            pVh.level_tv = (TextView) convertView.findViewById(R.id.level_tv);
            pVh.chujia_tv = (TextView) convertView.findViewById(R.id.chujia_tv);
            pVh.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            pVh.operate_ll = (LinearLayout) convertView.findViewById(R.id.operate_ll);
            pVh.refuse_tv = (TextView) convertView.findViewById(R.id.refuse_tv);
            pVh.agree_tv = (TextView) convertView.findViewById(R.id.agree_tv);
            pVh.already_agree_tv = (TextView) convertView.findViewById(R.id.already_agree_tv);
            pVh.already_refuse_tv = (TextView) convertView.findViewById(R.id.already_refuse_tv);
            pVh.bargain_state_icon_iv = (ImageView) convertView.findViewById(R.id.bargain_state_icon_iv);
            convertView.setTag(pVh);
        } else {
            pVh = (ParentViewHolder) convertView.getTag();
        }
        // The header is built from the group's first record. Its getters are called directly, so
        // every group needs a non-null first record.
        MyBargainingSaleInfo2.DataDTO.FirstRecordDTO firstRecord = allDataList.get(groupPosition).getFirstRecord();
        glideLoadUtils.glideLoad(context, firstRecord.getPic(), pVh.avatar_civ,R.mipmap.avatar);
        pVh.nick_name_tv.setText(firstRecord.getUsername());
        LevelUtils.setUserLevel(pVh.level_tv, firstRecord.getLevel(), false);
        int highestPrice = firstRecord.getHighestPrice();
        // For example, a highestPrice of 12345 hundredths becomes 123.45. The double divisor keeps
        // integer division from dropping the cents.
        double price = highestPrice / 100.0;
        pVh.chujia_tv.setText(StringUtils.formatPriceTo2Decimal(price));
        pVh.time_tv.setText(firstRecord.getCreateTime());
        String biddingStatus = firstRecord.getBiddingStatus();
        // Status "0" hides the buttons and their row and shows the refuse icon. "1" hides the two
        // buttons and shows the agree icon. Any other value, including null, shows the buttons and
        // hides the icon.
        if ("0".equals(biddingStatus)){
            pVh.operate_ll.setVisibility(View.GONE);
            pVh.agree_tv.setVisibility(View.GONE);
            pVh.refuse_tv.setVisibility(View.GONE);
            pVh.bargain_state_icon_iv.setVisibility(View.VISIBLE);
            pVh.bargain_state_icon_iv.setBackgroundResource(R.mipmap.n_bargain_refuse_icon);
        }else if ("1".equals(biddingStatus)){
            pVh.agree_tv.setVisibility(View.GONE);
            pVh.refuse_tv.setVisibility(View.GONE);
            pVh.bargain_state_icon_iv.setVisibility(View.VISIBLE);
            pVh.bargain_state_icon_iv.setBackgroundResource(R.mipmap.n_bargain_agree_icon);
        } else {
            // Visibility is set in every branch because headers are recycled, and a reused view
            // could otherwise keep the previous group's buttons or icon.
            pVh.operate_ll.setVisibility(View.VISIBLE);
            pVh.bargain_state_icon_iv.setVisibility(View.GONE);
            pVh.agree_tv.setVisibility(View.VISIBLE);
            pVh.refuse_tv.setVisibility(View.VISIBLE);
            // Listeners are replaced on each bind, so the captured groupPosition always matches
            // the group this header now shows.
            pVh.agree_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored until a listener has been set.
                    if (iMyBargainSaleListener != null) {
                        iMyBargainSaleListener.onAgree(groupPosition);
                    }
                }
            });

            pVh.refuse_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iMyBargainSaleListener != null) {
                        iMyBargainSaleListener.onRefuse(groupPosition);
                    }
                }
            });
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new child row inflates its layout and caches its views in a holder stored as the tag.
        // A recycled row reuses that holder.
        if (convertView == null) {
            cVh = new ChildViewHolder();
            convertView = View.inflate(context, R.layout.item_child_elv_mybargaining_sale2, null);
            cVh.nick_name_tv = (TextView) convertView.findViewById(R.id.nick_name_tv);
            cVh.level_tv = (TextView) convertView.findViewById(R.id.level_tv);
            cVh.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            cVh.offer_price_state_tv = (TextView) convertView.findViewById(R.id.offer_price_state_tv);
            cVh.chujia_tv = (TextView) convertView.findViewById(R.id.chujia_tv);
            cVh.rmb_flag_tv = (TextView) convertView.findViewById(R.id.rmb_flag_tv);
            cVh.reason_tv = (TextView) convertView.findViewById(R.id.reason_tv);
            cVh.divider_view = convertView.findViewById(R.id.divider_view);
            convertView.setTag(cVh);
        } else {
            cVh = (ChildViewHolder) convertView.getTag();
        }

        // The record is found by group and child position and must not be null, since its getters
        // are called directly.
        List<MyBargainingSaleInfo2.DataDTO.BargainingRecordsDTO> bargainingRecords = allDataList.get(groupPosition).getBargainingRecords();
        MyBargainingSaleInfo2.DataDTO.BargainingRecordsDTO bargainingRecordsDTO = bargainingRecords.get(childPosition);
        cVh.nick_name_tv.setText(bargainingRecordsDTO.getUsername());
        LevelUtils.setUserLevel(cVh.level_tv, bargainingRecordsDTO.getLevel(), false);
        cVh.time_tv.setText(bargainingRecordsDTO.getCreateTime());

        //用户类型，1-买家，2-卖家
        Integer userType = bargainingRecordsDTO.getUserType();
        // Type 1 uses the chujia label and type 2 the huijia2 label. Each type sets one shared
        // colour for the label, currency mark and price. Any other value leaves these three views
        // as they were.
        if (userType == 1){
            //买家
            cVh.offer_price_state_tv.setText(context.getString(R.string.chujia));
            cVh.offer_price_state_tv.setTextColor(context.getResources().getColor(R.color.n_red_deep_ff523b));
            cVh.rmb_flag_tv.setTextColor(context.getResources().getColor(R.color.n_red_deep_ff523b));
            cVh.chujia_tv.setTextColor(context.getResources().getColor(R.color.n_red_deep_ff523b));
        }else if(userType == 2){
            //卖家
            cVh.offer_price_state_tv.setText(context.getString(R.string.huijia2));
            cVh.offer_price_state_tv.setTextColor(context.getResources().getColor(R.color.n_orange_f5ad70));
            cVh.rmb_flag_tv.setTextColor(context.getResources().getColor(R.color.n_orange_f5ad70));
            cVh.chujia_tv.setTextColor(context.getResources().getColor(R.color.n_orange_f5ad70));
        }
        // The price is stored in hundredths, as in the header, and rendered with two decimals.
        double price = bargainingRecordsDTO.getHighestPrice() / 100.00;
        cVh.chujia_tv.setText(StringUtils.formatPriceTo2Decimal(price));

        String rejectReason = bargainingRecordsDTO.getRejectReason();
        // A reason is shown only if it is non-empty and not the literal text "null" in any letter
        // case, so "NULL" is hidden as well. It is shown after the refuseed_reason_text prefix.
        if (!TextUtils.isEmpty(rejectReason) && !"null".equalsIgnoreCase(rejectReason)){
            cVh.reason_tv.setVisibility(View.VISIBLE);
            String refuseReason  = context.getString(R.string.refuseed_reason_text) + bargainingRecordsDTO.getRejectReason();
            cVh.reason_tv.setText(refuseReason);
        }else {
            // The text is cleared as well as hidden, so a recycled row cannot carry an earlier
            // record's reason.
            cVh.reason_tv.setVisibility(View.GONE);
            cVh.reason_tv.setText("");
        }



        // The last child of a group gets an INVISIBLE divider, which still takes up its space.
        // With 3 records, only childPosition 2 hides it.
        if (childPosition == allDataList.get(groupPosition).getBargainingRecords().size() - 1){
            cVh.divider_view.setVisibility(View.INVISIBLE);
        }else {
            cVh.divider_view.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

    /**
     * A null list is ignored and the current groups stay. Otherwise the groups are replaced and
     * the list rebinds.
     */
    public void replaceAll(List<MyBargainingSaleInfo2.DataDTO> dataBeanList) {
        if (dataBeanList != null) {
            this.allDataList.clear();
            this.allDataList.addAll(dataBeanList);

            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the ExpandableListView deliver child click events.
        return true;
    }

    /**
     * Clicks read this field when they fire, so setting it after the headers are shown still takes
     * effect.
     */
    public void setiMyBargainSaleListener(IMyBargainSaleListener iMyBargainSaleListener) {
        this.iMyBargainSaleListener = iMyBargainSaleListener;
    }

    /**
     * Header view cache kept as the header view's tag. Its fields are filled once, when the header
     * layout is inflated.
     */
    private class ParentViewHolder {
        ImageView avatar_civ;
        TextView nick_name_tv;
        TextView level_tv;
        TextView chujia_tv;
        TextView time_tv;
        LinearLayout operate_ll;
        TextView refuse_tv;
        TextView agree_tv;
        TextView already_agree_tv;
        TextView already_refuse_tv;
        ImageView bargain_state_icon_iv;
    }

    /**
     * Child row view cache kept as the row view's tag. It has no avatar, since child rows show no
     * image.
     */
    private class ChildViewHolder {
        TextView nick_name_tv;
        TextView level_tv;
        TextView time_tv;
        TextView offer_price_state_tv;
        TextView chujia_tv;
        TextView rmb_flag_tv;
        TextView reason_tv;
        View divider_view;
    }
}
