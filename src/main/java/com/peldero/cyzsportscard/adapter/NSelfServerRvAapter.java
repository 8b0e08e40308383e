/*
 * Fills self-service help rows with an image loaded from the entry's address and the entry's name
 * as the question text. A default picture resource is passed to the loader with the address.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.TCServerModel.TCServerQuestionInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

public class NSelfServerRvAapter extends BaseQuickAdapter<TCServerQuestionInfo.DataBean.SelfHelpsBean, BaseViewHolder> {

    private final GlideLoadUtils glideLoadUtils;

    public NSelfServerRvAapter(int layoutResId, @Nullable List<TCServerQuestionInfo.DataBean.SelfHelpsBean> data) {
        super(layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, TCServerQuestionInfo.DataBean.SelfHelpsBean item) {
        Context mContext = getContext();
        View itemView = helper.itemView;
        ImageView pic_iv = (ImageView) itemView.findViewById(R.id.pic_iv);

        // The loader is fetched once in the constructor. If it is null, only the image is skipped,
        // and the question text is still set below.
        if (glideLoadUtils != null) {
            glideLoadUtils.glideLoad(mContext, item.getImage(), pic_iv, R.mipmap.default_pic_tcup);
        }
        helper.setText(R.id.question_tv, item.getName());
    }
}
