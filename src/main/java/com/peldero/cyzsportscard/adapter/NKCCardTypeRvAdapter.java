/*
 * Shows card categories: each row loads the category image into pic_iv through the shared
 * GlideLoadUtils instance, with default_pic_tcup as the default image, and writes the property
 * text into type_tv. A null loader only skips the image; the text is always set.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.TransCateTypeInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

public class NKCCardTypeRvAdapter extends BaseQuickAdapter<TransCateTypeInfo.DataBean, BaseViewHolder> {

    private final GlideLoadUtils glideLoadUtils=GlideLoadUtils.getInstance();

    public NKCCardTypeRvAdapter(int layoutResId, List<TransCateTypeInfo.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TransCateTypeInfo.DataBean item) {
        Context context=getContext();
        View mItemView=holder.itemView;

        ImageView pic_iv=mItemView.findViewById(R.id.pic_iv);
        if(glideLoadUtils!=null){
            glideLoadUtils.glideLoad(context,item.getImage(),pic_iv,R.mipmap.default_pic_tcup);
        }

        holder.setText(R.id.type_tv,item.getProperty());
    }
}
