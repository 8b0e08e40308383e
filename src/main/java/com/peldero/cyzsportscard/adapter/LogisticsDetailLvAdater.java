/*
 * Binds package tracking steps. Each row shows a station description, plus a date and a time split
 * from the step's accept time. Row 0 is drawn as the current step: a ringed frame, a distinct
 * inner circle and bold black text. Every other row gets a transparent frame, a plain circle and
 * gray regular text.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.LogisticsInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

/**
 * 物流详情列表
 */
public class LogisticsDetailLvAdater extends EnhancedQuickAdapter<LogisticsInfo.DataBean.TracesBean> {


    public LogisticsDetailLvAdater(Context context, int layoutResId, List<LogisticsInfo.DataBean.TracesBean> data) {
        super(context, layoutResId,data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, LogisticsInfo.DataBean.TracesBean item, boolean isSelectedItem) {
        // Fills the time with the raw accept time first. The parsed time-only value below replaces
        // it when the string is non-empty.
        helper.setText(R.id.time_tv,item.getAcceptTime());
        helper.setText(R.id.address_tv,item.getAcceptStation());

        View view=helper.getView();
        TextView timeTv=(TextView)view.findViewById(R.id.time_tv);
        TextView dateTv=(TextView)view.findViewById(R.id.date_tv);
        TextView addressTv=(TextView)view.findViewById(R.id.address_tv);

        LinearLayout frameLl=(LinearLayout)view.findViewById(R.id.frame_ll);
        View innerCircelView=(View)view.findViewById(R.id.inner_circel_view);

        String acceptTime=item.getAcceptTime();
        // When acceptTime is empty, date_tv is not set here and time_tv keeps the raw value set
        // above.
        if(!TextUtils.isEmpty(acceptTime)){

            // The same parsed millis feed both a year-month-day string and a time string, so the
            // two fields always describe the same instant.
            Long millis=DateUtils.parseTimeToLong2(acceptTime);
            String dateStr=DateUtils.formatMillsToYMD2(millis);
            String hmsStr=DateUtils.formatMillsToHSM(millis);

            dateTv.setText(dateStr);
            timeTv.setText(hmsStr);
        }

        addressTv.setText(item.getAcceptStation());



        // Position 0 is the top row of the list. Both branches set the frame, the circle, the text
        // color and the typeface, so a recycled row never keeps the first-row look.
        if(helper.getPosition()==0){
            //第一个样式
            frameLl.setVisibility(View.VISIBLE);
            frameLl.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.logistics_stip_circel_frame_shape));
            innerCircelView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.logistics_step_circel2_shape));

            addressTv.setTextColor(context.getResources().getColor(R.color.black));
            addressTv.setTypeface(Typeface.DEFAULT_BOLD);
        }else{
            frameLl.setVisibility(View.VISIBLE);
            // A transparent color replaces the ring drawable that a recycled first-row view may
            // carry.
            frameLl.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            innerCircelView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.logistics_step_circel_shape));

            addressTv.setTextColor(context.getResources().getColor(R.color.deep_gray));
            addressTv.setTypeface(Typeface.DEFAULT);
        }

    }
}
