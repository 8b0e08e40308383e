/*
 * Binds news items to list rows. It fills pic_iv from the item's background picture and sets the
 * title, a display date, and formatted share, view and comment counts. The row code matches
 * ZiXunHangQingLvAdapter's, so a layout change for one list must be mirrored in the view IDs used
 * here.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.ZixunInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

public class ZiXunPinJiLvAdapter extends EnhancedQuickAdapter<ZixunInfo> {
    private final GlideLoadUtils glideLoadUtils;

    public ZiXunPinJiLvAdapter(Context context, int layoutResId, List<ZixunInfo> data) {
        super(context, layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }


    @Override
    protected void convert(BaseAdapterHelper helper, ZixunInfo item, boolean isSelected) {


        ImageView picIv = (ImageView) helper.getView().findViewById(R.id.pic_iv);
        glideLoadUtils.glideLoad(context, item.getBackPic(), picIv, R.mipmap.zixun_item_bg);

        String createTimeStr = item.getCreateTime();
        // createTime is parsed into milliseconds only to be reformatted; the long is not used
        // elsewhere.
        long startTime = DateUtils.parseTimeToLong2(createTimeStr);
        String createTime = DateUtils.formatMillsToYMD2(startTime);
        // All five text fields are written on every bind, so a recycled row shows no text from its
        // previous item.
        helper.setText(R.id.title_tv, item.getTitle())
                .setText(R.id.date_tv, createTime)
                .setText(R.id.share_count_tv, StringUtils.formatNumber(item.getShareCount()))
                .setText(R.id.see_count_tv, StringUtils.formatNumber(item.getViewCount()))
                .setText(R.id.comment_count_tv, StringUtils.formatNumber(item.getCommCount()));
    }
}
