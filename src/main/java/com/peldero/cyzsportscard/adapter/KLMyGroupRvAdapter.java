/*
 * Binds the user's group entries into rows: the head picture, the name with the member number in
 * brackets, the row background, and a divider. The divider is hidden on one row picked by adapter
 * position. setUserId supplies the id compared with each group's user id, and it does not refresh
 * the list by itself.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.KLMyGroupInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

public class KLMyGroupRvAdapter extends BaseQuickAdapter<KLMyGroupInfo.DataBean, BaseViewHolder> {

    /**
     * Stays -1 until setUserId is called, so no valid user id matches it before then.
     */
    private int userId = -1;

    private final GlideLoadUtils glideLoadUtils;

    public KLMyGroupRvAdapter(int layoutResId, @Nullable List<KLMyGroupInfo.DataBean> data) {
        super(layoutResId, data);
        this.glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, KLMyGroupInfo.DataBean item) {
        Context context = getContext();
        View itemView = helper.itemView;
        ImageView pic_civ = itemView.findViewById(R.id.pic_civ);
        if (glideLoadUtils!=null){
            glideLoadUtils
                    .glideLoad(context, item.getHeadPic(), pic_civ, R.mipmap.avatar);
        }
        // For example, a name Cards with number 12 shows as Cards(12).
        helper.setText(R.id.name_tv, item.getName()+"("+item.getNumber()+")");
        if (item.getUserId()==userId){
            itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }else{
            itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        // Adapter positions also count any header rows before the data. With one header, the
        // position equal to the data size is the last data row, whose divider is hidden.
        if (helper.getAdapterPosition()==getData().size()){
            /*隐藏分割线*/
            helper.setVisible(R.id.divider, false);
        }else{
            /*显示分割线*/
            helper.setVisible(R.id.divider, true);
        }

    }

    /*登录用户的用户id*/
    public void setUserId(int userId) {
        // Existing rows pick up the new id only when they are bound again.
        this.userId = userId;
    }
}
