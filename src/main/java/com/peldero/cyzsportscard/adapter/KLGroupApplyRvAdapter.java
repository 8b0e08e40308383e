/*
 * Binds the same join-request entries as the ListView adapter into a RecyclerView row whose layout
 * the caller chooses. Each row gets the requester's avatar and username, and there is no click
 * handling here.
 */
package com.peldero.cyzsportscard.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.KLApplyJionGroupKayouInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

public class KLGroupApplyRvAdapter extends BaseQuickAdapter<KLApplyJionGroupKayouInfo.DataBean.ApplyListBean, BaseViewHolder> {

    private final GlideLoadUtils glideLoadUtils;

    /**
     * The layout id must contain avatar_civ and name_tv views, because convert looks up both by
     * id.
     */
    public KLGroupApplyRvAdapter(int layoutResId, @Nullable List<KLApplyJionGroupKayouInfo.DataBean.ApplyListBean> data) {
        super(layoutResId, data);
        this.glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, KLApplyJionGroupKayouInfo.DataBean.ApplyListBean item) {
        // The avatar view is found on the item view and handed to glideLoad with R.mipmap.avatar
        // as the last argument. The name goes through the holder's setText.
        ImageView avatar_civ = helper.itemView.findViewById(R.id.avatar_civ);
        if (glideLoadUtils!=null){
            glideLoadUtils
                    .glideLoad(getContext(), item.getPic(), avatar_civ, R.mipmap.avatar);
        }
        helper.setText(R.id.name_tv, item.getUsername());

    }
}
