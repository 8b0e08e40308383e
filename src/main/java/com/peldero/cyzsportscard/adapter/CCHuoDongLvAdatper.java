/*
 * Binds each CCHuoDongInfo.DataBean to one row of the given layout: EnhancedQuickAdapter calls
 * convert for each shown row, which writes the ad name and the start time into text views and
 * loads the image into pic_iv through the shared GlideLoadUtils instance.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.CCHuoDongInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

public class CCHuoDongLvAdatper extends EnhancedQuickAdapter<CCHuoDongInfo.DataBean> {
    public CCHuoDongLvAdatper(Context context, int layoutResId, List<CCHuoDongInfo.DataBean> data) {
        super(context, layoutResId, data);

    }

    /**
     * One GlideLoadUtils instance, taken from getInstance, serves every row of this adapter.
     */
    private final GlideLoadUtils glideLoadUtils = GlideLoadUtils.getInstance();
    @Override
    protected void convert(BaseAdapterHelper helper, CCHuoDongInfo.DataBean itemDatas, boolean onScroll) {

        // Both event times go from string to milliseconds to dotted date text through DateUtils;
        // only startTime is shown, in time_tv.
        String startTime = DateUtils.formatMillsToYMDWhithPoint(DateUtils.parseTimeToLong2(itemDatas.getStartEvent()));
        String endTime = DateUtils.formatMillsToYMDWhithPoint(DateUtils.parseTimeToLong2(itemDatas.getEndEvent()));
        startTime = DateUtils.formatMillsToYMDWhithPoint(DateUtils.parseTimeToLong2(itemDatas.getStartEvent()));

        helper.setText(R.id.name_tv, itemDatas.getAdName());
        helper.setText(R.id.time_tv, startTime);

        final ImageView pic_iv = helper.getView().findViewById(R.id.pic_iv);

        // A null image goes through Glide too: it cancels the row's earlier load and clears pic_iv.
        glideLoadUtils.glideLoad(context,itemDatas.getInterviewImage(),pic_iv);

    }
}
