/*
 * Binds a two-level expandable list in which each group is a content entry and its children are
 * that entry's seek records. Group rows show the sell info's image, title, price, dollar price and
 * record count, plus a live countdown to its deadline. Child rows show each record's avatar, name
 * with sell count, level and update time. Each countdown timer is kept both on its TextView's tag,
 * so a recycled row can cancel the old one, and in a list, so cancelAllCountDownTimer can stop
 * them all. Clicks on a group row or a child's detail button go to the listener set through
 * setSeeCardDetailListener.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.ISeeCardDetailListener;
import com.peldero.cyzsportscard.module.model.TransIApplyCardInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransIApplyCardELvAdapter extends BaseExpandableListAdapter {
    private final String TAG="TransIApplyCardELvAda";

    private Context context;
    private List<TransIApplyCardInfo.ContentBean> allDataList;
    /**
     * Reassigned on every group bind, so it only refers to the row being bound during the current
     * getGroupView call.
     */
    private ParentViewHolder parentViewHolder;
    /**
     * Same as parentViewHolder: only valid within the current getChildView call.
     */
    private ChildViewHolder childViewHolder;

    private ISeeCardDetailListener seeCardDetailListener;

    /**
     * Gets one entry each time a row with a future deadline is bound, until
     * cancelAllCountDownTimer clears it.
     */
    private List<CountDownTimer> countDownTimerList = new ArrayList<>();
    /**
     * Time since boot at which each server "now" arrived, taken at the first bind of a row carrying
     * it.
     */
    private Map<String, Long> nowTimeArrivals = new HashMap<>();

    private final GlideLoadUtils glideLoadUtils = GlideLoadUtils.getInstance();

    public TransIApplyCardELvAdapter(Context context, List<TransIApplyCardInfo.ContentBean> allDataList) {
        this.context = context;
        this.allDataList = allDataList;
    }

    @Override
    public int getGroupCount() {
        // A null list gives zero groups, so the list shows nothing until replaceAll supplies data.
        if (allDataList != null){
            Log.i(TAG,allDataList.size()+"");
            return allDataList.size();
        }
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null seek record list counts as zero children rather than failing.
        List<TransIApplyCardInfo.ContentBean.SeekRecordBean> itemDataList = allDataList.get(groupPosition).getSeekRecord();
        if (itemDataList != null){
            return itemDataList.size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return allDataList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return allDataList.get(groupPosition).getSeekRecord().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds returns false, so the list does not rely on
        // them across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }



    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A row is inflated once and its views are looked up once; recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null){
            parentViewHolder = new ParentViewHolder();
            convertView = View.inflate(context, R.layout.item_parent_expandable_lv_iapply_card,null);
            parentViewHolder.pic_iv = (ImageView) convertView.findViewById(R.id.pic_iv);
            parentViewHolder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            parentViewHolder.remain_time_tv = (TextView) convertView.findViewById(R.id.remain_time_tv);
            parentViewHolder.price_tv = (TextView) convertView.findViewById(R.id.price_tv);
            parentViewHolder.price_usd_tv = (TextView) convertView.findViewById(R.id.price_usd_tv);
            parentViewHolder.people_num_tv = (TextView) convertView.findViewById(R.id.people_num_tv);
            parentViewHolder.parent_divier_view = convertView.findViewById(R.id.parent_divier_view);
            convertView.setTag(parentViewHolder);
        }else {
            parentViewHolder = (ParentViewHolder) convertView.getTag();
        }
        // Getters are called on this directly, so every entry must carry non-null sell info.
        TransIApplyCardInfo.ContentBean.SellBegBean sellBegBean = allDataList.get(groupPosition).getSellBeg();
        glideLoadUtils.glideLoad(context, sellBegBean.getShowImageUrl(), parentViewHolder.pic_iv);

        // Runs on every bind; startCountDownTime cancels any timer already on this recycled
        // TextView before starting a new one.
        startCountDownTime(sellBegBean.getDownTime(),sellBegBean.getNowTime(),parentViewHolder.remain_time_tv);
        parentViewHolder.title_tv.setText(sellBegBean.getName());
        // The stored price is divided by 100 before formatting, e.g. 12345 becomes 123.45.
        double priceYuan = sellBegBean.getPrice() / 100.0;
        parentViewHolder.price_tv.setText(StringUtils.formatPriceTo2Decimal(priceYuan));
        parentViewHolder.price_usd_tv.setText(sellBegBean.getDollarPrice()+"");
        // The "$" in the string resource is replaced by the child count, so three seek records put
        // "3" in its place.
        parentViewHolder.people_num_tv.setText(context.getString(R.string.have_card_num).replace("$", getChildrenCount(groupPosition)+""));
        List<TransIApplyCardInfo.ContentBean.SeekRecordBean> seekRecord = allDataList.get(groupPosition).getSeekRecord();
        // When the seek record list is null, the divider keeps whatever visibility the recycled
        // view last had.
        if (seekRecord != null){
            if (seekRecord.size() > 0){
                parentViewHolder.parent_divier_view.setVisibility(View.GONE);
            }else {
                parentViewHolder.parent_divier_view.setVisibility(View.VISIBLE);
            }
        }
        // A fresh listener is set on each bind so the captured groupPosition matches the row now
        // shown, not the one it was recycled from.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seeCardDetailListener != null){
                    seeCardDetailListener.onSeeParentDetail(groupPosition);
                }
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null){
            childViewHolder = new ChildViewHolder();
            convertView = View.inflate(context, R.layout.item_child_expandable_lv_iapply_card,null);
            childViewHolder.avatar_civ = (ImageView) convertView.findViewById(R.id.avatar_civ);
            childViewHolder.nick_name_tv = (TextView) convertView.findViewById(R.id.nick_name_tv);
            childViewHolder.level_tv = (TextView) convertView.findViewById(R.id.level_tv);
            childViewHolder.see_card_detail_tv = (TextView) convertView.findViewById(R.id.see_card_detail_tv);
            childViewHolder.publish_time_tv = (TextView) convertView.findViewById(R.id.publish_time_tv);
            childViewHolder.big_divider_view = convertView.findViewById(R.id.big_divider_view);
            childViewHolder.small_divider_view = convertView.findViewById(R.id.small_divider_view);
            convertView.setTag(childViewHolder);
        }else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        List<TransIApplyCardInfo.ContentBean.SeekRecordBean> seekRecord = allDataList.get(groupPosition).getSeekRecord();
        // An empty or null record list hides both dividers and leaves the other fields as the
        // recycled view had them.
        if (seekRecord != null && seekRecord.size() > 0){
            TransIApplyCardInfo.ContentBean.SeekRecordBean seekRecordBean = seekRecord.get(childPosition);
            glideLoadUtils.glideLoad(context, seekRecordBean.getPic(), childViewHolder.avatar_civ);
            childViewHolder.nick_name_tv.setText(seekRecordBean.getUsername() + "(" + StringUtils.formatSellCount(seekRecordBean.getUserSellCounts()) + ")");
            LevelUtils.setUserLevel(childViewHolder.level_tv, seekRecordBean.getLevel(), false);
            childViewHolder.publish_time_tv.setText(seekRecordBean.getUpdateTime());

            // Replaced on every bind so the captured positions belong to the current child.
            childViewHolder.see_card_detail_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (seeCardDetailListener != null){
                        seeCardDetailListener.onSeeChildDetail(groupPosition, childPosition);
                    }
                }
            });
            // The last child shows the small divider and the others the big one, e.g. with three
            // records children 0 and 1 get big and child 2 gets small.
            if (childPosition == seekRecord.size() - 1){
                childViewHolder.small_divider_view.setVisibility(View.VISIBLE);
                childViewHolder.big_divider_view.setVisibility(View.GONE);
            }else {
                childViewHolder.small_divider_view.setVisibility(View.GONE);
                childViewHolder.big_divider_view.setVisibility(View.VISIBLE);
            }

        }else {
            childViewHolder.small_divider_view.setVisibility(View.GONE);
            childViewHolder.big_divider_view.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * A null list is ignored and the current data is kept.
     */
    public void replaceAll(List<TransIApplyCardInfo.ContentBean> contentBeanList) {
        if (contentBeanList != null){
            allDataList = contentBeanList;
            notifyDataSetChanged();
        }
    }

    private class ParentViewHolder{
        ImageView pic_iv;
        TextView title_tv;
        TextView remain_time_tv;
        TextView price_tv;
        TextView price_usd_tv;
        TextView people_num_tv;
        View parent_divier_view;
    }

    private class ChildViewHolder{
        ImageView avatar_civ;
        TextView nick_name_tv;
        TextView level_tv;
        TextView see_card_detail_tv;
        TextView publish_time_tv;
        View big_divider_view;
        View small_divider_view;
    }

    /**
     * Shows the time left until downTime, ticking once per second. For example, a deadline of
     * 10:00:00 with a current time of 09:58:30 gives a 90000 ms timer when bound as that time
     * arrives, 80000 ms when bound again 10 seconds later. A deadline at or before the current time
     * shows the ended text with no timer.
     */
    private void startCountDownTime(String downTime, String nowTime, final TextView remainTimeTv) {
        long dTime=DateUtils.parseTimeToLong2(downTime);
        // use the server's current time, moved on by the time passed since it arrived, when given,
        // otherwise the device clock
        long nTime=System.currentTimeMillis();
        if (!TextUtils.isEmpty(nowTime)){
            Long nowTimeArrival = nowTimeArrivals.get(nowTime);
            if (nowTimeArrival == null) {
                nowTimeArrival = SystemClock.elapsedRealtime();
                nowTimeArrivals.put(nowTime, nowTimeArrival);
            }
            // elapsedRealtime is unaffected by changes to the device clock, so only time really
            // passed since the first bind is added to the server time.
            nTime=DateUtils.parseTimeToLong2(nowTime) + SystemClock.elapsedRealtime() - nowTimeArrival;
        }
        long time=dTime-nTime;
        // A recycled TextView may still hold another row's timer; cancelling it stops two timers
        // writing to the same view.
        Object tag = remainTimeTv.getTag();
        if (tag != null && tag instanceof CountDownTimer){
            ((CountDownTimer) tag).cancel();
        }
        // Only a deadline still ahead gets a timer, which counts down in one-second steps and
        // shows the ended text when it runs out.
        if (dTime > nTime && time > 0){
            CountDownTimer countDownTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String formatTime = DateUtils.formartTimestamp(millisUntilFinished);
                    remainTimeTv.setText(context.getString(R.string.remain) + formatTime);
                }

                @Override
                public void onFinish() {
                    remainTimeTv.setText(context.getString(R.string.already_end));
                }
            };
            // Stored on the tag so the next bind of this TextView can find and cancel it.
            remainTimeTv.setTag(countDownTimer);
            countDownTimerList.add(countDownTimer);
            countDownTimer.start();

        }else {
            // Past or current deadlines show the ended text right away; any earlier timer on this
            // view was already cancelled above.
            remainTimeTv.setText(context.getString(R.string.already_end));
        }



    }


    /**
     * Stops every timer started through startCountDownTime, so none of them writes to its TextView
     * again; rows keep their last text until bound again.
     */
    public void cancelAllCountDownTimer(){
        if (countDownTimerList.size() > 0){
            for (int i=0; i<countDownTimerList.size(); i++){
                countDownTimerList.get(i).cancel();
            }
            countDownTimerList.clear();
        }
    }

    /**
     * While no listener is set, clicks on group rows and detail buttons do nothing.
     */
    public void setSeeCardDetailListener(ISeeCardDetailListener seeCardDetailListener) {
        this.seeCardDetailListener = seeCardDetailListener;
    }
}
