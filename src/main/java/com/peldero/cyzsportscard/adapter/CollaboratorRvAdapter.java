/*
 * Shows a list of image address strings, loading each one into the row's pic_iv with the shared
 * GlideLoadUtils instance through the context given to the constructor. Nothing else is bound and
 * no clicks are handled.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

public class CollaboratorRvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private final GlideLoadUtils glideLoadUtils;
    private Context context;

    public CollaboratorRvAdapter(Context context, int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.context = context;
        this.glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.itemView.findViewById(R.id.pic_iv);
        // Load is skipped when no loader instance is available.
        if(glideLoadUtils != null){
            glideLoadUtils.glideLoad(context, item, imageView);
        }
    }
}
