/*
 * Shows each chosen group as one line of text made from its name and count, such as "Group A x3",
 * for a short summary of the selection.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.PTRandomSelGroupSelectedInfo;

import java.util.List;

public class PTRandomSelGroupSelectedRvAdatper extends BaseQuickAdapter<PTRandomSelGroupSelectedInfo, BaseViewHolder> {
    private Context context;

    public PTRandomSelGroupSelectedRvAdatper(Context context, @LayoutRes int layoutResId, @Nullable List<PTRandomSelGroupSelectedInfo> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PTRandomSelGroupSelectedInfo item) {
        helper.setText(R.id.group_name_bltv, item.getGroupName() + " x" +item.getCount());

    }
}
