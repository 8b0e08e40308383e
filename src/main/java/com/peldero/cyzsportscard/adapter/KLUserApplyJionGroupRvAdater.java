/*
 * Binds the rows of groups in a RecyclerView list. Each row shows the group's head picture, loaded
 * through GlideLoadUtils, and its name with its number in parentheses.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.KLJionMyGroupInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

public class KLUserApplyJionGroupRvAdater extends BaseQuickAdapter<KLJionMyGroupInfo.DataBean, BaseViewHolder> {

    /**
     * Starts at -1 and changes only through setUserId; convert does not read it.
     */
    private int userId = -1;
    private final GlideLoadUtils glideLoadUtils;

    public KLUserApplyJionGroupRvAdater(int layoutResId, List<KLJionMyGroupInfo.DataBean> data) {
        super(layoutResId, data);
        // The loader is fetched once here, so every bind reuses the same instance.
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, KLJionMyGroupInfo.DataBean item) {
        Context context = getContext();
        ImageView picCiv = helper.itemView.findViewById(R.id.pic_civ);
        if (glideLoadUtils != null) {
            glideLoadUtils.glideLoad(context, item.getHeadPic(), picCiv, R.mipmap.avatar);
        }
        // Concatenates the name and number, so a name "Cards" with number 12 shows as "Cards(12)".
        helper.setText(R.id.name_tv, item.getName() + "(" + item.getNumber() + ")");
    }

    /**
     * 设置用户ID
     *
     * @param userId
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }
}
