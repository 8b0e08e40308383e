/*
 * Lists group join applications. Each row loads the applicant's picture into pic_civ through
 * GlideLoadUtils, passing the avatar mipmap as the default image, and sets the username and the
 * group chat name. One loader instance comes from GlideLoadUtils.getInstance() and is shared by
 * all rows. If it is null, only the picture is skipped.
 */
package com.peldero.cyzsportscard.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.NGroupApplyInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

public class NGroupApplyRvAdapter extends BaseQuickAdapter<NGroupApplyInfo.DataBean, BaseViewHolder> {

    private final GlideLoadUtils glideLoadUtils=GlideLoadUtils.getInstance();
    public NGroupApplyRvAdapter(int layoutResId, List<NGroupApplyInfo.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NGroupApplyInfo.DataBean item) {
        ImageView pic_civ = helper.itemView.findViewById(R.id.pic_civ);
        if(glideLoadUtils!=null){
            glideLoadUtils.glideLoad(getContext(),item.getPic(),pic_civ,R.mipmap.avatar);
        }
        helper.setText(R.id.name_tv,item.getUsername());
        helper.setText(R.id.group_name_tv,item.getGroupChatName());
    }
}
