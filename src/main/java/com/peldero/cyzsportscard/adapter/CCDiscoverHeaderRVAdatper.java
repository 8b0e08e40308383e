/*
 * Binds each discovery header entry into a card: it loads the entry's picture with Glide, sets the
 * title and a count label, and picks a flag image from the entry's news type. The library calls
 * convert once for each bound row, passing the view holder and the matching data item.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.CCDiscoverHeaderInfo;

import java.util.List;

public class CCDiscoverHeaderRVAdatper extends BaseQuickAdapter<CCDiscoverHeaderInfo, BaseViewHolder> {
    public CCDiscoverHeaderRVAdatper(int layoutResId, List<CCDiscoverHeaderInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CCDiscoverHeaderInfo item) {
        final Context context = getContext();
        View itemView = helper.itemView;
        int position = helper.getAdapterPosition();
        ImageView picIv = itemView.findViewById(R.id.pic_iv);
        TextView titleTv = itemView.findViewById(R.id.title_tv);
        TextView numTv = itemView.findViewById(R.id.num_tv);
        TextView flagTv = itemView.findViewById(R.id.flag_tv);
        ImageView flagIv = itemView.findViewById(R.id.flag_iv);
        int newsType = item.getNewsType();
        // Type 0 gets the past flag. Every other type, including 2, gets the same black flag
        // image, which is set as the view background.
        if (0 == newsType) {//past
            flagIv.setBackgroundResource(R.mipmap.discover_past);
        } else if (2 == newsType) {//xinping
            flagIv.setBackgroundResource(R.mipmap.discover_all_black);
        } else {//other
            flagIv.setBackgroundResource(R.mipmap.discover_all_black);
        }
        if (null != context) {
            Glide.with(context).load(item.getPic()).into(picIv);
        }
        titleTv.setText(item.getTitle());
        // The label is the total count followed directly by the localized content-number suffix
        // string, with no separator added here.
        numTv.setText(item.getTotalCount() + context.getString(R.string.content_number));
    }
}
