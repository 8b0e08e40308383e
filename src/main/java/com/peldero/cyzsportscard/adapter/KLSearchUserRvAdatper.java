/*
 * Binds user search results in a RecyclerView list, filling each row's avatar and user name.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.KLSearchUserInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

/**
 * 搜索用户
 */

public class KLSearchUserRvAdatper extends BaseQuickAdapter<KLSearchUserInfo.DataBean, BaseViewHolder> {

    /**
     * Holds the context given to the constructor; convert uses it for image loading rather than
     * the adapter's getContext().
     */
    private Context context;
    private final GlideLoadUtils glideLoadUtils;

    public KLSearchUserRvAdatper(Context context, int layoutResId, List<KLSearchUserInfo.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
        glideLoadUtils = GlideLoadUtils.getInstance();
    }


    @Override
    protected void convert(BaseViewHolder holder, KLSearchUserInfo.DataBean item) {
        ImageView avatarCiv = holder.itemView.findViewById(R.id.avatar_civ);
        // The avatar is loaded with R.mipmap.default_pic_tcup passed as the image resource
        // argument.
        glideLoadUtils.glideLoad(context, item.getUserPic(), avatarCiv, R.mipmap.default_pic_tcup);
        holder.setText(R.id.name_tv, item.getUserName());
    }
}
