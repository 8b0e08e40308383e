/*
 * Binds NewsInBars items to recycler rows that show a picture loaded by Glide with a default
 * placeholder, a title and the item's total count followed by a suffix string.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.CircleInfo5;

import java.util.List;

public class CCZongHeRvAdapter extends BaseQuickAdapter<CircleInfo5.DataBean.NewsInBars, BaseViewHolder> {


    public CCZongHeRvAdapter(int layoutResId, List<CircleInfo5.DataBean.NewsInBars> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleInfo5.DataBean.NewsInBars item) {
        Context context = getContext();
        ImageView picIV = helper.itemView.findViewById(R.id.pic_iv);
        String picUrl = item.getPic();
        if (context != null) {
            // The placeholder shows while the picture loads; the load is skipped when there is no
            // context.
            Glide.with(context).load(picUrl).placeholder(R.mipmap.default_pic_tcup).into(picIV);
        }

        helper.setText(R.id.title_tv, item.getTitle());
        // A total count of 12, for example, shows as 12 followed by the tiao_content text.
        helper.setText(R.id.num_tv, item.getTotalCount() + context.getString(R.string.tiao_content));
    }
}
