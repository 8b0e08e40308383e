/*
 * Binds a list of bargaining offer records to ListView rows, one row per record, showing the
 * bidder's avatar, name, level and offered price. The adapter copies the records into its own list
 * at construction and in replaceAll, which also triggers a redraw. In getView a row whose status
 * is "0" or "1" shows a fixed status label. Any other status exposes agree and refuse buttons that
 * pass the row position to the IMyBargainSaleListener given through setiMyBargainSaleListener.
 * Clicks read that field when they fire, so the listener can be set after the list is shown.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IMyBargainSaleListener;
import com.peldero.cyzsportscard.module.model.MyBargainingSaleInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MyBargainDetailLvAdapter extends BaseAdapter {
    /**
     * Holder of the row currently being bound. getView reassigns it on every call, so it only
     * describes the right row during that call.
     */
    private ChildViewHolder cVH;
    /**
     * The adapter's own copy of the records. replaceAll clears and refills it rather than swapping
     * the reference.
     */
    private List<MyBargainingSaleInfo.DataBean.BargainingRecordsBean> childDataList = new ArrayList<>();
    private final GlideLoadUtils glideLoadUtils = GlideLoadUtils.getInstance();
    private IMyBargainSaleListener iMyBargainSaleListener;
    private Context context;

    /**
     * The given list must not be null, since ArrayList.addAll throws on null. Its items are
     * copied, so later edits to the caller's list only appear after replaceAll.
     */
    public MyBargainDetailLvAdapter(Context context, List<MyBargainingSaleInfo.DataBean.BargainingRecordsBean> bargainingRecordsBeans) {
        this.context = context;
        childDataList.addAll(bargainingRecordsBeans);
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
        // Ids are plain positions, so they change whenever replaceAll reorders or removes records.
        return position;
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the contents are replaced, and
     * notifyDataSetChanged makes the ListView rebind its visible rows.
     */
    public void replaceAll(List<MyBargainingSaleInfo.DataBean.BargainingRecordsBean> bargainingRecordsBeanList){
        if (bargainingRecordsBeanList != null){
            this.childDataList.clear();
            this.childDataList.addAll(bargainingRecordsBeanList);
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row inflates the layout and caches its views in a holder stored as the view's tag.
        // A recycled row reuses that holder, so the findViewById lookups run once per row view.
        if (convertView == null){
            cVH = new ChildViewHolder();
            convertView = View.inflate(context, R.layout.item_child_elv_mybargaining_sale,null);
            cVH.avatar_civ = (ImageView) convertView.findViewById(R.id.avatar_civ);
            cVH.nick_name_tv = (TextView) convertView.findViewById(R.id.nick_name_tv);
            cVH.level_tv = (TextView) convertView.findViewById(R.id.level_tv);
            cVH.chujia_tv = (TextView) convertView.findViewById(R.id.chujia_tv);
            cVH.agree_tv = (TextView) convertView.findViewById(R.id.agree_tv);
            cVH.refuse_tv = (TextView) convertView.findViewById(R.id.refuse_tv);
            cVH.state_tv = (TextView) convertView.findViewById(R.id.state_tv);
            cVH.operate_ll = (LinearLayout) convertView.findViewById(R.id.operate_ll);
            cVH.agree_tv = (TextView)convertView.findViewById(R.id.agree_tv);
            cVH.refuse_tv = (TextView)convertView.findViewById(R.id.refuse_tv);
            cVH.wide_divider_view = convertView.findViewById(R.id.wide_divider_view);
            cVH.narrow_divider_view = convertView.findViewById(R.id.narrow_divider_view);


            cVH.offer_price_state_tv = (TextView) convertView.findViewById(R.id.offer_price_state_tv);
            convertView.setTag(cVH);
        }else {
            cVH=(ChildViewHolder) convertView.getTag();
        }
        // Rows are bound only while records exist; with an empty list only the two dividers are
        // hidden.
        if (childDataList != null && childDataList.size() > 0){
            MyBargainingSaleInfo.DataBean.BargainingRecordsBean bargainingRecordsBean = childDataList.get(position);
            if (bargainingRecordsBean != null){
                glideLoadUtils.glideLoad(context, bargainingRecordsBean.getPic(), cVH.avatar_civ);
                cVH.nick_name_tv.setText(bargainingRecordsBean.getUsername());
                LevelUtils.setUserLevel(cVH.level_tv, bargainingRecordsBean.getLevel(),false);
                // Prices are stored as integer hundredths. Dividing by a double keeps the
                // fraction, so 12345 becomes 123.45 before it is formatted to two decimals.
                double price = bargainingRecordsBean.getHighestPrice() / 100.00;
                cVH.chujia_tv.setText(StringUtils.formatPriceTo2Decimal(price));
                cVH.offer_price_state_tv.setText(context.getString(R.string.my_chujia));
                String biddingStatus = bargainingRecordsBean.getBiddingStatus();
                // "0" shows the already_refuse text in red and "1" shows already_agree in light
                // green, both with the button row hidden. Any other value, including null, shows
                // the buttons instead, because "0".equals(null) is false.
                if ("0".equals(biddingStatus)){
                    cVH.operate_ll.setVisibility(View.GONE);
                    cVH.state_tv.setVisibility(View.VISIBLE);
                    cVH.state_tv.setText(context.getString(R.string.already_refuse));
                    cVH.state_tv.setTextColor(context.getResources().getColor(R.color.red));
                }else if ("1".equals(biddingStatus)){
                    cVH.operate_ll.setVisibility(View.GONE);
                    cVH.state_tv.setVisibility(View.VISIBLE);
                    cVH.state_tv.setText(context.getString(R.string.already_agree));
                    cVH.state_tv.setTextColor(context.getResources().getColor(R.color.green_light));
                }else{
                    // The listeners are set again on every bind, so a recycled row reports its
                    // current position rather than the one it was first created for.
                    cVH.operate_ll.setVisibility(View.VISIBLE);
                    cVH.state_tv.setVisibility(View.GONE);
                    //点击了同意按钮
                    cVH.agree_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Clicks do nothing until a listener has been set.
                            if (iMyBargainSaleListener != null){
                                iMyBargainSaleListener.onAgree(position);
                            }
                        }
                    });

                    //点击了拒绝按钮
                    cVH.refuse_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (iMyBargainSaleListener != null){
                                iMyBargainSaleListener.onRefuse(position);
                            }
                        }
                    });
                }
            }
        }else {
            //隐藏分割线
            cVH.wide_divider_view.setVisibility(View.GONE);
            cVH.narrow_divider_view.setVisibility(View.GONE);
        }


        return convertView;
    }

    public void setiMyBargainSaleListener(IMyBargainSaleListener iMyBargainSaleListener) {
        this.iMyBargainSaleListener = iMyBargainSaleListener;
    }


    /**
     * Per-row view cache kept as the row view's tag. Its fields are filled once, when the row
     * layout is inflated.
     */
    private class ChildViewHolder{
        ImageView avatar_civ;
        TextView nick_name_tv;
        TextView level_tv;
        TextView chujia_tv;
        LinearLayout operate_ll;
        TextView agree_tv;
        TextView refuse_tv;
        TextView state_tv;
        View wide_divider_view;
        View narrow_divider_view;
        TextView offer_price_state_tv;
    }
}
