/*
 * Builds one row per message category: its icon, name, an unread badge, the latest time and a
 * content preview. Each field has a fallback so that an empty category still renders: no badge at
 * 0 unread, no time at 0 or below, and placeholder text when the content is missing.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.NSysMsgInfo;
import com.peldero.cyzsportscard.utils.DateUtils;

import java.util.List;

public class NSysMsgTypeRvAdatper extends BaseQuickAdapter<NSysMsgInfo, BaseViewHolder> {
    public NSysMsgTypeRvAdatper(int layoutResId, @Nullable List<NSysMsgInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NSysMsgInfo item) {
        Context mContext = getContext();
        View itemView = helper.itemView;
        TextView unread_count_tv = (TextView) itemView.findViewById(R.id.unread_count_tv);

        helper.setImageResource(R.id.icon_iv,item.getIconResId());
        helper.setText(R.id.name_tv, item.getTypeName());

        int unReadCount = item.getUnReadCount();
        // Zero hides the badge with INVISIBLE, which keeps its space. A count from 1 to 99 shows
        // the number on a circle. A count of 100 or more shows "99+" on a wider rectangle.
        if(unReadCount == 0){
            unread_count_tv.setVisibility(View.INVISIBLE);
        }else if(unReadCount > 0 && unReadCount <= 99){
            unread_count_tv.setVisibility(View.VISIBLE);
            unread_count_tv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.n_red_unread_num_circel_shape));
            unread_count_tv.setText(""+unReadCount);
        }else if(unReadCount > 99){
            unread_count_tv.setVisibility(View.VISIBLE);
            unread_count_tv.setText("99+");
            unread_count_tv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.n_red_unread_num_rectangle_shape));
        }

        // A time of 0 or less is treated as having no message, and the time view is hidden.
        if(item.getTime() > 0){
            helper.setVisible(R.id.time_tv,true);
            helper.setText(R.id.time_tv,DateUtils.formatMillsToYMDHM(item.getTime()));
        }else{
            helper.setVisible(R.id.time_tv,false);
        }

        String content = item.getContent();
        // Content that is null, empty or the literal text "null" in any letter case is replaced by
        // the fixed no-message text.
        if(TextUtils.isEmpty(content) || "null".equalsIgnoreCase(content)){
            helper.setText(R.id.content_tv, "暂无消息");
        }else{
            helper.setText(R.id.content_tv, item.getContent());
        }
    }
}
