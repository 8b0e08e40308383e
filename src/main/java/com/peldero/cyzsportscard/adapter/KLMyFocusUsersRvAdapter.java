/*
 * Binds followed-user entries into RecyclerView rows: the avatar, the name, and the fan count
 * followed by the R.string.fans text. It uses the context passed to the constructor for both the
 * image load and the string lookup.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.MyAttentionInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

public class KLMyFocusUsersRvAdapter extends BaseQuickAdapter<MyAttentionInfo.ContentBean, BaseViewHolder> {
    private Context context;
    private final GlideLoadUtils glideLoadUtils;

    /**
     * The stored context must be able to resolve R.string.fans, because convert calls getString on
     * it for each row.
     */
    public KLMyFocusUsersRvAdapter(Context context, int layoutResId, @Nullable List<MyAttentionInfo.ContentBean> data) {
        super(layoutResId, data);
        this.context = context;
        this.glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAttentionInfo.ContentBean item) {
        ImageView avatar_civ = helper.itemView.findViewById(R.id.avatar_civ);
        // Unlike the sibling adapters, this call has no null check on glideLoadUtils.
        glideLoadUtils
                .glideLoad(context, item.getPic(), avatar_civ, R.mipmap.default_pic_tcup);

        helper.setText(R.id.name_tv, item.getName());
        // The count and the string are joined with no separator, so a count of 12 comes out as 12
        // directly followed by the fans text.
        helper.setText(R.id.fans_num_tv, item.getFans()+context.getString(R.string.fans));
    }
}
