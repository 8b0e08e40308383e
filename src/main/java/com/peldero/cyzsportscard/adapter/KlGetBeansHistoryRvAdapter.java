/*
 * Binds bean red-packet claim rows. Each row shows an avatar, nickname, claim time, a lucky-claim
 * flag and the bean count. The time is shortened to hour and minute when the update time is on the
 * current day; otherwise the raw string is shown.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.KlBeansRedPacketDetailInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

/**
 * 聊卡领豆历史记录adapter
 */
public class KlGetBeansHistoryRvAdapter extends BaseQuickAdapter<KlBeansRedPacketDetailInfo.DataBean.DetailsBean, BaseViewHolder> {
    private final GlideLoadUtils glideLoadUtils;

    public KlGetBeansHistoryRvAdapter(int layoutResId, List<KlBeansRedPacketDetailInfo.DataBean.DetailsBean> data) {
        super(layoutResId,data);
        glideLoadUtils=GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, KlBeansRedPacketDetailInfo.DataBean.DetailsBean item) {
        Context context=getContext();
        String updateTime=item.getUpdateTime();
        // Computed from the raw update string before it is parsed, and used to pick the time
        // format below.
        boolean isSameDay= DateUtils.isSameDay(updateTime);
        int isLucky=item.getIsLucky();

        View view=helper.itemView;
        ImageView avatarIv=view.findViewById(R.id.avatar_civ);
        ImageView iv=view.findViewById(R.id.luck_flag_iv);
        View divider=view.findViewById(R.id.divider);

        // The helper is always assigned in the constructor; this check only guards the image load.
        if(glideLoadUtils!=null){
            glideLoadUtils.glideLoad(context,item.getPic(),avatarIv);
        }

        helper.setText(R.id.nick_name_tv,item.getUsername());

        if(isSameDay){
            helper.setText(R.id.time_tv,DateUtils.formatLongToHourMin(DateUtils.parseTimeToLong2(updateTime)));
        }else{
            helper.setText(R.id.time_tv,updateTime);
        }

        // INVISIBLE rather than GONE keeps the flag's space, so rows stay aligned whether lucky or
        // not.
        if(isLucky==1){
            iv.setVisibility(View.VISIBLE);
        }else{
            iv.setVisibility(View.INVISIBLE);
        }

        // Shows the count after an "x". Example: 5 shows as "x5".
        helper.setText(R.id.beans_num_tv,"x"+item.getCardBean());

        // A row is bound only for an item in the data list, so the size is at least 1 here and the
        // divider shows on every row.
        if(getData().size()>0){
            divider.setVisibility(View.VISIBLE);
        }else{
            divider.setVisibility(View.GONE);
        }


    }


}
