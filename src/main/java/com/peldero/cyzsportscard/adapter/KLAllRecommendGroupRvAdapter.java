/*
 * Lists recommended groups. Each row shows a picture loaded through GlideLoadUtils with an avatar
 * default, and the group name followed by its member count. The divider is hidden only on the row
 * whose adapter position equals the computed last position.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.KLRecommendGroupInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

public class KLAllRecommendGroupRvAdapter extends BaseQuickAdapter<KLRecommendGroupInfo, BaseViewHolder> {

    private int userId=-1;
    private final GlideLoadUtils glideLoadUtils;

    public KLAllRecommendGroupRvAdapter(int layoutResId, @Nullable List<KLRecommendGroupInfo> data) {
        super(layoutResId, data);
        glideLoadUtils=GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, KLRecommendGroupInfo item) {

        Context context = getContext();
        View rootView = helper.itemView;

        ImageView pic_civ = rootView.findViewById(R.id.pic_civ);

        if (glideLoadUtils!=null){
            glideLoadUtils.glideLoad(context,item.getGroupPic(),pic_civ,R.mipmap.avatar);
        }

        // For example, name "Cards" with number 12 shows as "Cards(12)".
        helper.setText(R.id.name_tv,item.getGroupName()+"("+item.getNumber()+")");

        int adapterPos = helper.getAdapterPosition();
        List<KLRecommendGroupInfo > datas = getData();

        // With a footer, lastPos is size-1; without one, it is size-2. So with five items and no
        // footer, the divider is hidden at position 3, and with a footer at position 4.
        int lastPos;
        if (getFooterLayoutCount() > 0) {
            lastPos = datas.size() - 1;
        } else {
            lastPos = datas.size() - 2;
        }

        if (adapterPos==lastPos){
            helper.setVisible(R.id.divider,false);
        }else {
            helper.setVisible(R.id.divider,true);
        }

    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
